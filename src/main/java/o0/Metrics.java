/*
 * One shared store of built error entries. newEntry creates a LogEntry with its code set, and
 * record builds it and appends the result to the synchronized list.
 */
package o0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import v0.ErrorEntry;
import v0.LogEntry;

public class Metrics {
    private static final Metrics INSTANCE = new Metrics();
    public final List<Object> entries = Collections.synchronizedList(new ArrayList<>());

    public static Metrics get() {
        return INSTANCE;
    }

    public static LogEntry newEntry(int code) {
        LogEntry entry = new LogEntry();
        ((ErrorEntry) entry.instance).code = code;
        return entry;
    }

    public void record(LogEntry entry) {
        this.entries.add(entry.build());
    }
}
