// Stand-in for Bukkit's JavaPlugin: the class a plug-in's main class extends; the stand-in Server creates and enables it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    /** Called by the server once it has created the plug-in's main class. */
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
    }

    public Server getServer() { return server; }

    public PluginDescriptionFile getDescription() { return description; }

    /** Reads plugins/NAME/config.yml the first time, then keeps that object. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Discards the kept object and reads the file again. */
    public void reloadConfig() { config = new FileConfiguration(new File("plugins/" + description.getName(), "config.yml")); }

    public void onEnable() { }

    public void onDisable() { }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
