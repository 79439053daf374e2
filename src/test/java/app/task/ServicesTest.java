/*
 * Robolectric tests for TaskRunner kinds that finish a job service, attach a context, start
 * measurement from stored flags, ping a URL, fetch and store an install referrer, show a banner
 * and apply a typeface. setUp attaches the application and resets the measurement holder, the
 * canned referrer answer and the flag list, because these statics persist between tests. tearDown
 * clears the referrer answer once more. Preference assertions read the file named by
 * PrefsConfig.instance.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import B.ValueHolder;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import com.appbrain.AppBrainJobService;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.measurement.DynamiteMeasurementManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import k.InstallReferrer;
import l0.ReferrerClient;
import l1.ContextArg;
import n0.ContextHolder;
import n1.ClientDelegate;
import o0.AppFlags;
import o0.BannerController;
import o0.ComponentHolder;
import o0.ReferrerState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import p1.MeasurementHolder;
import q0.Logger;
import q0.PrefsConfig;

/** Kinds 4, 5, 6, 7, 8, 9, 24. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        new ComponentHolder().attach(app);
        prefs = app.getSharedPreferences(PrefsConfig.instance.name, 0);
        MeasurementHolder.instance = null;
        ReferrerClient.answer = null;
        AppFlags.entries.clear();
    }

    @After
    public void tearDown() {
        // Cleared after each test as well, so a referrer answer set by one test is not left behind
        // for other tests.
        ReferrerClient.answer = null;
    }

    @Test
    public void finishesJobUnlessFlagged() {
        AppBrainJobService service = Robolectric.setupService(AppBrainJobService.class);
        service.f = true;
        new TaskRunner(4, service, null).run();
        assertFalse(shadowOf(service).getIsJobFinished());
        service.f = false;
        // Only the run with this field false finishes the job, and it finishes without asking to
        // be rescheduled.
        new TaskRunner(4, service, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void attachesContextToProvidedComponent() {
        ContextHolder holder = new ContextHolder();
        // The provider builds a new ComponentHolder. Its static context is cleared first, and
        // afterwards Logger returns the application itself, not the wrapper passed in.
        holder.provider = ComponentHolder::new;
        ComponentHolder.context = null;
        new TaskRunner(5, holder, new ContextWrapper(app)).run();
        assertSame(app, Logger.getContext());
    }

    @Test
    public void startsMeasurementOnceWithFlagBundle() {
        // deny_storage in measurement_flags makes both storage entries of the start bundle read
        // denied.
        app.getSharedPreferences("measurement_flags", 0).edit().putBoolean("deny_storage", true).commit();
        new TaskRunner(6, "key1", app).run();
        // A second start with another key is ignored, so the holder keeps key1.
        new TaskRunner(6, "key2", app).run();
        MeasurementHolder holder = MeasurementHolder.instance;
        assertEquals("key1", holder.key);
        assertTrue(holder.bundle.getBoolean("measurementEnabled"));
        assertEquals("denied", holder.bundle.getString("ad_storage"));
        assertEquals("denied", holder.bundle.getString("analytics_storage"));
        assertSame(app, ((ContextArg) DynamiteMeasurementManager.context).context);
        assertSame(holder.registry, ((ClientDelegate) DynamiteMeasurementManager.delegate).registry);
    }

    @Test
    public void measurementSkippedOrModuleMissing() {
        // The parentless, empty class loader makes the remote call fail. The error is logged under
        // the Ads tag, yet a holder is still created, and its bundle has no ad_storage entry.
        new TaskRunner(6, "key", new ContextWrapper(app) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }
        }).run();
        assertEquals("#007 Could not call remote method.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        assertNull(MeasurementHolder.instance.bundle.getString("ad_storage"));

        MeasurementHolder.instance = null;
        // With skip_measurement set, the runner stops before any holder is created.
        app.getSharedPreferences("measurement_flags", 0).edit().putBoolean("skip_measurement", true).commit();
        new TaskRunner(6, "key", app).run();
        assertNull(MeasurementHolder.instance);
    }

    @Test
    public void pingsUrl() {
        zzr pinger = new zzr();
        new TaskRunner(7, "https://example.test/p", pinger).run();
        // The pinger records the exact URL string it was given.
        assertEquals(Arrays.asList("https://example.test/p"), pinger.pinged);
    }

    /**
     * Runs kind 8 with one listener that appends to seen, and returns the state so that callers
     * can read its latch.
     */
    private ReferrerState fetchReferrer() {
        ReferrerState state = new ReferrerState();
        state.listeners.add(seen::add);
        new TaskRunner(8, state, app).run();
        return state;
    }

    @Test
    public void storedReferrerReachesListeners() {
        prefs.edit().putString("install_referrer", "utm_source=a").commit();
        ReferrerState state = fetchReferrer();
        assertEquals(Arrays.asList("utm_source=a"), seen);
        // A stored referrer is delivered without any attempt and the latch still drops to zero.
        assertEquals(0, state.latch.getCount());
    }

    @Test
    public void referrerFetchedSavedOrGivenUp() {
        // With nothing stored and no client answer, one attempt is counted, the latch opens and no
        // listener fires.
        ReferrerState state = fetchReferrer();
        assertEquals(1, prefs.getInt("install_referrer_attempts", 0));
        assertEquals(0, state.latch.getCount());
        assertTrue(seen.isEmpty());

        // When the client answers, the referrer and both timestamps, 11 and 12, are stored, the
        // attempt count rises to 2 and listeners get the referrer.
        ReferrerClient.answer = new InstallReferrer("utm_source=b", 11, 12);
        fetchReferrer();
        assertEquals(2, prefs.getInt("install_referrer_attempts", 0));
        assertEquals("utm_source=b", prefs.getString("install_referrer", null));
        assertEquals(11, prefs.getInt("referrer_click_timestamp", 0));
        assertEquals(12, prefs.getInt("install_begin_timestamp", 0));
        assertEquals(Arrays.asList("utm_source=b"), seen);

        seen.clear();
        // With 5 attempts already recorded, the runner gives up: the count stays 5, nothing is
        // stored or delivered, and the latch still reaches zero.
        prefs.edit().clear().putInt("install_referrer_attempts", 5).commit();
        state = fetchReferrer();
        assertEquals(5, prefs.getInt("install_referrer_attempts", 0));
        assertNull(prefs.getString("install_referrer", null));
        assertEquals(0, state.latch.getCount());
        assertTrue(seen.isEmpty());
    }

    /**
     * Builds a banner whose host reports the given dismissed state, runs kind 9 with banner=1, and
     * checks that the banner was started before returning its view.
     */
    private View startBanner(boolean dismissed) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BannerController banner = new BannerController();
        banner.view = new View(activity);
        banner.placement = "banner";
        banner.host = new BannerController.Host() {
            @Override
            public boolean isDismissed() {
                return dismissed;
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        new TaskRunner(9, banner, "banner=1").run();
        assertTrue(banner.started);
        return banner.view;
    }

    @Test
    public void bannerShownUnlessHostDismissed() {
        // The view stays visible for a host that is not dismissed, with or without the deferred
        // flag, and is GONE when the host is dismissed.
        assertEquals(View.VISIBLE, startBanner(false).getVisibility());
        AppFlags.entries.add("deferred");
        assertEquals(View.VISIBLE, startBanner(false).getVisibility());
        assertEquals(View.GONE, startBanner(true).getVisibility());
    }

    @Test
    public void typefaceAppliedToHeldReferrer() {
        ValueHolder holder = new ValueHolder();
        // The first run, with the holder still empty, completes without error; once the holder has
        // a referrer, the typeface is set on that referrer.
        new TaskRunner(24, Typeface.DEFAULT, holder).run();
        InstallReferrer referrer = new InstallReferrer("r", 0, 0);
        holder.value = referrer;
        new TaskRunner(24, Typeface.DEFAULT_BOLD, holder).run();
        assertSame(Typeface.DEFAULT_BOLD, referrer.typeface);
    }
}
