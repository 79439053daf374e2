package A;

import o0.SessionMap;

public class Registry {
    public SessionMap sessionMap = new SessionMap();

    /** Event log text: when the record was made and how old it is, in seconds. */
    public static String formatAge(long timestamp, long age) {
        // Age is cut down to whole seconds, so timestamp 100 with age 2500 gives "100+2s".
        return timestamp + "+" + age / 1000L + "s";
    }
}
