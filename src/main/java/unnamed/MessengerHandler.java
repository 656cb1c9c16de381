/*
 * Handles Handler messages in one of three ways chosen by the mode byte fixed at construction,
 * with target holding the object that branch works on. Mode 0 feeds input, secure input, parameter
 * and signal requests to a codec session, keeps only the first failure and returns sample holders
 * to a shared pool. Mode 1 drains a pending callback list. The service constructor sets mode 2,
 * which answers client Messenger requests: the calling app is checked first, then status queries,
 * settings updates and report requests are handled and answered through sendReply.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.weltalin.android.haas.service.MessengerService;
import jp.co.weltalin.yconnect.YJLoginManager;

public final class MessengerHandler extends Handler {
    public final byte mode;
    public final Object target;

    /**
     * Builds the client-facing handler (mode 2) with the service's application context as target,
     * so that branch can cast target to Context.
     */
    public MessengerHandler(MessengerService service, Looper looper) {
        super(looper);
        this.mode = (byte) 2;
        Context applicationContext = service.getApplicationContext();
        this.target = applicationContext;
    }

    /**
     * Send failures are swallowed, so a dead or failing client never stops the handler. A
     * message without a replyTo gets no reply.
     */
    public static void sendReply(Message msg, Message reply) {
        if (msg.replyTo == null) {
            return;
        }
        try {
            msg.replyTo.send(reply);
        } catch (DeadObjectException dead) {
            int ignored = MessengerService.b;
            dead.toString();
        } catch (RemoteException remote) {
            int ignored = MessengerService.b;
            String.format("{HAAS}%s[%s]", Arrays.copyOf(new Object[]{"", "MessengerService"}, 2));
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0: {
                // In this mode target must be a CodecSession; buf stays null for requests that
                // carry no sample holder, and only requests that set it return a holder to the
                // pool below.
                CodecSession codecSession = (CodecSession) this.target;
                CryptoSampleHolder buf = null;
                int what = msg.what;
                switch (what) {
                    case 1:
                        Object obj = msg.obj;
                        buf = (CryptoSampleHolder) obj;
                        int flags = buf.flags;
                        int sampleMode = buf.mode;
                        long timestamp = buf.timestamp;
                        int count = buf.count;
                        try {
                            // By MediaCodec's parameter order, the holder's flags field is passed
                            // as the buffer index, mode as the size and count as the flags, with
                            // offset 0.
                            codecSession.codec.queueInputBuffer(flags, 0, sampleMode, timestamp, count);
                        } catch (RuntimeException e) {
                            AtomicReference atomicReference2 = codecSession.error;
                            // Only the first error is kept.
                            do {
                                // compareAndSet stores e only while the slot is null; if another
                                // thread stored first, get() is non-null and the loop stops,
                                // leaving that earlier error in place.
                                boolean success2 = atomicReference2.compareAndSet(null, e);
                                if (success2) {
                                    break;
                                }
                            } while (atomicReference2.get() == null);
                        }
                        break;
                    case 2:
                        Object obj2 = msg.obj;
                        buf = (CryptoSampleHolder) obj2;
                        int secureFlags = buf.flags;
                        MediaCodec.CryptoInfo cryptoInfo = buf.cryptoInfo;
                        long secureTimestamp = buf.timestamp;
                        int secureCount = buf.count;
                        try {
                            // Secure queueing holds the class-wide lock, so it never overlaps
                            // other code synchronizing on the same lock.
                            Object object = CodecSession.lock;
                            synchronized (object) {
                                codecSession.codec.queueSecureInputBuffer(secureFlags, 0, cryptoInfo, secureTimestamp, secureCount);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference atomicReference3 = codecSession.error;
                            do {
                                boolean success3 = atomicReference3.compareAndSet(null, e);
                                if (success3) {
                                    break;
                                }
                            } while (atomicReference3.get() == null);
                        }
                        break;
                    case 3:
                        // Wakes whatever waits on the session's helper; no holder is involved, so
                        // nothing is pooled.
                        codecSession.helper.signal();
                        break;
                    case 4:
                        Object obj3 = msg.obj;
                        try {
                            // msg.obj must be a Bundle of codec parameters here.
                            codecSession.codec.setParameters((Bundle) obj3);
                        } catch (RuntimeException e) {
                            AtomicReference atomicReference4 = codecSession.error;
                            do {
                                boolean success4 = atomicReference4.compareAndSet(null, e);
                                if (success4) {
                                    break;
                                }
                            } while (atomicReference4.get() == null);
                        }
                        break;
                    default:
                        AtomicReference atomicReference = codecSession.error;
                        // An unknown what value is not thrown but stored as the session error,
                        // with the number as its message: what 7 gives "7".
                        IllegalStateException e = new IllegalStateException(String.valueOf(what));
                        do {
                            boolean success = atomicReference.compareAndSet(null, e);
                            if (success) {
                                break;
                            }
                        } while (atomicReference.get() == null);
                        break;
                }
                if (buf != null) {
                    ArrayDeque arrayDeque = CodecSession.pool;
                    // The pool is static and shared, so additions hold its monitor.
                    synchronized (arrayDeque) {
                        arrayDeque.add(buf);
                    }
                    return;
                }
                return;
            }
            case 1:
                if (msg.what == 1) {
                    RadarAppHelper radarAppHelper = (RadarAppHelper) this.target;
                    int size;
                    ComposableLambdas[] bufArr;
                    do {
                        // The list in fourth is guarded by the map in second; copying and clearing
                        // inside that lock means no callback is taken twice.
                        synchronized ((HashMap) radarAppHelper.second) {
                            size = ((ArrayList) radarAppHelper.fourth).size();
                            if (size <= 0) {
                                return;
                            }
                            bufArr = new ComposableLambdas[size];
                            ((ArrayList) radarAppHelper.fourth).toArray(bufArr);
                            ((ArrayList) radarAppHelper.fourth).clear();
                        }
                    } while (size <= 0);
                    ComposableLambdas first = bufArr[0];
                    // Drained callbacks are not dispatched; this always ends in a NullPointerException.
                    throw null;
                }
                // Any what other than 1 goes to the base Handler.
                super.handleMessage(msg);
                return;
            default: {
                RetrofitClientFactory factory = RetrofitClient.factory;
                Context context = (Context) this.target;
                int sendingId = msg.sendingUid;
                Set allowed = PackageChecks.allowedPackages;
                PackageManager packageManager = context.getPackageManager();
                // Only the first package registered for the sending uid is checked; a uid with no
                // packages is checked as the empty string.
                String[] packages = packageManager.getPackagesForUid(sendingId);
                String packageName;
                if (packages == null || (packageName = (String) ArrayUtils.getOrNull(0, packages)) == null) {
                    packageName = "";
                }
                boolean allowed2 = PackageChecks.isAllowed(context, packageName);
                // A rejected caller gets a what-99 reply, if it gave a replyTo, and none of the
                // requests below run.
                if (!allowed2) {
                    int ignored = MessengerService.b;
                    String.format("{HAAS}%s[%s]", Arrays.copyOf(new Object[]{"", "MessengerService"}, 2));
                    Message errorMsg = Message.obtain(null, 99);
                    MessengerHandler.sendReply(msg, errorMsg);
                } else {
                    // Preferences are read fresh for each accepted message.
                    HaasPreferences preferences = new HaasPreferences(context);
                    int msgWhat = msg.what;
                    switch (msgWhat) {
                        case 1: {
                            // What 1 answers a status query with a what-4 reply carrying login,
                            // permission, opt-in, enablement, send option and last schedule
                            // values.
                            LoginState loginState = LoginStateHolder.current;
                            boolean isLoggedIn = false;
                            try {
                                LoginSession session = YJLoginManager.a;
                                isLoggedIn = LoginSession.isLoggedIn(context);
                            } catch (Exception e) {
                                // Reported as not logged in.
                            }
                            // checkSelfPermission returns 0 when granted, so either coarse or fine
                            // location counts as location granted.
                            boolean coarseGranted = PermissionCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                            boolean fineGranted = PermissionCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
                            boolean locationGranted = coarseGranted || fineGranted;
                            // Background permission uses the same 0-means-granted rule.
                            boolean backgroundGranted = BackgroundPermissionChecker.check(context) == 0;
                            Message responseMsg = Message.obtain(null, 4);
                            Bundle resultBundle = new Bundle();
                            String packageName2 = context.getPackageName();
                            resultBundle.putString("package_name", packageName2);
                            resultBundle.putLong("sdk_version_code", 2L);
                            resultBundle.putBoolean("is_logged_in", isLoggedIn);
                            resultBundle.putBoolean("coarse_location_permission_granted", coarseGranted);
                            resultBundle.putBoolean("fine_location_permission_granted", fineGranted);
                            resultBundle.putBoolean("location_permission_granted", locationGranted);
                            resultBundle.putBoolean("background_location_permission_granted", backgroundGranted);
                            StringPreference optInPreference = preferences.optInEnabled;
                            PropertyHandle[] properties = HaasPreferences.PROPERTIES;
                            String optInString = optInPreference.get(preferences, properties[2]);
                            OptInStatus optInStatus;
                            // With no stored value the status is treated as EXPIRED, which reports
                            // the opt-in flag as false.
                            if (optInString == null || (optInStatus = OptInStatus.valueOf(optInString)) == null) {
                                optInStatus = OptInStatus.EXPIRED;
                            }
                            // Not granted only while disabled for less than a day.
                            boolean optInNotGranted = true;
                            if (optInStatus == OptInStatus.DISABLED) {
                                long optInThresholdMs = 86400000L;
                                // Example: disabled an hour ago gives 3,600,000 ms, under
                                // 86,400,000, so the flag stays true; a negative difference, from
                                // a stored time in the future, clears it.
                                long timeSinceOptIn = System.currentTimeMillis() - preferences.lastOptInTime.get(preferences, properties[3]);
                                if (0L > timeSinceOptIn || timeSinceOptIn >= optInThresholdMs) {
                                    optInNotGranted = false;
                                }
                            } else {
                                optInNotGranted = false;
                            }
                            resultBundle.putBoolean("location_optin_not granted", optInNotGranted);
                            resultBundle.putInt("haas_enabled", preferences.haasEnabled.getValue(preferences, properties[9]));
                            resultBundle.putInt("sv_enabled", preferences.storeVisitEnabled.getValue(preferences, properties[10]));
                            BundleMapUtils.putSendOptions(resultBundle, preferences.storeVisitSendOption.getValue(preferences, properties[11]));
                            resultBundle.putLong("last_scheduled_time", preferences.lastScheduledTime.get(preferences, properties[15]));
                            responseMsg.setData(resultBundle);
                            MessengerHandler.sendReply(msg, responseMsg);
                            break;
                        }
                        case 2: {
                            // What 2 applies settings from the message data; a message with no
                            // data is ignored and gets no reply.
                            Bundle data = msg.getData();
                            if (data != null) {
                                SettingsPayload payload = new SettingsPayload();
                                // getInt yields 0 for a missing key, so an absent flag means
                                // disabled; only the value 1 turns a feature on below.
                                payload.haasEnabled = data.getInt("haas_enabled");
                                payload.storeVisitEnabled = data.getInt("sv_enabled");
                                payload.sendOption = BundleMapUtils.parseSendOptions(data);
                                RetrofitClient service = factory.getInstance(context);
                                Object loaderLazy = service.settingsLoader;
                                Lazy lazy = (Lazy) loaderLazy;
                                Object loader = lazy.getValue();
                                SettingsLoader settingsLoader = (SettingsLoader) loader;
                                CoroutineScope scope = (CoroutineScope) service.scope;
                                // The lazily created settings loader is resolved and loaded with
                                // the client's scope.
                                settingsLoader.load(scope);
                                Object serviceContext = service.context;
                                HaasPreferences prefs3 = (HaasPreferences) service.preferences;
                                HaasLocationReporter reporter3 = new HaasLocationReporter((Context) serviceContext, prefs3);
                                // Pending points are reported before any work is scheduled.
                                reporter3.reportPoints();
                                Object[] args2 = {"", HaasLocationReporter.tag};
                                String.format("{HAAS}%s[%s]", Arrays.copyOf(args2, 2));
                                // Save work for each enabled feature is scheduled only while
                                // location permission is held.
                                if (reporter3.hasLocationPermission()) {
                                    if (payload.storeVisitEnabled == 1) {
                                        EncryptedPrefsStore.scheduleWork(reporter3, LogEvent.SAVE_POINT);
                                    }
                                    if (payload.haasEnabled == 1) {
                                        EncryptedPrefsStore.scheduleWork(reporter3, LogEvent.SAVE_HAAS_LOCATION);
                                    }
                                }
                                // Each tracking flag is true only for a feature enabled while
                                // permission is missing: haasEnabled 1 and storeVisitEnabled 0
                                // without permission gives true and false; with permission both
                                // are false.
                                reporter3.updateTracking(
                                        !reporter3.hasLocationPermission() && payload.haasEnabled == 1,
                                        !reporter3.hasLocationPermission() && payload.storeVisitEnabled == 1);
                                // Send scheduling for enabled features runs whether or not
                                // permission is held.
                                if (payload.storeVisitEnabled == 1) {
                                    reporter3.schedule(LogEvent.SEND_POINT, new DeferredTask(payload, (byte) 8));
                                }
                                if (payload.haasEnabled == 1) {
                                    EncryptedPrefsStore.scheduleWork(reporter3, LogEvent.SEND_HAAS_LOCATION);
                                }
                                // The what-5 reply is sent after all scheduling above.
                                Message okMsg = Message.obtain(null, 5);
                                MessengerHandler.sendReply(msg, okMsg);
                            }
                            break;
                        }
                        case 3: {
                            // What 3 only reports pending points and answers with what 6.
                            RetrofitClient client = factory.getInstance(context);
                            Object clientContext = client.context;
                            HaasPreferences prefs2 = (HaasPreferences) client.preferences;
                            HaasLocationReporter reporter2 = new HaasLocationReporter((Context) clientContext, prefs2);
                            reporter2.reportPoints();
                            Message replyMsg = Message.obtain(null, 6);
                            MessengerHandler.sendReply(msg, replyMsg);
                            break;
                        }
                        default:
                            // Other what values from allowed callers go to the base Handler and
                            // get no reply.
                            super.handleMessage(msg);
                            break;
                    }
                }
                return;
            }
        }
    }

    /**
     * General constructor: mode picks the branch in handleMessage, and target must match it, a
     * CodecSession for 0, a RadarAppHelper for 1 and a Context for any other value.
     */
    public MessengerHandler(Object target, Looper looper, byte mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }
}
