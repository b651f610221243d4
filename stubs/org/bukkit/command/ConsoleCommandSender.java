// Stand-in for the Minecraft server's Bukkit API: the console prints to standard output, colours dropped.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(ChatColor.stripColor(message));
	}
}
