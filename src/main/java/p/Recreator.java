/*
 * Both lookups run once, when the class loads. setAccessible lets a non-public method be invoked.
 * Any failure, including a missing class or method, yields null, so each field must be checked
 * before use.
 */
package p;

import android.os.IBinder;
import java.lang.reflect.Method;

/** ActivityThread's performStopActivity, with and without its reason argument; null when absent. */
public final class Recreator {
    public static Method stopWithReason = find(IBinder.class, boolean.class, String.class);
    public static Method stopWithoutReason = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... types) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
