package o0;

public final class ConfigHolder {
    public static TuningConfig config = new TuningConfig();
}
