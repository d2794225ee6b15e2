// Stand-in for the Bukkit server: a task for the scheduler; async tasks run on the tick thread here.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().schedule(this, delay, period);
	}

	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		runTaskTimer(plugin, delay, period);
	}

	public void runTaskAsynchronously(Plugin plugin) {
		Bukkit.getServer().schedule(this, 0, -1);
	}

	public void cancel() {
		Bukkit.getServer().cancel(this);
	}
}
