/*
 * updateCallback passes the value to the callback it is given and skips a null one. It reads
 * neither field.
 */
package d0;

public class ConstraintWatcher {
    public Object currentValue;
    public Callback callback;

    public interface Callback {
        void onConstraintChanged(Object value);
    }

    public void updateCallback(Callback callback, Object value) {
        if (callback != null) {
            callback.onConstraintChanged(value);
        }
    }
}
