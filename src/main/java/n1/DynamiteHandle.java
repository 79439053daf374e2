/*
 * Callers take a Parcel from obtainParcel, fill it, then call send with a transaction code. send
 * blocks on transact and rethrows any exception the remote side wrote into the reply.
 */
package n1;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A proxy that sends calls to a remote module's binder. */
public class DynamiteHandle implements IInterface {
    private final IBinder remote;

    public DynamiteHandle(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void send(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
