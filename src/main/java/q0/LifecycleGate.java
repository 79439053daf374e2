/*
 * Base for value deliverers, with an atomic cancelled flag and a volatile state.
 */
package q0;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LifecycleGate {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public volatile int state;

    public abstract void deliver(Object value);
}
