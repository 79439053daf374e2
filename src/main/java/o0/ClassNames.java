package o0;

/** Opaque names, handed on as they are. */
public final class ClassNames {
    public static final String prefsName = "x9Qf2Lr0";
    public static final String primaryClass = "x9Qf2Lr1";
    public static final String secondaryClass = "x9Qf2Lr2";

    /**
     * Returns its argument unchanged.
     */
    public static String resolve(String name) {
        return name;
    }
}
