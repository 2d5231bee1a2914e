/*
 * Small output helpers that prefix text with main.prefix and send it to a player, the console
 * logger or standard output.
 */
package me.lanronex.CustomMessages;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.fusesource.jansi.Ansi;

public class util {
    //prep logger
    public static final Logger log = Logger.getLogger("Minecraft");
    
    public void psend(Player p, String text) {
        p.sendMessage(main.prefix + text);
    }
    
    public void csend(String text) {
        log.info(main.prefix + text);
    }
    
    public void csendsss(String text) {
        System.out.println(main.prefix + text);
    }
    
    public void cwarn(String text) {
        // Wraps the text in red bold ANSI codes and resets colour and bold afterwards, so later
        // console lines stay normal.
        log.log(Level.WARNING, Ansi.ansi().fg(Ansi.Color.RED).bold().toString() + main.prefix + text + Ansi.ansi().fg(Ansi.Color.DEFAULT).boldOff().toString());
    }
}
