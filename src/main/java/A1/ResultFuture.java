package A1;

import java.util.ArrayList;
import java.util.List;

/** A result that is set once; futures that follow this one take its result when it is set. */
public class ResultFuture {
    private final List<ResultFuture> followers = new ArrayList<>();
    private boolean done;
    private Object value;

    /**
     * Sets the result once and passes it to every follower. Later calls change nothing and return
     * false.
     */
    public synchronized boolean j(Object value) {
        if (this.done) {
            return false;
        }
        this.done = true;
        this.value = value;
        for (ResultFuture follower : this.followers) {
            follower.j(value);
        }
        return true;
    }

    /**
     * Makes this future follow other. It takes other's result now if that is set, or else when
     * other sets it.
     */
    public void l(ResultFuture other) {
        synchronized (other) {
            if (!other.done) {
                other.followers.add(this);
                return;
            }
        }
        j(other.value);
    }

    /**
     * Null until a result is set.
     */
    public synchronized Object get() {
        return this.value;
    }
}
