// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public void registerEvents(Listener listener, Plugin plugin) {
		this.listeners.put(listener, plugin);
	}

	public void unregisterAll(Plugin plugin) {
		this.listeners.values().removeIf(plugin::equals);
	}

	/**
	 * Calls handlers in registration order, ignoring priority, and rethrows their failures; Bukkit
	 * orders by priority and logs handler exceptions.
	 */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<Listener>(this.listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
