/*
 * isInactive is true once the activity is finishing or destroyed. postDelayed runs the runnable on
 * the main thread after delay milliseconds.
 */
package q0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Scheduler {
    public static boolean isInactive(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static void postDelayed(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
