// Stand-in for CraftBukkit's scheduler: tasks run when the server ticks, in order of due tick and then of
// scheduling. A delay of 0 or 1 means the next tick; async tasks run on their own thread at the same
// points and the tick waits for them. A task's exception is reported, as CraftBukkit does.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    private final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final boolean sync;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Plugin owner, Runnable runnable, boolean sync, long nextRun, long period) {
            this.id = nextId++;
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() { return id; }

        @Override
        public boolean isCancelled() { return cancelled; }

        @Override
        public void cancel() {
            synchronized (StandInScheduler.this) {
                cancelled = true;
                tasks.remove(this);
            }
        }

        void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                System.err.println("Task #" + id + " for " + owner.getDescription().getFullName() + " generated an exception");
                e.printStackTrace();
            }
        }
    }

    // period: above 0 repeats, 0 is taken as 1, below 0 runs once
    private synchronized Task add(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
        if (runnable == null) throw new IllegalArgumentException("Task cannot be null");
        Task task = new Task(plugin, runnable, sync, currentTick + Math.max(delay, 0), period == 0 ? 1 : Math.max(period, -1));
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, true, 0, -1); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, -1); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, true, delay, period); }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, false, 0, -1); }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return add(plugin, task, false, delay, -1); }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, false, delay, period); }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task task : new ArrayList<>(tasks)) if (task.owner == plugin) task.cancel();
    }

    // One server tick. Tasks scheduled while it runs are taken too when already due (as CraftBukkit).
    public void tick() {
        long tick;
        synchronized (this) {
            tick = ++currentTick;
        }
        List<Thread> async = new ArrayList<>();
        for (Task task = nextDue(tick); task != null; task = nextDue(tick)) {
            if (task.sync) {
                task.run();
            } else {
                Thread thread = new Thread(task::run, "Craft Scheduler Thread - " + task.id);
                thread.setDaemon(true);
                thread.start();
                async.add(thread);
            }
        }
        for (Thread thread : async) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // the earliest due task; a repeating one gets its next run, a one-off one is dropped
    private synchronized Task nextDue(long tick) {
        Task next = null;
        for (Task task : tasks) if (task.nextRun <= tick && (next == null || task.nextRun < next.nextRun)) next = task;
        if (next == null) return null;
        if (next.period > 0) next.nextRun = tick + next.period;
        else tasks.remove(next);
        return next;
    }
}
