/*
 * Runs one of thirty unrelated deferred actions, selected by the integer kind fixed at
 * construction. run() switches on kind and casts target and arg to the types that branch expects,
 * so pairing a kind with the wrong objects fails with a ClassCastException only when the task
 * runs. The constructors just fill the three final fields, and the third one always selects kind
 * 27. The longer branches are moved into private helpers that the switch calls. Any Throwable that
 * escapes a branch is rethrown unchanged through sneakyThrow, so checked exceptions reach the
 * running thread without a wrapper.
 */
package app.task;

import A.Registry;

import A0.StringUtil;

import A1.ResultFuture;

import B.ValueHolder;

import C0.PackageTracker;

import E0.ReferrerCallback;

import K.StateListener;

import P.TagLogger;

import X.StateUpdate;
import X.WorkLogger;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.appbrain.AppBrainActivity;
import com.appbrain.AppBrainJobService;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzp;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.internal.util.client.zzr;

import d0.ConstraintWatcher;

import e0.StateTracker;

import g0.WorkRequest;

import h0.TaskQueue;

import h1.ContextChecks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import k.InstallReferrer;

import l0.ReferrerClient;

import l1.ContextArg;

import n0.ContextHolder;

import n1.MeasurementService;
import n1.ModuleDescriptor;
import n1.ClientDelegate;
import n1.FlagRegistry;
import n1.ParcelWriter;

import o0.AsyncTaskRunner;
import o0.TuningConfig;
import o0.EventLog;
import o0.AppFlags;
import o0.ClassNames;
import o0.PrefHelper;
import o0.Metrics;
import o0.DelayedCheck;
import o0.PackageInfoCollector;
import o0.PackageSnapshot;
import o0.ResultHolder;
import o0.ReferrerState;
import o0.AlertFragment;
import o0.ComponentHolder;
import o0.BrainFragment;
import o0.BannerController;
import o0.SessionMap;

import p.LifecycleCallbacks;
import p.Recreator;

import p1.MeasurementHolder;

import q0.PrefsRegistry;
import q0.PrefsConfig;
import q0.PackageCache;
import q0.Prefs;
import q0.InstallListener;
import q0.LifecycleGate;
import q0.Logger;
import q0.PrefsEditor;
import q0.Scheduler;

import s0.MessageBuilder;

import s1.ChunkTask;
import s1.ExtractorHost;
import s1.ExtractionTask;
import s1.IntentHandler;
import s1.FileTask;
import s1.FileTaskHandler;
import s1.DirectoryTask;
import s1.LinkTask;
import s1.LinkTaskHandler;
import s1.ExtractorSession;
import s1.ArchiveTask;
import s1.ErrorReporter;
import s1.FileEntryTask;
import s1.ExtractionException;
import s1.ExtractionLoop;
import s1.ExtractionAction;

import v0.AlertConfig;
import v0.EventMessage;
import v0.InstallEvent;
import v0.LogEntry;
import v0.ErrorEntry;
import v0.Record;
import v0.ResponseMessage;
import v0.RecordBuilder;

import v1.ReporterProvider;

import x.ResultConsumer;

import x1.SplitStorage;

import y1.SplitInstaller;
import y1.SplitRequest;

import z1.ResultCallback;
import z1.TaskCallbacks;
import z1.TaskOutcome;

/**
 * All state is in the three final fields, and what target and arg hold depends only on kind, so a
 * new branch must be paired with the matching constructor arguments.
 */
public final class TaskRunner implements Runnable {
    public final Object target;
    public final Object arg;
    /**
     * Values 0 to 28 each have their own case; any other value falls to the default branch, which
     * reports a TaskOutcome failure.
     */
    public final int kind;

    /**
     * Takes arg before target, unlike the (int, Object, Object) constructor, so callers must check
     * the order against the branch they select.
     */
    public TaskRunner(Object arg, Object target, int kind, boolean argFirst) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    public TaskRunner(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Always selects kind 27, which calls process() on the installer; the request is kept in arg.
     */
    public TaskRunner(SplitInstaller installer, SplitRequest request, int i, int n) {
        kind = 27;
        target = installer;
        arg = request;
    }

    /**
     * Used for kind 3. The flag test and the call that follows happen inside one synchronized
     * block on the worker's own object, so no other thread locking that object can change the flag
     * between the test and the call.
     */
    private void notifyConstraintState() {
        synchronized (((ConstraintTrackingWorker) this.target).l) {
            if (((ConstraintTrackingWorker) this.target).m) {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                StateUpdate stateUpdate = new StateUpdate();
                constraintTrackingWorker.n.j(stateUpdate);
            } else {
                ((ConstraintTrackingWorker) this.target).n.l((ResultFuture) this.arg);
            }
        }
    }

    /**
     * Used for kind 6, with the Context in arg and a key string in target. It reads flags after
     * FlagRegistry.initialize, builds a Bundle, lazily creates the shared MeasurementHolder, then
     * loads a remote module by class name and sends it a parcel carrying the context and a
     * delegate that wraps the holder's registry.
     */
    private void initMeasurement() {
        Context context = (Context) this.arg;
        FlagRegistry.initialize(context);
        // When the skip flag is set, the method returns before any holder is created.
        if ((Boolean) zzba.zzc().a(FlagRegistry.skipMeasurement)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("measurementEnabled", (Boolean) zzba.zzc().a(FlagRegistry.measurementEnabled));
        // The two storage keys are only added when the flag is set, and then always together;
        // otherwise they are absent from the bundle.
        if ((Boolean) zzba.zzc().a(FlagRegistry.denyStorage)) {
            bundle.putString("ad_storage", "denied");
            bundle.putString("analytics_storage", "denied");
        }
        String measurementKey = (String) this.target;
        ContextChecks.check(context);
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // inner test under the class lock stops two threads from both creating it. The key and
        // bundle of the first caller win, and later calls reuse that holder.
        if (MeasurementHolder.instance == null) {
            synchronized (MeasurementHolder.class) {
                if (MeasurementHolder.instance == null) {
                    MeasurementHolder.instance = new MeasurementHolder(context, measurementKey, bundle);
                }
            }
        }
        Registry registry = MeasurementHolder.instance.registry;
        try {
            MeasurementService service = (MeasurementService) zzq.zzb(context,
                    "com.google.android.gms.ads.measurement.DynamiteMeasurementManager", ModuleDescriptor.factory);
            ContextArg contextArg = new ContextArg(context);
            ClientDelegate delegate = new ClientDelegate(registry);
            // The parcel is written with the context interface first and the delegate second, then
            // sent with code 2; the receiver reads it in that order.
            Parcel parcel = service.obtainParcel();
            ParcelWriter.writeInterface(parcel, contextArg);
            ParcelWriter.writeInterface(parcel, delegate);
            service.send(parcel, 2);
        } catch (zzp | NullPointerException | RemoteException e) {
            zzm.zzl("#007 Could not call remote method.", e);
        }
    }

    /**
     * Used for kind 8. It restores the attempt count and any saved referrer from prefs, and starts
     * at most one client connection per call. The latch is counted down and listeners are notified
     * only when a referrer is already stored or the attempts are used up.
     */
    private void fetchInstallReferrer() {
        ReferrerState referrerState = (ReferrerState) this.target;
        PrefsConfig prefsConfig = PrefsConfig.instance;
        Prefs prefs = PrefsRegistry.get(prefsConfig.name);
        referrerState.attempts = prefs.readInt("install_referrer_attempts", 0);
        String storedReferrer = prefs.readString("install_referrer", null);
        // A stored referrer is rebuilt from its string and two saved timestamps, and no new lookup
        // is made.
        if (storedReferrer != null) {
            referrerState.referrer = new InstallReferrer(storedReferrer, prefs.readInt("referrer_click_timestamp", 0),
                    prefs.readInt("install_begin_timestamp", 0));
        }
        if (referrerState.referrer == null) {
            int attempts = referrerState.attempts;
            // the referrer lookup is tried at most five times
            if (attempts < 5) {
                Context context = (Context) this.arg;
                // The count is saved before connecting, so a try that crashes or never calls back
                // still uses up one of the five. Example: a stored count of 4 becomes 5 here, and
                // the next call goes straight to the latch.
                referrerState.attempts = attempts + 1;
                Prefs attemptPrefs = PrefsRegistry.get(prefsConfig.name);
                PrefsEditor prefsEditor = new PrefsEditor(attemptPrefs);
                prefsEditor.putInt("install_referrer_attempts", referrerState.attempts);
                PrefsConfig.commit(prefsEditor);
                try {
                    // A null context is thrown here so that the catch below logs it like any other
                    // connect failure.
                    if (context == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    ReferrerClient client = new ReferrerClient(context);
                    client.connect(new ReferrerCallback(referrerState, context, client, 24, false));
                } catch (Throwable throwable) {
                    // Missing referrer library classes are recorded as metric 1 and printed to the
                    // error log; every other failure goes through Logger.logError.
                    if (!(throwable instanceof NoClassDefFoundError) && !(throwable instanceof ClassNotFoundException)) {
                        Logger.logError("conn installref", throwable);
                    } else {
                        Metrics.get().record(Metrics.newEntry(1));
                        Log.println(Log.ERROR, "AppBrain",
                                "Couldn't find referrer API dependency. Please check https://bit.ly/2LjzK2N for the correct AppBrain SDK setup.");
                    }
                }
                // This path returns without counting the latch down and without notifying
                // listeners.
                return;
            }
        }
        // Reached when a referrer was stored or when at least five attempts have been counted.
        referrerState.latch.countDown();
        // After the fifth failed try there is no referrer to hand on: only the latch is released.
        if (referrerState.referrer == null) {
            return;
        }
        // Each listener gets the referrer URL while the listener collection is held locked.
        synchronized (referrerState.listeners) {
            for (InstallListener listener : referrerState.listeners) {
                listener.onResult(referrerState.referrer.referrerUrl);
            }
        }
    }

    /**
     * Used for kind 12. Under the PackageCache class lock it reloads the shared installed-package
     * list when the list is missing or more than a minute old. Outside the lock it feeds each
     * package and its installer name to a PackageInfoCollector, writes a flags word into slot 1,
     * and passes a new PackageSnapshot to the listener held in arg.
     */
    private void collectInstalledPackages() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int flags;
        synchronized (PackageCache.class) {
            List current = PackageCache.installedPackages;
            flags = 0;
            // refresh the cached package list at most once a minute
            if (current == null || PackageCache.lastRefresh < elapsedRealtime - 60000L) {
                try {
                    List<PackageInfo> installedPackages = Logger.getContext().getPackageManager().getInstalledPackages(0);
                    PackageCache.installedPackages = installedPackages;
                    PackageCache.lastRefresh = elapsedRealtime;
                } catch (Throwable throwable) {
                    // A failed load keeps the old list (possibly null) and the old timestamp, so
                    // the next call tries again. The error is recorded as metric 4 only when an
                    // observer is set.
                    throwable.printStackTrace();
                    if (PackageCache.observer != null) {
                        Metrics metrics = Metrics.get();
                        LogEntry entry = Metrics.newEntry(4);
                        String message = throwable.getMessage();
                        entry.copyOnWrite();
                        ErrorEntry errorEntry = (ErrorEntry) entry.instance;
                        message.getClass();
                        errorEntry.bitField0 |= 0x10;
                        errorEntry.message = message;
                        metrics.record(entry);
                    }
                }
            }
        }
        // The list is read after the lock is released; a list never loaded is treated as empty,
        // and the snapshot is then built from no packages.
        List packages = PackageCache.installedPackages;
        List list = packages == null ? Collections.emptyList() : packages;
        InstallListener installListener = (InstallListener) this.arg;
        PackageSnapshot packageSnapshot = (PackageSnapshot) this.target;
        PackageInfoCollector collector = new PackageInfoCollector(packageSnapshot.settings);
        PackageManager packageManager = PackageCache.getPackageManager();
        Iterator iterator = list.iterator();
        int failures = 0;
        // The loop ends either when the iterator is exhausted, which builds the new snapshot, or
        // on the third failing package, which logs once and breaks with packageSnapshot still the
        // original target.
        while (true) {
            if (!iterator.hasNext()) {
                // bit 1: stored preferences exist, bits 2 and 4: optional classes are present
                if (Logger.getContext().getSharedPreferences(ClassNames.resolve(ClassNames.prefsName), Context.MODE_PRIVATE).getAll().size() > 0) {
                    flags = 1;
                }
                String primaryName = ClassNames.resolve(ClassNames.primaryClass);
                try {
                    Class.forName(primaryName);
                    flags |= 2;
                } catch (Throwable ignored) {
                }
                String secondaryName = ClassNames.resolve(ClassNames.secondaryClass);
                try {
                    Class.forName(secondaryName);
                    flags |= 4;
                } catch (Throwable ignored) {
                }
                // values is the collector's own array, so slot 1 is written into it before the
                // array goes into the new snapshot.
                int[] values = collector.values;
                values[1] = flags;
                packageSnapshot = new PackageSnapshot(collector.names, collector.installers, collector.extras,
                        collector.stamps, values);
                break;
            }
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            try {
                collector.add(packageInfo, packageManager.getInstallerPackageName(packageInfo.packageName));
                continue;
            } catch (Throwable throwable) {
                // The first and second failures are skipped silently; the third stops collection.
                if (++failures != 3) {
                    continue;
                }
                Logger.logWarning("vectorfeed", throwable);
            }
            break;
        }
        // The listener receives either the fresh snapshot or, after three errors, the unchanged
        // one from target.
        installListener.onResult(packageSnapshot);
    }

    /**
     * Used for kind 13. It turns arg into a ResponseMessage, records the result text on the
     * target's event message, and splits the listed packages into an installed count and the
     * not-installed names with their parallel values. The holder is then stored on the target and
     * waiters on ResultHolder.class are woken.
     */
    private void completeAppList() {
        ResponseMessage response = com.appbrain.a.c_2.a((String) this.arg);
        ResultHolder resultHolder = new ResultHolder();
        resultHolder.packageNames = new ArrayList<>();
        resultHolder.extras = new ArrayList<>();
        resultHolder.success = true;
        // A null response gives result text "error", success false and empty lists.
        if (response == null) {
            MessageBuilder builder = com.appbrain.a.c_2.a((com.appbrain.a.c_2) this.target);
            builder.copyOnWrite();
            EventMessage eventMessage = (EventMessage) builder.instance;
            eventMessage.bitField0 |= 2;
            eventMessage.result = "error";
            resultHolder.success = false;
        } else {
            MessageBuilder builder = com.appbrain.a.c_2.a((com.appbrain.a.c_2) this.target);
            String result = response.result;
            builder.copyOnWrite();
            EventMessage eventMessage = (EventMessage) builder.instance;
            result.getClass();
            eventMessage.bitField0 |= 2;
            eventMessage.result = result;
            // packages and values are parallel lists read at the same index, and an installed
            // package only raises installedCount. Example: packages [p1, p2] with p1 installed
            // gives installedCount 1, packageNames [p2] and extras [values[1]].
            for (int index = 0; index < response.packages.size(); index++) {
                String packageName = response.packages.get(index);
                if (PackageCache.getPackageInfo(packageName) != null) {
                    resultHolder.installedCount++;
                } else {
                    resultHolder.packageNames.add(packageName);
                    resultHolder.extras.add(response.values.get(index));
                }
            }
        }
        // Storing and notifyAll use the same class monitor, so a thread waiting on
        // ResultHolder.class wakes only after the holder is stored.
        synchronized (ResultHolder.class) {
            com.appbrain.a.c_2.a((com.appbrain.a.c_2) this.target, resultHolder);
            ResultHolder.class.notifyAll();
        }
    }

    /**
     * Used for kind 28. The listener is read and called under the callbacks' lock, so a listener
     * cleared under that lock is either called in full or skipped; when it is null, nothing is
     * delivered.
     */
    private void deliverResult() {
        synchronized (((TaskCallbacks) this.target).lock) {
            ResultCallback callback = (ResultCallback) ((TaskCallbacks) this.target).listener;
            if (callback != null) {
                callback.onResult(((TaskOutcome) this.arg).result());
            }
        }
    }

    @Override
    public final void run() {
        // some of the calls below may throw checked exceptions that run() cannot declare
        try {
            switch (this.kind) {
                case 0: {
                    // Logs the request id, then hands the request to the dispatcher's scheduler.
                    WorkLogger workLogger = WorkLogger.get();
                    WorkRequest workRequest = (WorkRequest) this.arg;
                    workLogger.debug(Dispatcher.TAG, StringUtil.concat("Scheduling work ", workRequest.id));
                    ((Dispatcher) this.target).scheduler.schedule(workRequest);
                    return;
                }
                case 1:
                    for (ConstraintWatcher watcher : (List<ConstraintWatcher>) this.arg) {
                        // The tracker's state is read again for each watcher, stored on the
                        // watcher, and then passed with that watcher's own callback.
                        Object value = watcher.currentValue = ((StateTracker) this.target).currentState;
                        watcher.updateCallback(watcher.callback, value);
                    }
                    return;
                case 2: {
                    TaskQueue queue = (TaskQueue) this.arg;
                    // The finally block moves the queue on even when the task throws, so one
                    // failing task does not stall the queue; the exception still propagates after
                    // scheduleNext.
                    try {
                        ((Runnable) this.target).run();
                    } finally {
                        queue.scheduleNext();
                    }
                    return;
                }
                case 3:
                    this.notifyConstraintState();
                    return;
                case 4: {
                    AppBrainJobService jobService = (AppBrainJobService) this.target;
                    if (!jobService.f) {
                        // Passing false to jobFinished tells the platform not to reschedule the
                        // job.
                        jobService.jobFinished((JobParameters) this.arg, false);
                    }
                    return;
                }
                case 5:
                    ((ComponentHolder) ((ContextHolder) this.target).provider.get()).attach((Context) this.arg);
                    return;
                case 6:
                    this.initMeasurement();
                    return;
                case 7:
                    ((zzr) this.arg).zza((String) this.target);
                    return;
                case 8:
                    this.fetchInstallReferrer();
                    return;
                case 9: {
                    BannerController bannerController = (BannerController) this.target;
                    // prepare runs and started is set before visibility is decided.
                    bannerController.prepare();
                    bannerController.started = true;
                    // Unless deferred, the view is made visible at once, which makes the show test
                    // below false.
                    if (!AppFlags.isDeferred()) {
                        bannerController.view.setVisibility(View.VISIBLE);
                    }
                    // show() therefore runs only when the view is still not visible, the host is
                    // not dismissed, and PrefHelper allows it for this activity, the arg string
                    // and the placement.
                    if (!bannerController.host.isDismissed() && bannerController.view.getVisibility() != View.VISIBLE
                            && PrefHelper.shouldShow(bannerController.host.getActivity(), (String) this.arg,
                                    bannerController.placement)) {
                        bannerController.show();
                    }
                    return;
                }
                case 10: {
                    // Walks every tracked session record, moves its install state forward, and
                    // computes the shortest re-check delay, then starts an AsyncTaskRunner with
                    // that delay and the Runnable from arg.
                    PackageTracker tracker = (PackageTracker) this.target;
                    SessionMap sessions = ((Registry) tracker.state).sessionMap;
                    long currentTimeMillis = System.currentTimeMillis();
                    long nextDelay = Long.MAX_VALUE;
                    // Iterates over a copy of the entries because put and remove below change the
                    // map during the loop.
                    for (Iterator iterator = new HashSet<>(sessions.entrySet()).iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        Record record = (Record) entry.getValue();
                        long age = currentTimeMillis - record.timestamp;
                        if (age < 0L) {
                            // the clock went backwards: the record's age starts again from now
                            MessageBuilder builder = record.toBuilder();
                            builder.copyOnWrite();
                            Record updated = (Record) builder.instance;
                            updated.bitField0 |= 2;
                            updated.timestamp = currentTimeMillis;
                            record = (Record) builder.build();
                            sessions.put(key, record);
                            age = 0L;
                        }
                        // State 0 waits for the package to appear and state 1 watches for it to
                        // vanish; any other state is only aged. A record moved from 0 to 1 breaks
                        // out of the block, so the state 1 check waits for the next pass.
                        int state = record.state;
                        boolean checked;
                        Long installTime;
                        evaluate: {
                            if (state == 0) {
                                PackageInfo packageInfo = PackageCache.getPackageInfo(key);
                                if (packageInfo == null) {
                                    installTime = null;
                                } else {
                                    installTime = packageInfo.firstInstallTime;
                                }
                                if (installTime != null) {
                                    String ageText = Registry.formatAge(record.timestamp, age);
                                    MessageBuilder eventBuilder = PackageTracker.newEvent(key, 2, record.source, ageText);
                                    eventBuilder.copyOnWrite();
                                    InstallEvent installEvent = (InstallEvent) eventBuilder.instance;
                                    installEvent.bitField0 |= 0x100;
                                    installEvent.installTime = installTime;
                                    EventLog.tracker.items.add(eventBuilder.build());
                                    RecordBuilder recordBuilder = record.toBuilder();
                                    recordBuilder.setState(1);
                                    record = (Record) recordBuilder.build();
                                    sessions.put(key, record);
                                    TuningConfig.mark("ow_inst");
                                    // An "as" parameter of "1" adds a follow-up check while age is
                                    // under asmd seconds (default 900), timed to when age reaches
                                    // asmind seconds (default 60). With the defaults: age 20 s
                                    // posts a DelayedCheck in 40 s, age 90 s checks at once, and
                                    // age 1000 s does nothing.
                                    if (TextUtils.equals(PrefHelper.getValue(record.params, "as"), "1")) {
                                        long maxDelay = TuningConfig.getInt("asmd", 900) * 1000L;
                                        long minDelay = TuningConfig.getInt("asmind", 60) * 1000L;
                                        if (age < maxDelay) {
                                            long remaining = minDelay - age;
                                            if (remaining <= 0L) {
                                                PackageCache.checkPackage(key);
                                            } else {
                                                Scheduler.postDelayed(new DelayedCheck(key, 1), remaining);
                                            }
                                        }
                                    }
                                    checked = true;
                                    break evaluate;
                                }
                                checked = true;
                            } else {
                                checked = false;
                                installTime = null;
                            }
                            if (state == 1) {
                                // Only state 1 reaches this lookup, and it reuses an installTime
                                // already read above.
                                if (!checked) {
                                    PackageInfo packageInfo = PackageCache.getPackageInfo(key);
                                    installTime = packageInfo == null ? null : Long.valueOf(packageInfo.firstInstallTime);
                                    checked = true;
                                }
                                if (installTime == null) {
                                    String ageText = Registry.formatAge(record.timestamp, age);
                                    EventLog.tracker.logEvent(3, key, record.source, ageText, false);
                                    RecordBuilder recordBuilder = record.toBuilder();
                                    recordBuilder.setState(2);
                                    record = (Record) recordBuilder.build();
                                    sessions.put(key, record);
                                }
                            }
                        }
                        // the older the record, the less often it is checked again
                        long delay = 300000L;
                        // Ages under 5 min give 30 s, under 15 min give 2 min, under 1 h keep the
                        // initial 5 min, and under 26 h give 30 min. At 26 h or more a final event
                        // 4 is logged with whether the package is present, and the record is
                        // dropped.
                        if (age < 300000L) {
                            delay = 30000L;
                        } else if (age < 900000L) {
                            delay = 120000L;
                        } else if (age >= 3600000L) {
                            if (age < 93600000L) {
                                delay = 1800000L;
                            } else {
                                String ageText = Registry.formatAge(record.timestamp, age);
                                if (!checked) {
                                    PackageInfo packageInfo = PackageCache.getPackageInfo(key);
                                    if (packageInfo == null) {
                                        installTime = null;
                                    } else {
                                        installTime = packageInfo.firstInstallTime;
                                    }
                                }
                                EventLog.tracker.logEvent(4, key, record.source, ageText, installTime != null);
                                sessions.remove(key);
                                // Long.MAX_VALUE keeps a dropped record from winning the minimum
                                // below.
                                delay = Long.MAX_VALUE;
                            }
                        }
                        nextDelay = Math.min(nextDelay, delay);
                    }
                    // Passes -1 instead of Long.MAX_VALUE when the map was empty or every record
                    // was dropped.
                    long scheduledDelay = nextDelay == Long.MAX_VALUE ? -1L : nextDelay;
                    new AsyncTaskRunner(tracker, scheduledDelay, (Runnable) this.arg).start();
                    return;
                }
                case 11: {
                    PackageTracker tracker = (PackageTracker) this.target;
                    // The timestamp is stored only the first time the list becomes empty; a stored
                    // 0 counts as unset, so later empties keep the first value.
                    tracker.items.remove(this.arg);
                    if (tracker.items.isEmpty()) {
                        Prefs prefs = PrefsRegistry.get(PrefsConfig.instance.name);
                        if (prefs.readLong("usrcmbtr_timestamp", 0L) == 0L) {
                            PrefsEditor prefsEditor = new PrefsEditor(prefs);
                            prefsEditor.putLong("usrcmbtr_timestamp", System.currentTimeMillis());
                            PrefsConfig.commit(prefsEditor);
                        }
                    }
                    return;
                }
                case 12:
                    this.collectInstalledPackages();
                    return;
                case 13:
                    this.completeAppList();
                    return;
                case 14: {
                    Activity activity = (Activity) this.arg;
                    // Nothing is added when Scheduler reports the activity inactive.
                    if (!Scheduler.isInactive(activity)) {
                        FragmentManager fragmentManager = activity.getFragmentManager();
                        try {
                            // Pending transactions are flushed first, so a dialog added just
                            // before is visible to findFragmentByTag; if flushing fails, the
                            // method returns without adding anything.
                            fragmentManager.executePendingTransactions();
                        } catch (RuntimeException runtimeException) {
                            Logger.logWarning("appalertdialog executept", runtimeException);
                            return;
                        }
                        AlertConfig alertConfig = (AlertConfig) this.target;
                        // The tag includes the alert id, so an alert already added under that id
                        // is not added again.
                        if (fragmentManager.findFragmentByTag("appbrain.internal.AppAlertDialogManager" + alertConfig.alertId)
                                == null) {
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("Alert", alertConfig.serialize());
                            Fragment fragment = new AlertFragment(0);
                            fragment.setArguments(bundle);
                            String tag = "appbrain.internal.AppAlertDialogManager" + alertConfig.alertId;
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(fragment, tag);
                            try {
                                // commitAllowingStateLoss lets the add go through even after the
                                // activity's state is saved; an IllegalStateException that still
                                // occurs is swallowed, and then no dialog is shown.
                                transaction.commitAllowingStateLoss();
                            } catch (IllegalStateException ignored) {
                            }
                        }
                    }
                    return;
                }
                case 15: {
                    Activity activity = (Activity) this.arg;
                    boolean inactive = Scheduler.isInactive(activity);
                    Bundle arguments = (Bundle) this.target;
                    // If the activity is inactive, or if show throws IllegalStateException, the
                    // same arguments go to the static call below instead.
                    if (!inactive) {
                        BrainFragment brainFragment = new BrainFragment();
                        brainFragment.setArguments(arguments);
                        try {
                            brainFragment.show(activity.getFragmentManager(), "AppBrainFragment");
                            return;
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    AppBrainActivity.d(activity, arguments);
                    return;
                }
                case 16:
                    ((LifecycleCallbacks) this.arg).recreatingToken = this.target;
                    return;
                case 17:
                    ((Application) this.arg).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.target);
                    return;
                case 18: {
                    try {
                        Method stopWithReason = Recreator.stopWithReason;
                        Object token = this.target;
                        Object activityThread = this.arg;
                        // The reflected variant that takes a reason string is preferred when it
                        // was found; otherwise the one without it is used, and both get the token
                        // and false.
                        if (stopWithReason != null) {
                            stopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                            return;
                        }
                        Recreator.stopWithoutReason.invoke(activityThread, token, Boolean.FALSE);
                    } catch (InvocationTargetException invocationException) {
                        // invoke() wraps what performStopActivity threw: a plain "Unable to stop"
                        // failure is passed on unwrapped, anything else is logged
                        Throwable cause = invocationException.getCause();
                        // The exact class is compared, not instanceof, so subclasses of
                        // RuntimeException are only logged.
                        if (cause.getClass() == RuntimeException.class && cause.getMessage() != null
                                && cause.getMessage().startsWith("Unable to stop")) {
                            throw cause;
                        }
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", invocationException);
                    } catch (RuntimeException runtimeException) {
                        // only the plain "Unable to stop" failure is passed on
                        if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null
                                && runtimeException.getMessage().startsWith("Unable to stop")) {
                            throw runtimeException;
                        }
                    } catch (Throwable throwable) {
                        // Checked reflection failures such as IllegalAccessException are logged
                        // here; runtime failures other than the exact match above are dropped
                        // without a log.
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    }
                    return;
                }
                case 19: {
                    LifecycleGate gate = (LifecycleGate) this.target;
                    Object value = this.arg;
                    // The value is delivered only if the gate was not cancelled; state becomes 3
                    // afterwards either way, unless deliver throws.
                    if (!gate.cancelled.get()) {
                        gate.deliver(value);
                    }
                    gate.state = 3;
                    return;
                }
                case 20: {
                    ExtractorSession session = (ExtractorSession) this.arg;
                    ExtractorHost host = session.host;
                    // The extraction loop runs only when the host's action with the bundle returns
                    // true.
                    if ((Boolean) host.execute(new ExtractionAction(host, (Bundle) this.target, 1))) {
                        ExtractionLoop loop = session.loop;
                        ReporterProvider reporterProvider = loop.reporterProvider;
                        TagLogger logger = ExtractionLoop.logger;
                        logger.info("Run extractor loop");
                        AtomicBoolean looping = loop.looping;
                        // compareAndSet lets only one thread run the loop at a time; a second
                        // caller logs a warning and returns while the first keeps draining tasks.
                        if (looping.compareAndSet(false, true)) {
                            while (true) {
                                ExtractionTask task;
                                try {
                                    task = loop.taskSource.nextTask();
                                } catch (ExtractionException extractionException) {
                                    logger.error("Error while getting next extraction task: %s",
                                            extractionException.getMessage());
                                    int sessionId = extractionException.sessionId;
                                    // A fetch failure with a non-negative session id is reported
                                    // and fails that session; either way task becomes null, which
                                    // ends the loop.
                                    if (sessionId >= 0) {
                                        ((ErrorReporter) reporterProvider.get()).report(sessionId);
                                        loop.handleFailure(sessionId, extractionException);
                                    }
                                    task = null;
                                }
                                // A null task from nextTask means there is no more work and ends
                                // the loop.
                                if (task == null) {
                                    break;
                                }
                                try {
                                    // Types are tested in this order, and the first instanceof
                                    // that matches decides the handler.
                                    if (task instanceof FileEntryTask) {
                                        loop.fileEntryHandler.handle((FileEntryTask) task);
                                        continue;
                                    }
                                    if (task instanceof ArchiveTask) {
                                        loop.archiveHandler.handle((ArchiveTask) task);
                                        continue;
                                    }
                                    if (task instanceof ChunkTask) {
                                        loop.chunkHandler.handle((ChunkTask) task);
                                        continue;
                                    }
                                    if (task instanceof FileTask) {
                                        loop.fileHandler.handle((FileTask) task);
                                        continue;
                                    }
                                    if (task instanceof DirectoryTask) {
                                        loop.directoryHandler.handle((DirectoryTask) task);
                                        continue;
                                    }
                                    if (task instanceof LinkTask) {
                                        loop.linkHandler.handle((LinkTask) task);
                                        continue;
                                    }
                                    // A task of unknown type is logged and skipped, and the loop
                                    // goes on.
                                    logger.error("Unknown task type: %s", task.getClass().getName());
                                } catch (Exception exception) {
                                    // A failing handler reports and fails only that task's
                                    // session; the loop continues with the next task.
                                    logger.error("Error during extraction task: %s", exception.getMessage());
                                    ((ErrorReporter) reporterProvider.get()).report(task.sessionId);
                                    loop.handleFailure(task.sessionId, exception);
                                }
                            }
                            // Cleared after the tasks are drained, so a later call can start the
                            // loop again.
                            looping.set(false);
                            return;
                        }
                        logger.warn("runLoop already looping; return");
                    }
                    return;
                }
                case 21: {
                    IntentHandler intentHandler = (IntentHandler) this.arg;
                    // Forwards the handler's own context and the target intent to its listener.
                    intentHandler.listener.onIntent(intentHandler.context, (Intent) this.target);
                    return;
                }
                case 22: {
                    FileTaskHandler fileTaskHandler = (FileTaskHandler) this.arg;
                    FileTask fileTask = (FileTask) this.target;
                    String name = fileTask.name;
                    long size = fileTask.size;
                    // Passes the file task's details, name and size to the handler's callback.
                    fileTaskHandler.callback.dispatch(fileTask.details, name, size);
                    return;
                }
                case 23: {
                    LinkTaskHandler linkTaskHandler = (LinkTaskHandler) this.arg;
                    LinkTask linkTask = (LinkTask) this.target;
                    String name = linkTask.name;
                    long size = linkTask.size;
                    // Passes the link task's details, name and size to the handler's callback.
                    linkTaskHandler.callback.dispatch(linkTask.details, name, size);
                    return;
                }
                case 24: {
                    InstallReferrer installReferrer = (InstallReferrer) ((ValueHolder) this.arg).value;
                    // Nothing is applied while the holder is empty.
                    if (installReferrer != null) {
                        installReferrer.applyTypeface((Typeface) this.target);
                    }
                    return;
                }
                case 25:
                    ((ResultConsumer) this.arg).accept(this.target);
                    return;
                case 26:
                    try {
                        ((SplitStorage) this.target).removeInstalled((Set) this.arg);
                    } catch (Exception exception) {
                        // A failed removal is logged and not rethrown.
                        Log.e("SplitCompat",
                                "Failed to remove from splitcompat storage split that is already installed", exception);
                    }
                    return;
                case 27: {
                    int requestId = ((SplitRequest) this.arg).id;
                    ((SplitInstaller) this.target).process();
                    return;
                }
                case 28:
                    this.deliverResult();
                    return;
                default:
                    // Any kind other than 0 to 28 arrives here and reports the outcome's failure
                    // using the same lock pattern as deliverResult.
                    synchronized (((TaskCallbacks) this.target).lock) {
                        StateListener stateListener = (StateListener) ((TaskCallbacks) this.target).listener;
                        if (stateListener != null) {
                            stateListener.onFailure(((TaskOutcome) this.arg).failure());
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // The Throwable is rethrown as it is; the return type only lets the call be written as
            // a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable, checked or not, is thrown
     * without a wrapper and without a throws clause on run(); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
