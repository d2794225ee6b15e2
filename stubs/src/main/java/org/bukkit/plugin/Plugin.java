// Stand-in for the Bukkit server: what the server knows of a plug-in.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	String getName();

	File getDataFolder();

	void onEnable();

	void onDisable();
}
