// Stand-in for the Bukkit server: the colours that WorldEvents names.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
