/*
 * Holds the Scheduler that work requests go to; TAG is a mutable static log tag.
 */
package app.task;

import g0.WorkRequest;

public class Dispatcher {
    public static String TAG = "Dispatcher";
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(WorkRequest request);
    }

    public Dispatcher(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
