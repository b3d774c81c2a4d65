// Stand-in for the Bukkit API's PluginManager: passes each event to the @EventHandler methods that
// take it, by priority, then listeners in registration order and methods in getDeclaredMethods order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                // Kept in dispatch order: after every handler of the same or a lower priority.
                EventPriority priority = m.getAnnotation(EventHandler.class).priority();
                int at = handlers.size();
                while (at > 0 && handlers.get(at - 1).getAnnotation(EventHandler.class).priority().compareTo(priority) > 0) {
                    at--;
                }
                listeners.add(at, listener);
                handlers.add(at, m);
            }
        }
    }

    public <T extends Event> T callEvent(T event) {
        for (int i = 0; i < handlers.size(); i++) {
            Method m = handlers.get(i);
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(listeners.get(i), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + m.getName() + ": " + e.getCause());
                }
            }
        }
        return event;
    }
}
