/*
 * Bundles a delay, a period, a creation time and a repeat flag into a Runnable. All four are final
 * and are fixed by the constructor.
 */
package app.task;

public final class DelayedTask implements Runnable {

    public final long delayMs;
    public final long periodMs;
    public final long createdAtMs;
    public final boolean repeat;

    public DelayedTask(long delayMs, long periodMs, long createdAtMs, boolean repeat) {
        this.delayMs = delayMs;
        this.periodMs = periodMs;
        this.createdAtMs = createdAtMs;
        this.repeat = repeat;
    }

    @Override
    public void run() {
    }
}
