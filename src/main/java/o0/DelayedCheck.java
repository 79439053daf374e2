package o0;

import q0.PackageCache;

public class DelayedCheck implements Runnable {
    private final String pkg;
    private final int attempt;

    public DelayedCheck(String pkg, int attempt) {
        this.pkg = pkg;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        PackageCache.checkPackage(this.pkg);
    }
}
