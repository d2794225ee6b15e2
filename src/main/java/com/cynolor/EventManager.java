/*
 * Holds the plugin's world events in a set, each with a name and an Events type; registering skips
 * events the set already contains, and lookup by name ignores case.
 */
package com.cynolor;

import java.util.HashSet;
import java.util.Set;

public class EventManager {
	
	protected Set<WorldEvent> events;
	
	public EventManager() {
		events = new HashSet<>();
	}
	
	public static abstract class WorldEvent {
		
		private Events type;
		private String name;
		
		public WorldEvent(String name, Events type) {
			this.name= name;
			this.type = type;
		}
		
		public String getName() {
			return name;
		}
		
		protected Events getType() {
			return type;
		}
		
	}
	
	public void registerEvent(WorldEvent event) {
		if (!this.events.contains(event)) {
			events.add(event);
			System.out.println("[WorldEvents] Registered event: [" + event.getName() + "] [" + event.getType().getName() + "]");
		}
	}
	
	public Set<WorldEvent> getEvents() {
		return events;
	}
	
	public WorldEvent getEvent(String name) {
		for (WorldEvent event : events) {
			if (event.getName().equalsIgnoreCase(name)) {
				return event;
			}
		}
		// Null when nothing matches; when names are equal ignoring case, set iteration order picks
		// the result.
		return null;
	}
	
}
