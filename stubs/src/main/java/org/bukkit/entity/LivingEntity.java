// Stand-in for the Bukkit server: an entity with health, that can be damaged and die.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class LivingEntity extends Entity {

	private double health = 20, maxHealth = 20;

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	/** Nothing despawns by distance on this server. */
	public void setRemoveWhenFarAway(boolean remove) {
	}

	/** No items lie about on this server. */
	public void setCanPickupItems(boolean pickup) {
	}

	public void damage(double amount) {
		hit(amount);
	}

	/**
	 * Damage as damage(amount) does it: fires EntityDamageEvent and, unless cancelled, lowers the
	 * health; at 0 the entity dies with its drops and experience. Returns whether it was cancelled.
	 */
	public boolean hit(double amount) {
		EntityDamageEvent event = new EntityDamageEvent(this, amount);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled())
			return true;
		health = Math.max(0, health - amount);
		if (health == 0) {
			List<ItemStack> drops = new ArrayList<>();
			if (this instanceof Creature)
				drops.add(new ItemStack());
			EntityDeathEvent death = new EntityDeathEvent(this, drops, this instanceof Creature ? 5 : 0);
			Bukkit.getServer().getPluginManager().callEvent(death);
			System.out.println(getType() + " died, dropping " + drops.size() + " items and " + death.getDroppedExp() + " experience");
			remove();
		}
		return false;
	}
}
