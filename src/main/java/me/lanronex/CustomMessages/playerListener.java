/*
 * Applies the loaded texts to player events: join and quit broadcasts, the kick message for
 * full-server and whitelist logins, and replies to the plugin, version and seed commands. Every
 * handler reads configManager's static fields on each event, so a reload takes effect without
 * re-registering. A field still at "f" leaves the event as the server made it. An empty join, quit
 * or command text suppresses the broadcast or the command.
 */
package me.lanronex.CustomMessages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class playerListener implements Listener {

    //initialize
    util util = new util();
    StringReplacer sg = new StringReplacer();

    /**
     * HIGHEST runs after lower priorities, so this text replaces one set by a lower-priority
     * handler.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerJoin(final PlayerJoinEvent event) {
        if (configManager.joinMessage != "f") {
            if (!"".equals(configManager.joinMessage)) {
                // The colour conversion runs first, and the player conversion is applied to its
                // result.
                event.setJoinMessage(
                        sg.ConvToStrWithPlayer(
                        sg.ConvToStrWithColor(configManager.joinMessage), event.getPlayer()));
            } else {
                // A null join message tells Bukkit to broadcast nothing.
                event.setJoinMessage(null);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerQuit(final PlayerQuitEvent event) {
        if (configManager.quitMessage != "f") {
            if (!"".equals(configManager.quitMessage)) {
                event.setQuitMessage(sg.ConvToStrWithPlayer(sg.ConvToStrWithColor(configManager.quitMessage), event.getPlayer()));
            } else {
                event.setQuitMessage(null);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(final PlayerLoginEvent event) {
        // Only these two kick results are changed; a successful login or any other result is left
        // alone. An empty text here gives an empty kick message, not the default one.
        if (event.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
            if (configManager.serverfullMessage != "f") {
                event.setKickMessage(sg.ConvToStrWithPlayer(sg.ConvToStrWithColor(configManager.serverfullMessage), event.getPlayer()));
            }
        }
        
        if (event.getResult() == PlayerLoginEvent.Result.KICK_WHITELIST) {
            if (configManager.whitelistMessage != "f") {
                event.setKickMessage(sg.ConvToStrWithPlayer(sg.ConvToStrWithColor(configManager.whitelistMessage), event.getPlayer()));
            }
        }
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerCommandPreprocess(final PlayerCommandPreprocessEvent event) {
        Player p = event.getPlayer();
        // Takes the first space-separated token, slash included. The matching below is exact and
        // case-sensitive.
        String command = event.getMessage().split(" ")[0];
        // Players with csm.ignore run these commands normally.
        if (p.hasPermission("csm.ignore")) {
            return;
        }
        // | binds tighter than &&, so the marker check applies to both names. Only the command's
        // own name is matched, so "/pl" does not catch "/plot".
        if (command.equals("/pl") | command.equals("/plugins") && configManager.pluginMessage != "f") {
            // Both branches cancel the command; an empty text only means no reply is sent.
            if (!"".equals(configManager.pluginMessage)) {
                p.sendMessage(sg.ConvToStrWithColor(configManager.pluginMessage));
                event.setCancelled(true);
            } else {
                event.setCancelled(true);
            }
        }
        // Same grouping as above: all three names share the versionMessage check.
        if (command.equals("/version") | command.equals("/ver") | command.equals("/about") && configManager.versionMessage != "f") {
            if (!"".equals(configManager.versionMessage)) {
                p.sendMessage(sg.ConvToStrWithColor(configManager.versionMessage));
                event.setCancelled(true);
            } else {
                event.setCancelled(true);
            }
        }
        // Checked independently of the blocks above. A command name can match only one of them, so
        // at most one reply is sent.
        if (command.equals("/seed") && configManager.seedMessage != "f") {
            if (!"".equals(configManager.seedMessage)) {
                p.sendMessage(sg.ConvToStrWithColor(configManager.seedMessage));
                event.setCancelled(true);
            } else {
                event.setCancelled(true);
            }
        }
    }
}
