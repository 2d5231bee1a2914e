/*
 * Plugin entry point. On enable it registers the two listeners, makes sure the config file exists
 * with defaults, and loads the message texts into configManager's static fields. It also answers
 * the csm command: it prints plugin or author details, reloads the config for senders with
 * csm.reload, or otherwise prints a help list.
 */
package me.lanronex.CustomMessages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    public static String prefix = "[CustomServerMessages] ";
    /**
     * Relative to the server's working directory. Both the existence check and the save in
     * createConfig use this path.
     */
    public static String cpfad = "plugins/CustomServerMessages/config.yml";
    //initialization
    private final playerListener playerListener = new playerListener();
    private final entityListener entityListener = new entityListener();
    configManager cm = new configManager();
    util util = new util();

    @Override
    public void onEnable() {
        regListener();
        // createConfig must come before loadConfig so that on first start the defaults exist when
        // the texts are read.
        cm.createConfig(getConfig());
        cm.loadConfig(getConfig());
        util.csend("CustomServerMessages enabled."); //console output
    }

    @Override
    public void onDisable() {
        util.csend("CustomServerMessages disabled."); //console output
    }

    public void regListener() {
        PluginManager pm = getServer().getPluginManager();

        //register Event listener
        pm.registerEvents(playerListener, this);
        pm.registerEvents(entityListener, this);
    }

    //commands
    @EventHandler
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // equalsIgnoreCase lets the name match in any letter case, e.g. "Csm" or
        // "CUSTOMSERVERMESSAGES".
        if (cmd.getName().equalsIgnoreCase("csm")
                || cmd.getName().equalsIgnoreCase("CustomServerMessages")
                || cmd.getName().equalsIgnoreCase("customservermessages")
                || cmd.getName().equalsIgnoreCase("CSM")) { //command CSM

            // With no arguments nothing here matches, and control falls to the help text below.
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("info")) { //command info
                    sender.sendMessage(ChatColor.BOLD + "-CustomServerMessages info-");
                    sender.sendMessage("Version: " + ChatColor.GOLD + this.getDescription().getVersion());
                    sender.sendMessage("Desciption: " + ChatColor.GOLD + this.getDescription().getDescription());
                    sender.sendMessage("Author: " + ChatColor.GOLD + "ExampleAuthor");
                    sender.sendMessage("Bukkit Dev: " + ChatColor.GOLD + "www.plugins.example/csm");

                    return true;
                } else if (args[0].equalsIgnoreCase("about")) { //command about
                    sender.sendMessage(ChatColor.BOLD + "-CustomServerMessages author-");
                    sender.sendMessage("Author: " + ChatColor.GOLD + "ExampleAuthor");
                    sender.sendMessage("E-Mail: " + ChatColor.GOLD + "author@mail.example");
                    sender.sendMessage("YouTube: " + ChatColor.GOLD + "www.videos.example/channel");

                    return true;
                } else if (args[0].equalsIgnoreCase("reload") && (sender.hasPermission("csm.reload"))) { //command reload
                    // reloadConfig rereads the file from disk before the texts are copied.
                    // createConfig then does nothing while the file exists, and loadConfig resets
                    // and refills every text.
                    reloadConfig();
                    cm.createConfig(getConfig());
                    cm.loadConfig(getConfig());
                    sender.sendMessage(prefix + ChatColor.GREEN + "config RELOADED");

                    return true;
                }
            }
            // Reached for no arguments, an unknown subcommand, or reload without permission.
            // cmd.getName() shows the command's registered name.
            sender.sendMessage(ChatColor.BOLD + "-CustomServerMessages help-");
            sender.sendMessage(ChatColor.GOLD + "/" + cmd.getName() + " info" + ChatColor.RESET + " - infos about this plugin");
            sender.sendMessage(ChatColor.GOLD + "/" + cmd.getName() + " about" + ChatColor.RESET + " - infos about the author");
            sender.sendMessage(ChatColor.GOLD + "/" + cmd.getName() + " reload" + ChatColor.RESET + " - reloads the config file");
            sender.sendMessage(ChatColor.ITALIC + "Plugin by ExampleAuthor");
        }
        // Returning false, even after printing help, makes Bukkit also send the command's usage
        // text if one is set.
        return false;
    }
}
