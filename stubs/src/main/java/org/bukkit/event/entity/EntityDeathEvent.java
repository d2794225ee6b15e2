// Stand-in for the Bukkit server: an entity died; its drops and experience can still be changed.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Carries the dying entity, the drops list it was given and a changeable experience amount under
 * its own HandlerList; this stub extends Event directly, unlike Bukkit, where it extends
 * EntityEvent.
 */
public class EntityDeathEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final LivingEntity entity;
	private final List<ItemStack> drops;
	private int droppedExp;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp) {
		this.entity = entity;
		this.drops = drops;
		this.droppedExp = droppedExp;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int exp) {
		this.droppedExp = exp;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
