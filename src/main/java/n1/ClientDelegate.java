package n1;

import A.Registry;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Hands the client's Registry across a binder call. */
public class ClientDelegate extends Binder implements IInterface {
    public final Registry registry;

    public ClientDelegate(Registry registry) {
        this.registry = registry;
    }

    @Override
    public IBinder asBinder() {
        // The object is its own binder, so its registry can be read back only where the binder
        // arrives as this same object, within one process.
        return this;
    }
}
