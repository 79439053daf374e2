// Stand-in for the remote measurement module: on call 2 it keeps the context and delegate binders.
package com.google.android.gms.ads.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class DynamiteMeasurementManager extends Binder {
    public static volatile IBinder context;
    public static volatile IBinder delegate;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Codes other than 2 get false here, even the standard interface query that Binder's own
        // onTransact answers, because super is never called.
        if (code != 2) {
            return false;
        }
        context = data.readStrongBinder();
        delegate = data.readStrongBinder();
        reply.writeNoException();
        return true;
    }
}
