/*
 * Bukkit plugin entry class that, on enable, prints a console banner, copies the default config,
 * binds three commands to executors that get this plugin, and sets up a second YAML file,
 * message.yml. getMessages loads that file lazily through reloadMessages, which layers the bundled
 * copy as defaults, and saveMessages writes it back. registerMessages assigns the file path before
 * any load, so a missing file is created holding all bundled defaults.
 */
package main;

import commands.configCommand;
import commands.prinCommand;
import commands.reportedUsers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main_2 extends JavaPlugin {
  /**
   * Runs during construction, so name and version come from plugin.yml before onEnable.
   */
  PluginDescriptionFile file = getDescription();
  public String name = ChatColor.WHITE + file.getName();
  public String version = ChatColor.WHITE + file.getVersion();
  
//----------CONFIG---------------------------------
 String rutaConfig; 
//----------MESSAGES-------------------------------
 private FileConfiguration message = null;
 private File AquiMensaje = null;
  
  
  public void onEnable() {
    Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[]==============================[]");
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Enabling: " + this.name);
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Version: " + this.version);
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Created by ExampleDev");
    Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[]==============================[]");
    Bukkit.getConsoleSender().sendMessage(this.name + ChatColor.GREEN + " has been enabled!");
    // Writes the bundled config.yml only when none exists yet, so the later exists check usually
    // passes.
    saveDefaultConfig();
    getCommands();
    registrarConfigYML();
    registerMessages();//MESSAGES
    
  }
  
  public void onDisable() {
    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Disabling: " + this.name);
    Bukkit.getConsoleSender().sendMessage(this.name + ChatColor.RED + " has been disabled!");
  }
  
  public void getCommands() {
    // Each name must be declared in plugin.yml, since getCommand returns null for an undeclared
    // command.
    getCommand("report").setExecutor(new prinCommand(this));
    getCommand("ur").setExecutor(new configCommand(this));
    getCommand("reported").setExecutor(new reportedUsers(this));
  }
  
//=================================CONFIG.yml=========================================//
  public void registrarConfigYML() {
    File config = new File(getDataFolder(), "config.yml");
    this.rutaConfig = config.getPath();
    if (!config.exists()) {
      getConfig().options().copyDefaults(true);
      saveConfig();
    }
  }

//===============================MESSAGE.YML============================================//
//METODO PARA OBTENER
 public FileConfiguration getMessages() {
  // The first call loads the file; later calls return the cached object until reloadMessages runs
  // again.
  if (message == null) {
   reloadMessages();
 }
  return message;
}

// RECARGAR  
 public void reloadMessages() {
  if (message == null) {
    // The path is set only on the first load, so later reloads reread the same file.
    AquiMensaje = new File(getDataFolder(), "message.yml");
  }
  // A missing or unreadable file yields an empty configuration rather than an exception.
  message = YamlConfiguration.loadConfiguration(AquiMensaje);
  try (Reader defConfigStream = new InputStreamReader(this.getResource("message.yml"), "UTF8")) {
    if (defConfigStream != null) {
      YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);            
      // Keys absent from the disk file are answered from the copy bundled in the jar.
      message.setDefaults(defConfig);
    }
  } catch (IOException e) {
    e.printStackTrace();
  }
}
 
// METODO  PARA GUARDAR ARCHIVOS
 public void saveMessages() {
  try {
    // Needs AquiMensaje set, which registerMessages or a first reload does.
    message.save(AquiMensaje);
  }catch (IOException ex) {
    ex.printStackTrace();
  }
}  
 
//METODO PARA REGISTRAR ARCHIVO
 public void registerMessages() {
   AquiMensaje = new File(getDataFolder(), "message.yml");
  if (!AquiMensaje.exists()) {
    // With copyDefaults on, the save writes the bundled defaults into the new file.
    getMessages().options().copyDefaults(true);            
    saveMessages();
  }
}

}
