/*
 * A mutable holder for one current state object, null until it is set.
 */
package e0;

public class StateTracker {
    public Object currentState;
}
