/*
 * Names the preferences file. commit writes an editor's changes synchronously and ignores whether
 * the write succeeded.
 */
package q0;

public class PrefsConfig {
    public static final PrefsConfig instance = new PrefsConfig("appbrain");
    public final String name;

    public PrefsConfig(String name) {
        this.name = name;
    }

    public static void commit(PrefsEditor editor) {
        editor.editor.commit();
    }
}
