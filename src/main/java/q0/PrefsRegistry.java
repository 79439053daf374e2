package q0;

public final class PrefsRegistry {
    public static Prefs get(String name) {
        return new Prefs(Logger.getContext().getSharedPreferences(name, 0));
    }
}
