// Stand-in for a Bukkit server: loads a plug-in jar, enables it and runs console lines until stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
    private final Server server = new Server();
    private final JavaPlugin plugin;

    /** Creates the main class that plugin.yml names, from the given class loader, and enables it. */
    public ConsoleServer(ClassLoader loader) throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
        run(() -> plugin.setEnabled(true));
    }

    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        ConsoleServer console = new ConsoleServer(new URLClassLoader(new URL[] {jar}, ConsoleServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (console.line(line == null ? "stop" : line));
        System.exit(0);
    }

    /** Runs one console line on the main thread; returns false once the line is stop. */
    public boolean line(String text) {
        String[] words = text.trim().split("\\s+");
        run(() -> {
            Player player = server.players.get(words.length > 1 ? words[1] : "");
            switch (words[0]) {
                case "stop" -> plugin.setEnabled(false);
                case "join" -> {
                    server.players.put(words[1], new Player(words[1]));
                    System.out.println(words[1] + " joined the game");
                }
                case "op" -> player.setOp(true);
                case "give" -> player.getInventory().addItem(stack(words));
                case "offhand" -> player.getInventory().setItemInOffHand(stack(words));
                case "click" -> {
                    player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                    server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                }
                case "craft" -> {
                    Material ingredient = Material.valueOf(words[2].toUpperCase());
                    ShapelessRecipe recipe = server.recipes.stream().filter(r -> r.getIngredientList().get(0).getType() == ingredient).findFirst().orElseThrow();
                    ItemStack needed = recipe.getIngredientList().get(0);
                    if (Arrays.stream(player.getInventory().getStorageContents()).noneMatch(needed::isSimilar)) throw new IllegalArgumentException(words[1] + " has no " + ingredient);
                    player.getInventory().removeItem(needed);
                    player.getInventory().addItem(recipe.getResult());
                }
                case "inv" -> {
                    ItemStack[] contents = player.getInventory().getContents();
                    for (int slot = 0; slot < contents.length; slot++) {
                        if (contents[slot] != null) System.out.println(slot + ": " + contents[slot]);
                    }
                }
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) throw new IllegalArgumentException("unknown console line: " + text);
                    String label = words[1].substring(1);
                    Command command = plugin.getCommand(label);
                    player = server.players.get(words[0]);
                    if (command == null) player.sendMessage("Unknown command.");
                    else command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
                }
            }
        });
        if (!words[0].equals("stop")) return true;
        server.main.shutdown();
        return false;
    }

    /** The stack that the words MATERIAL [AMOUNT], from the third on, name. */
    private static ItemStack stack(String[] words) {
        return new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1);
    }

    /** Runs a task on the main thread and waits; an exception is logged and the server goes on. */
    private void run(Runnable task) {
        try {
            server.main.submit(task).get();
        } catch (ExecutionException e) {
            System.out.println("[Server] " + e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
