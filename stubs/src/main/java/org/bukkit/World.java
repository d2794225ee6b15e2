// Stand-in for the Bukkit server: a world that holds its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The live list: entities join it when placed here and leave it when removed. */
	public List<Entity> getEntities() {
		return entities;
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		try {
			T entity = clazz.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
		}
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}
}
