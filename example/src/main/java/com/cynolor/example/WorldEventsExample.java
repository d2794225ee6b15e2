/*
 * Builds a boss called Fire Lord with 300 health and a zombie body, and gives it one ability that
 * messages players near it. It registers the boss with the WorldEvents event manager and registers
 * this plugin for boss spawn, despawn and health events. Each of those events is printed, and when
 * this plugin's boss spawns, an abilities handler is started for it.
 */
package com.cynolor.example;

import com.cynolor.WorldEvents;
import com.cynolor.bosses.Boss;
import com.cynolor.bosses.BossAbilitiesHandler;
import com.cynolor.bosses.events.BossDisplay;
import com.cynolor.bosses.events.BossUpdateHealthEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers one boss with WorldEvents and runs its abilities while it is spawned.
 */
public class WorldEventsExample extends JavaPlugin implements Listener {

	private Boss boss;

	@Override
	public void onEnable() {
		boss = new Boss("Fire Lord", 300, Zombie.class);
		// The ability is an inner class of Boss, so it is created through the boss instance that
		// owns it.
		boss.addAbility(boss.new BossAbility(boss, "Roar") {
			@Override
			protected boolean run() {
				// Searches a box reaching 10 blocks each way around the boss's entity, and
				// messages only the players in it.
				for (Entity near : boss.getAlive().getNearbyEntities(10, 10, 10))
					if (near instanceof Player)
						((Player) near).sendMessage("The Fire Lord roars at you!");
				return true;
			}
		});
		WorldEvents.getInstance().getEventManager().registerEvent(boss);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onSpawn(BossDisplay.BossSpawnEvent e) {
		System.out.println("[Example] " + e.getBoss().getName() + " spawned (" + e.getReason() + ")");
		// The event fires for every registered boss, so the identity check starts the handler for
		// this plugin's boss only.
		if (e.getBoss() == boss)
			new BossAbilitiesHandler(boss, 3, 10).start();
	}

	@EventHandler
	public void onDespawn(BossDisplay.BossDespawnEvent e) {
		System.out.println("[Example] " + e.getBoss().getName() + " despawned (" + e.getReason() + ")");
	}

	@EventHandler
	public void onHealth(BossUpdateHealthEvent e) {
		System.out.println("[Example] " + e.getBoss().getName() + " health " + e.getHealthFrom() + " -> " + e.getHealthTo());
	}
}
