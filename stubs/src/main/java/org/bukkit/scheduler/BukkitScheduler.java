// Stand-in for the Bukkit API's BukkitScheduler: tasks run only as the server's ticks are advanced.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    /** Each task's runnable, its next tick and its period (negative: it runs once). */
    private final Map<Integer, Object[]> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Object[] {task, currentTick + Math.max(1, delay), period});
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
            Object[] task = tasks.get(id);
            if (task == null || (long) task[1] > currentTick) {
                continue;
            }
            long period = (long) task[2];
            if (period < 0) {
                tasks.remove(id);
            } else {
                task[1] = currentTick + Math.max(1, period);
            }
            try {
                ((Runnable) task[0]).run();
            } catch (RuntimeException e) {
                System.out.println("Task " + id + " failed: " + e);
            }
        }
    }
}
