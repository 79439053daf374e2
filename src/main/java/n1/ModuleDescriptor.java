/*
 * factory builds a MeasurementService around a given remote binder.
 */
package n1;

import android.os.IBinder;
import java.util.function.Function;

public final class ModuleDescriptor {
    public static final Function<IBinder, Object> factory = MeasurementService::new;
}
