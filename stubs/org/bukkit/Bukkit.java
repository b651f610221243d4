// Stand-in for the Minecraft server's Bukkit API: the members this plug-in calls, nothing more.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	/** The players online now, by exact name; the stand-in server (server.StandInServer) fills it. */
	public static final Map<String, Player> players = new HashMap<>();
	private static final ConsoleCommandSender console = new ConsoleCommandSender();

	private Bukkit() {
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}
}
