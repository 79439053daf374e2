/*
 * Holds the parts of an extraction loop: a TaskSource that yields tasks, one handler per task
 * type, a looping flag and the set of failed sessions.
 */
package s1;

import P.TagLogger;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import v1.ReporterProvider;

public class ExtractionLoop {
    public static final TagLogger logger = new TagLogger("ExtractorLooper");
    public final AtomicBoolean looping = new AtomicBoolean();
    /**
     * A concurrent key set, so adds from several threads need no lock, and a session id is kept
     * once however often it fails.
     */
    public final Set<Integer> failedSessions = ConcurrentHashMap.newKeySet();
    public ReporterProvider reporterProvider;
    public TaskSource taskSource;
    public Handler<FileEntryTask> fileEntryHandler;
    public Handler<ArchiveTask> archiveHandler;
    public Handler<ChunkTask> chunkHandler;
    public FileTaskHandler fileHandler;
    public Handler<DirectoryTask> directoryHandler;
    public LinkTaskHandler linkHandler;

    public interface TaskSource {
        ExtractionTask nextTask() throws ExtractionException;
    }

    public interface Handler<T extends ExtractionTask> {
        void handle(T task) throws Exception;
    }

    /**
     * Records only the session id; the exception is not kept.
     */
    public void handleFailure(int sessionId, Exception failure) {
        this.failedSessions.add(sessionId);
    }
}
