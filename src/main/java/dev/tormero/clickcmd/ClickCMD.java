/*
 * When one player right-clicks another real player, makes the clicker run a configured command
 * with the clicked player's and clicker's names filled in. Before dispatching, a click is dropped
 * if it repeats within 100 ms, if the clicker's world is not allowed, or if the clicker's cooldown
 * has not yet expired. Settings are read on enable and re-read by the reload command.
 */
package dev.tormero.clickcmd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ClickCMD extends JavaPlugin implements Listener {
    private FileConfiguration config;
    // Expiry timestamps (ms) of each clicker's cooldown
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();
    private final HashMap<UUID, Long> lastClickTimes = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        reloadConfig();
        config = getConfig();

        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onPlayerRightClick(PlayerInteractEntityEvent event) {
        // Ignore clicks arriving within 100 ms of the previous one
        long currentTime = System.currentTimeMillis();
        // Timestamps are per player, so only a player's own repeat
        // click is dropped.
        long lastClickTime = lastClickTimes.getOrDefault(event.getPlayer().getUniqueId(), 0L);
        if (currentTime - lastClickTime < 100) return;
        // Recorded before the target and world checks, so clicks on non-players also restart the
        // 100 ms window.
        lastClickTimes.put(event.getPlayer().getUniqueId(), currentTime);

        Player clicker = event.getPlayer();
        Entity clicked = event.getRightClicked();

        if (!(clicked instanceof Player)) return;
        if (isNPC((Player)clicked)) return;

        Player target = (Player)clicked;
        String allowedWorlds = config.getString("allowed_worlds", "");
        // World names are matched exactly and untrimmed, so list entries must have no spaces
        // around commas.
        if (!allowedWorlds.isEmpty() && !Arrays.asList(allowedWorlds.split(",")).contains(clicker.getWorld().getName())) return;

        int cooldown = config.getInt("cooldown", 0);
        if (cooldown > 0 && cooldowns.containsKey(clicker.getUniqueId())) {
            // Rounds remaining milliseconds up to seconds: 2500 ms left gives (2500+999)/1000 = 3,
            // while an expiry 1 ms past gives 0 and lets the click through.
            long timeLeft = (cooldowns.get(clicker.getUniqueId()) - currentTime + 999) / 1000;
            if (timeLeft > 0) {
                clicker.sendMessage(config.getString("cooldown_message", "&cPlease wait %time% seconds!")
                    .replace("%time%", String.valueOf(timeLeft))
                    .replace("&", "§"));
                return;
            }
        }

        String cmd = config.getString("command", "")
            .replace("%player%", target.getName())
            .replace("%clicker%", clicker.getName());
        
        // Runs with the clicker's own permissions.
        Bukkit.dispatchCommand(clicker, cmd);
        
        if (cooldown > 0) {
            // Cooldown is configured in seconds; 5 stores an expiry 5000 ms after this click.
            cooldowns.put(clicker.getUniqueId(), currentTime + (cooldown * 1000L));
        }
    }

    private boolean isNPC(Player player) {
        // A player counts as an NPC if any one of these three checks matches.
        return player.hasMetadata("NPC") || 
               player.getName().contains("[NPC]") || 
               (player.getCustomName() != null && player.getCustomName().contains("NPC"));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("clickcmdreload")) {
            // Senders without permission get no message, and returning true also suppresses the
            // usage text.
            if (!sender.hasPermission("clickcmd.reload")) return true;
            
            reloadConfig();
            config = getConfig();
            sender.sendMessage(config.getString("reload_message", "&aConfig reloaded!").replace("&", "§"));
            return true;
        }
        return false;
    }
}
