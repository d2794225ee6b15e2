// Stand-in for the Bukkit server: the kinds of entity that this server has.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE(Zombie.class), ARMOR_STAND(ArmorStand.class), PLAYER(Player.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
