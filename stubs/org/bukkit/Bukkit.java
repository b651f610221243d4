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

	/** The online player with that name in any case, else the one whose name starts with it. */
	public static Player getPlayer(String name) {
		String typed = name.toLowerCase();
		Player found = null;
		for (Player player : players.values()) {
			String online = player.getName().toLowerCase();
			if (online.equals(typed)) {
				return player;
			}
			if (online.startsWith(typed) && (found == null || online.length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}
}
