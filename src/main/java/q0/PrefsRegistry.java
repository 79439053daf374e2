/*
 * Opens the named private preferences through the context stored by ComponentHolder.
 */
package q0;

import android.content.Context;

public final class PrefsRegistry {
    public static Prefs get(String name) {
        return new Prefs(Logger.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
