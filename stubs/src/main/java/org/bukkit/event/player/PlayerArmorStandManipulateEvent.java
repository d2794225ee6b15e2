// Stand-in for the Bukkit server: a player right-clicks an armour stand.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerArmorStandManipulateEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private final Player player;
	private final ArmorStand clicked;
	private boolean cancelled;

	/**
	 * Only the player and stand are carried here, unlike Bukkit, whose event also gives items and
	 * slot.
	 */
	public PlayerArmorStandManipulateEvent(Player player, ArmorStand clicked) {
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public ArmorStand getRightClicked() {
		return clicked;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
