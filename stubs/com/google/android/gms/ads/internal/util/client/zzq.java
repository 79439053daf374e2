// Stand-in for the Ads SDK's remote module loader: instantiates the named class as the module's IBinder.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.os.IBinder;
import java.util.function.Function;

public final class zzq {
    public static Object zzb(Context context, String className, Function<IBinder, Object> factory) throws zzp {
        try {
            Class<?> module = Class.forName(className, true, context.getClassLoader());
            return factory.apply((IBinder) module.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new zzp(e);
        }
    }
}
