// Stand-in for a Minecraft server, which is not rebuilt here: it loads the plug-in as a server does
// (plugin.yml, the main class, onEnable), hands each typed command to its executor and calls
// onDisable on stop. Lines read from standard input:
//   join NAME, op NAME, quit NAME      a player comes online, gets every permission, goes offline
//   NAME: /LABEL ARGS...               online player NAME runs a command
//   stop (or the end of input)         onDisable, then exit
//   anything else                      the console runs it as a command
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	private final JavaPlugin plugin;
	private final Set<String> ops = new HashSet<>();

	public StandInServer() throws ReflectiveOperationException {
		Bukkit.players.clear();
		PluginDescriptionFile description = new PluginDescriptionFile(
				StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.dispatch(line);
		}
		server.stop();
	}

	public void stop() {
		plugin.onDisable();
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		if (words.length == 2 && words[0].equals("join")) {
			Player player = new Player(words[1]);
			player.setOp(ops.contains(words[1]));
			Bukkit.players.put(words[1], player);
		} else if (words.length == 2 && words[0].equals("op")) {
			ops.add(words[1]);
			Player player = Bukkit.players.get(words[1]);
			if (player != null) {
				player.setOp(true);
			}
		} else if (words.length == 2 && words[0].equals("quit")) {
			Bukkit.players.remove(words[1]);
		} else if (words.length >= 2 && words[0].endsWith(":") && words[1].startsWith("/")) {
			String name = words[0].substring(0, words[0].length() - 1);
			words[1] = words[1].substring(1);
			Player player = Bukkit.players.get(name);
			if (player == null) {
				System.out.println(name + " is not online");
			} else {
				run(player, Arrays.copyOfRange(words, 1, words.length));
			}
		} else if (!words[0].isEmpty()) {
			run(Bukkit.getConsoleSender(), words);
		}
	}

	private void run(CommandSender sender, String[] words) {
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
