// Stand-in for the Bukkit server: a task for the scheduler, run on the tick thread.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().schedule(this, delay, period);
	}

	public void runTask(Plugin plugin) {
		Bukkit.getServer().schedule(this, 0, -1);
	}

	public void cancel() {
		Bukkit.getServer().cancel(this);
	}
}
