/*
 * Opens one editor on a Prefs. The put methods only stage values, which reach storage after
 * PrefsConfig.commit or another commit or apply on editor.
 */
package q0;

import android.content.SharedPreferences;

public class PrefsEditor {
    public final SharedPreferences.Editor editor;

    public PrefsEditor(Prefs prefs) {
        this.editor = prefs.preferences.edit();
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value);
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value);
    }
}
