// Stand-in for the Minecraft server's Bukkit API: the members this plug-in calls, nothing more.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
