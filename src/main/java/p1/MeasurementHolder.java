/*
 * Bundles a context, a key and a Bundle with a Registry of its own. instance is a volatile static
 * slot that is null until assigned.
 */
package p1;

import A.Registry;
import android.content.Context;
import android.os.Bundle;

public class MeasurementHolder {
    public static volatile MeasurementHolder instance;
    public final Context context;
    public final String key;
    public final Bundle bundle;
    public final Registry registry = new Registry();

    public MeasurementHolder(Context context, String key, Bundle bundle) {
        this.context = context;
        this.key = key;
        this.bundle = bundle;
    }
}
