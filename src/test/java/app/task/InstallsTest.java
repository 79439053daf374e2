/*
 * Robolectric tests that run TaskRunner against a shadowed package manager, shared preferences and
 * real activities, then check the side effects that result. Each test builds its inputs with the
 * install and record helpers. It then runs a TaskRunner made from a kind number and two arguments,
 * and inspects static sinks such as EventLog.tracker, PackageCache.observer or the local seen
 * list. setUp resets those statics before every test because they outlive a single test method.
 * Delayed follow-ups are observed by advancing the main looper's clock with idleFor instead of
 * waiting in real time.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import A.Registry;
import C0.PackageTracker;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import com.appbrain.AppBrainActivity;
import com.appbrain.a.c_2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import o0.AlertFragment;
import o0.BrainFragment;
import o0.ComponentHolder;
import o0.EventLog;
import o0.PackageSnapshot;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import q0.PackageCache;
import q0.PrefsConfig;
import v0.AlertConfig;
import v0.EventMessage;
import v0.InstallEvent;
import v0.Record;
import v0.ResponseMessage;

/** Kinds 10, 11, 12, 13, 14, 15. */
@RunWith(RobolectricTestRunner.class)
public class InstallsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();
    /**
     * Captured once per test instance, so record ages and the later at-least-now checks share one
     * reference point.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        new ComponentHolder().attach(app);
        // These are statics that persist across test methods in the same process, so the event
        // list, the cached package list and its observer are reset here before each test.
        EventLog.tracker.items.clear();
        PackageCache.installedPackages = null;
        PackageCache.observer = null;
    }

    /**
     * Registers a package with the fixed firstInstallTime 1234 in the shadow package manager and
     * sets its installer name, which may be null; the tracking test checks for that 1234.
     */
    private void install(String name, String installer) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = 1234L;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setInstallerPackageName(name, installer);
    }

    /**
     * Stores a session record under pkg in the registry with its timestamp set to now minus age,
     * so a negative age puts the timestamp in the future.
     */
    private Record record(Registry registry, String pkg, int state, long age, String params) {
        Record record = new Record();
        record.state = state;
        record.timestamp = now - age;
        record.source = "src";
        record.params = params;
        registry.sessionMap.put(pkg, record);
        return record;
    }

    /**
     * Four records cover the cases: a fresh state-0 record for an installed package, a
     * 10-minute-old state-1 record for a package that is not installed, a 27-hour-old state-2
     * record and a state-2 record stamped one hour ahead.
     */
    @Test
    public void tracksInstallSessionsAndFollowsUp() {
        install("p.installed", null);
        Registry registry = new Registry();
        record(registry, "p.installed", 0, 10_000L, null);
        record(registry, "p.gone", 1, 600_000L, null);
        record(registry, "p.old", 2, 27 * 3600_000L, null);
        // A timestamp one hour ahead produces no event; the assertion below only requires that it
        // ends up no later than the current time.
        record(registry, "p.future", 2, -3600_000L, null);
        new TaskRunner(10, new PackageTracker(registry, null), (Runnable) () -> seen.add("done")).run();

        Map<Integer, InstallEvent> events = new HashMap<>();
        for (Object event : EventLog.tracker.items) {
            events.put(((InstallEvent) event).type, (InstallEvent) event);
        }
        // Exactly three events, keyed by type: 2 for the installed package carrying its 1234
        // install time, 3 for the state-1 package that is not installed, and 4 for the 27-hour-old
        // record.
        assertEquals(3, events.size());
        assertEquals("p.installed", events.get(2).pkg);
        assertEquals(1234L, events.get(2).installTime);
        assertEquals("p.gone", events.get(3).pkg);
        assertEquals("p.old", events.get(4).pkg);
        // Each record advances one state: 0 becomes 1, 1 becomes 2, and the 27-hour-old state-2
        // record is removed from the map.
        assertEquals(1, registry.sessionMap.get("p.installed").state);
        assertEquals(2, registry.sessionMap.get("p.gone").state);
        assertNull(registry.sessionMap.get("p.old"));
        assertTrue(registry.sessionMap.get("p.future").timestamp <= System.currentTimeMillis());

        registry.sessionMap.clear();
        // The completion runnable is posted with a delay. Idling 29,999 ms leaves seen empty and
        // one more millisecond runs it, so the delay is exactly 30,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29_999L));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1L));
        assertEquals(Arrays.asList("done"), seen);
    }

    /**
     * Both packages are installed and both records are in state 0; they differ only in age, 120
     * seconds against 20 seconds.
     */
    @Test
    public void checksPackageOnceMinimumAgeHasPassed() {
        install("p.now", null);
        install("p.later", null);
        PackageCache.observer = info -> seen.add(((PackageInfo) info).packageName);
        Registry registry = new Registry();
        record(registry, "p.now", 0, 120_000L, "x=2&as=1");
        record(registry, "p.later", 0, 20_000L, "as=1");
        new TaskRunner(10, new PackageTracker(registry, null), (Runnable) () -> { }).run();
        // Only the 120-second-old record is checked at once; the 20-second-old one is deferred and
        // reaches the observer after 40 more seconds of looper time.
        assertEquals(Arrays.asList("p.now"), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40_000L));
        assertEquals(Arrays.asList("p.now", "p.later"), seen);
    }

    /**
     * The tracker starts with two activities, and the preference under usrcmbtr_timestamp starts
     * out absent.
     */
    @Test
    public void lastActivityLeavingWritesTimestampOnce() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        PackageTracker tracker = new PackageTracker(null, new HashSet<>(Arrays.asList(first, second)));
        SharedPreferences prefs = app.getSharedPreferences(PrefsConfig.instance.name, 0);
        // Running with the first activity writes nothing; running with the second writes a
        // timestamp no earlier than now; running the first again afterwards leaves the 123 written
        // below untouched, so the write happens once.
        new TaskRunner(11, tracker, first).run();
        assertEquals(0L, prefs.getLong("usrcmbtr_timestamp", 0L));
        new TaskRunner(11, tracker, second).run();
        assertTrue(prefs.getLong("usrcmbtr_timestamp", 0L) >= now);
        prefs.edit().putLong("usrcmbtr_timestamp", 123L).commit();
        new TaskRunner(11, tracker, first).run();
        assertEquals(123L, prefs.getLong("usrcmbtr_timestamp", 0L));
    }

    @Test
    public void snapshotsInstalledPackagesAtMostOnceAMinute() {
        install("p.one", "com.store");
        install("p.two", "com.other");
        // The old snapshot carries settings {5, 9}; the fresh snapshot keeps the first value and
        // sets the second to 0.
        PackageSnapshot old = new PackageSnapshot(null, null, null, null, new int[] {5, 9});
        new TaskRunner(12, old, (q0.InstallListener) seen::add).run();
        PackageSnapshot snapshot = (PackageSnapshot) seen.get(0);
        // Names and installers are parallel lists, so an installer is looked up at the index of
        // its package name.
        int one = snapshot.names.indexOf("p.one");
        assertEquals("com.store", snapshot.installers.get(one));
        assertEquals("com.other", snapshot.installers.get(snapshot.names.indexOf("p.two")));
        assertEquals(Arrays.asList(5, 0), Arrays.asList(snapshot.settings[0], snapshot.settings[1]));

        install("p.three", "com.store");
        // A second run right after the first does not list the newly installed p.three, which
        // matches the once-a-minute limit in the test name.
        new TaskRunner(12, old, (q0.InstallListener) seen::add).run();
        assertEquals(-1, ((PackageSnapshot) seen.get(1)).names.indexOf("p.three"));

        // With the static package cache preset to this list, the runner hands the old snapshot
        // object itself to the listener instead of building a new one.
        PackageCache.installedPackages = Arrays.asList(null, null, null, "not reached");
        new TaskRunner(12, old, (q0.InstallListener) seen::add).run();
        assertSame(old, seen.get(2));
    }

    /**
     * The canned response is registered under the key apps before the runner is given that key.
     */
    @Test
    public void completesAppListFromResponseOrError() {
        install("p.one", null);
        ResponseMessage response = new ResponseMessage();
        response.result = "ok";
        response.packages = Arrays.asList("p.one", "p.x", "p.y");
        response.values = Arrays.asList("e1", "ex", "ey");
        c_2.responses.put("apps", response);
        c_2 call = new c_2();
        // Only p.one of the three listed packages is installed. It counts toward installedCount
        // and is dropped from both names and extras, which stay aligned by index.
        new TaskRunner(13, call, "apps").run();
        assertEquals(1, call.result.installedCount);
        assertEquals(Arrays.asList("p.x", "p.y"), call.result.packageNames);
        assertEquals(Arrays.asList("ex", "ey"), call.result.extras);
        assertTrue(call.result.success);
        assertEquals("ok", ((EventMessage) call.event.instance).result);

        c_2 failed = new c_2();
        // A key with no canned response gives an unsuccessful result and an event message whose
        // result is error.
        new TaskRunner(13, failed, "unknown").run();
        assertEquals(false, failed.result.success);
        assertEquals("error", ((EventMessage) failed.event.instance).result);
    }

    @Test
    public void showsEachAlertOnceOnActiveActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AlertConfig alert = new AlertConfig();
        alert.alertId = 7;
        alert.message = "Update ready";
        new TaskRunner(14, alert, activity).run();
        // The second run with the same alert id adds nothing, so only one fragment exists
        // afterwards.
        new TaskRunner(14, alert, activity).run();
        FragmentManager fragments = activity.getFragmentManager();
        // Fragment commits are asynchronous, so pending transactions are executed before the
        // lookup by tag, which ends in the alert id 7.
        fragments.executePendingTransactions();
        assertTrue(fragments.findFragmentByTag("appbrain.internal.AppAlertDialogManager7") instanceof AlertFragment);
        assertEquals(1, fragments.getFragments().size());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Update ready", shadowOf(dialog).getMessage().toString());

        // An activity that is already finishing receives no alert fragment.
        Activity finishing = Robolectric.setupActivity(Activity.class);
        finishing.finish();
        new TaskRunner(14, alert, finishing).run();
        assertEquals(0, finishing.getFragmentManager().getFragments().size());
    }

    @Test
    public void offerShownAsFragmentOrActivity() {
        Bundle arguments = new Bundle();
        arguments.putString("offer", "o1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // On an active activity the runner adds a fragment tagged AppBrainFragment whose arguments
        // are the very Bundle passed in.
        new TaskRunner(15, arguments, activity).run();
        activity.getFragmentManager().executePendingTransactions();
        BrainFragment fragment = (BrainFragment) activity.getFragmentManager().findFragmentByTag("AppBrainFragment");
        assertSame(arguments, fragment.getArguments());

        // Once the activity is finishing, the runner starts an activity instead and copies the
        // bundle's offer string into the intent extras.
        activity.finish();
        new TaskRunner(15, arguments, activity).run();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("o1", started.getStringExtra("offer"));
    }
}
