package X;

/** The "retry" result of a worker. */
public final class StateUpdate {
    /**
     * Always "retry"; the field is final and cannot be set.
     */
    public final String state = "retry";
}
