/*
 * Fills the shared params map with battery-optimization exemption, screen state, doze mode and
 * power-save mode, then listens for later changes through a ScreenPowerReceiver registered on the
 * calling thread's Looper. When the cleansing-exclusion preference is set and the device is dozing
 * or saving power, the listener's onDataCleansed() is called and the remaining values are not
 * written. run() must be called on a thread that has a Looper, or no receiver stays registered.
 * releaseResource() unregisters the receiver.
 */
package jp.co.lorrara.networkreachability.task;

import static jp.co.lorrara.networkreachability.utils.Logger2.logMessage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.HashSet;
import java.util.Map;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.ReflectionUtils;

/**
 * Doze mode&省電力モード取得Task
 */
public final class DozeModeTask extends ReleasableTask {

    public final Map params;
    public final ProcessController listener;

    /**
     * Used as the "off" value for whiteListMode and screenState, with 1 meaning on.
     */
    public static final int MODE_NONE = 0;

    public final PowerManager powerManager;
    /**
     * Set by run() and cleared by releaseResource(); it stays null when the thread had no Looper.
     */
    public ScreenPowerReceiver receiver;
    public final Context context;

    public DozeModeTask(final Context context, final Map params, final ProcessController listener) {
        this.context = context;
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.params = params;
        this.listener = listener;
    }

    /**
     * The receiver is nulled after unregistering, so a second call does nothing; unregistering the
     * same receiver twice would throw IllegalArgumentException.
     */
    @Override
    public final void releaseResource() {
        logMessage("l", "releaseResource");

        if (receiver != null) {
            if (context != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    /**
     * dozeMode is 1 for deep idle, 2 for light idle and 0 for neither; with no PowerManager,
     * neither dozeMode nor powerSaveMode is written to params.
     */
    public final void checkDozeAndPowerSave() {
        final Integer dozeMode;
        if (powerManager != null) {
            if (powerManager.isDeviceIdleMode()) {
                dozeMode = 1;
            } else {
                boolean isLightDoze = false;

                try {
                    // Android 13以上は新しいAPIを使用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (powerManager != null) {
                            isLightDoze = powerManager.isDeviceLightIdleMode();
                        }
                    } else {
                        Class<?> clazz = powerManager.getClass();
                        Object mService = ReflectionUtils.getFieldValue(Object.class, clazz, "mService", powerManager);
                        if (mService != null) {
                            Class<?> IDeviceIdleController = mService.getClass();
                            Boolean value = (Boolean) ReflectionUtils.invokeMethod(Boolean.class, IDeviceIdleController, "isLightDeviceIdleMode", mService, new Object[0]);
                            if(value != null){
                                isLightDoze = value;
                            }
                        }
                    }
                } catch (Exception e) {
                    logMessage("l", "Exception:" + e.getMessage());
                }
                if (isLightDoze) {
                    dozeMode = 2;
                } else {
                    dozeMode = 0;
                }
            }
        } else {
            dozeMode = null;
        }

        if (dozeMode != null) {
            // Returning here also skips the power-save check below; it ends only this method, and
            // run() still goes on to register the receiver.
            if (PrefsHelper.isCleansingLogsExcluded(context) && (dozeMode == 1 || dozeMode == 2)) {
                listener.onDataCleansed();
                return;
            }
            params.put("dozeMode", dozeMode);
        }

        final Integer powerSaveMode;
        if (powerManager != null) {
            if (powerManager.isPowerSaveMode()) {
                powerSaveMode = 1;
            } else {
                powerSaveMode = 0;
            }
        } else {
            powerSaveMode = null;
        }

        if (powerSaveMode != null) {
            // With exclusion on, power-save 1 ends the check before the value is stored;
            // power-save 0 is still recorded.
            if (PrefsHelper.isCleansingLogsExcluded(context) && powerSaveMode == 1) {
                listener.onDataCleansed();
                return;
            }
            params.put("powerSaveMode", powerSaveMode);
        }

    }

    /**
     * 画面状態をparamsに記録.
     */
    public final void recordScreenState() {
        // 1 when the screen is on; 0 when it is off or there is no PowerManager.
        params.put("screenState", (powerManager != null && powerManager.isScreenOn()) ? 1 : MODE_NONE);
    }

    @Override
    public final void run() {
        if (isReleased()) {
            return;
        }
        logMessage("l", "run");

        // An exception from the exemption query is treated as not exempt, so whiteListMode becomes
        // 0.
        boolean isIgnored;
        if (powerManager != null) {
            final String packageName = context.getPackageName();
            try {
                isIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
            } catch (Exception e) {
                logMessage("l", "Exception:" + e.getMessage());
                isIgnored = false;
            }
        } else {
            isIgnored = false;
        }
        params.put("whiteListMode", isIgnored ? 1 : MODE_NONE);
        // 画面ON/OFFを記録.
        recordScreenState();

        checkDozeAndPowerSave();

        final HashSet<String> powerStateAction = new HashSet();
        powerStateAction.add(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        powerStateAction.add(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        // The light-idle action is read by reflection as a static field, so the target argument is
        // not used; when this yields null, that action is simply not listened for.
        final String action = (String) ReflectionUtils.getFieldValue(
                String.class,
                PowerManager.class,
                "ACTION_LIGHT_DEVICE_IDLE_MODE_CHANGED",
                PowerManager.class);
        if (action != null) {
            powerStateAction.add(action);
        }
        final HashSet<String> screenStateAction = new HashSet();
        screenStateAction.add(Intent.ACTION_SCREEN_ON);
        screenStateAction.add(Intent.ACTION_SCREEN_OFF);

        final IntentFilter intentFilter = new IntentFilter();
        for (String intentAction : powerStateAction) {
            intentFilter.addAction(intentAction);
        }

        for (String intentAction : screenStateAction) {
            intentFilter.addAction(intentAction);
        }

        // The receiver gets this task and both action sets; the filter holds their union.
        receiver = new ScreenPowerReceiver(this, powerStateAction, screenStateAction);

        final Looper looper = Looper.myLooper();
        if (looper != null) {
            // Passing a Handler on the current Looper delivers the broadcasts to this thread;
            // without a Looper the receiver is dropped, and releaseResource() then has nothing to
            // unregister.
            context.registerReceiver(receiver, intentFilter, null, new Handler(looper));
        } else {
            receiver = null;
        }

    }
}
