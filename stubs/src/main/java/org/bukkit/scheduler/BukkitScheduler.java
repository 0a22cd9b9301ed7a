// Stand-in for the Paper server API: runs timer tasks as ticks (20 a second) are advanced.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long current;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, current + Math.max(0, delay), period);
        tasks.add(task);
        return task;
    }

    /**
     * Ticks pass only through this call; Bukkit's server advances them itself.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            current++;
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (!task.cancelled && current >= task.next) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }
}
