// Stand-in for the Ads SDK's "remote module can't be loaded" exception.
package com.google.android.gms.ads.internal.util.client;

public class zzp extends Exception {
    public zzp(Throwable cause) {
        super(cause);
    }
}
