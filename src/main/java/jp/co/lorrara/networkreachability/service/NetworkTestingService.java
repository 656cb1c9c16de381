/*
 * Runs one network or throughput test per start, as the AlarmManager target set up by
 * ServiceScheduler, and stops itself when the test's ProcessController reports completion.
 * onCreate takes a short partial wake lock. onStartCommand applies the same permission check and
 * session cap as the job service. onDestroy stops an unfinished test and releases the lock.
 */
package jp.co.lorrara.networkreachability.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.process.TestListener;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PermissionChecker;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public class NetworkTestingService extends Service implements TestListener {

    public static final boolean actionsEnabled = true;
    /**
     * Set by the first start command; while it is true, later commands return without starting
     * another test.
     */
    public volatile boolean running;
    public ProcessController testTask;
    public PowerManager.WakeLock wakeLock;
    private static final String TAG = "NetworkTestingService";

    @Override
    public final void onTestCompleted(int requestId) {
        Logger2.logMessage(TAG, "onTestCompleted");
        stopSelf();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        Logger2.init(getApplicationContext());
        Logger2.logMessage(TAG, "onCreate");

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "networklib:nettestservice");
            if (wakeLock != null && !wakeLock.isHeld()) {
                // The 5000 ms timeout releases the lock on its own even if onDestroy never runs.
                wakeLock.acquire(5000);
            }
        }
    }

    @Override
    public final void onDestroy() {
        Logger2.logMessage(TAG, "onDestroy");
        // Stops a test that has not reported completion, for example when the system destroys the
        // service early.
        if (testTask != null && testTask.running.get()) {
            testTask.stopTasks(false);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.logMessage(TAG, "onStartCommand");

        if (running) {
            Logger2.logMessage(TAG, "Service Already Running..");
            // START_NOT_STICKY means the system does not recreate the service after killing it.
            return START_NOT_STICKY;
        }
        running = true;
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        if (actionsEnabled && action != null && !action.isEmpty()) {
            if (!PermissionChecker.hasLocationPermissions(this)){
                Logger2.logWarn(TAG, "BackgroundLogging permission(ACCESS_BACKGROUND_LOCATION ACCESS_COARSE_LOCATION) denied...");
                stopSelf();
                return START_NOT_STICKY;
            }
            // Same per-session cap as NetworkTestingJobService: a stored count above 60 skips the
            // run and stops the service.
            if ("ACTION_NOTIFICATION_ALARM_NETWORK".equals(action)) {
                if (PrefsHelper.isSwitchExpired(getApplicationContext())) {
                    new PrefsStore(getApplicationContext()).putInt("pref_key_maxbackground_in_onesession", 1);
                } else {
                    int detectionCount = new PrefsStore(getApplicationContext()).prefs.getInt("pref_key_maxbackground_in_onesession", 0);
                    if (detectionCount > 60) {
                        Logger2.logMessage(TAG, "Background logging is skipped");
                        stopSelf();
                        return START_NOT_STICKY;
                    } else {
                        new PrefsStore(getApplicationContext()).putInt("pref_key_maxbackground_in_onesession", ++detectionCount);
                        Logger2.logMessage(TAG, "Background logging times in one session:" + detectionCount);
                    }
                }
            }
             testTask = new ProcessController(getApplicationContext(), this, action);
            testTask.startTasks();

        } else {
            // A null intent or a missing or empty action posts ServiceRestarter to this thread's
            // looper, and that runnable stops the service.
            new Handler().post(new ServiceRestarter(this));
        }
        return START_NOT_STICKY;
    }

}
