// Stand-in for the Minecraft server's Bukkit API: a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Hands a typed command to the executor; what the server calls. A false answer gets the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage("/" + label);
		}
		return done;
	}
}
