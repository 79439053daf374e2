/*
 * Works like FileTaskHandler but for LinkTask. handle submits a TaskRunner with code 23 and
 * returns at once, and the callback type is the same.
 */
package s1;

import app.task.TaskRunner;
import java.util.concurrent.Executor;

public class LinkTaskHandler {
    public final Executor executor;
    public final FileTaskHandler.Callback callback;

    public LinkTaskHandler(Executor executor, FileTaskHandler.Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void handle(LinkTask task) {
        this.executor.execute(new TaskRunner(23, task, this));
    }
}
