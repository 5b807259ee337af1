// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager; a class here): the installed plugins and
// the event handlers. registerEvents finds @EventHandler methods, private ones too; callEvent hands an
// event to every handler whose parameter type it is, in registration order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, Class<?> type) {
    }

    // stand-in for loading a plugin's jar
    public synchronized void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }

    public synchronized Plugin getPlugin(String name) { return plugins.get(name); }

    /**
     * A disabled plugin still registers here; Bukkit throws IllegalPluginAccessException.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>();
        for (Method method : listener.getClass().getMethods()) methods.add(method);
        for (Method method : listener.getClass().getDeclaredMethods()) methods.add(method);
        for (Method method : methods) {
            if (method.getAnnotation(EventHandler.class) == null || method.isBridge() || method.isSynthetic()) continue;
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                System.err.println(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method, parameters[0]));
        }
    }

    // a handler's exception is reported and the other handlers still run
    public void callEvent(Event event) {
        // Events are not checked against the calling thread, whereas Bukkit throws
        // IllegalStateException for an asynchronous event fired synchronously or the reverse.
        for (Handler handler : handlers) {
            if (!handler.type.isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getDescription().getFullName());
                (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            System.err.println("Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)");
            e.printStackTrace();
        }
    }

    // as Bukkit: onDisable, then the plugin's tasks are cancelled and its listeners dropped
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            System.err.println("Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)");
            e.printStackTrace();
        }
        Bukkit.getScheduler().cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }
}
