/*
 * Holds four parallel package lists and a settings array. They are kept as passed, not copied, so
 * later changes to them show through.
 */
package o0;

import java.util.List;

public class PackageSnapshot {
    public final List<String> names;
    public final List<String> installers;
    public final List<String> extras;
    public final List<Long> stamps;
    public final int[] settings;

    public PackageSnapshot(List<String> names, List<String> installers, List<String> extras, List<Long> stamps,
            int[] settings) {
        this.names = names;
        this.installers = installers;
        this.extras = extras;
        this.stamps = stamps;
        this.settings = settings;
    }
}
