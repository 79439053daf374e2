/*
 * Writes printf-style messages to the Android log under one fixed tag. String.format runs on every
 * call, whatever the log level.
 */
package P;

import android.util.Log;

public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(this.tag, String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(this.tag, String.format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(this.tag, String.format(format, args));
    }
}
