// Stand-in for the Bukkit server: a mob, which drops an item and experience when it dies.
package org.bukkit.entity;

public class Creature extends LivingEntity {
}
