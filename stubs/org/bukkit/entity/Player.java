// Stand-in for the Minecraft server's Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** With no permission plugin, an operator holds every permission and nobody else any. */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public void kickPlayer(String message) {
		System.out.println(name + " was kicked: " + ChatColor.stripColor(message));
		Bukkit.players.remove(name);
	}
}
