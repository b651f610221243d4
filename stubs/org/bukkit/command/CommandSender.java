// Stand-in for the Minecraft server's Bukkit API: the members this plug-in calls, nothing more.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
