package com.garnorel.automelons.Player;

import com.garnorel.automelons.AutoMelons;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles calculations for converting Slices to Melons and updating player Inventory.
 */
public class ManageInventory {

    /**
     * Takes in a player and looks for all instances of MELON_SLICE in its storage slots returns the additive count of all instances as an int.
     * @param p Player
     * @return int
     */
    public int getTotalSlices(Player p) {
        // Sums the slices in the storage slots, the ones that remove(Material) empties. Empty
        // slots come back as null and are skipped.
        int count = 0;

        for (ItemStack item : p.getInventory().getStorageContents()) {
            if (item != null && item.getType() == Material.MELON_SLICE) {
                count += item.getAmount();
            }
        }
        return count;
    }

    /**
     * Uses Modulus to find the remainder of int num by int 9 to find how many slices are left after 9 is negated.
     * @param num int
     * @return int
     */
    public int getRemainderSlices(int num) {
        // Example: 100 slices make 11 melons, with 100 % 9 = 1 slice left.
        return num % 9;
    }

    /**
     * Uses Modulus to find the remainder of int num by int 64. This is used the find individual melons.
     * @param num int
     * @return int
     */
    public int getRemainderMelons(int num) {
        // Applied to the melon count, not to slices: 71 melons leave 71 % 64 = 7 loose melons.
        return num % 64;
    }

    /**
     * Uses int num and divides by 9 to return an int that represents how many melons you can make.
     * @param num int
     * @return int
     */
    public int getTotalMelons(int num) {
        return num / 9;
    }

    /**
     * After calculating the total number of melons, take that number and divide by 64 to get how many stacks of melon can be made.
     * @param num int
     * @return int
     */
    public int getMelonStacks(int num) {
        // Example: 71 melons give 1 full stack.
        return num / 64;
    }

    /**
     * Gather's all total slices, melons, melon stacks, remainder slices and remainder melons to then add them to the player's inventory.
     * @param player Player
     * @return boolean
     */
    public boolean condense(Player player) {
        ManageInventory inv = new ManageInventory();
        //If their inventory contains an empty slot compute totals then give items to players inventory
        if (player.getInventory().firstEmpty() != -1) {
           return runCondense(player, inv);

        } else //if their inventory does not contain an empty slot but the plugin is set to allow full inventories.
            if (player.getInventory().firstEmpty() == -1 && AutoMelons.getPlugin(AutoMelons.class).allowFullInventory) {
                return runCondense(player, inv);
            } else {
                return false;
            }
    }

    private boolean runCondense(Player player, ManageInventory inv) {
        // If players inventory does not have more than 9 slices postpone condensing,
        // unless the useEmpty config option is set to true.
        // In such a case condense any amount with 64 being a full stack of melon.
        int totalSlices = inv.getTotalSlices(player);
        // Exactly 9 slices still counts as not enough. With useEmpty any count proceeds, even 0,
        // which yields no melons but still returns true.
        if (totalSlices <= 9 && !AutoMelons.getPlugin(AutoMelons.class).useEmpty) {
            if (AutoMelons.getPlugin(AutoMelons.class).playerMessages) {
                player.sendMessage("Not enough melons to condense!");
            }
            return false;
        } else {
            // All four values come from the count taken before the slices are removed. Example:
            // 640 slices give 71 melons and 1 slice left, which splits into 1 stack and 7 melons.
            int totalMelons = inv.getTotalMelons(totalSlices);
            int remainingSlices = inv.getRemainderSlices(totalSlices);
            int melonStacks = inv.getMelonStacks(totalMelons);
            int remainingMelons = inv.getRemainderMelons(totalMelons);
            //Remove all slices from player inventory
            player.getInventory().remove(Material.MELON_SLICE);
            //create three ItemStacks: a full melon stack, the leftover melons and the leftover slices.
            ItemStack melonStack = new ItemStack(Material.MELON, 64);
            // Either of these stacks may have an amount of 0 when nothing is left over.
            ItemStack melon = new ItemStack(Material.MELON, remainingMelons);
            ItemStack remSlices = new ItemStack(Material.MELON_SLICE, remainingSlices);
            //Loop to add melon stacks to players inventory
            for (int i = 0; i < melonStacks; i++) {
                player.getInventory().addItem(melonStack);
            }
            //Add individual melons to players inventory if more are created
            player.getInventory().addItem(melon);
            //add leftover slices to players inventory if any remain
            player.getInventory().addItem(remSlices);
            //send discord webhook if activated.
            AutoMelons.getPlugin(AutoMelons.class).notifyDiscord(AutoMelons.getPlugin(AutoMelons.class).hook, player.getName() + " converted " + totalSlices + " melon slices to " + totalMelons + " melons. With " + remainingSlices + " melon slices left.");
            //formatted message to send to user.
            if (AutoMelons.getPlugin(AutoMelons.class).playerMessages) {
                player.sendMessage("You condensed " + totalSlices + " slices!");
            }
            return true;
        }
    }
}
