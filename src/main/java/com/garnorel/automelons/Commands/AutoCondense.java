package com.garnorel.automelons.Commands;

import com.garnorel.automelons.Player.ManageInventory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /melcon: condenses the sender's melon slices into melons.
 */
public class AutoCondense implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players and senders without the permission get no reply, as in MelonWand.
        if (sender instanceof Player && sender.hasPermission("AutoMelons.command.melcon")) {
            new ManageInventory().condense((Player) sender);
        }
        return true;
    }
}
