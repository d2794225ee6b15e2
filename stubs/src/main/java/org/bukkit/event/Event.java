// Stand-in for the Bukkit server: an event, called to the handlers in its HandlerList.
package org.bukkit.event;

public abstract class Event {

	public abstract HandlerList getHandlers();
}
