/*
 * Holds the seven message texts in static fields that the listeners read directly, and fills them
 * from the Bukkit configuration. createConfig writes default keys and saves them only when no file
 * exists at main.cpfad, and loadConfig must run after it so those defaults are present. Each text
 * has an enable flag and a message key under CustomMessages.Event or CustomMessages.Command. A
 * text left at the marker "f" tells the listeners to keep the server's own behaviour.
 */
package me.lanronex.CustomMessages;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;

public class configManager {

    /**
     * Starts at the marker "f", so reading it before loadConfig leaves the server's message
     * untouched; the listeners compare these fields against the literal "f".
     */
    public static String joinMessage = "f";
    public static String quitMessage = "f";
    public static String whitelistMessage = "f";
    public static String serverfullMessage = "f";
    public static String pluginMessage = "f";
    public static String versionMessage = "f";
    public static String seedMessage = "f";
    util util = new util();

    /**
     * Because of the early return, defaults are added and saved only when no file exists yet. An
     * existing file is left as it is, even if it lacks some keys.
     */
    public void createConfig(FileConfiguration config) {
        File f = new File(main.cpfad);
        if (f.exists()) {
            return;
        }

        config.addDefault("CustomMessages.Event.join.enable", true);
        config.addDefault("CustomMessages.Event.join.message", "&6&player &9joined the Game!");
        
        config.addDefault("CustomMessages.Event.quit.enable", true);
        config.addDefault("CustomMessages.Event.quit.message", "&6&player &9left the Game!");
        
        config.addDefault("CustomMessages.Event.whitelist.enable", true);
        config.addDefault("CustomMessages.Event.whitelist.message", "&6You are not on the Whitelist!");
        
        config.addDefault("CustomMessages.Event.serverfull.enable", true);
        config.addDefault("CustomMessages.Event.serverfull.message", "&1Sorry. &6The Server is full, try &4127.0.0.1&6!");

        config.addDefault("CustomMessages.Command.plugins.enable", true);
        config.addDefault("CustomMessages.Command.plugins.message", "&4Only &lAdmins&r&4 can see the Plugins!");

        config.addDefault("CustomMessages.Command.version.enable", true);
        config.addDefault("CustomMessages.Command.version.message", "Version: &6MyServer 2.0!");

        config.addDefault("CustomMessages.Command.seed.enable", true);
        config.addDefault("CustomMessages.Command.seed.message", "You &4dont have Permissions&r to see the Seed!");

        // copyDefaults makes the added defaults part of the saved values, so the save below writes
        // every key to disk instead of an empty file.
        config.options().copyDefaults(true);
        try {
            config.save(main.cpfad);
        } catch (IOException e) {
            // A failed save is only logged. The defaults stay in the in-memory config, so
            // loadConfig can still read them for this run.
            util.cwarn("Config File Save : Error [createConfig] on " + main.cpfad);
        }
    }


    /**
     * A flag that is missing or false leaves the field at the marker "f", so a text is taken only
     * when its enable key reads true. An empty text is stored as "" and means suppress.
     */
    public void loadConfig(FileConfiguration config) {
        // Resets every text first, so a reload that disables a message clears the text loaded
        // earlier instead of keeping it.
        joinMessage = quitMessage = whitelistMessage = serverfullMessage = pluginMessage = versionMessage = seedMessage = "f";
        
        // getBoolean yields false for an absent key, so a missing flag behaves like enable: false.
        // Example: join.enable true with message "" stores "", and the join broadcast is then
        // removed.
        if (config.getBoolean("CustomMessages.Event.join.enable") == true) {  
            joinMessage = config.getString("CustomMessages.Event.join.message");
        }
        
        if (config.getBoolean("CustomMessages.Event.quit.enable") == true) {  
            quitMessage = config.getString("CustomMessages.Event.quit.message");
        }
        
        if (config.getBoolean("CustomMessages.Event.whitelist.enable") == true) {  
            whitelistMessage = config.getString("CustomMessages.Event.whitelist.message");
        }
        
        if (config.getBoolean("CustomMessages.Event.serverfull.enable") == true) {  
            serverfullMessage = config.getString("CustomMessages.Event.serverfull.message");
        }

        if (config.getBoolean("CustomMessages.Command.plugins.enable") == true) {  
            pluginMessage = config.getString("CustomMessages.Command.plugins.message");
        }

        if (config.getBoolean("CustomMessages.Command.version.enable") == true) {  
            versionMessage = config.getString("CustomMessages.Command.version.message");
        }

        if (config.getBoolean("CustomMessages.Command.seed.enable") == true) {  
            seedMessage = config.getString("CustomMessages.Command.seed.message");
        }
    }
}
