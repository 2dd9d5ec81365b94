// Stand-in for the Bukkit API: typed values under namespaced keys.
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        values.put(key, value);
    }

    public boolean has(NamespacedKey key) {
        return values.containsKey(key);
    }

    /** Null when the key is absent. */
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        // A value stored under another type throws ClassCastException here, where Bukkit throws
        // IllegalArgumentException.
        return type.getComplexType().cast(values.get(key));
    }

    public void copyTo(PersistentDataContainer other, boolean replace) {
        if (replace) other.values.putAll(values);
        else values.forEach(other.values::putIfAbsent);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PersistentDataContainer container && values.equals(container.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
