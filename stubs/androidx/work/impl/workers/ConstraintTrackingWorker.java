// Stand-in for WorkManager's ConstraintTrackingWorker: only the lock, the unmet-constraints flag and the result.
package androidx.work.impl.workers;

import A1.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object l = new Object();
    public volatile boolean m;
    public final ResultFuture n = new ResultFuture();
}
