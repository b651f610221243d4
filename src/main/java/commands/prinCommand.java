/*
 * Handles a player report command: it checks the sender and permission, then branches on the
 * argument count, and only the three-argument form (target, reason, server) changes state. That
 * form checks the target is online and that the reason and server appear in the configured lists.
 * It then records the report in the plugin's main configuration under per-player keys and counts
 * the reports, kicking the target when the count matches the configured threshold. All replies
 * come from the plugin's message configuration as '&' colour-coded lines with placeholders
 * substituted, and the main config is saved through the plugin after changes.
 */
package commands;

import java.util.ArrayList;
import java.util.List;

import main.main_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class prinCommand implements CommandExecutor {

    /**
     * Source of both configurations and of saveConfig, so every report this executor writes lands
     * in the same shared config that other code reading these keys will see.
     */
    private main_2 plugin;
    public prinCommand(main_2 plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Both configurations are fetched on each invocation, so edits reloaded into the plugin
        // take effect on the next command without recreating the executor.
        FileConfiguration mensajes = plugin.getMessages();
        FileConfiguration config = plugin.getConfig();

        // Console senders get a red notice and then fall through to the final return false, which
        // makes Bukkit also print the command's usage.
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "report commands cant be execute on console!");
        } else {
            Player user = (Player)sender;

            // Placeholders are substituted after colour translation, so a colour code inside a
            // player name is not translated.
            if (!user.hasPermission("ur.report")) {
                String noPermission = mensajes.getString("Message.No-permission");
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission)
                .replaceAll("%player%", user.getName()));
                return true;
            } else if (args.length == 1) {
                // The comparison is case-sensitive, so "Help" takes the uncompleted-command branch
                // below. %REASONS% and %SERVERS% become the lists' toString form, e.g. reasons
                // Hacking and Spam give "[Hacking, Spam]".
                if (args[0].equals("help")) {
                    List<String> re = config.getStringList("Config.Reasons");
                    List<String> se = config.getStringList("Config.Servers");
                    List<String> ElMensaje = mensajes.getStringList("Message.Report-help-messages");
                    for (int i = 0; i < ElMensaje.size(); i++) {
                        String text = ElMensaje.get(i);
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                        .replace("%REASONS%", "" + re).replace("%SERVERS%", "" + se)
                        .replace("%player%", user.getName()));
                    }
                    return true;
                } else {
                    // Any single argument other than help is treated as a report missing its
                    // reason and server.
                    List<String> ElMensaje = mensajes.getStringList("Message.Uncompleted-command");
                    for (int i = 0; i < ElMensaje.size(); i++) {
                        String text = ElMensaje.get(i);
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        text.replaceAll("%player%", user.getName())));
                    }
                    return true;
                }
            } else if (args.length == 2) {
                // Two arguments (target and reason without a server) get the same
                // uncompleted-command lines as a lone unknown argument.
                List<String> ElMensaje = mensajes.getStringList("Message.Uncompleted-command");
                for (int i = 0; i < ElMensaje.size(); i++) {
                    String text = ElMensaje.get(i);
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    text.replaceAll("%player%", user.getName())));
                }
                return true;
            } else if (args.length == 3) {
                // Argument order is fixed: target name, then reason, then server; reason and
                // server must match list entries exactly.
                String ConnectedUser = args[0];
                String reason = args[1];
                String server = args[2];
                String ReportedBy = user.getName();
                // Only players the server can currently find by that name can be reported; the
                // kick further down relies on this. The report is kept under the player's own name.
                if (Bukkit.getPlayer(ConnectedUser) != null) {
                    ConnectedUser = Bukkit.getPlayer(ConnectedUser).getName();
                    // Decides between appending to an existing reported-players list and creating
                    // that list for the first time further down.
                    if (config.contains("Config.Reported-players")) {
                        List<String> Reportados = config.getStringList("Config.Reported-players");
                        // getStringList yields an empty list for an absent path, so a target with
                        // no entries yet gets empty reason, server and reporter lists here.
                        List<String> razon = config.getStringList("Config." + ConnectedUser + ".Reasons");
                        List<String> servidor = config.getStringList("Config." + ConnectedUser +".Servers");
                        List<String> RepBy = config.getStringList("Config." + ConnectedUser +".Reported-by");
                        List<String> reasons = config.getStringList("Config.Reasons");
                        List<String> servers = config.getStringList("Config.Servers");

                        // Only targets already on the list, reported by someone else, take this
                        // branch; self-reports and first reports of a name continue below.
                        if (Reportados.contains(ConnectedUser) && !ConnectedUser.equals(ReportedBy)) {
                            // Each reporter may report a given target once while its entry exists;
                            // a repeat returns false without saving, so Bukkit also shows the
                            // usage text.
                            if (RepBy.contains(ReportedBy)) {
                                List<String> path = mensajes.getStringList("Message.Already-reported");
                                for (int i =0; i < path.size(); i++) {
                                    String text = path.get(i);
                                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                    .replace("%ReportedPlayer%", ConnectedUser)
                                    .replace("%server%", server).replace("%reason%", reason));
                                }
                                return false;
                            }
                            // Reason is validated before server, so input with both wrong only
                            // produces the unknown-reason message.
                            if (!reasons.contains(reason)) {
                                List<String> path = mensajes.getStringList("Message.Reason-not-exist");
                                for (int i = 0; i < path.size(); i++) {
                                    String text = path.get(i);
                                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                    .replace("%player%", user.getName()).replace("%reason%", reason));
                                }
                            } else if (!servers.contains(server)) {
                                List<String> path = mensajes.getStringList("Message.Server-not-exist");
                                for (int i = 0; i < path.size(); i++) {
                                    String text = path.get(i);
                                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                    .replace("%player%", user.getName()).replace("%server%", server));
                                }
                            } else {
                                    // Reasons and servers are kept as distinct values; the
                                    // reporter is appended unconditionally because the check above
                                    // already rules out a duplicate reporter.
                                    if (!razon.contains(reason)) {
                                        razon.add(reason);
                                        config.set("Config." + ConnectedUser + ".Reasons", razon);
                                    }

                                    if (!servidor.contains(server)) {
                                        servidor.add(server);
                                        config.set("Config." + ConnectedUser +".Servers", servidor);
                                    }
                                    RepBy.add(ReportedBy);
                                    config.set("Config." + ConnectedUser +".Reported-by", RepBy);

                                    // The counter is read as a string and parsed, so this path
                                    // needs the Reported-times key present and numeric; a target
                                    // with a stored count of 2 moves to 3 here.
                                    String Conteo = config.getString("Config." + ConnectedUser + ".Reported-times");
                                    int times = Integer.valueOf(Conteo);
                                    times += 1;
                                    config.set("Config." + ConnectedUser + ".Reported-times", times);

                                    List<String> path = mensajes.getStringList("Message.Reporting-player");
                                    for (int i = 0; i < path.size(); i++) {
                                        String text = path.get(i);
                                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                        .replace("%ReportedPlayer%", ConnectedUser)
                                        .replace("%server%", server).replace("%reason%", reason));
                                    }

                                    // Kick the player once the configured report count is reached and clear its entry
                                    String Kicking = config.getString("Config.Reported-times-for-kick");
                                    // The kick fires only when the new count equals the threshold
                                    // exactly; with a threshold of 3, the third distinct reporter
                                    // triggers it.
                                    int Kick = Integer.valueOf(Kicking);
                                    if (times == Kick) {
                                        // The target is looked up again by the stored name,
                                        // resolved from an online player earlier in this call.
                                        Player Reportado = Bukkit.getPlayer(ConnectedUser);

                                        // The kick text gets the same colour translation and
                                        // placeholders as chat lines, plus %player% for the
                                        // reporter who triggered the kick.
                                        String MeKick = mensajes.getString("Message.Kick-message");
                                        String mensa = ChatColor.translateAlternateColorCodes('&', MeKick)
                                                .replace("%ReportedPlayer%", ConnectedUser)
                                                .replace("%server%", server).replace("%reason%", reason)
                                                .replace("%player%", user.getName());
                                        Reportado.kickPlayer(mensa);
                                        // Removing the name from the list means a later report of
                                        // this player goes through the new-entry branch below,
                                        // starting again at one.
                                        Reportados.remove(ConnectedUser);
                                        config.set("Config.Reported-players", Reportados);

                                        // Setting the player's section to null drops its whole
                                        // subtree, so the per-key clears that follow leave nothing
                                        // behind.
                                        config.set("Config." + ConnectedUser, null);
                                        config.set("Config." + ConnectedUser + ".Reasons", null);
                                        config.set("Config." + ConnectedUser + ".Servers", null);
                                        config.set("Config." + ConnectedUser + ".Reported-By", null);
                                        config.set("Config." + ConnectedUser + ".Reported-times", null);
                                        // The running kick total is also read as a string and
                                        // parsed, so Total-kicked-players must exist and hold an
                                        // integer before the first kick.
                                        String Kplayers = config.getString("Config.Total-kicked-players");
                                        int KPlayers = Integer.parseInt(Kplayers);
                                        config.set("Config.Total-kicked-players", KPlayers + 1);
                                    }
                            }
                            // Saved on every outcome of this branch except the duplicate-reporter
                            // return, even when only an error message was sent.
                            this.plugin.saveConfig();
                            return true;
                        }

                        // Reached when the list exists but does not yet name the target, or the
                        // target is the reporter.
                        if (!reasons.contains(reason)) {
                            List<String> path = mensajes.getStringList("Message.Reason-not-exist");
                            for (int i = 0; i < path.size(); i++) {
                                String text = path.get(i);
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                .replace("%player%", user.getName()).replace("%reason%", reason));
                            }
                        } else if (!servers.contains(server)) {
                           List<String> path = mensajes.getStringList("Message.Server-not-exist");
                            for (int i = 0; i < path.size(); i++) {
                                String text = path.get(i);
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                        .replace("%player%", user.getName()).replace("%server%", server));
                            }
                        } else if (!ConnectedUser.equals(ReportedBy)) {
                            // Fresh single-entry lists are written because this target has no
                            // recorded reports while absent from the list.
                            List<String> rea = new ArrayList();
                            List<String> ser = new ArrayList();
                            List<String> repBy = new ArrayList();

                            // The target is appended to the existing list and its counter starts
                            // at 1, matching what the first-ever report writes below.
                            Reportados.add(ConnectedUser);
                            config.set("Config.Reported-players", Reportados);
                            rea.add(reason);
                            ser.add(server);
                            repBy.add(ReportedBy);

                            config.set("Config." + ConnectedUser + ".Reasons", rea);
                            config.set("Config." + ConnectedUser + ".Servers", ser);
                            config.set("Config." + ConnectedUser + ".Reported-by", repBy);
                            config.set("Config." + ConnectedUser + ".Reported-times", 1);

                            List<String> path = mensajes.getStringList("Message.Reporting-player");
                            for (int i = 0; i < path.size(); i++) {
                                String text = path.get(i);
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                .replace("%ReportedPlayer%", ConnectedUser)
                                .replace("%server%", server).replace("%reason%", reason));
                            }
                    } else {
                            // Reached only after reason and server pass, so a self-report with an
                            // unknown reason gets the unknown-reason reply instead of this one;
                            // this message is a single string, not a list.
                            String path = mensajes.getString("Message.Player-report-himself");
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', path)
                            .replaceAll("%player%", ReportedBy));
                        }
                        // Runs for the validation and self-report outcomes too, writing the config
                        // even when nothing changed.
                        this.plugin.saveConfig();
                        return true;
                    }
                    // No reported-players list yet: this report creates it
                    List<String> ListaR = config.getStringList("Config.Reasons");
                    List<String> ListaS = config.getStringList("Config.Servers");
                    // Here the self-report check comes before validation, unlike the existing-list
                    // branch, so reporting yourself always gets the self-report reply.
                    if (!ConnectedUser.equals(ReportedBy)) {
                        if (!ListaR.contains(reason)) {
                            List<String> path = mensajes.getStringList("Message.Reason-not-exist");
                            for (int i = 0; i < path.size(); i++) {
                                String text = path.get(i);
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                .replace("%ReportedPlayer%", ConnectedUser)
                                .replace("%server%", server).replace("%reason%", reason));
                            }
                            // Validation failures return before anything is written, so no config
                            // file is created or saved for a rejected first report.
                            return true;
                        }
                        if (!ListaS.contains(server)) {
                            List<String> path = mensajes.getStringList("Message.Server-not-exist");
                            for (int i = 0; i < path.size(); i++) {
                                String text = path.get(i);
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                                    .replace("%ReportedPlayer%", ConnectedUser)
                                    .replace("%server%", server).replace("%reason%", reason));
                            }
                            return true;
                        }
                        // The reported-players list is created holding only this target, which is
                        // what later calls test for with contains.
                        List<String> Reportados = new ArrayList();
                        List<String> servidor = new ArrayList();
                        List<String> Razon = new ArrayList();
                        List<String> repBy = new ArrayList();
                        Reportados.add(ConnectedUser);
                        Razon.add(reason);
                        servidor.add(server);
                        repBy.add(ReportedBy);
                        config.set("Config.Reported-players", Reportados);
                        config.set("Config." + ConnectedUser + ".Reasons", Razon);
                        config.set("Config." + ConnectedUser + ".Servers", servidor);
                        config.set("Config." + ConnectedUser + ".Reported-by", repBy);
                        config.set("Config." + ConnectedUser + ".Reported-times", 1);
                        // Saved before the confirmation is sent, so the report is persisted even
                        // if messaging fails.
                        this.plugin.saveConfig();
                        List<String> path = mensajes.getStringList("Message.Reporting-player");
                        for (int i = 0; i < path.size(); i++) {
                            String text = path.get(i);
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                            .replace("%ReportedPlayer%", ConnectedUser)
                            .replace("%server%", server).replace("%reason%", reason));
                        }
                        return true;
                    }
                    // After this reply control leaves the argument-count chain and reaches the
                    // final return false, so the usage text is shown as well.
                    String path = mensajes.getString("Message.Player-report-himself");
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', path)
                    .replaceAll("%player%", ReportedBy));
                } else {
                    // Reached when no online player matches the typed name; the reply echoes the
                    // name as typed, since no resolved name exists.
                    String path = mensajes.getString("Message.No-connected-player");
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', path)
                    .replace("%ReportedPlayer%", ConnectedUser));
                    return true;
                }
            } else {
                // Covers no arguments and more than three; this list substitutes %Player% with a
                // capital P, which differs from the %player% placeholder used elsewhere.
                List<String> bad = mensajes.getStringList("Message.Report-fast-help");
                for (int i = 0; i < bad.size(); i++) {
                    String text = bad.get(i);
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
                    .replaceAll("%Player%", user.getName()));
                }

                return false;
            }
        }
        // Reached by console senders and by a self-report made while no reported-players list
        // exists.
        return false;
   }
}
