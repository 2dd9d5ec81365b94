package com.garnorel.automelons.Player;

import com.garnorel.automelons.AutoMelons;

import java.util.ArrayList;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Spends wand charges on right-click. The wand is recognised by the "usage" key that
 * MelonWand.updateWand writes.
 */
public class onPlayerUse implements Listener {

    /**
     * Only right-clicks into the air count, so clicking a block with the wand does nothing.
     */
    @EventHandler
    public void onPlayerUse(PlayerInteractEvent e) {
        //If event is not a rightclick return.
        if (e.getAction() != Action.RIGHT_CLICK_AIR) return;
        //Store player for faster access.
        Player p = e.getPlayer();
        //Permission check
        if (p.hasPermission("AutoMelons.item.melonwand")) {
            //Store main hand meta for quicker access.
            ItemMeta m = p.getInventory().getItemInMainHand().getItemMeta();
            //An empty main hand has no meta.
            if (m == null) return;
            //Check for persistent data container key.
            if (m.getPersistentDataContainer().has(new NamespacedKey(AutoMelons.getPlugin(AutoMelons.class), "usage"))) {
                //retrieve data value for key and store it in an int.
                int usage = m.getPersistentDataContainer().get(new NamespacedKey(AutoMelons.getPlugin(AutoMelons.class), "usage"), PersistentDataType.INTEGER);
                // Charge values: above 1 counts down, 1 is the last use, -1 never runs out, and 0
                // or any other negative removes the wand without condensing.
                ManageInventory mi = new ManageInventory();

                // A charge is spent only when condense returns true, so a refused condense costs
                // nothing.
                if (usage > 1) {
                    //Condense and use up one charge
                    boolean success = mi.condense(p);
                    if (success) {
                        //Add persitant data container key and now set usage int less one
                        m.getPersistentDataContainer().set(new NamespacedKey(AutoMelons.getPlugin(AutoMelons.class), "usage"), PersistentDataType.INTEGER, usage - 1);

                        //Update item lore
                        ArrayList<String> lore = new ArrayList<>();
                        // The lore is rebuilt with only the charge line. The display name is kept
                        // in the same meta.
                        lore.add("Charges: " + (usage - 1));
                        m.setLore(lore);

                        //set itemMeta to ItemStack
                        p.getInventory().getItemInMainHand().setItemMeta(m);
                    }

                } else if (usage == 1) {
                    //If the charge is last remove the item from player after condense
                    boolean success = mi.condense(p);
                    // On the last charge, the wand is removed only after a successful condense. A
                    // failed use leaves it at 1.
                    if (success) {
                        p.getInventory().removeItem(p.getInventory().getItemInMainHand());
                    }

                } else if (usage == -1) {
                    //if infinite charges condese without condition

                    mi.condense(p);
                } else {
                    //remove wand with 0 charges or below.
                    p.getInventory().removeItem(p.getInventory().getItemInMainHand());
                }
            }
        }
    }
}
