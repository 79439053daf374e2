/*
 * handle submits each FileTask to the executor inside a TaskRunner with code 22, so it returns
 * without waiting for the work.
 */
package s1;

import app.task.TaskRunner;
import java.util.concurrent.Executor;

public class FileTaskHandler {
    public final Executor executor;
    public final Callback callback;

    public interface Callback {
        void dispatch(Object details, String name, long size);
    }

    public FileTaskHandler(Executor executor, Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void handle(FileTask task) {
        this.executor.execute(new TaskRunner(22, task, this));
    }
}
