// Stand-in for the Bukkit API: a plug-in's description, data folder, config, logger and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin loaded;
    private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
    private final Map<String, Command> commands = new HashMap<>();
    /** Prints "[name] message" on the console. */
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) {
            String level = record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ";
            System.out.println("[" + JavaPlugin.this.getName() + "] " + level + record.getMessage());
        }
    };
    private FileConfiguration config;
    private boolean enabled;

    protected JavaPlugin() {
        loaded = this;
        // Only each command's usage is passed on, unlike Bukkit, whose commands also take
        // description, aliases and permission from plugin.yml.
        description.getCommands().forEach((name, values) -> commands.put(name, new Command(String.valueOf(values.get("usage")))));
    }

    /**
     * Returns the last JavaPlugin constructed, cast to type, rather than Bukkit's lookup through
     * the class's plug-in loader.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        logger.info((enabled ? "Enabling " : "Disabling ") + getName() + " v" + description.getVersion());
        if (enabled) onEnable();
        else onDisable();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The command that plugin.yml declares, or null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getResource("config.yml")) {
            Files.copy(in, file.toPath());
            logger.info("Wrote " + file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Unlike Bukkit, the jar's config.yml is not set as defaults, so keys absent from the file
        // have no default value.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        return config;
    }
}
