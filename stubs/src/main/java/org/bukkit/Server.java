// Stand-in for the Bukkit API: the running server's players, recipes, listeners and scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<ShapelessRecipe> recipes = new ArrayList<>();
    final PluginManager pluginManager = new PluginManager();
    /** The main thread: console lines and runTask run on it, one at a time. */
    final ExecutorService main = Executors.newSingleThreadExecutor();
    final ExecutorService async = Executors.newCachedThreadPool();
    final BukkitScheduler scheduler = new BukkitScheduler() {
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            Future<?> future = main.submit(task);
            return () -> future.cancel(false);
        }

        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            Future<?> future = async.submit(task);
            return () -> future.cancel(false);
        }
    };

    Server() {
        Bukkit.server = this;
    }

    public Collection<Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
