// Stand-in for the Bukkit server: the enabled plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Plugin> plugins = new ArrayList<>();

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins)
			if (plugin.getName().equals(name))
				return plugin;
		return null;
	}

	public void enablePlugin(Plugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Disables the plug-ins in the reverse of their order and drops their handlers. */
	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			plugins.get(i).onDisable();
			HandlerList.unregisterAll(plugins.get(i));
		}
		plugins.clear();
	}

	/**
	 * Files each @EventHandler method under the HandlerList of its event class, or of the nearest
	 * superclass that declares getHandlerList().
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null || method.getParameterCount() != 1)
				continue;
			method.setAccessible(true);
			Class<?> type = method.getParameterTypes()[0];
			while (Arrays.stream(type.getDeclaredMethods()).noneMatch(m -> m.getName().equals("getHandlerList")))
				type = type.getSuperclass();
			try {
				((HandlerList) type.getDeclaredMethod("getHandlerList").invoke(null)).register(handler.priority(), listener, method, plugin);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
