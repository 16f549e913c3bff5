// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Bukkit(File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin)Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name") + "/config.yml"));
        plugin.onEnable();
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        // Only prints the line and returns true; Bukkit's dispatchCommand runs the command.
        System.out.println(sender.getName() + " issued server command: /" + line);
        return true;
    }

    public Bukkit getPluginManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void console(String line) throws Exception {
        String[] words = line.split(" ", 2);
        Player player = new Player(words[0], words[0].equals("CONSOLE"));
        String name = words[1].substring(1);
        if (words[1].startsWith("/")) plugin.onCommand(player, new Command(name), name, new String[0]);
        else for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every @EventHandler method gets this event, whatever parameter type it declares;
                // Bukkit matches handlers by event type.
                if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerInteractEntityEvent(player, new Player(words[1], false)));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit(new File("plugins"));
        for (Scanner input = new Scanner(System.in); input.hasNextLine();) server.console(input.nextLine());
    }
}
