/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message's "type" value is matched
 * against the NotificationCategory entries, and the matching category chooses a notifier. A
 * PushHandlingTask is then launched in PushScopes.scope with that notifier, the push settings from
 * the application's PushEntryPoint and the copied data. A new token goes to Adjust and then,
 * through a coroutine on the controller's own scope, to the injected PushController. Injection
 * happens once in onCreate through the lazily built component, so pushController is set only after
 * onCreate has run.
 */
package jp.co.weltalin.android.weather.app.push;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import jp.co.weltalin.android.weather.app.push.notifier.KafunPushNotifier;
import jp.co.weltalin.android.weather.app.push.notifier.RainCloudPushNotifier;
import jp.co.weltalin.android.weather.app.push.notifier.WarningPushNotifier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AlertTagger;
import unnamed.EarthquakeNotifier;
import unnamed.HeatstrokeNotifier;
import unnamed.NotificationCategory;
import unnamed.NotificationFactory;
import unnamed.PushController;
import unnamed.PushControllerTask;
import unnamed.PushEntryPoint;
import unnamed.PushHandlingTask;
import unnamed.PushScopes;
import unnamed.PushServiceInjector;
import unnamed.ServiceComponentHolder;
import unnamed.StyleSyncController;
import unnamed.TempDiffNotifier;
import unnamed.TsunamiNotificationHandler;
import unnamed.TyphoonNotifier;
import unnamed.VideoNewsNotifier;
import unnamed.WeatherNotificationHandler;
import unnamed.WeatherNotifier2;

public final class PushService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built holder
     * from any thread.
     */
    public volatile ServiceComponentHolder componentManager;
    @Inject
    public PushController pushController;
    public final Object componentManagerLock = new Object();
    /**
     * Makes onCreate inject this instance only once.
     */
    public boolean injected = false;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // The message's data, without the reserved keys; the task gets its own copy, so later
        // changes to it do not reach it.
        HashMap map = new HashMap<>(message.getData());
        // A missing "type" gives null, and equals(null) is false, so such a message matches no
        // category.
        String type = (String) map.get("type");
        // Linear search for the first category whose key equals the type; if two entries shared a
        // key, the earlier one would win.
        Iterator iterator = NotificationCategory.getEntries().iterator();
        Object entry;
        do {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = iterator.next();
        } while (!((NotificationCategory) entry).key.equals(type));
        NotificationCategory category = (NotificationCategory) entry;
        // Messages with an unknown or missing type are dropped without a notification.
        if (category == null) {
            return;
        }
        // Each category is handled by its own notifier.
        NotificationFactory notifier;
        // The mapping follows enum order, so reordering or inserting NotificationCategory entries
        // changes which notifier handles which category. Ordinals 3–4, 5–7 and 13–14 share a
        // notifier class, and any ordinal past 14 reaches the throwing default.
        switch (category.ordinal()) {
            case 0:
                notifier = new WeatherNotifier2(category);
                break;
            case 1:
                notifier = new RainCloudPushNotifier(category);
                break;
            case 2:
                notifier = new TempDiffNotifier(category);
                break;
            case 3:
            case 4:
                notifier = new WarningPushNotifier(category);
                break;
            case 5:
            case 6:
            case 7:
                notifier = new TyphoonNotifier(category);
                break;
            case 8:
                notifier = new TsunamiNotificationHandler(category);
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
                notifier = new KafunPushNotifier(category);
                break;
            case 13:
            case 14:
                notifier = new HeatstrokeNotifier(category);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        AlertTagger factory = EntryPointAccessors.fromApplication(this, PushEntryPoint.class).pushSettings();
        // The task runs in a scope that is not tied to this service, so onMessageReceived returns
        // at once. The task receives the service itself and its own copy of the data.
        BuildersKt.launch(PushScopes.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushHandlingTask(factory, notifier, this, map));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the holder is created at most once, even when several threads
        // ask for it at the same time.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onNewToken(String token) {
        // Adjust receives the token before the controller check, so it is updated even if the
        // check below throws.
        Adjust.setPushToken(token, this);
        PushController pushController = this.pushController;
        // Reached when a token arrives before onCreate has injected the controller.
        if (pushController == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property pushController has not been initialized");
        }
        // The cast requires the injected PushController to be a StyleSyncController; any other
        // implementation throws ClassCastException here.
        StyleSyncController controller = (StyleSyncController) pushController;
        BuildersKt.launch(controller.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushControllerTask(controller, token));
    }

    @Override
    public final void onCreate() {
        // Injection must come before super.onCreate so that the fields are set before any callback
        // can run.
        if (!injected) {
            injected = true;
            ((PushServiceInjector) generatedComponent()).inject(this);
        }
        super.onCreate();
    }
}
