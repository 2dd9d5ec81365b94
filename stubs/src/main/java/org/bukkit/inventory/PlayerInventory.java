// Stand-in for the Bukkit API: a player's 36 storage slots, the off hand and the held hotbar slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand;
    private int held;

    public void setHeldItemSlot(int slot) {
        held = slot;
    }

    /** The held stack itself, or air when the hand is empty. */
    public ItemStack getItemInMainHand() {
        return slots[held] != null ? slots[held] : new ItemStack(Material.AIR);
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }

    /** Empty slots are null. */
    public ItemStack[] getStorageContents() {
        return slots.clone();
    }

    /** The storage slots, four armour slots (always empty here) and the off hand, at 40. */
    public ItemStack[] getContents() {
        ItemStack[] contents = Arrays.copyOf(slots, 41);
        contents[40] = offHand;
        return contents;
    }

    public int firstEmpty() {
        return Arrays.asList(slots).indexOf(null);
    }

    /** Stores copies: similar stacks are filled up to 64 before empty slots are taken. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < slots.length && left > 0; i++) {
                    if (pass == 1 && slots[i] == null) {
                        slots[i] = new ItemStack(item);
                        slots[i].setAmount(0);
                    }
                    if (item.isSimilar(slots[i])) {
                        int moved = Math.min(left, 64 - slots[i].getAmount());
                        slots[i].setAmount(slots[i].getAmount() + moved);
                        left -= moved;
                    }
                }
            }
        }
    }

    /** Takes every stack of the material from the storage slots. */
    public void remove(Material material) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == material) slots[i] = null;
        }
    }

    /** Takes as many items as each stack holds from similar stacks. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (item.isSimilar(slots[i])) {
                    int taken = Math.min(left, slots[i].getAmount());
                    left -= taken;
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    if (slots[i].getAmount() == 0) slots[i] = null;
                }
            }
        }
    }
}
