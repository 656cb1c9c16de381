package jp.co.weltalin.android.weather.app.push;

import android.os.BaseBundle;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;
import java.util.Iterator;

import unnamed.AlertTagger;
import unnamed.AppComponent;
import unnamed.BasicNotifier;
import unnamed.Checks;
import unnamed.ClassLoadHook;
import unnamed.CompactMap;
import unnamed.ComponentProvider;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeHandle;
import unnamed.DualTypeNotifier;
import unnamed.EarthquakeNotifier;
import unnamed.EntryPointAccessor;
import unnamed.ErrorHandler;
import unnamed.GeneralNotifier;
import unnamed.HeatstrokeNotifier;
import unnamed.MultiTypeNotifier;
import unnamed.NotificationBuilder2;
import unnamed.NotificationCategory;
import unnamed.NotificationFactory;
import unnamed.PushController;
import unnamed.PushControllerImpl;
import unnamed.PushControllerTask;
import unnamed.PushEntryPoint;
import unnamed.PushHandlingTask;
import unnamed.PushMessage;
import unnamed.PushNotifier;
import unnamed.PushScopes;
import unnamed.PushServiceInjector;
import unnamed.ServiceComponent;
import unnamed.ServiceComponentHolder;
import unnamed.VideoNewsNotifier;
import unnamed.WeatherNotificationHandler;
import unnamed.WeatherNotifier2;

/**
 * Routes each data message by its "type" value to a notifier chosen per category. New tokens go to
 * Adjust and the push controller.
 */
public final class PushService extends FirebaseMessagingService implements ComponentProvider {
    /**
     * Volatile because generatedComponent() reads it outside the lock; without it another thread
     * could see a holder that is not fully built.
     */
    public volatile ServiceComponentHolder componentManager;
    public PushController pushController;
    public final Object componentManagerLock = new Object();
    /**
     * Guards onCreate so the controller is injected only once per instance.
     */
    public boolean injected = false;

    static {
        ClassLoadHook.onLoad(0, 2);
    }

    @Override
    public final void onMessageReceived(PushMessage message) {
        // Build the data map once, leaving out the reserved keys.
        if (message.data == null) {
            BaseBundle bundle = message.bundle;
            CompactMap data = new CompactMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values that are not Strings are dropped along with the reserved keys.
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, text);
                    }
                }
            }
            // Cached on the message so later reads reuse the filtered map instead of rebuilding
            // it.
            message.data = data;
        }
        // The task gets its own copy, so later changes to message.data do not reach it.
        HashMap map = new HashMap<>(message.data);
        CoroutineScopeHandle scope = PushScopes.scope;
        String type = (String) map.get("type");
        // Linear search for the first category whose key equals the type. A missing "type" gives
        // null, which equals no key, so the message ends up ignored.
        Iterator iterator = NotificationCategory.entries.iterator();
        Object entry;
        do {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = iterator.next();
        } while (!((NotificationCategory) entry).key.equals(type));
        NotificationCategory category = (NotificationCategory) entry;
        // Unknown or missing types are dropped silently, with no notification.
        if (category == null) {
            return;
        }
        // Each category is handled by its own notifier.
        PushNotifier notifier;
        // Dispatch is by ordinal, so reordering NotificationCategory entries changes which
        // notifier handles which type.
        switch (category.ordinal()) {
            case 0:
                notifier = new WeatherNotifier2(category);
                break;
            case 1:
                notifier = new NotificationBuilder2(category);
                break;
            case 2:
                notifier = new BasicNotifier(category);
                break;
            case 3:
            case 4:
                notifier = new DualTypeNotifier(category);
                break;
            case 5:
            case 6:
            case 7:
                notifier = new MultiTypeNotifier(category);
                break;
            case 8:
                notifier = new AlertTagger(category);
                break;
            case 9:
                notifier = new EarthquakeNotifier(category);
                break;
            case 10:
                notifier = new WeatherNotificationHandler(category);
                break;
            case 11:
                notifier = new VideoNewsNotifier(category);
                break;
            case 12:
                notifier = new GeneralNotifier(category);
                break;
            case 13:
            case 14:
                notifier = new HeatstrokeNotifier(category);
                break;
            default:
                ErrorHandler.unreachable();
                return;
        }
        NotificationFactory factory = (NotificationFactory) ((AppComponent) (PushEntryPoint) EntryPointAccessor.get(this,
                PushEntryPoint.class)).notificationFactoryProvider.get();
        // Handling runs asynchronously, so this method returns before any notification is posted.
        CoroutineLauncher.launch(PushScopes.scope, null, null, new PushHandlingTask(factory, notifier, this, map, null), 3);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a holder.
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onNewToken(String token) {
        // The token reaches Adjust before the controller check, so Adjust gets it even when the
        // controller is missing.
        Adjust.setPushToken(token, this);
        PushController pushController = this.pushController;
        // pushController is set only in onCreate; a token arriving before injection throws here.
        if (pushController == null) {
            Checks.throwUninitialized("pushController");
            throw null;
        }
        PushControllerImpl controller = (PushControllerImpl) pushController;
        CoroutineLauncher.launch(controller.scope, null, null, new PushControllerTask(controller, token, null, (byte) 0), 3);
    }

    @Override
    public final void onCreate() {
        // Injection runs before super.onCreate(), so pushController is set before the service
        // starts handling callbacks.
        if (!injected) {
            injected = true;
            pushController = (PushController) ((ServiceComponent) (PushServiceInjector) generatedComponent())
                    .singletonComponent.pushControllerProvider.get();
        }
        super.onCreate();
    }
}
