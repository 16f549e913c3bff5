// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Bukkit server;
    private File configFile;
    private FileConfiguration config;

    public void init(Bukkit server, File configFile) { this.server = server; this.configFile = configFile; }

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Bukkit getServer() { return server; }
    /**
     * Null until reloadConfig runs; Bukkit loads the config on first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try {
            if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    public void reloadConfig() {
        try {
            // No bundled defaults are merged in, unlike Bukkit.
            config = new Yaml().loadAs(Files.readString(configFile.toPath()), FileConfiguration.class);
        } catch (IOException e) { throw new RuntimeException(e); }
    }
}
