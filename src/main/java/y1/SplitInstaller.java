/*
 * Keeps at most one pending split request; process, under the object's lock, moves it into the
 * handled list and clears it.
 */
package y1;

import java.util.ArrayList;
import java.util.List;

public class SplitInstaller {
    public SplitRequest pending;
    public final List<SplitRequest> handled = new ArrayList<>();

    /** Handles the pending request, if any. */
    public synchronized void process() {
        if (this.pending != null) {
            this.handled.add(this.pending);
            this.pending = null;
        }
    }
}
