/*
 * Sums melon slices held in a player's storage slots and splits a count into groups of nine and
 * sixty-four using independent arithmetic helpers.
 */
package com.garnorel.automelons.Player;

import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {

    public int getTotalSlices(Player p)
    {
        org.bukkit.inventory.PlayerInventory inv =  p.getInventory();
         // Empty slots come back as null and are dropped before reading the type.
         return Stream.of(inv.getStorageContents())
                 .filter(s->s != null)
                 .filter(s->s.getType() == Material.MELON_SLICE)
                 .mapToInt(s->s.getAmount()).sum();
    }
    public int getRemainderSlices(int amount)
    {
        // For example, 20 gives 2 left over.
        return amount % 9;
    }

    public int getRemainderMelons(int amount)
    {
        return amount % 64;
    }

    public int getTotalMelons(int amount)
    {
        return amount / 9;
    }

    public int getMelonStacks(int amount)
    {
        // For example, 130 gives 2 full stacks.
        return amount / 64;
    }
}
