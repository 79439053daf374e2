package o0;

import android.app.Activity;
import android.net.Uri;
import q0.Scheduler;

public final class PrefHelper {
    /** The value of key in "k=v&k=v" params, or null. */
    public static String getValue(String params, String key) {
        // Parsed as a URI query, so escapes are decoded and a repeated key yields its first value;
        // for example, "a=1&b=0" with "b" gives "0".
        return params == null ? null : Uri.parse("?" + params).getQueryParameter(key);
    }

    /** Allowed while the activity is active and the params do not turn the placement off ("placement=0"). */
    public static boolean shouldShow(Activity activity, String params, String placement) {
        // A placement missing from params counts as shown; only the exact value "0" turns it off.
        return activity != null && !Scheduler.isInactive(activity) && !"0".equals(getValue(params, placement));
    }
}
