// Stand-in for the Ads SDK's error log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    public static void zzl(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
