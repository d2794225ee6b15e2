/*
 * Plugin entry point: on enable it stores itself in a static field read by getInstance(), binds
 * the worldevents command and builds the event, sub-command, dungeon and config managers. On
 * disable it clears that field, so getInstance() is null outside the enabled period.
 */
package com.cynolor;

import com.cynolor.bosses.Boss;
import com.cynolor.commands.SubCommandManager;
import com.cynolor.commands.WorldEventsCMD;
import com.cynolor.config.DungeonConfig;
import com.cynolor.dungeons.DungeonManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEvents extends JavaPlugin {

	static WorldEvents we;

	EventManager eventManager;
	SubCommandManager subCommandManager;
	DungeonConfig dungeonConfig;
	DungeonManager dungeonManager;
	
	public String prefix = ChatColor.AQUA + "WorldEvents " + ChatColor.GRAY + ">> ";
	
	@Override
	public void onEnable() {
		we = this;
		getCommand("worldevents").setExecutor(new WorldEventsCMD());
		eventManager = new EventManager();
		subCommandManager = new SubCommandManager();
		dungeonManager = new DungeonManager();
		dungeonConfig = new DungeonConfig();
		Bukkit.broadcastMessage("[WorldEvents] has started.");
	}

	@Override
	public void onDisable() {
		we = null;
	}

	public static WorldEvents getInstance() {
		return we;
	}

	public SubCommandManager getSubCommandManager() { return subCommandManager; }
	public DungeonManager getDungeonManager() {return dungeonManager; }
	
	public EventManager getEventManager() {
		return eventManager;
	}
	
	/**
	 * Reports whether an entity is the live body of some registered boss; any event registered
	 * with type BOSS must be a Boss, since it is cast without a check.
	 */
	public boolean isCustomEntity(Entity entity) {
		for (EventManager.WorldEvent event : getEventManager().getEvents()) {
			if (event.getType().equals(Events.BOSS)) {
				Boss boss = (Boss) event;
				if (boss.isAlive() && boss.getAlive().equals(entity)) {
					return true;
				}
			}
		}
		return false;
	}
	
}
