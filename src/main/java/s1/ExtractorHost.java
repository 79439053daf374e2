/*
 * execute runs each action's call while holding a private lock, so on one host actions run one at
 * a time.
 */
package s1;

public class ExtractorHost {
    private final Object lock = new Object();

    public Object execute(ExtractionAction action) {
        synchronized (this.lock) {
            return action.call();
        }
    }
}
