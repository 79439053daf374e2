/*
 * Each task is wrapped in a TaskRunner that is tied to this queue. Only scheduleNext hands a
 * wrapper to the backing executor.
 */
package h0;

import app.task.TaskRunner;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on an Executor. */
public class TaskQueue implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        this.tasks.add(new TaskRunner(2, task, this));
        if (this.active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // An empty deque leaves active null, so the next execute starts a new chain; otherwise
        // later wrappers wait until scheduleNext runs again.
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}
