/*
 * A Runnable that asks PackageCache to check one package; the attempt number is not stored.
 */
package o0;

import q0.PackageCache;

public class DelayedCheck implements Runnable {
    private final String pkg;

    public DelayedCheck(String pkg, int attempt) {
        this.pkg = pkg;
    }

    @Override
    public void run() {
        PackageCache.checkPackage(this.pkg);
    }
}
