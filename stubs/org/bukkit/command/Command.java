// Stand-in for the Minecraft server's Bukkit API: the members this plug-in calls, nothing more.
package org.bukkit.command;

public abstract class Command {
}
