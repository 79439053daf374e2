// Stand-in for the Ads SDK's url pinger: logs each url and keeps it.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzr {
    public final List<String> pinged = new CopyOnWriteArrayList<>();

    public void zza(String url) {
        Log.i("Ads", "Pinging URL: " + url);
        this.pinged.add(url);
    }
}
