// Stand-in for Bukkit's Player: an op has every permission, any other player none.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private boolean op;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public void setOp(boolean op) { this.op = op; }

    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(String text) { System.out.println("to " + name + ": " + text); }
}
