/*
 * getContext returns the context that ComponentHolder.attach stored, or null before that runs. The
 * log methods write with a stack trace under one fixed tag.
 */
package q0;

import android.content.Context;
import android.util.Log;
import o0.ComponentHolder;

public final class Logger {
    public static Context getContext() {
        return ComponentHolder.context;
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("AppBrain", message, throwable);
    }

    public static void logWarning(String message, Throwable throwable) {
        Log.w("AppBrain", message, throwable);
    }
}
