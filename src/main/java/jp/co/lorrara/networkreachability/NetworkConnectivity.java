/*
 * Public entry point of a network and throughput logging SDK: initializeSdk stores configuration,
 * the API key from manifest meta-data and an application context, and the other calls run,
 * schedule or stop logging, or store a listener script, based on those stored preferences. Each
 * later call reads the context through the singleton INSTANCE's weak reference and, with a
 * warning, does nothing if initializeSdk has not run or the context is gone. Background mode hands
 * work to ServiceScheduler alarms, while foreground mode runs tasks on executors kept in
 * SchedulerState.executors, which logPeriodic fills and unschedulePeriodic empties.
 */
package jp.co.lorrara.networkreachability;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jp.co.lorrara.networkreachability.service.NetworkLoopFallbackRunnable;
import jp.co.lorrara.networkreachability.service.NetworkLoopRunnable;
import jp.co.lorrara.networkreachability.service.SchedulerState;
import jp.co.lorrara.networkreachability.service.ServiceScheduler;
import jp.co.lorrara.networkreachability.service.ThroughputDelayRunnable;
import jp.co.lorrara.networkreachability.service.ThroughputLoopRunnable;
import jp.co.lorrara.networkreachability.utils.CipherUtils;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PermissionChecker;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public class NetworkConnectivity {

    public static final String KEY_ON_NETWORK_CONNECTIVITY_LISTENER_JSON_STRING = "key_on_network_connectivity_listener_json_string";

    public enum GroundType {
        Background, Foreground
    }

    public enum LoggingType {
        Network, Throughput, Both
    }

    /**
     * Logging options turned into four boolean preferences by save; the network flag is read back
     * from the same preference key by logOnce and logPeriodic.
     */
    public static class Configuration {
        private final boolean mIsNetworkLoggingType;
        private final boolean mIsThroughputLoggingType;
        private final boolean mIsBackgroundType;
        private final boolean mIsEnableOutputConsoleLog;

        private Configuration(Set<LoggingType> loggingTypes, Set<GroundType> groundTypes, Boolean enableOutputConsoleLog) {
            // Both turns on both flags; for example, Throughput alone gives network false and
            // throughput true.
            mIsNetworkLoggingType = loggingTypes.contains(LoggingType.Network) || loggingTypes.contains(LoggingType.Both);
            mIsThroughputLoggingType = loggingTypes.contains(LoggingType.Throughput) || loggingTypes.contains(LoggingType.Both);

            // Only Background is checked; Foreground leaves the flag false.
            mIsBackgroundType = groundTypes.contains(GroundType.Background);

            // Unboxed here, so a null Boolean would throw; the public constructors always pass a
            // primitive.
            mIsEnableOutputConsoleLog = enableOutputConsoleLog;
        }

        public Configuration(LoggingType loggingType, GroundType groundType) {
            this(loggingType, groundType, false);
        }

        public Configuration(LoggingType loggingType, GroundType groundType, boolean enableOutputConsoleLog) {
            this(EnumSet.of(loggingType), EnumSet.of(groundType), enableOutputConsoleLog);
        }

        /**
         * Each flag is written under a fixed key through its own PrefsStore instance; a later save
         * with another Configuration overwrites all four.
         */
        public void save(Context ctx) {
            boolean enableNetworkTest = mIsNetworkLoggingType;
            new PrefsStore(ctx).putBoolean("pref_key_enable_network_test", enableNetworkTest);

            boolean enableThroughputTest = mIsThroughputLoggingType;
            new PrefsStore(ctx).putBoolean("pref_key_enable_throughput_test", enableThroughputTest);

            boolean enableBackgroundLoggingTest = mIsBackgroundType;
            new PrefsStore(ctx).putBoolean("pref_key_enable_background_logging_test", enableBackgroundLoggingTest);

            boolean enableConsoleLogsOutput = mIsEnableOutputConsoleLog;
            new PrefsStore(ctx).putBoolean("pref_key_enable_console_logs_output", enableConsoleLogsOutput);
        }
    }

    public static final NetworkConnectivity INSTANCE = new NetworkConnectivity();

    /**
     * Set true in the static block; each public entry checks it first and returns at once when it
     * is false.
     */
    public static final boolean sdkEnabled;

    /**
     * Holds the application context weakly and stays null until initializeSdk; the other calls
     * test it to detect a missing initialization.
     */
    public WeakReference applicationContextRef;

    static {
        sdkEnabled = true;
    }

    public static void initializeSdk(Context ctx, Configuration configuration) {
        Logger2.logMessage("NetworkConnectivity", "initializeSdk(Context ctx, Configuration configuration)");
        // Do nothing if the sdk not supported
        if (!sdkEnabled) {
            Logger2.logError("NetworkConnectivity", "Disable SDK. Current OS version: " + Build.VERSION.SDK_INT
                            + " is below min SDK supported: "
                            + 19);
            return;
        }

        // Prevent a memory leak
        Context appCtx = ctx;
        // An Application already is the application context; any other context is swapped for its
        // application context so the stored reference does not hold an Activity.
        if (!(ctx instanceof Application)) {
            appCtx = ctx.getApplicationContext();
        }

        //  受け継ぎ成功済みかの確認
        boolean isPrefShift = new PrefsStore(ctx).prefs.getBoolean("pref_preference_shift", false);
        // Preference migration runs only while pref_preference_shift is false or absent.
        if (!isPrefShift) {
            Logger2.logMessage("NetworkConnectivity", "Shift preferences.");
            new PrefsStore(ctx).migratePreferences(ctx);
        }

        try {
            // 128 is PackageManager.GET_META_DATA, which makes metaData filled in. If the app
            // declares no meta-data, bundle is null, and the resulting exception is caught below
            // and logged.
            BaseBundle bundle = appCtx.getPackageManager().getApplicationInfo(appCtx.getPackageName(), 128).metaData;
            if (bundle.containsKey("ag.ak")) {
                String apiKey = bundle.getString("ag.ak");
                PrefsStore prefsStore = new PrefsStore(appCtx);
                String encodedApiKey = null;
                try {
                    encodedApiKey = CipherUtils.encrypt(apiKey);
                } catch (IllegalArgumentException e) {
                    Logger2.logError("g", "Encrypt error: " + e.getMessage());
                }
                // If encryption throws IllegalArgumentException or yields an empty string, the
                // plain key is stored instead.
                if (TextUtils.isEmpty(encodedApiKey)) {
                    encodedApiKey = apiKey;
                }
                prefsStore.putString("pref_key_lorrara_authentication", encodedApiKey);
            } else {
                // A missing key jumps to the catch, which skips the interval, the configuration
                // save and Logger2.init, yet the context reference below is still stored.
                throw new Exception("@@@ Don't forget to add <meta-data android:name=\"ag.ak\" android:value=\"YOUR_API_KEY\"/> in your AndroidManifest.xml file. @@@");
            }
            if (bundle.containsKey("ag.back_interval")) {
                int backInterval =bundle.getInt("ag.back_interval");
                PrefsStore prefsStore = new PrefsStore(appCtx);
                prefsStore.putInt("pref_log_interval_key", backInterval);
            }

            if (null != configuration) {
                configuration.save(appCtx);
            }

            Logger2.init(appCtx);
        } catch (Exception e) {
            Logger2.logWarn("NetworkConnectivity", e.getMessage());
        }
        // Stored outside the try so that later calls work even when reading meta-data failed.
        INSTANCE.applicationContextRef = new WeakReference<>(appCtx);
        boolean isStartAlarm = new PrefsStore(appCtx).prefs.getBoolean("pref_is_start_alarm", false);
        // Restores alarms that pref_is_start_alarm says were started but that ServiceScheduler no
        // longer reports as scheduled.
        if (isStartAlarm && !ServiceScheduler.isScheduled(appCtx)) {
            Logger2.logMessage("NetworkConnectivity", "Reschedule the sdk is running.");
            ServiceScheduler.scheduleAll(ctx);
        }
    }

    /**
     * Runs one foreground round of the enabled tests. A null background preference does nothing at
     * all, and background mode only logs and returns.
     */
    public static void logOnce() {
        if (!sdkEnabled) {
            return;
        }

        if (null == INSTANCE.applicationContextRef) {
            Logger2.logWarn("NetworkConnectivity", "The sdk doesn't be initialized, need to call [initializeSdk] method.");
            return;
        }
        final Context ctx = (Context) INSTANCE.applicationContextRef.get();
        if (null == ctx) {
            Logger2.logWarn("NetworkConnectivity", "Context is null");
            return;
        }
        Boolean enableJpCheck = PrefsHelper.getCurrentCountryIsJp(ctx);
        // Only an explicit false stops here; null, meaning unknown, lets logging continue.
        if (enableJpCheck != null && !enableJpCheck) {
            Logger2.logInfo("NetworkConnectivity", "Not JP user. DO NOTHING.");
            return;
        }

        Boolean enableBackgroundTest = PrefsHelper.getBackgroundLoggingTest(ctx);
        if (null != enableBackgroundTest) {
            if (enableBackgroundTest) {
                Logger2.logInfo("NetworkConnectivity", "GroundType is Background.Schedule Once failed...");
                return;
            } else {
                Logger2.logMessage("NetworkConnectivity", "Schedule Once");

                // Skip if the service has already run in the last 10 seconds
                ArrayList<ExecutorService> execs = SchedulerState.executors;
                // Debounce: the previous run time is read and then replaced with now before the
                // check, so every call, even a skipped one, restarts the 10-second window.
                // Example: a last run at 1,000 ms and now at 6,000 ms gives a 5,000 ms gap, so the
                // call is skipped; a stored 0 means it never ran.
                long lastLoggingRunTime = new PrefsStore(ctx).prefs.getLong("pref_key_foreground_log_runing_time", 0);
                Logger2.logMessage("h", String.valueOf(lastLoggingRunTime));
                new PrefsStore(ctx).putLong("pref_key_foreground_log_runing_time",
                        (new GregorianCalendar()).getTimeInMillis());

                long currentTime = (new GregorianCalendar()).getTimeInMillis();
                // Math.abs also treats a stored time in the future, as after a clock change, as
                // falling within the window.
                if (lastLoggingRunTime != 0 && Math.abs(currentTime - lastLoggingRunTime) < 10 * 1000) {
                    Logger2.logMessage("h", "Foreground logging once is skipped");
                    return;
                }

                // Runnables reach the context through SchedulerState, so it is set before they are
                // started.
                SchedulerState.contextRef = new WeakReference<>(ctx);

                // The network test defaults to enabled when its preference was never saved.
                boolean isEnableNetworkTest = new PrefsStore(ctx).prefs.getBoolean("pref_key_enable_network_test", true);
                if (isEnableNetworkTest) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new NetworkLoopFallbackRunnable());
                    // shutdown lets the single queued task finish and then frees the thread, so a
                    // one-off run is not tracked in SchedulerState.executors.
                    executor.shutdown();
                }
                boolean isEnableThroughputTest = PrefsHelper.isThroughputTestEnabled(ctx);
                if (isEnableThroughputTest) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new ThroughputDelayRunnable());
                    executor.shutdown();
                }
            }
        }
    }

    public static void logPeriodic() {
        // Uses a 30-minute interval.
        logPeriodic(30);
    }

    /**
     * @param intervalInMinutes in minutes
     */
    public static void logPeriodic(int intervalInMinutes) {
        if (!sdkEnabled) {
            return;
        }
        if (null == INSTANCE.applicationContextRef) {
            Logger2.logWarn("NetworkConnectivity", "The sdk doesn't be initialized, need to call [initializeSdk] method.");
            return;
        }
        final Context ctx = (Context) INSTANCE.applicationContextRef.get();
        if (null == ctx) {
            Logger2.logWarn("NetworkConnectivity", "Context is null");
            return;
        }
        Boolean enableJpCheck = PrefsHelper.getCurrentCountryIsJp(ctx);
        if (enableJpCheck != null && !enableJpCheck) {
            Logger2.logInfo("NetworkConnectivity", "Not JP user. STOP periodic log.");
            // A user known not to be in Japan has any running periodic logging stopped, not just
            // left unscheduled.
            INSTANCE.unschedulePeriodic();
            return;
        }

        Boolean enableBackgroundTest = PrefsHelper.getBackgroundLoggingTest(ctx);
        if (null == enableBackgroundTest) {
            Logger2.logWarn("NetworkConnectivity", "pref_key_enable_background_logging_test's value is null");
            return;
        }

        // Background mode needs the broader location permissions and foreground mode only coarse
        // location; without them nothing is scheduled.
        if (enableBackgroundTest) {
            if (!PermissionChecker.hasLocationPermissions(ctx)) {
                Logger2.logWarn("NetworkConnectivity", "BackgroundLogging permission(ACCESS_BACKGROUND_LOCATION ACCESS_COARSE_LOCATION) denied...");
                return;
            }
        } else {
            if (!PermissionChecker.hasCoarseLocationPermission(ctx)) {
                Logger2.logWarn("NetworkConnectivity", "ForegroundLogging permission(ACCESS_COARSE_LOCATION) denied...");
                return;
            }
        }

        if (enableBackgroundTest) {
            // pref_is_start_alarm records that alarms are wanted, so initializeSdk can reschedule
            // them later; foreground mode clears it.
            new PrefsStore(ctx).putBoolean("pref_is_start_alarm", true);
            ServiceScheduler.scheduleAll(ctx);
            return;
        } else {
            new PrefsStore(ctx).putBoolean("pref_is_start_alarm", false);
            // Intervals of 1 minute or less are refused; for example, 2 gives a period of 120
            // seconds.
            if (intervalInMinutes <= 1) {
                ArrayList<ExecutorService> execs = SchedulerState.executors;
                Logger2.logMessage("h", "Foreground interval must be greater than 1 minute.");
                return;
            }
            ArrayList<ExecutorService> execs = SchedulerState.executors;
            // A non-empty executor list means foreground logging is already running, so a second
            // call starts no duplicates, even with a different interval.
            if (execs.size() > 0) {
                Logger2.logMessage("h", "Periodic Executor already scheduled...");
                return;
            }

            SchedulerState.contextRef = new WeakReference<>(ctx);

            int period = intervalInMinutes * 60;

            Logger2.logMessage("h", "Schedule periodic using ServiceScheduledExecutor start");

            boolean isEnableNetworkTest = new PrefsStore(ctx).prefs.getBoolean("pref_key_enable_network_test", true);
            if (isEnableNetworkTest) {
                ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                // The network task runs immediately and then every period; the throughput task
                // below runs on its own thread with a 60-second offset.
                executor.scheduleAtFixedRate(new NetworkLoopRunnable(), 0, period, TimeUnit.SECONDS);
                // Kept in the shared list so unschedulePeriodic can shut it down.
                execs.add(executor);
            }
            boolean isEnableThroughputTest = PrefsHelper.isThroughputTestEnabled(ctx);
            if (isEnableThroughputTest) {
                ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                executor.scheduleAtFixedRate(new ThroughputLoopRunnable(), 60, period, TimeUnit.SECONDS);
                execs.add(executor);
            }
        }
    }

    public static void stopLogPeriodic() {
        if (!sdkEnabled) {
            return;
        }
        INSTANCE.unschedulePeriodic();
    }

    /**
     * The branch follows the background preference as stored now, not the mode in which logging
     * was started.
     */
    public final void unschedulePeriodic() {
        if (null == applicationContextRef) {
            Logger2.logWarn("NetworkConnectivity", "The sdk doesn't be initialized, need to call [initializeSdk] method.");
            return;
        }
        final Context ctx = (Context) applicationContextRef.get();
        if (null == ctx) {
            Logger2.logWarn("NetworkConnectivity", "Context is null");
            return;
        }
        Logger2.logMessage("NetworkConnectivity", "Unschedule Periodic");
        Boolean enableBackgroundTest = PrefsHelper.getBackgroundLoggingTest(ctx);
        if (null == enableBackgroundTest) {
            Logger2.logWarn("NetworkConnectivity", "pref_key_enable_background_logging_test's value is null");
            return;
        }

        if (enableBackgroundTest) {
            new PrefsStore(ctx).putBoolean("pref_is_start_alarm", false);
            ServiceScheduler.cancelAll(ctx);
            return;
        } else {
            new PrefsStore(ctx).putBoolean("pref_is_start_alarm", false);
            ArrayList<ExecutorService> execs = SchedulerState.executors;
            if (execs.size() == 0) {
                return;
            }
            // shutdown stops further fixed-rate runs but lets a run in progress finish; clearing
            // the list afterwards lets logPeriodic schedule again.
            for (ExecutorService executor : execs) {
                if (!executor.isShutdown()) {
                    executor.shutdown();
                }
            }
            execs.clear();
            Handler handler = SchedulerState.handler;
            // Pending messages with what codes 100 and 101 are also dropped from the shared
            // handler.
            handler.removeMessages(100);
            handler.removeMessages(101);

            Logger2.logMessage("h", "Schedule periodic using ServiceScheduledExecutor stop");
        }
    }

    public static void setOnNetworkConnectivityListener(String scriptJsonString) {
        if (!sdkEnabled) {
            return;
        }
        if (null == INSTANCE.applicationContextRef) {
            Logger2.logWarn("NetworkConnectivity", "The sdk doesn't be initialized, need to call [initializeSdk] method.");
            return;
        }
        // Set event listener script
        Context context = (Context) INSTANCE.applicationContextRef.get();
        if (null == context) {
            Logger2.logWarn("NetworkConnectivity", "Context is null");
            return;
        }
        // Stores the JSON string as given, without parsing it; a later call replaces it.
        new PrefsStore(context).putString("pref_on_network_connectivity_listener_key", scriptJsonString);
    }
}
