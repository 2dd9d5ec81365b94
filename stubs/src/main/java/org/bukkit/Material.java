// Stand-in for the Bukkit API: the materials that the plug-in, its config and the console use.
package org.bukkit;

public enum Material {
    AIR, DIRT, MELON, MELON_SLICE, STICK;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
