/*
 * Typed reads from one SharedPreferences. Each read returns the default when the key is missing
 * and throws ClassCastException when the key holds another type.
 */
package q0;

import android.content.SharedPreferences;

public class Prefs {
    public final SharedPreferences preferences;

    public Prefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int readInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public String readString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public long readLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }
}
