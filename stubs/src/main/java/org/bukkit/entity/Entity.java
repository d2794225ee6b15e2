// Stand-in for the Bukkit server: anything in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Entity {

	private Location location;
	private Entity passenger;
	private String customName;
	private boolean dead;

	public EntityType getType() {
		for (EntityType type : EntityType.values())
			if (type.getEntityClass() == getClass())
				return type;
		return null;
	}

	public Location getLocation() {
		return location;
	}

	/** Moves the entity, taking it from the world it was in into the location's world. */
	public boolean teleport(Location location) {
		if (this.location != null)
			this.location.getWorld().getEntities().remove(this);
		this.location = location;
		location.getWorld().getEntities().add(this);
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public void remove() {
		dead = true;
		location.getWorld().getEntities().remove(this);
	}

	public boolean isDead() {
		return dead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	/** Nothing is drawn by this server. */
	public void setCustomNameVisible(boolean visible) {
	}

	/** The entities in the box of half-sizes x, y and z around this one, itself left out. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity entity : location.getWorld().getEntities()) {
			Location at = entity.getLocation();
			if (entity != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z)
				near.add(entity);
		}
		return near;
	}
}
