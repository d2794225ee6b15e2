// Stand-in for the Bukkit server: the handlers filed under one event class, in priority order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {

	private static final List<HandlerList> ALL = new ArrayList<>();

	/** Each handler as {priority, listener, method, plugin}. */
	private final List<Object[]> handlers = new ArrayList<>();

	public HandlerList() {
		ALL.add(this);
	}

	public void register(EventPriority priority, Listener listener, Method method, Plugin plugin) {
		int i = 0;
		while (i < handlers.size() && ((EventPriority) handlers.get(i)[0]).compareTo(priority) <= 0)
			i++;
		handlers.add(i, new Object[] {priority, listener, method, plugin});
	}

	public static void unregisterAll(Plugin plugin) {
		for (HandlerList list : ALL)
			list.handlers.removeIf(handler -> handler[3] == plugin);
	}

	/** Runs each handler whose parameter type fits the event. */
	public void call(Event event) {
		for (Object[] handler : new ArrayList<>(handlers)) {
			Method method = (Method) handler[2];
			if (!method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(handler[1], event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
