/*
 * Immutable pair of a result object and an exception, fixed by the constructor and read back
 * through getters; neither is null-checked.
 */
package z1;

public class TaskOutcome {
    private final Object result;
    private final Exception failure;

    public TaskOutcome(Object result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Object result() {
        return this.result;
    }

    public Exception failure() {
        return this.failure;
    }
}
