// Stand-in for the Minecraft server's Bukkit API: a plug-in, its plugin.yml, data folder, config.yml
// and commands. The plugins folder is plugins/ under the working directory, or the system
// property plugins.folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
	private final File dataFolder = new File(System.getProperty("plugins.folder", "plugins"), description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/** The command declared in plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		if (!description.getCommands().containsKey(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, n -> new PluginCommand());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the bundled config.yml as its defaults. */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		config.setDefaults(YamlConfiguration.loadConfiguration(
				new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies the bundled config.yml into the data folder when it is not there yet. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getResource("config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
