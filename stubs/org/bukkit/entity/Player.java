// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;

public record Player(String getName, boolean op) implements Entity, CommandSender {
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName.getBytes()); }
    public record World(String getName) {}
    public World getWorld() { return new World("world"); }
    public boolean hasMetadata(String key) { return false; }
    public String getCustomName() { return null; }
    /**
     * Only op status grants permissions here, unlike Bukkit's permission nodes.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println("[" + getName + "] " + message); }
}
