/*
 * Pairs a final lock object with a volatile listener reference.
 */
package z1;

public class TaskCallbacks {
    public final Object lock = new Object();
    public volatile Object listener;
}
