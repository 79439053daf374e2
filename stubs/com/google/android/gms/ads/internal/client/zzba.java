// Stand-in for the Ads SDK's flag reader: answers the values that FlagRegistry.initialize loaded.
package com.google.android.gms.ads.internal.client;

import n1.FlagKey;

public class zzba {
    private static final zzba READER = new zzba();

    public static zzba zzc() {
        return READER;
    }

    public Object a(FlagKey key) {
        return key.value;
    }
}
