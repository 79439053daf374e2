/*
 * Fills four parallel lists, so index i in each one describes the same package. The settings array
 * is cloned at construction.
 */
package o0;

import android.content.pm.PackageInfo;
import java.util.ArrayList;
import java.util.List;

public class PackageInfoCollector {
    public final List<String> names = new ArrayList<>();
    public final List<String> installers = new ArrayList<>();
    public final List<String> extras = new ArrayList<>();
    public final List<Long> stamps = new ArrayList<>();
    public final int[] values;

    public PackageInfoCollector(int[] settings) {
        this.values = settings.clone();
    }

    public void add(PackageInfo info, String installer) {
        this.names.add(info.packageName);
        this.installers.add(installer);
        this.extras.add(info.versionName);
        // firstInstallTime is milliseconds since the epoch, boxed into the Long list.
        this.stamps.add(info.firstInstallTime);
    }
}
