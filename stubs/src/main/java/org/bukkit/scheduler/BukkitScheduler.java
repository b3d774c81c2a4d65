// Stand-in for the Bukkit API's BukkitScheduler: tasks run only as the server's ticks are advanced.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tasks run only when tick() is called, not on a running server clock, and the plugin argument is
 * ignored, unlike Bukkit, which ties each task to its plugin.
 */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void tick() {
        currentTick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.nextTick > currentTick) {
                continue;
            }
            if (task.period < 0) {
                tasks.remove(id);
            } else {
                task.nextTick = currentTick + Math.max(1, task.period);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.out.println("Task " + id + " failed: " + e);
            }
        }
    }

    /** A runnable, the tick it runs next and its period (negative: it runs once). */
    private static class Task {
        final Runnable runnable;
        long nextTick;
        final long period;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }
}
