package com.garnorel.automelons;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * One wand ItemStack is reused for every grant. Each updateWand call rewrites its charges and
 * gives it a fresh random UUID.
 */
public class MelonWand implements CommandExecutor {
    /**
     * Upper-cased because Material names are upper case, so the config may spell the material in
     * any case. It is built when the executor is created, from the loaded config.
     */
    public ItemStack wand = new ItemStack(Material.getMaterial(AutoMelons.getPlugin(AutoMelons.class).wandMaterial.toUpperCase()));
    public MelonWand() {
        // A new wand starts with 10 charges.
        updateWand(10);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players and senders without the permission get no reply.
        if (sender instanceof Player) {
            //check sender for permission.
            if (sender.hasPermission("AutoMelons.command.melonwand")) {
                //cast sender to a player
                Player player = (Player) sender;
                // Accepted forms: no arguments gives 10 charges to the sender, a number gives that
                // many to the sender, a name gives 10 to that player, and a number and a name may
                // come in either order.
                if (args.length == 0) {
                    //create ItemStack of MelonWand with 10 charges
                    updateWand(10);
                    //give item to sender's inventory
                    player.getInventory().addItem(wand);

                } else if (args.length == 1) {
                    //if arg 1 is an integer
                    if (isInt(args[0])) {
                        //casts arg 1 to int and uses as charges.
                        updateWand(Integer.parseInt(args[0]));
                        //give player item
                        player.getInventory().addItem(wand);
                    //arg 1 is not an int, check for player
                    } else {
                        //find player in args 1 and hold player as object
                        Player target = Bukkit.getPlayer(args[0]);
                        // getPlayer returns null when no online player matches the name.
                        if (target != null) {
                            //create ItemStack of MelonWand with 10 charges
                            updateWand(10);
                            //If player exists, give item to the player
                            target.getInventory().addItem(wand);
                        } else {
                            if (AutoMelons.getPlugin(AutoMelons.class).playerMessages) {
                                player.sendMessage("Incorrect parameters: /melonwand <charges> <player>");
                            }
                        }
                    }
                    //If 2 args exist
                } else if (args.length == 2) {
                    //If first arg is a number
                    if (isInt(args[0])) {
                        //arg 1 is casted to an int and used as charges
                        //arg 2 is found as a player
                        Player target = Bukkit.getPlayer(args[1]);
                        // The target is resolved first, so the wand is only updated when there is
                        // someone to give it to.
                        if (target != null) {
                            updateWand(Integer.parseInt(args[0]));
                            target.getInventory().addItem(wand);
                        } else {
                            if (AutoMelons.getPlugin(AutoMelons.class).playerMessages) {
                                player.sendMessage("Incorrect parameters: /melonwand <charges> <player>");
                            }
                        }
                    } else {
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null && isInt(args[1])) {
                            updateWand(Integer.parseInt(args[1]));
                            target.getInventory().addItem(wand);
                        } else {
                            if (AutoMelons.getPlugin(AutoMelons.class).playerMessages) {
                                player.sendMessage("Incorrect parameters: /melonwand <charges> <player>");
                            }
                        }
                    }
                } else {
                    if (AutoMelons.getPlugin(AutoMelons.class).playerMessages) {
                        player.sendMessage("Incorrect parameters: /melonwand <charges> <player>");
                    }
                }
            }
        }
        // Always true, so Bukkit never prints the command's usage text, even on bad arguments.
        return true;
    }

    /**
     * If a String can be converted to an int return true, otherwise return false.
     * @param input String
     * @return boolean
     */
    public boolean isInt(String input) {
        // Values outside int range, such as "3000000000", also count as not an int.
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Using int charges update or create the MelonWand ItemStack
     * @param charge int
     */
    public void updateWand(int charge) {
        //create an ItemMeta to set values to ItemStack
        ItemMeta itemMeta = wand.getItemMeta();
        //set display name
        itemMeta.setDisplayName("Melon Wand");
        //create new lore ArrayList<String>
        ArrayList<String> lore = new ArrayList<>();
        //if charge is -1 then set unlimited charges.
        if (charge == -1) {
            // -1 marks unlimited charges, and onPlayerUse never decrements it.
            lore.add("Charges: Unlimited");
        } else {
            // The lore is display only. The charge count used at runtime lives in the "usage" key.
            lore.add("Charges: " + charge);
        }
        //Set lore with the ArrayList values
        itemMeta.setLore(lore);
        //set PersistentDataContainer to itemMeta
        PersistentDataContainer data = itemMeta.getPersistentDataContainer();
        //Set usage to charge
        data.set(new NamespacedKey(AutoMelons.getPlugin(AutoMelons.class), "usage"), PersistentDataType.INTEGER, charge);
        //create a random UUID as a String
        String randomUUID = UUID.randomUUID().toString();
        //set random UUID as the MelonWand UUID
        data.set(new NamespacedKey(AutoMelons.getPlugin(AutoMelons.class), "UUID"), PersistentDataType.STRING, randomUUID);
        //set ItemMeta to ItemStack
        wand.setItemMeta(itemMeta);
    }
}
