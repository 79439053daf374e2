/*
 * Robolectric tests for TaskRunner plumbing kinds: handing work to a Dispatcher, pushing tracker
 * state to watchers, ordering a task queue, completing a constraint-tracking worker, gating
 * delivery on cancellation, feeding a consumer, processing a split installer's request and routing
 * a TaskOutcome to the installed listener type. Most tests collect outputs in the seen list and
 * compare both contents and order.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import A1.ResultFuture;
import K.StateListener;
import X.StateUpdate;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import d0.ConstraintWatcher;
import e0.StateTracker;
import g0.WorkRequest;
import h0.TaskQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import q0.LifecycleGate;
import y1.SplitInstaller;
import y1.SplitRequest;
import z1.ResultCallback;
import z1.TaskCallbacks;
import z1.TaskOutcome;

/** Kinds 0, 1, 2, 3, 19, 25, 27, 28 and above. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void schedulesWorkAndLogsItsId() {
        WorkRequest request = new WorkRequest("w1");
        // The Dispatcher hands the request to the given consumer and logs Scheduling work followed
        // by the request id.
        new TaskRunner(0, new Dispatcher(seen::add), request).run();
        assertEquals(Arrays.asList(request), seen);
        assertEquals("Scheduling work w1", ShadowLog.getLogsForTag(Dispatcher.TAG).get(0).msg);
    }

    @Test
    public void pushesTrackerStateToEveryWatcher() {
        StateTracker tracker = new StateTracker();
        tracker.currentState = "met";
        List<ConstraintWatcher> watchers = Arrays.asList(new ConstraintWatcher(), new ConstraintWatcher());
        for (ConstraintWatcher watcher : watchers) {
            watcher.callback = seen::add;
        }
        // Each watcher receives the tracker's current state through its callback and also keeps it
        // as currentValue.
        new TaskRunner(1, tracker, watchers).run();
        assertEquals(Arrays.asList("met", "met"), seen);
        assertEquals("met", watchers.get(1).currentValue);
    }

    @Test
    public void queueRunsTasksInOrderEvenWhenOneThrows() {
        ArrayDeque<Runnable> pending = new ArrayDeque<>();
        // The queue posts work to this deque instead of running it, so the loop below decides when
        // each task runs.
        TaskQueue queue = new TaskQueue(pending::add);
        queue.execute(() -> {
            seen.add(1);
            throw new IllegalStateException("first fails");
        });
        queue.execute(() -> seen.add(2));
        // The first task's exception escapes to this loop, yet the second task still runs
        // afterwards, which keeps submission order: 1, thrown, 2.
        while (!pending.isEmpty()) {
            try {
                pending.poll().run();
            } catch (IllegalStateException expected) {
                seen.add("thrown");
            }
        }
        assertEquals(Arrays.asList(1, "thrown", 2), seen);
    }

    @Test
    public void workerRetriesWhenUnmetElseFollowsInnerResult() {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.m = true;
        // In this case the worker's outcome is a StateUpdate right after the run, without waiting
        // on the ResultFuture.
        new TaskRunner(3, unmet, new ResultFuture()).run();
        assertTrue(unmet.n.get() instanceof StateUpdate);

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        ResultFuture inner = new ResultFuture();
        // A fresh worker takes its outcome from the inner ResultFuture: null before that future
        // completes, then the same success value.
        new TaskRunner(3, met, inner).run();
        assertNull(met.n.get());
        inner.j("success");
        assertEquals("success", met.n.get());
    }

    @Test
    public void gateDeliversOnlyWhenNotCancelled() {
        LifecycleGate gate = new LifecycleGate() {
            @Override
            public void deliver(Object value) {
                seen.add(value);
            }
        };
        // Kind 19 delivers v1 while the gate is not cancelled; after cancelling, v2 is not
        // delivered and the state moves from the 0 set here to 3.
        new TaskRunner(19, gate, "v1").run();
        gate.cancelled.set(true);
        gate.state = 0;
        new TaskRunner(19, gate, "v2").run();
        assertEquals(Arrays.asList("v1"), seen);
        assertEquals(3, gate.state);
    }

    @Test
    public void consumerAcceptsTarget() {
        new TaskRunner(25, "value", (x.ResultConsumer) seen::add).run();
        assertEquals(Arrays.asList("value"), seen);
    }

    @Test
    public void installerHandlesItsPendingRequest() {
        SplitInstaller installer = new SplitInstaller();
        SplitRequest request = new SplitRequest(4);
        installer.pending = request;
        // This constructor form, taking the installer, its request and two zeros, processes the
        // pending request, which moves to handled and leaves pending null.
        new TaskRunner(installer, request, 0, 0).run();
        assertEquals(Arrays.asList(request), installer.handled);
        assertNull(installer.pending);
    }

    @Test
    public void outcomeReachesItsListenerOrNoOne() {
        TaskCallbacks callbacks = new TaskCallbacks();
        IllegalStateException failure = new IllegalStateException("failed");
        TaskOutcome outcome = new TaskOutcome("result", failure);
        // Kinds 28 and 29 deliver nothing while no listener is set. Kind 28 then passes the result
        // to a ResultCallback and kind 30 passes the exception to a StateListener, so seen holds
        // result first and the failure second.
        new TaskRunner(28, callbacks, outcome).run();
        new TaskRunner(29, callbacks, outcome).run();
        callbacks.listener = (ResultCallback) seen::add;
        new TaskRunner(28, callbacks, outcome).run();
        callbacks.listener = (StateListener) seen::add;
        new TaskRunner(30, callbacks, outcome).run();
        assertEquals("result", seen.get(0));
        assertSame(failure, seen.get(1));
    }
}
