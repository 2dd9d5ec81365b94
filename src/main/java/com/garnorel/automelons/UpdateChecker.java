package com.garnorel.automelons;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update API for the published version of a resource. The system property
 * automelons.updateUrl may stand for the address before the resource id.
 */
public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Hands the published version to the consumer, from an async task. A failed request logs a
     * warning and never calls the consumer.
     */
    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String address = System.getProperty("automelons.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
            try (InputStream in = new URL(address).openStream()) {
                consumer.accept(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            } catch (IOException e) {
                plugin.getLogger().warning("Unable to check for updates: " + e);
            }
        });
    }
}
