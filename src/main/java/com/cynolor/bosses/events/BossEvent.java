package com.cynolor.bosses.events;

import com.cynolor.bosses.Boss;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called for a Boss; every Boss event shares this HandlerList
 */
public abstract class BossEvent extends Event{
	
	private static final HandlerList handlers = new HandlerList();
	
	private Boss boss;
	
	public BossEvent(Boss b){
		this.boss = b;
	}
	
	/**
	 * The Boss this event is about
	 * @return Boss
	 */
	public Boss getBoss(){
		return boss;
	}
	
	@Override
	public HandlerList getHandlers(){
		return handlers;
	}
	
	public static HandlerList getHandlerList(){
		return handlers;
	}
	
}
