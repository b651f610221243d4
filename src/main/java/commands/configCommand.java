/*
 * Runs the plugin's "ur" admin command, which reloads files, prints help or the version, edits the
 * Config.Reasons and Config.Servers lists, sets Config.Owner, and deletes the report sections of
 * players named in Config.Reported-players. The console branch and the player branch hold the same
 * subcommands, except that players must first pass the ur.info.report permission. Each branch
 * picks a subcommand by the number of arguments (one, two or three) and then by the words
 * themselves. Every change is written into the FileConfiguration from plugin.getConfig() and is
 * then saved with plugin.saveConfig().
 */
package commands;

import java.util.List;

import main.main_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Bukkit calls onCommand for each use of the command. The class keeps no state of its own beyond
 * the plugin it reads and writes through.
 */
public class configCommand implements CommandExecutor {

	/**
	 * Gives access to the config and messages files, their reload and save calls, and the name and
	 * version strings used in replies. It is set once, in the constructor.
	 */
	private main_2 plugin;

	public configCommand(main_2 plugin) {
		this.plugin = plugin;
	}

	/**
	 * Every path returns true, so Bukkit never prints the command's usage line, even for a wrong
	 * subcommand.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {

		// Both files are fetched once, before any branch runs. The reload branches do not use
		// these locals after reloading.
		FileConfiguration config = plugin.getConfig();
		FileConfiguration mensajes = plugin.getMessages();

		// Adding "" turns each ChatColor into a String, so it can be joined with + in front of the
		// message text.
		String daqua = "" + ChatColor.DARK_AQUA;
		String blue = "" + ChatColor.BLUE;
		String aqua = "" + ChatColor.AQUA;
		String red = "" + ChatColor.RED;
		String yellow = "" + ChatColor.YELLOW;
		String green = "" + ChatColor.GREEN;

		// No permission check is made here. Every reply goes to Bukkit's console sender rather
		// than to the sender argument.
		if (!(sender instanceof Player)) { //Command source is console

			// One word: reload, help or version.
			if(args.length == 1) {
				if(args[0].equals("reload")) {
					// Both the config and the messages file are re-read, so edits made on disk
					// take effect without a restart.
					plugin.reloadConfig();
					plugin.reloadMessages();
					Bukkit.getConsoleSender().sendMessage(plugin.name + ChatColor.GREEN + " has been reloaded!");
				} else if(args[0].equals("help")) {
					// The console help shows the commands without a leading slash and ends with a
					// note that the report commands need a player.
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur help" + daqua + " for " + plugin.name + daqua + " help");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur reload" + daqua + " for reload " + plugin.name);
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur version" + daqua + " for " + plugin.name + daqua + " version");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur add reason [reason]" + daqua + " for add a reason");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur remove reason [reason]" + daqua + " for remove a reason");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur add server [server]" + daqua + " for add a server");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur remove server [server]" + daqua + " for remove a server");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur set owner [owner]" + daqua + " for set a new owner");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur delete all" + daqua + " for delete all reports");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "ur delete [user]" + daqua + " for delete reports of the user");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported help" + daqua + " for view the list of commands");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported users" + daqua + " for view list of reported users");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] [reason/server/sender]" + daqua + " for info user");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] all" + daqua + " for view all information of a player");
					Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] delete" + daqua + " for delete reports of the user");
					Bukkit.getConsoleSender().sendMessage(red + "report commands cant be execute on console!");
				} else if(args[0].equals("version")) {
					Bukkit.getConsoleSender().sendMessage(plugin.name + ChatColor.AQUA + " The current version is: " + plugin.version);
				} else {
					Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
				}
			} else if(args.length == 2) {
				if(args[0].equals("delete")) {
					if(args[1].equals("all")) {
						// If the list key is absent, nothing is changed and "Nothing to delete!"
						// is sent. If the key is present but the list is empty, the loop does
						// nothing, the key is removed and the success text is still sent.
						if(config.contains("Config.Reported-players")) {
							List<String> delU = config.getStringList("Config.Reported-players");
							// For each listed name, its sub-keys are cleared first and then its
							// whole section. For example, [Steve, Alex] removes Config.Steve and
							// Config.Alex.
							for(int i = 0; i < delU.size(); i++) {
								String del = delU.get(i);
								config.set("Config." + del + ".Repoted-by", null);
								config.set("Config." + del + ".Servers", null);
								config.set("Config." + del + ".Reasons", null);
								config.set("Config." + del, null);
							}
							// Removing the list key itself means the next "delete all" finds no
							// list and answers "Nothing to delete!".
							config.set("Config.Reported-players", null);
							Bukkit.getConsoleSender().sendMessage(plugin.name + green + " Reports has been deleted!");
							// The early return skips the "Nothing to delete!" reply below.
							plugin.saveConfig();
							return true;
						}
						Bukkit.getConsoleSender().sendMessage(plugin.name + green + " Nothing to delete!");
					} else if(args[1].equals(args[1])) {
						List<String> reported = config.getStringList("Config.Reported-players");
						// Only a name in Reported-players is deleted, so settings such as
						// Config.Reasons are never taken for a player's section.
						if(reported.contains(args[1])) {
							config.set("Config." + args[1] + ".Repoted-by", null);
							config.set("Config." + args[1] + ".Servers", null);
							config.set("Config." + args[1] + ".Reasons", null);
							config.set("Config." + args[1], null);
							// The name is also dropped from the list, and the list is written
							// back, so the player no longer counts as reported.
							reported.remove(args[1]);
							config.set("Config.Reported-players", reported);
							Bukkit.getConsoleSender().sendMessage(green + " Reports of " + ChatColor.GOLD + args[1] + green + " has been deleted!");
							plugin.saveConfig();
						} else {
							// The reply text comes from the messages file, with &-codes turned
							// into colours. The console has no player name of its own, so %owner%
							// is filled from Config.Owner instead of %player%.
							String path = mensajes.getString("Message.Player-is-not-reported");
							String owner = config.getString("Config.Owner");
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', path).replace("%ReportedPlayer%",args[1]).replace("%owner%",owner));
						}
					} else {
						Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
					}
				} else {
					Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
				}
			} else if(args.length == 3) {
				if(args[0].equals("add")) {
					if(args[1].equals("reason")) {
						List<String> reasons = config.getStringList("Config.Reasons");
						String reason = args[2];
						// The check uses exact, case-sensitive matching, so the list never gets
						// two equal entries, but "Spam" and "spam" can both be added.
						if(!reasons.contains(reason)) {
							reasons.add(reason);
							config.set("Config.Reasons", reasons);
							Bukkit.getConsoleSender().sendMessage(green + reason + " has been added!");
							plugin.saveConfig();
						} else {
							Bukkit.getConsoleSender().sendMessage(red + "That reason already exist!");
						}
					} else if(args[1].equals("server")) {
						List<String> servers = config.getStringList("Config.Servers");
						String server = args[2];
						if(!servers.contains(server)) {
							servers.add(server);
							config.set("Config.Servers", servers);
							Bukkit.getConsoleSender().sendMessage(green + server + " has been added!");
							plugin.saveConfig();
						} else {
							Bukkit.getConsoleSender().sendMessage(red + "That server already exist!");
						}
					} else {
						Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
					}
				} else if(args[0].equals("set")) {
					if(args[1].equals("owner")) {
						String owner = args[2];
						// Any earlier owner is overwritten without a check, and any single word is
						// accepted.
						config.set("Config.Owner", owner);
						Bukkit.getConsoleSender().sendMessage(green + "A new owner has been seted! welcome: " + yellow + owner);
						plugin.saveConfig();
					} else {
						Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "ur help");
					}
				} else if(args[0].equals("remove")) {
					if(args[1].equals("reason")) {
						List<String> reasons = config.getStringList("Config.Reasons");
						String reason = args[2];
						// List.remove(Object) drops only the first equal entry, which is the only
						// one when the list was built through "add".
						if(reasons.contains(reason)) {
							reasons.remove(reason);
							config.set("Config.Reasons", reasons);
							Bukkit.getConsoleSender().sendMessage(green + reason + " has been removed!");
							plugin.saveConfig();
						} else {
							Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That reason doesnt exist! Check:");
							// The list is printed with List.toString, for example "[Hacking,
							// Spam]", so the user can see the exact spellings they may remove.
							Bukkit.getConsoleSender().sendMessage(green + reasons);
						}
					} else if(args[1].equals("server")) {
						List<String> servers = config.getStringList("Config.Servers");
						String server = args[2];
						if(servers.contains(server)) {
							servers.remove(server);
							config.set("Config.Servers", servers);
							Bukkit.getConsoleSender().sendMessage(green + server + " has been removed!");
							plugin.saveConfig();
						} else {
							Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That server doesnt exist! Check:");
							Bukkit.getConsoleSender().sendMessage(green + servers);
						}
					} else {
						Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
					}
				} else {
					Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "ur help");
				}
			} else {
				// Zero words, or more than three, fall through to this reply.
				Bukkit.getConsoleSender().sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "ur help");
			}

		} else { //Command source is player
			
			// This branch runs only when the sender is a Player, so the cast holds.
			Player p = (Player) sender;

			// One permission covers every player subcommand, including reload, delete and set
			// owner. Without it, only the No-permission message is sent, with %player% replaced by
			// the sender's name.
			if(!p.hasPermission("ur.info.report")) {
				String noPermission = mensajes.getString("Message.No-permission");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission).replaceAll("%player%", p.getName()));
				return true;
			}
			
			// From here on, the player branch repeats the console dispatch but replies to the
			// player with p.sendMessage.
			if(args.length == 1) {
				if(args[0].equals("reload")) {
					plugin.reloadConfig();
					plugin.reloadMessages();
					p.sendMessage(plugin.name + ChatColor.GREEN + " has been reloaded!");
				} else if(args[0].equals("help")) {
					p.sendMessage(yellow + "-----------------------------------------------------");
					p.sendMessage(aqua + "type: " + blue + "/ur help" + daqua + " for " + plugin.name + daqua + " help");
					p.sendMessage(aqua + "type: " + blue + "/ur reload" + daqua + " for reload " + plugin.name);
					p.sendMessage(aqua + "type: " + blue + "/ur version" + daqua + " for " + plugin.name + daqua + " version");
					p.sendMessage(aqua + "type: " + blue + "/ur add reason [reason]" + daqua + " for add a reason");
					p.sendMessage(aqua + "type: " + blue + "/ur remove reason [reason]" + daqua + " for remove a reason");
					p.sendMessage(aqua + "type: " + blue + "/ur add server [server]" + daqua + " for add a server");
					p.sendMessage(aqua + "type: " + blue + "/ur remove server [server]" + daqua + " for remove a server");
					p.sendMessage(aqua + "type: " + blue + "/ur set owner [owner]" + daqua + " for set a new owner");
					p.sendMessage(aqua + "type: " + blue + "/ur delete all" + daqua + " for delete all reports");
					p.sendMessage(aqua + "type: " + blue + "/ur delete [user]" + daqua + " for delete reports of the user");
					p.sendMessage(aqua + "type: " + blue + "/reported help" + daqua + " for view the list of commands");
					p.sendMessage(aqua + "type: " + blue + "/reported users" + daqua + " for view list of reported users");
					p.sendMessage(aqua + "type: " + blue + "/reported [user] [reason/server/sender]" + daqua + " for info user");
					p.sendMessage(aqua + "type: " + blue + "/reported [user] all" + daqua + " for view all information of a player");
					p.sendMessage(aqua + "type: " + blue + "/reported [user] delete" + daqua + " for delete reports of the user");
					// Only the player help lists /report, since the console help says report
					// commands can't be run from the console.
					p.sendMessage(aqua + "type: " + blue + "/report [user] [reason] [server]" + daqua + " for report a player");
					p.sendMessage(yellow + "-----------------------------------------------------");
				} else if(args[0].equals("version")) {
					p.sendMessage(plugin.name + ChatColor.AQUA + " The current version is: " + plugin.version);
				} else {
					p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
				}
			} else if(args.length == 2) {
				if(args[0].equals("delete")) {
					if(args[1].equals("all")) {
						// Same rule as the console: if the list key is missing, nothing is
						// deleted.
						if(config.contains("Config.Reported-players")) {
							List<String> delU = config.getStringList("Config.Reported-players");
							for(int i = 0; i < delU.size(); i++) {
								String del = delU.get(i);
								config.set("Config." + del + ".Repoted-by", null);
								config.set("Config." + del + ".Servers", null);
								config.set("Config." + del + ".Reasons", null);
								config.set("Config." + del, null);
							}
							config.set("Config.Reported-players", null);
							p.sendMessage(plugin.name + green + " Reports has been deleted!");
							plugin.saveConfig();
							return true;
						}
						p.sendMessage(plugin.name + green + " Nothing to delete!");
					} else if(args[1].equals(args[1])) {
						List<String> reported = config.getStringList("Config.Reported-players");
						// Same rule as the console branch: the name must be in Reported-players.
						if(reported.contains(args[1])) {
							config.set("Config." + args[1] + ".Repoted-by", null);
							config.set("Config." + args[1] + ".Servers", null);
							config.set("Config." + args[1] + ".Reasons", null);
							config.set("Config." + args[1], null);
							reported.remove(args[1]);
							config.set("Config.Reported-players", reported);
							p.sendMessage(green + " Reports of " + ChatColor.GOLD + args[1] + green + " has been deleted!");
							plugin.saveConfig();
						} else {
							String path = mensajes.getString("Message.Player-is-not-reported");
							// Unlike the console reply, the template's %player% is filled with the
							// sender's name, and %owner% is left untouched.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', path).replace("%ReportedPlayer%",args[1]).replace("%player%",p.getName()));
						}
					} else {
						p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
					}
				} else {
					p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
				}
			} else if(args.length == 3) {
				if(args[0].equals("add")) {
					if(args[1].equals("reason")) {
						List<String> reasons = config.getStringList("Config.Reasons");
						String reason = args[2];
						// Duplicates are refused with the same case-sensitive match as the console
						// "add reason".
						if(!reasons.contains(reason)) {
							reasons.add(reason);
							config.set("Config.Reasons", reasons);
							p.sendMessage(green + reason + " has been added!");
							plugin.saveConfig();
						} else {
							p.sendMessage(red + "That reason already exist!");
						}
					} else if(args[1].equals("server")) {
						List<String> servers = config.getStringList("Config.Servers");
						String server = args[2];
						if(!servers.contains(server)) {
							servers.add(server);
							config.set("Config.Servers", servers);
							p.sendMessage(green + server + " has been added!");
							plugin.saveConfig();
						} else {
							p.sendMessage(red + "That server already exist!");
						}
					} else {
						p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
					}
				} else if(args[0].equals("set")) {
					if(args[1].equals("owner")) {
						String owner = args[2];
						// The owner written here is the one the console's not-reported reply puts
						// in place of %owner%.
						config.set("Config.Owner", owner);
						p.sendMessage(green + "A new owner has been seted! welcome: " + yellow + owner);
						plugin.saveConfig();
					} else {
						p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "ur help");
					}
				} else if(args[0].equals("remove")) {
					if(args[1].equals("reason")) {
						List<String> reasons = config.getStringList("Config.Reasons");
						String reason = args[2];
						// The missing-entry case prints the current list below, as the console
						// branch does.
						if(reasons.contains(reason)) {
							reasons.remove(reason);
							config.set("Config.Reasons", reasons);
							p.sendMessage(green + reason + " has been removed!");
							plugin.saveConfig();
						} else {
							p.sendMessage(plugin.name + red + " That reason doesnt exist! Check:");
							p.sendMessage(green + reasons);
						}
					} else if(args[1].equals("server")) {
						List<String> servers = config.getStringList("Config.Servers");
						String server = args[2];
						if(servers.contains(server)) {
							servers.remove(server);
							config.set("Config.Servers", servers);
							p.sendMessage(green + server + " has been removed!");
							plugin.saveConfig();
						} else {
							p.sendMessage(plugin.name + red + " That server doesnt exist! Check:");
							p.sendMessage(green + servers);
						}
					} else {
						p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
					}
				} else {
					p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
				}
			} else {
				p.sendMessage(plugin.name + red + " That command doesnt exist! Type: " + blue + "/ur help");
			}

		}

		// Reached by every path that did not already return true.
		return true;
	}

}
