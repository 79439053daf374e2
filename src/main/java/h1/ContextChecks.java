/*
 * Returns the context unchanged, or throws NullPointerException with a fixed message when it is
 * null.
 */
package h1;

import android.content.Context;

public final class ContextChecks {
    public static Context check(Context context) {
        if (context == null) {
            throw new NullPointerException("null reference");
        }
        return context;
    }
}
