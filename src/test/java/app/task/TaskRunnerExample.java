package app.task;

import h0.TaskQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import z1.ResultCallback;
import z1.TaskCallbacks;
import z1.TaskOutcome;

/** A caller's part: two tasks on a queue (kind 2), then a task's result to its callback (kind 28). */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerExample {
    @Test
    public void run() {
        // Runnable::run executes each task on the calling thread, so both lines print in order
        // before the callback.
        TaskQueue queue = new TaskQueue(Runnable::run);
        queue.execute(() -> System.out.println("queued task 1 ran"));
        queue.execute(() -> System.out.println("queued task 2 ran"));

        TaskCallbacks callbacks = new TaskCallbacks();
        callbacks.listener = (ResultCallback) result -> System.out.println("callback got: " + result);
        // The failure is null, so only the result is delivered.
        new TaskRunner(28, callbacks, new TaskOutcome("42 files", null)).run();
    }
}
