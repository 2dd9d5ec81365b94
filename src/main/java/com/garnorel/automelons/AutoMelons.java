/*
 * Plugin entry point: on enable it checks for updates, copies config values into public fields,
 * optionally opens a Discord webhook, then registers the /melcon and /melonwand executors, an
 * optional melon-to-slices recipe and the interact listener. Other classes read these fields
 * through the plugin instance, so loadConfig must run before the executors and recipe are built.
 * Discord messages go through notifyDiscord, which turns the configured colour name into an embed
 * colour and posts only while the webhook is enabled.
 */
package com.garnorel.automelons;

import com.garnorel.automelons.Commands.AutoCondense;
import com.garnorel.automelons.Player.onPlayerUse;

import java.awt.Color;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class AutoMelons extends JavaPlugin {
    public Logger logger;
    public String webhookURL;
    public boolean webhookEnabled;
    public String webhookImage;
    public String webhookUser;
    public DiscordWebhook hook;
    public boolean webhookEmbedded;
    public String webhookColor;
    public boolean craftEnabled;
    public int amount;
    public boolean startup;
    public boolean playerMessages;
    public String wandMaterial;
    public boolean useEmpty;
    public boolean allowFullInventory;

    @Override
    public void onEnable() {
        new Metrics(this, 16567);
        final int resource_id = 105607;
        // The callback gets the published version string: an equal string means up to date, a
        // running version that sorts after it in a case-insensitive string comparison is reported
        // as a developer build, and anything else as an available update.
        new UpdateChecker(this, resource_id).getVersion(version -> {
            if (this.getDescription().getVersion().equals(version)) {
                getLogger().info("Plugin up-to-date.");
            } else if (this.getDescription().getVersion().compareToIgnoreCase(version) > 0) {
                getLogger().info("You are using a developer version: " + this.getDescription().getVersion() + " Stable version: " + version );
            } else {
                getLogger().info("Update available! Current version " + this.getDescription().getVersion() + " New version: " + version);
            }
        });

        logger = getLogger();

        // Writes the bundled config only when no config file exists yet, so loadConfig then reads
        // the server's own values.
        saveDefaultConfig();
        loadConfig();

        // hook stays null when the webhook is disabled; notifyDiscord checks webhookEnabled before
        // using it, so the null hook is never dereferenced.
        if (webhookEnabled) {
            hook = new DiscordWebhook(webhookURL);
            if (startup){notifyDiscord(hook, "[AutoMelons] enabled!");}
        }

        // Both executors are created after loadConfig because MelonWand reads wandMaterial from
        // this instance while building its wand.
        this.getCommand("melcon").setExecutor(new AutoCondense());
        this.getCommand("melonwand").setExecutor(new MelonWand());

        if (craftEnabled) {
            CraftSlices slicesRecipe = new CraftSlices();
            // One melon block crafts into amount slices, so slicesReturned 9 gives nine slices per
            // melon.
            Bukkit.addRecipe(slicesRecipe.slicesRecipe(this , new ItemStack(Material.MELON_SLICE, amount)));
        }
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new onPlayerUse(), this);
    }

    @Override
    public void onDisable() {
        // Uses the same Discord.plugin flag as the startup message, and nothing is sent while the
        // webhook is disabled.
        if (startup) {notifyDiscord(hook, "[AutoMelons] disabled!");}
    }

    /**
     * The fields are snapshots of the config, so picking up later edits to the file needs another
     * call to this method.
     */
    public void loadConfig() {
        FileConfiguration config = getConfig();
        webhookURL = config.getString("Discord.webhookURL");
        webhookEnabled = config.getBoolean("Discord.enabled");
        webhookImage = config.getString("Discord.webhookImage");
        webhookUser = config.getString("Discord.webhookUser");
        webhookEmbedded = config.getBoolean("Discord.webhookEmbedded");
        webhookColor = config.getString("Discord.color");
        amount = config.getInt("slicesReturned");
        craftEnabled = config.getBoolean("allowCraftMelons");
        startup = config.getBoolean("Discord.plugin");
        playerMessages = config.getBoolean("playerMessages");
        wandMaterial = config.getString("wandMaterial");
        useEmpty = config.getBoolean("useEmpty");
        allowFullInventory = config.getBoolean("allowFullInventory");
    }

    /**
     * Builds one embed from the configured author name and avatar, the text and the colour, adds
     * it to the hook and posts it; an IOException from the post is logged as a stack-trace
     * warning, not rethrown.
     */
    public void notifyDiscord(DiscordWebhook hook, String text, Color color){
        if (webhookEnabled){
                DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();
                embed.setAuthor(webhookUser, "", webhookImage);
                embed.setDescription(text);
                embed.setColor(color);
                hook.addEmbed(embed);
                try {
                    hook.execute();
                } catch (IOException e) {
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));
                    getLogger().warning(errors.toString());
                }
            }
        }

    /**
     * Matches webhookColor case-insensitively and delegates, so "Dark_Gray" picks Color.darkGray;
     * a name matching none of the thirteen checks sends nothing.
     */
    public void notifyDiscord(DiscordWebhook hook, String text){
        if(webhookColor.equalsIgnoreCase("white")){
            notifyDiscord( hook,  text, Color.white);
        }
        if(webhookColor.equalsIgnoreCase("black")){
            notifyDiscord( hook,  text, Color.black);
        }
        if(webhookColor.equalsIgnoreCase("blue")){
            notifyDiscord( hook,  text, Color.blue);
        }
        if(webhookColor.equalsIgnoreCase("cyan")){
            notifyDiscord( hook,  text, Color.cyan);
        }
        if(webhookColor.equalsIgnoreCase("dark_gray")){
            notifyDiscord( hook,  text, Color.darkGray);
        }
        if(webhookColor.equalsIgnoreCase("gray")){
            notifyDiscord( hook,  text, Color.gray);
        }
        if(webhookColor.equalsIgnoreCase("green")) {
            notifyDiscord( hook,  text, Color.green);
        }
        if(webhookColor.equalsIgnoreCase("light_gray")){
            notifyDiscord( hook,  text, Color.lightGray);
        }
        if(webhookColor.equalsIgnoreCase("magenta")){
            notifyDiscord( hook,  text, Color.magenta);
        }
        if(webhookColor.equalsIgnoreCase("orange")){
            notifyDiscord( hook,  text, Color.orange);
        }
        if(webhookColor.equalsIgnoreCase("pink")){
            notifyDiscord( hook,  text, Color.pink);
        }
        if(webhookColor.equalsIgnoreCase("red")){
            notifyDiscord( hook,  text, Color.red);
        }
        if(webhookColor.equalsIgnoreCase("yellow")) {
            notifyDiscord( hook,  text, Color.yellow);
        }
    }
}
