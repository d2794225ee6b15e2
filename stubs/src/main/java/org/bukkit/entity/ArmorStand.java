// Stand-in for the Bukkit server: an armour stand; its looks are not drawn by this server.
package org.bukkit.entity;

public class ArmorStand extends LivingEntity {

	public void setGravity(boolean gravity) {
	}

	public void setVisible(boolean visible) {
	}

	public void setBasePlate(boolean basePlate) {
	}

	public void setSmall(boolean small) {
	}
}
