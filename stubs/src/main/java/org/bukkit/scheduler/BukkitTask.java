// Stand-in for the Paper server API: a task that runs every period ticks until cancelled.
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable runnable;
    final long period;
    long next;
    boolean cancelled;

    BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = Math.max(1, period);
    }

    public void cancel() {
        cancelled = true;
    }
}
