// Stand-in for the Bukkit API (org.bukkit.event.Event): something that happened, passed to the listeners.
package org.bukkit.event;

public abstract class Event {
    private final boolean async;

    public Event() { this(false); }

    public Event(boolean isAsync) { this.async = isAsync; }

    public final boolean isAsynchronous() { return async; }
}
