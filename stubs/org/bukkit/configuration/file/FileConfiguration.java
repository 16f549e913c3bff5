// Bukkit API stand-in.
package org.bukkit.configuration.file;

/**
 * Paths are flat keys here; Bukkit resolves dotted paths through nested sections.
 */
public class FileConfiguration extends java.util.HashMap<String, Object> {
    public String getString(String path, String def) { return String.valueOf(getOrDefault(path, def)); }

    public int getInt(String path, int def) { return get(path) instanceof Integer value ? value : def; }
}
