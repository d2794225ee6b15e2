// Stand-in for the Bukkit server: an item, as dropped by a dying mob.
package org.bukkit.inventory;

public class ItemStack {
}
