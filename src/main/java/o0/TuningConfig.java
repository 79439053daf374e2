/*
 * values holds int settings that getInt reads with a fallback. counts tallies mark calls per
 * event.
 */
package o0;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TuningConfig {
    public static final Map<String, Integer> values = new ConcurrentHashMap<>();
    public static final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static int getInt(String name, int defaultValue) {
        return values.getOrDefault(name, defaultValue);
    }

    public static void mark(String event) {
        // merge stores 1 for a new event and otherwise adds 1, atomically within the concurrent
        // map.
        counts.merge(event, 1, Integer::sum);
    }
}
