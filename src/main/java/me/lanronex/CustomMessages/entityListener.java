/*
 * Declares no event handlers, so it takes no events even when registered.
 */
package me.lanronex.CustomMessages;

import org.bukkit.event.Listener;

public class entityListener implements Listener {
}
