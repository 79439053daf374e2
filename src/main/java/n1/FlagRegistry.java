/*
 * Three static flags, each with a fixed name and default. initialize overwrites each value with
 * the stored boolean and keeps the default when the key is absent.
 */
package n1;

import android.content.Context;
import android.content.SharedPreferences;

public final class FlagRegistry {
    public static final FlagKey skipMeasurement = new FlagKey("skip_measurement", false);
    public static final FlagKey measurementEnabled = new FlagKey("measurement_enabled", true);
    public static final FlagKey denyStorage = new FlagKey("deny_storage", false);

    /** Loads the flag values from the "measurement_flags" shared preferences. */
    public static void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("measurement_flags", Context.MODE_PRIVATE);
        for (FlagKey key : new FlagKey[] {skipMeasurement, measurementEnabled, denyStorage}) {
            // A value stored under one of these names with a non-boolean type makes getBoolean
            // throw ClassCastException.
            key.value = prefs.getBoolean(key.name, key.defaultValue);
        }
    }
}
