package me.lanronex.CustomMessages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Fills in the texts from configManager: colour runs first, then the player's name.
 */
public class StringReplacer {

    /**
     * Turns & colour codes (&6, &l, &r, ...) into the server's codes. &p is no
     * colour code, so &player survives.
     */
    public String ConvToStrWithColor(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Puts the player's name where the text says &player.
     */
    public String ConvToStrWithPlayer(String text, Player player) {
        return text.replace("&player", player.getName());
    }
}
