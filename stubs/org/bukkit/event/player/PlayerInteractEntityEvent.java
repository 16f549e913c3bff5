// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Carries no hand or cancellation state, unlike Bukkit.
 */
public record PlayerInteractEntityEvent(Player getPlayer, Entity getRightClicked) {}
