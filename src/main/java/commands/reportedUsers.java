/*
 * Handles the "reported" command, which shows and deletes player reports kept in the plugin's
 * config. The method first loads the config, the message file and the list of reported names, then
 * splits on whether the sender is the console or a player. Both sides run the same dispatch on the
 * argument count: one argument picks "users" or "help", and two arguments give a reported name and
 * an action. Reply templates come from the message file, with & color codes translated and %...%
 * placeholders filled in. Only "delete" writes to the config, and it saves right after.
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

public class reportedUsers implements CommandExecutor{
	/**
	 * Gives access to the config, the message file, the chat prefix in name and saveConfig; all of
	 * them are read on each call, so edits to the config show up on the next command.
	 */
	private main_2 plugin;
	
	/**
	 * Stores the plugin so onCommand can reach the files that the plugin owns.
	 */
	public reportedUsers(main_2 plugin){
		this.plugin = plugin;	
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration config = this.plugin.getConfig();
		FileConfiguration mensajes = this.plugin.getMessages();
		// This list gates every two-argument action below: a name that is missing here is treated
		// as not reported, even if a section for it still exists under Config.
		List<String> Reportados = config.getStringList("Config.Reported-players");
		// Concatenating with "" turns each ChatColor constant into its color-code string, so it
		// can be prefixed onto the hard-coded help and error text.
		String darkAqua = "" + ChatColor.DARK_AQUA;
		String blue = "" + ChatColor.BLUE;
		String aqua = "" + ChatColor.AQUA;
		String red = "" + ChatColor.RED;
		String yellow = "" + ChatColor.YELLOW;
		String green = "" + ChatColor.GREEN;
	
		
		// The console side has no permission check, while the player side checks ur.view.report
		// before doing anything.
		if(!(sender instanceof Player)){
			// The console has no player name of its own, so the configured owner fills %player% in
			// the console's replies.
			String owner = config.getString("Config.Owner");
			if(args.length == 1){	
				// Subcommand words are matched with equals, so they are case-sensitive: "Users"
				// falls through to the unknown-command reply.
				if(args[0].equals("users")){
					// An empty or missing list gets None-reports.
					if(!Reportados.isEmpty()){
						List<String> path = mensajes.getStringList("Message.Reported-players");
						for(int i = 0; i < path.size(); i++){		
							String text = path.get(i);
							// Reportados + "" uses List.toString, so the names Steve and Alex are
							// printed as "[Steve, Alex]" in place of %RepPlayers%.
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%RepPlayers%", Reportados + "").replace("%player%", owner));
						}
					}else{
						List<String> path = mensajes.getStringList("Message.None-reports");
						for(int i = 0; i < path.size(); i++){
							String text = path.get(i);
							// replaceAll takes %player% as a regex, but the pattern has no
							// metacharacters, so it matches literally, just as replace does.
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', text).replaceAll("%player%",  owner));
						}
					}		
				}else if(args[0].equals("help")){
							// The console help omits the leading slash and the yellow divider
							// lines that the player version prints.
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported help" + darkAqua + " for view the list of commands");
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported users" + darkAqua + " for view list of reported users");
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] reason" + darkAqua + " for view reasons");
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] server" + darkAqua + " for view last servers");
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] sender" + darkAqua + " view who report the player");
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] all" + darkAqua + " for view all information of a player");
							Bukkit.getConsoleSender().sendMessage(aqua + "type: " + blue + "reported [user] delete" + darkAqua + " for delete reports of the user");
		
				}else{
					// Any single argument other than "users" or "help" gets this reply, prefixed
					// with the plugin's name.
					Bukkit.getConsoleSender().sendMessage(this.plugin.name + red + " That command doesnt exist! Type: " + blue + "reported help");
				}

		/*
		 * Accion 2: el usuario escribio un comando con 2 argumentos.
		 * Estos 2 argumentos son: reported [usuario_reportado] [accion]. Obtenemos estos como en los metodos anteriores.
		 */
			}else if(args.length == 2){
				// The name is used as typed, both in the contains check and in the Config.<name>
				// paths, so its case must match the stored entry.
				String reportedPlayer = args[0];
				String action = args[1];
				if(Reportados.contains(reportedPlayer)){
					if(action.equals("reason")){
						// Per-player data lives under Config.<name>, in three lists (Reasons,
						// Servers, Reported-by) and a Reported-times value.
						List<String> reasons = config.getStringList("Config." + reportedPlayer + ".Reasons");
						String message = mensajes.getString("Message.Reasons");
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%reason%", reasons + "").replace("%ReportedPlayer%", reportedPlayer));
					}else if(action.equals("server")){
						List<String> servers = config.getStringList("Config." + reportedPlayer + ".Servers");
						String message = mensajes.getString("Message.Servers");
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%server%", servers + "").replace("%ReportedPlayer%", reportedPlayer));
					}else if(action.equals("sender")){
						List<String> reportedBy = config.getStringList("Config." + reportedPlayer + ".Reported-by");
						String message = mensajes.getString("Message.Report-sender");
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%reportSender%", reportedBy + "").replace("%ReportedPlayer%", reportedPlayer ));
					}else if(action.equals("all")){
						List<String> reasons = config.getStringList("Config." + reportedPlayer + ".Reasons");
						List<String> servers = config.getStringList("Config." + reportedPlayer + ".Servers");
						List<String> reportedBy = config.getStringList("Config." + reportedPlayer + ".Reported-by");
						// Reported-times is read with getString, so a numeric value in the file
						// comes back as text ready for %times%.
						String times = config.getString("Config." + reportedPlayer + ".Reported-times");
						// Get-all is a multi-line template, and each line gets all five
						// placeholders filled.
						List<String> path = mensajes.getStringList("Message.Get-all");
						for(int i = 0; i < path.size(); i++){
							String text = path.get(i);
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%ReportedPlayer%", reportedPlayer).replace("%server%", servers + "").replace("%reason%", reasons + "").replace("%reportSender%", reportedBy + "").replace("%times%", times));
						}
						
					}else if(action.equals("delete")){
						// Deletion needs both the list entry checked above and an existing
						// Config.<name> section; if the section is missing, the not-reported
						// message is shown instead.
						if(config.contains("Config." + reportedPlayer)){	
							// A new copy of the list is read here, so the removal below edits only
							// this copy until it is set back into the config.
							List<String> reportedPlayers = config.getStringList("Config.Reported-players");
							config.set("Config." + reportedPlayer + ".Reported-by", null);
							config.set("Config." + reportedPlayer + ".Servers", null);
							config.set("Config." + reportedPlayer + ".Reasons", null);
							// Clearing the whole section also drops Reported-times and any other
							// key under the name, not only the three lists cleared above.
							config.set("Config." + reportedPlayer, null);
							// List.remove(Object) takes out only the first match, so a name stored
							// twice stays in the list once.
							reportedPlayers.remove(reportedPlayer);
							// This writes back an empty list rather than null after the last name
							// is removed; "users" then shows None-reports.
							config.set("Config.Reported-players", reportedPlayers);
							Bukkit.getConsoleSender().sendMessage(green + " Reports of " + ChatColor.GOLD + reportedPlayer + green + " has been deleted!");
							// set changes only the loaded config; saveConfig writes it to disk,
							// and the confirmation has already been sent by this point.
							this.plugin.saveConfig();
						}else{
							String path = mensajes.getString("Message.Player-is-not-reported");
							// The console reply fills %owner%, while the player side fills
							// %player% in this same template.
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',  path).replace("%ReportedPlayer%", reportedPlayer).replace("%owner%", owner));
						}

					}else{
						// This runs for a reported name with an action other than the five known
						// ones.
						List<String> path = mensajes.getStringList("Message.Reported-cmd-incorrect");
						for (int i = 0; i < path.size() ; i++){
							String text = path.get(i);
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', text).replaceAll("%player%", owner));
						}
					}
				}else{
					String notReported = mensajes.getString("Message.Player-is-not-reported");
					// Only %ReportedPlayer% is filled here, so any other placeholder in this
					// template is left as written.
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',  notReported).replace("%ReportedPlayer%", reportedPlayer));
				}
				
			}else{
				// This covers zero arguments and three or more, since only counts of one and two
				// are handled.
				Bukkit.getConsoleSender().sendMessage(this.plugin.name + red + " That command doesnt exist! Type: " + blue + "reported help");
			}
			
			
			
			
		}else{ //EL usuario era un jugador...
			// The instanceof check above means sender can only be a Player in this branch.
			Player user = (Player)sender;
			// One permission covers every player subcommand, including delete; without it the
			// player gets the No-permission text and nothing else runs.
			if(!user.hasPermission("ur.view.report")){
				String noPermission = mensajes.getString("Message.No-permission");
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission).replaceAll("%player%", user.getName()));
				return true;
			}
		/*
		 * Comprobacion: segun el numero de argumentos; si no es 1 ni 2, le decimos que no existe ese comando.
		 */
			if(args.length == 1){	
				// This mirrors the console "users" branch, but it replies to the player and fills
				// %player% with the player's own name instead of the owner.
				if(args[0].equals("users")){
					if(!Reportados.isEmpty()){
						List<String> path = mensajes.getStringList("Message.Reported-players");
						for(int i = 0; i < path.size(); i++){		
							String text = path.get(i);
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%RepPlayers%", Reportados + "").replace("%player%", user.getName()));
						}
					}else{
						List<String> path = mensajes.getStringList("Message.None-reports");
						for(int i = 0; i < path.size(); i++){
							String text = path.get(i);
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replaceAll("%player%",  user.getName()));
						}
					}		
				}else if(args[0].equals("help")){
							// The yellow lines frame the help block in chat, and the commands are
							// shown with the slash that players type.
							user.sendMessage(yellow + "-----------------------------------------------------");
							user.sendMessage(aqua + "type: " + blue + "/reported help" + darkAqua + " for view the list of commands");
							user.sendMessage(aqua + "type: " + blue + "/reported users" + darkAqua + " for view list of reported users");
							user.sendMessage(aqua + "type: " + blue + "/reported [user] reason" + darkAqua + " for view reasons");
							user.sendMessage(aqua + "type: " + blue + "/reported [user] server" + darkAqua + " for view last servers");
							user.sendMessage(aqua + "type: " + blue + "/reported [user] sender" + darkAqua + " view who report the player");
							user.sendMessage(aqua + "type: " + blue + "/reported [user] all" + darkAqua + " for view all information of a player");
							user.sendMessage(aqua + "type: " + blue + "/reported [user] delete" + darkAqua + " for delete reports of users");
							user.sendMessage(yellow + "-----------------------------------------------------");
		
				}else{
					user.sendMessage(this.plugin.name + red + " That command doesnt exist! Type: " + blue + "/reported help");
				}

		/*
		 * Accion 2: el usuario escribio un comando con 2 argumentos.
		 * Estos 2 argumentos son: reported [usuario_reportado] [accion]. Obtenemos estos como en los metodos anteriores.
		 */
			}else if(args.length == 2){
				String reportedPlayer = args[0];
				String action = args[1];
				// As on the console side, membership in Reported-players decides whether any
				// action runs for this name.
				if(Reportados.contains(reportedPlayer)){
					if(action.equals("reason")){
						List<String> reasons = config.getStringList("Config." + reportedPlayer + ".Reasons");
						String message = mensajes.getString("Message.Reasons");
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%reason%", reasons + "").replace("%ReportedPlayer%", reportedPlayer));
					}else if(action.equals("server")){
						List<String> servers = config.getStringList("Config." + reportedPlayer + ".Servers");
						String message = mensajes.getString("Message.Servers");
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%server%", servers + "").replace("%ReportedPlayer%", reportedPlayer));
					}else if(action.equals("sender")){
						List<String> reportedBy = config.getStringList("Config." + reportedPlayer + ".Reported-by");
						String message = mensajes.getString("Message.Report-sender");
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%reportSender%", reportedBy + "").replace("%ReportedPlayer%", reportedPlayer ));
					}else if(action.equals("all")){
						List<String> reasons = config.getStringList("Config." + reportedPlayer + ".Reasons");
						List<String> servers = config.getStringList("Config." + reportedPlayer + ".Servers");
						List<String> reportedBy = config.getStringList("Config." + reportedPlayer + ".Reported-by");
						String times = config.getString("Config." + reportedPlayer + ".Reported-times");
						List<String> path = mensajes.getStringList("Message.Get-all");
						for(int i = 0; i < path.size(); i++){
							String text = path.get(i);
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%ReportedPlayer%", reportedPlayer).replace("%server%", servers + "").replace("%reason%", reasons + "").replace("%reportSender%", reportedBy + "").replace("%times%", times));
						}
						
					}else if(action.equals("delete")){
						// The same delete steps as the console side: clear the section, remove the
						// name from the list, store the list, then save.
						if(config.contains("Config." + reportedPlayer)){	
							List<String> reportedPlayers = config.getStringList("Config.Reported-players");
							config.set("Config." + reportedPlayer + ".Reported-by", null);
							config.set("Config." + reportedPlayer + ".Servers", null);
							config.set("Config." + reportedPlayer + ".Reasons", null);
							config.set("Config." + reportedPlayer, null);
							reportedPlayers.remove(reportedPlayer);
							config.set("Config.Reported-players", reportedPlayers);
							user.sendMessage(green + " Reports of " + ChatColor.GOLD + reportedPlayer + green + " has been deleted!");
							this.plugin.saveConfig();
						}else{
							String path = mensajes.getString("Message.Player-is-not-reported");
							// Unlike the console branch, this fills %player% with the sender's
							// name and leaves %owner% untouched.
							user.sendMessage(ChatColor.translateAlternateColorCodes('&',  path).replace("%ReportedPlayer%", reportedPlayer).replace("%player%", user.getName()));
						}

					}else{
						List<String> path = mensajes.getStringList("Message.Reported-cmd-incorrect");
						for (int i = 0; i < path.size() ; i++){
							String text = path.get(i);
							// An unrecognized action returns the Reported-cmd-incorrect text, with
							// %player% set to the sender.
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replaceAll("%player%", user.getName()));
						}
					}
				}else{
					String notReported = mensajes.getString("Message.Player-is-not-reported");
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',  notReported).replace("%ReportedPlayer%", reportedPlayer));
				}
				
			}else{
				// Argument counts other than one or two fall here, and the hint includes the slash
				// for players.
				user.sendMessage(this.plugin.name + red + " That command doesnt exist! Type: " + blue + "/reported help");
			}
		}
		
		// Every path has sent its own reply, so Bukkit adds no usage text.
		return true;
	}

	
}
