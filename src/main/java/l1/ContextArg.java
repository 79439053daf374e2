/*
 * ContextArg is a local Binder, and asBinder returns the object itself, so it can be written into
 * a Parcel as a strong binder.
 */
package l1;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Hands a Context across a binder call. */
public class ContextArg extends Binder implements IInterface {
    public final Context context;

    public ContextArg(Context context) {
        this.context = context;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
