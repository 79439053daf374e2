/*
 * Uses the stored context's PackageManager, so ComponentHolder.attach must have run first or
 * getPackageManager throws NullPointerException. checkPackage looks up one package and passes the
 * result to observer only when one is set.
 */
package q0;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.List;

public final class PackageCache {
    public static List installedPackages;
    public static long lastRefresh;
    /** Hears each checked package's info (null when it is not installed). */
    public static InstallListener observer;

    public static PackageManager getPackageManager() {
        return Logger.getContext().getPackageManager();
    }

    public static PackageInfo getPackageInfo(String pkg) {
        try {
            return getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package becomes null; any other exception propagates.
            return null;
        }
    }

    public static void checkPackage(String pkg) {
        PackageInfo info = getPackageInfo(pkg);
        if (observer != null) {
            observer.onResult(info);
        }
    }
}
