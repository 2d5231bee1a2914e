// Stand-in for the game server: loads plugins/*.jar, hands them events and commands, and reads console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public PluginManager getPluginManager() { return pluginManager; }

    /** Reads plugin.yml through the loader, creates the main class it names and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Runs the line on the plug-in whose plugin.yml names its first word as a command or alias. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            for (Map.Entry<String, List<String>> command : plugin.getDescription().getCommands().entrySet()) {
                if (command.getKey().equalsIgnoreCase(words[0]) || command.getValue().stream().anyMatch(words[0]::equalsIgnoreCase)) {
                    // Unlike Bukkit, which sends the command's usage text when onCommand returns
                    // false, this stub ignores the result and always reports the line as handled.
                    plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
                    return true;
                }
            }
        }
        // Bukkit would still try its built-in commands for a name no plug-in declares; this stub
        // runs none and only prints.
        System.out.println("no plug-in declares it: the server runs its own /" + line);
        return false;
    }

    private <T extends PlayerEvent> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    private static void print(String what, String text) { System.out.println(text == null ? "no " + what : what + ": " + text); }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        CommandSender console = new CommandSender() {
            public void sendMessage(String text) { System.out.println(text); }

            public boolean hasPermission(String permission) { return true; }
        };
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +", 3);
            boolean typed = words.length > 1 && words[1].startsWith("/");
            if (!typed && (words.length < 2 || !List.of("join", "quit", "op").contains(words[0]))) {
                server.dispatchCommand(console, line);
                continue;
            }
            Player player = players.computeIfAbsent(words[typed ? 0 : 1], Player::new);
            if (typed) {
                String command = line.trim().substring(words[0].length()).trim();
                if (!server.call(new PlayerCommandPreprocessEvent(player, command)).isCancelled()) {
                    server.dispatchCommand(player, command.substring(1));
                }
            } else if (words[0].equals("op")) {
                player.setOp(true);
            } else if (words[0].equals("quit")) {
                print("broadcast", server.call(new PlayerQuitEvent(player, player.getName() + " left the game")).getQuitMessage());
            } else if (words.length > 2) {
                boolean full = words[2].equals("full");
                String kick = full ? "The server is full!" : "You are not white-listed on this server!";
                print("kick", server.call(new PlayerLoginEvent(player, full ? Result.KICK_FULL : Result.KICK_WHITELIST, kick)).getKickMessage());
            } else {
                server.call(new PlayerLoginEvent(player, Result.ALLOWED, ""));
                print("broadcast", server.call(new PlayerJoinEvent(player, player.getName() + " joined the game")).getJoinMessage());
            }
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }
}
