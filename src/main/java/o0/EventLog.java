/*
 * One shared PackageTracker whose event list is wrapped for synchronized access.
 */
package o0;

import C0.PackageTracker;
import java.util.ArrayList;
import java.util.Collections;

public final class EventLog {
    public static final PackageTracker tracker = new PackageTracker(null, Collections.synchronizedList(new ArrayList<>()));
}
