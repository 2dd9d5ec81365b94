/*
 * Builds a shapeless recipe, keyed "Melon" in the plugin's namespace, that turns one melon block
 * into the given result stack.
 */
package com.garnorel.automelons;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class CraftSlices {

    public ShapelessRecipe slicesRecipe(AutoMelons plugin, ItemStack item) {
        NamespacedKey key = new NamespacedKey(plugin, "Melon");
        ShapelessRecipe recipe = new ShapelessRecipe(key, item);
        recipe.addIngredient(Material.MELON);
        return recipe;
    }
}
