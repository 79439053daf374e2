/*
 * Robolectric tests for TaskRunner kinds that handle lifecycle callbacks, stop an activity through
 * the activity thread, drive an extraction loop, pass intents and file or link details to
 * callbacks, and delete split files. The session helper wires an ExtractionLoop whose task source
 * drains a deque and throws any queued ExtractionException. Most of its handlers append to the
 * seen list, so dispatch order and error reports can be read back from one list. The static stops
 * list and StoppingActivity.failure are shared between tests, so the test that uses them resets
 * both first.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import p.LifecycleCallbacks;
import s1.ArchiveTask;
import s1.ChunkTask;
import s1.DirectoryTask;
import s1.ErrorReporter;
import s1.ExtractionException;
import s1.ExtractionLoop;
import s1.ExtractionTask;
import s1.ExtractorHost;
import s1.ExtractorSession;
import s1.FileEntryTask;
import s1.FileTask;
import s1.FileTaskHandler;
import s1.IntentHandler;
import s1.LinkTask;
import s1.LinkTaskHandler;
import x1.SplitStorage;

/** Kinds 16, 17, 18, 20, 21, 22, 23, 26. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /**
     * Static because Robolectric creates StoppingActivity itself, so the activity has no other way
     * to reach the test.
     */
    static final List<Object> stops = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    public static class StoppingActivity extends Activity {
        /**
         * When non-null, onStop throws with this message after recording the stop, which lets a
         * test make stopping fail.
         */
        static String failure;

        @Override
        protected void onStop() {
            super.onStop();
            // Recorded before the possible throw, so a failing stop still appears in the list.
            stops.add(this);
            if (failure != null) {
                throw new IllegalStateException(failure);
            }
        }
    }

    @Test
    public void callbacksHoldTokenAndAreDropped() {
        LifecycleCallbacks callbacks = new LifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                seen.add(activity);
            }
        };
        // Kind 16 stores the given token in the callbacks' recreatingToken field.
        new TaskRunner(16, "token", callbacks).run();
        assertEquals("token", callbacks.recreatingToken);
        app.registerActivityLifecycleCallbacks(callbacks);
        Robolectric.setupActivity(Activity.class);
        // Kind 17 with the application drops the callbacks: the activity created afterwards is not
        // seen, which leaves one entry.
        new TaskRunner(17, callbacks, app).run();
        Robolectric.setupActivity(Activity.class);
        assertEquals(1, seen.size());
    }

    @Test
    public void stopsActivityForRecreation() {
        stops.clear();
        StoppingActivity.failure = null;
        StoppingActivity activity = Robolectric.setupActivity(StoppingActivity.class);
        // Kind 18 stops the activity identified by its token through the current ActivityThread,
        // so onStop runs exactly once.
        new TaskRunner(18, activity.getActivityToken(), ActivityThread.currentActivityThread()).run();
        assertEquals(Arrays.asList(activity), stops);

        StoppingActivity.failure = "onStop failed";
        StoppingActivity failing = Robolectric.setupActivity(StoppingActivity.class);
        // An exception from onStop comes back to the caller as a RuntimeException whose message
        // starts with Unable to stop.
        try {
            new TaskRunner(18, failing.getActivityToken(), ActivityThread.currentActivityThread()).run();
            fail("an activity that fails to stop is passed on");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Unable to stop"));
        }
        // A token that belongs to no activity does not throw; the runner logs the failure under
        // the ActivityRecreator tag instead.
        new TaskRunner(18, new android.os.Binder(), ActivityThread.currentActivityThread()).run();
        assertEquals("Exception while invoking performStopActivity", ShadowLog.getLogsForTag("ActivityRecreator").get(0).msg);
    }

    /**
     * Every handler appends to seen except the archive handler, which throws so that failure
     * reporting can be exercised. Reporter calls add reported plus the id, and an empty deque
     * makes poll return null.
     */
    private ExtractorSession session(ArrayDeque<Object> source) {
        ExtractionLoop loop = new ExtractionLoop();
        loop.reporterProvider = () -> (ErrorReporter) id -> seen.add("reported " + id);
        loop.taskSource = () -> {
            Object next = source.poll();
            if (next instanceof ExtractionException) {
                throw (ExtractionException) next;
            }
            return (ExtractionTask) next;
        };
        loop.fileEntryHandler = seen::add;
        loop.archiveHandler = task -> {
            throw new IllegalStateException("bad archive");
        };
        loop.chunkHandler = seen::add;
        loop.directoryHandler = seen::add;
        // The first argument runs each Runnable immediately on the calling thread, so file and
        // link names reach seen before run returns.
        loop.fileHandler = new FileTaskHandler(Runnable::run, (details, name, size) -> seen.add(name));
        loop.linkHandler = new LinkTaskHandler(Runnable::run, (details, name, size) -> seen.add(name));
        return new ExtractorSession(new ExtractorHost(), loop);
    }

    /**
     * Builds the Bundle that a kind 20 runner receives, with the given ids stored under
     * session_ids; an empty call gives an empty array.
     */
    private static Bundle update(int... sessionIds) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("session_ids", sessionIds);
        return bundle;
    }

    @Test
    public void loopHandsEachTaskToItsHandler() {
        FileEntryTask entry = new FileEntryTask();
        ChunkTask chunk = new ChunkTask();
        DirectoryTask directory = new DirectoryTask();
        FileTask file = new FileTask();
        file.name = "a.txt";
        LinkTask link = new LinkTask();
        link.name = "b.lnk";
        ExtractorSession session = session(new ArrayDeque<>(Arrays.asList(entry, chunk, file, directory, link)));
        // One run drains the whole queue in order. File and link tasks contribute their names, and
        // the other tasks contribute themselves.
        new TaskRunner(20, update(1), session).run();
        assertEquals(Arrays.asList(entry, chunk, "a.txt", directory, "b.lnk"), seen);
        // The looping flag is cleared again once the loop ends.
        assertFalse(session.loop.looping.get());
    }

    @Test
    public void loopReportsFailuresAndRunsOnce() {
        ArchiveTask archive = new ArchiveTask();
        archive.sessionId = 5;
        ChunkTask chunk = new ChunkTask();
        // Queue order: an archive task for session 5, a chunk, an exception with id 7, an
        // exception with id -1, then a second chunk.
        ArrayDeque<Object> source = new ArrayDeque<>(Arrays.asList(archive, chunk, new ExtractionException("x", 7),
                new ExtractionException("y", -1), chunk));
        ExtractorSession session = session(source);
        new TaskRunner(20, update(1), session).run();
        // The archive handler's exception is reported with the task's session 5, the chunk is
        // handled, and id 7 is reported. The -1 exception ends the run without a report, so the
        // final chunk is never handled.
        assertEquals(Arrays.asList("reported 5", chunk, "reported 7"), seen);
        assertEquals(new HashSet<>(Arrays.asList(5, 7)), session.loop.failedSessions);
        // A second run with the same update handles nothing more: seen keeps three entries and the
        // last chunk stays queued.
        new TaskRunner(20, update(1), session).run();
        assertEquals(3, seen.size());
        assertEquals(1, source.size());

        new TaskRunner(20, update(), session).run();
        // With the flag forced to true, the runner logs and returns without polling, so the queued
        // chunk stays in place.
        session.loop.looping.set(true);
        new TaskRunner(20, update(1), session).run();
        assertEquals(1, source.size());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExtractorLooper");
        assertEquals("runLoop already looping; return", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void intentReachesListener() {
        Intent intent = new Intent("update");
        // The handler passes the application context and the same Intent instance to its listener.
        new TaskRunner(21, intent, new IntentHandler(app, (context, given) -> seen.addAll(Arrays.asList(context, given)))).run();
        assertEquals(Arrays.asList(app, intent), seen);
    }

    @Test
    public void fileAndLinkReachCallback() {
        FileTaskHandler.Callback callback = (details, name, size) -> seen.addAll(Arrays.asList(details, name, size));
        FileTask file = new FileTask();
        file.details = "d1";
        file.name = "a.txt";
        file.size = 3L;
        LinkTask link = new LinkTask();
        link.details = "d2";
        link.name = "b.lnk";
        link.size = 4L;
        // These handlers get null instead of the immediate runner used in session, and these kinds
        // still deliver details, name and size straight to the callback.
        new TaskRunner(22, file, new FileTaskHandler(null, callback)).run();
        new TaskRunner(23, link, new LinkTaskHandler(null, callback)).run();
        assertEquals(Arrays.asList("d1", "a.txt", 3L, "d2", "b.lnk", 4L), seen);
    }

    @Test
    public void removesInstalledSplitsAndLogsFailure() throws Exception {
        File folder = Files.createTempDirectory("splits").toFile();
        for (String name : new String[] {"a.apk", "b.apk", "c.apk"}) {
            new File(folder, name).createNewFile();
        }
        new File(folder, "d.apk/inner").mkdirs();
        // Kind 26 deletes the .apk file named after each split in the set: a.apk and b.apk go, and
        // c.apk and the d.apk directory stay.
        new TaskRunner(26, new SplitStorage(folder), new HashSet<>(Arrays.asList("a", "b"))).run();
        assertEquals(Arrays.asList("c.apk", "d.apk"), Arrays.asList(folder.list()).stream().sorted().toList());
        // c.apk is deleted, but d.apk is a directory with content and is not removed; an
        // IOException is logged under SplitCompat.
        new TaskRunner(26, new SplitStorage(folder), new HashSet<>(Arrays.asList("c", "d"))).run();
        assertFalse(new File(folder, "c.apk").exists());
        assertSame(java.io.IOException.class, ShadowLog.getLogsForTag("SplitCompat").get(0).throwable.getClass());
    }
}
