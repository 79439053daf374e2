/*
 * A DynamiteHandle subtype that adds nothing beyond its constructor.
 */
package n1;

import android.os.IBinder;

public class MeasurementService extends DynamiteHandle {
    public MeasurementService(IBinder remote) {
        super(remote);
    }
}
