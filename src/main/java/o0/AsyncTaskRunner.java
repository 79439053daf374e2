package o0;

import C0.PackageTracker;
import app.task.TaskRunner;
import q0.Scheduler;

/** The follow-up of an install check: checks again after the delay, or runs the runnable at -1. */
public class AsyncTaskRunner {
    private final PackageTracker tracker;
    private final long delay;
    private final Runnable runnable;

    public AsyncTaskRunner(PackageTracker tracker, long delay, Runnable runnable) {
        this.tracker = tracker;
        this.delay = delay;
        this.runnable = runnable;
    }

    public void start(Void... unused) {
        // Only a negative delay runs the runnable at once on the calling thread; a delay of 0
        // still posts to the main thread.
        if (this.delay < 0L) {
            this.runnable.run();
        } else {
            Scheduler.postDelayed(new TaskRunner(10, this.tracker, this.runnable), this.delay);
        }
    }
}
