/*
 * Routes click events from two screens to their actions. Kind 0 handles menu events and kind 1
 * handles setting events, and the kind is fixed by which constructor was used. The generic slots
 * first to fifth hold different types per kind, and emit casts them according to kind, so a
 * handler must only receive the event type that matches its constructor. Most branches start an
 * activity, open a page or run a supplier and return Unit. The permission branch may suspend and
 * return the coroutine marker instead. An event that no branch matches goes to the no-match
 * helper, and null is returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.widget.Toast;

import java.util.Map;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.DeleteIdActivity;
import jp.co.weltalin.yconnect.sso.PasskeyManagementActivity;

public final class MenuActionHandler2 implements ActionCallback2 {
    /**
     * Set to 0 by the menu constructor and 1 by the settings one; emit treats any non-zero value
     * as settings.
     */
    public final byte kind;

    /**
     * Invoked for the main click of either kind.
     */
    public final Supplier action;
    public final Activity activity;
    /**
     * In kind 0, first is an Action, second a Launcher, third a Lifecycle whose coroutine scope
     * runs URI handling, and fourth and fifth are the permission checker and request state. In
     * kind 1, all five are lazy suppliers.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Lazy suppliers used by both kinds; each is resolved through getValue on its click and then
     * invoked.
     */
    public final SynchronizedLazyValue lazyA;
    public final SynchronizedLazyValue lazyB;

    /**
     * Settings handler: every slot holds a lazy supplier, so no supplier is created until its
     * click arrives.
     */
    public MenuActionHandler2(
            Supplier action,
            BaseActivity activity,
            SynchronizedLazyValue lazyA,
            SynchronizedLazyValue lazyB,
            SynchronizedLazyValue first,
            SynchronizedLazyValue second,
            SynchronizedLazyValue third,
            SynchronizedLazyValue fourth,
            SynchronizedLazyValue fifth) {
        this.kind = 1;
        this.action = action;
        this.activity = activity;
        this.lazyA = lazyA;
        this.lazyB = lazyB;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Menu handler: first to fifth are stored as Object here and cast back to these types in emit.
     */
    public MenuActionHandler2(
            Supplier action,
            Activity activity,
            Action first,
            Launcher second,
            Lifecycle third,
            ActivityPermissionChecker fourth,
            PermissionRequestState fifth,
            SynchronizedLazyValue lazyA,
            SynchronizedLazyValue lazyB) {
        this.kind = 0;
        this.action = action;
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.lazyA = lazyA;
        this.lazyB = lazyB;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        Unit unit = Unit.INSTANCE;

        // Any kind other than 0 falls to the settings branch.
        switch (this.kind) {
            case 0: {
                MenuEvent menuEvent = (MenuEvent) event;
                if (Intrinsics.areEqual(menuEvent, MenuMainClick.INSTANCE)) {
                    this.action.invoke();
                } else if (Intrinsics.areEqual(menuEvent, CurrentLocationClick.INSTANCE)) {
                    // Opens details for the current location tagged with the "menu" source, then
                    // finishes this activity.
                    DetailActivity.BYTE_TAG.start(this.activity, Area.CURRENT_LOCATION, "menu");
                    this.activity.finish();
                } else if (menuEvent instanceof AreaClick) {
                    // Same as the current-location case, but with the area carried by the event.
                    DetailActivity.BYTE_TAG.start(this.activity, ((AreaClick) menuEvent).area, "menu");
                    this.activity.finish();
                } else if (Intrinsics.areEqual(menuEvent, RunActionClick.INSTANCE)) {
                    ((Action) this.first).run();
                } else if (Intrinsics.areEqual(menuEvent, LaunchClick.INSTANCE)) {
                    ((Launcher) this.second).launch();
                } else if (Intrinsics.areEqual(menuEvent, MenuLazyAClick.INSTANCE)) {
                    ((Supplier) this.lazyA.getValue()).invoke();
                } else if (Intrinsics.areEqual(menuEvent, MenuLazyBClick.INSTANCE)) {
                    ((Supplier) this.lazyB.getValue()).invoke();
                } else if (Intrinsics.areEqual(menuEvent, InfoClick.INSTANCE)) {
                    ToastUtil.openUrl(this.activity, "https://notice.weatherapp.example/weather/android/info/");
                } else if (Intrinsics.areEqual(menuEvent, PrivacyClick.INSTANCE)) {
                    ToastUtil.openUrl(this.activity, "https://accounts.weatherapp.example/privacy");
                } else if (Intrinsics.areEqual(menuEvent, PasskeyClick.INSTANCE)) {
                    YJLoginManager.a.b();
                    int passkeyValue = PasskeyManagementActivity.Y;
                    this.activity.startActivity(new Intent(this.activity, PasskeyManagementActivity.class));
                } else if (Intrinsics.areEqual(menuEvent, NotificationSettingsClick.INSTANCE)) {
                    // Any exception from building or starting the notification settings intent is
                    // caught and shown as an error toast instead of propagating.
                    try {
                        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.addFlags(268435456);
                        intent.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this.activity, this.activity.getResources().getText(R.string.error_open_notification_setting), 1).show();
                    }
                } else if (Intrinsics.areEqual(menuEvent, RainCloudNotificationSettingsClick.INSTANCE)) {
                    // Same as above, but it also names one notification channel by id, so the
                    // settings screen targets that channel.
                    try {
                        Intent intent2 = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                        intent2.addFlags(268435456);
                        intent2.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
                        intent2.putExtra("android.provider.extra.CHANNEL_ID", "102rain_cloud");
                        this.activity.startActivity(intent2);
                    } catch (Exception e) {
                        Toast.makeText(this.activity, this.activity.getResources().getText(R.string.error_open_notification_setting), 1).show();
                    }
                } else if (Intrinsics.areEqual(menuEvent, HowToClick.INSTANCE)) {
                    ToastUtil.openUrl(this.activity, "https://notice.weatherapp.example/weather/android/help/howto.html");
                } else if (menuEvent instanceof UriLinkClick) {
                    // The event's url string is parsed and handed to the URI helper.
                    ToastUtil.openUri(Uri.parse(((UriLinkClick) menuEvent).url), this.activity);
                } else if (Intrinsics.areEqual(menuEvent, CopyrightClick.INSTANCE)) {
                    Map urlMap = BrowserActivity.urlMap;
                    // A page bundled in the app's assets is opened through the browser launcher.
                    BrowserLauncher.openInBrowser(Uri.parse("file:///android_asset/copyright.html"), this.activity);
                } else if (Intrinsics.areEqual(menuEvent, DeleteIdClick.INSTANCE)) {
                    this.activity.startActivity(new Intent(this.activity, DeleteIdActivity.class));
                } else if (menuEvent instanceof LaunchUriClick) {
                    // The URI is handled in a coroutine launched in the lifecycle scope of the
                    // third slot. emit returns Unit without waiting for that coroutine.
                    BuildersKt.launch(ActivityLifecycleOwnerUtils.coroutineScope(((Lifecycle) this.third).getLifecycle()), null, null, new SuspendLambdaTask(this.activity, Uri.parse(((LaunchUriClick) menuEvent).url), null, (byte) 10), 3);
                } else if (menuEvent instanceof ExternalUriClick) {
                    ToastUtil.openUri(Uri.parse(((ExternalUriClick) menuEvent).url), this.activity);
                } else if (Intrinsics.areEqual(menuEvent, PermissionClick.INSTANCE)) {
                    // This call may suspend while the permission is checked or requested. The
                    // suspension marker is returned as is, so the caller's coroutine resumes
                    // later; only a completed call falls through to Unit.
                    Object result = ModifierFactory.checkPermission(this.activity, (ActivityPermissionChecker) this.fourth, (PermissionRequestState) this.fifth, continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                } else if (Intrinsics.areEqual(menuEvent, ReviewClick.INSTANCE)) {
                    ReviewConfig config = InAppReviewHelper.config;
                    // Builds a rating client from the application context and asks it for a flow
                    // task; the result arrives through the listeners below.
                    ReviewClient reviewClient = CornerTreatment.createReviewClient(this.activity.getApplicationContext());
                    reviewClient.getClass();
                    ReviewTask task = reviewClient.requestReviewFlow();
                    SwitchLambda switchLambda = new SwitchLambda(reviewClient, this.activity, (byte) 16);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(switchLambda, (byte) 4);
                    task.getClass();
                    // The success listener runs on the main executor and receives the client and
                    // activity through the wrapped lambda. Failures go to a separate listener.
                    task.addOnSuccessListener(MainExecutors.MAIN, callbackAdapter);
                    task.addOnFailureListener(new MultiCallback((byte) 5));
                } else {
                    // Reached only for an unmatched event; it returns null rather than Unit.
                    ErrorHandler.noWhenBranchMatched();
                    return null;
                }
                return unit;
            }
            default: {
                SettingEvent settingEvent = (SettingEvent) event;
                if (Intrinsics.areEqual(settingEvent, SettingMainClick.INSTANCE)) {
                    this.action.invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingLazyAClick.INSTANCE)) {
                    ((Supplier) this.lazyA.getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingLazyBClick.INSTANCE)) {
                    ((Supplier) this.lazyB.getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingFirstClick.INSTANCE)) {
                    ((Supplier) ((SynchronizedLazyValue) this.first).getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingSecondClick.INSTANCE)) {
                    ((Supplier) ((SynchronizedLazyValue) this.second).getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingThirdClick.INSTANCE)) {
                    ((Supplier) ((SynchronizedLazyValue) this.third).getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingFourthClick.INSTANCE)) {
                    ((Supplier) ((SynchronizedLazyValue) this.fourth).getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingFifthClick.INSTANCE)) {
                    ((Supplier) ((SynchronizedLazyValue) this.fifth).getValue()).invoke();
                } else if (Intrinsics.areEqual(settingEvent, SettingZoomRadarShortcutClick.INSTANCE)) {
                    // Settings handlers are built only through the BaseActivity constructor, so
                    // this cast holds for kind 1.
                    BaseActivity activity = (BaseActivity) this.activity;
                    ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                    // Pinning is requested only when the service exists and supports pinned
                    // shortcuts; otherwise the click does nothing.
                    if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                        // The shortcut id is fixed, so each click requests the same shortcut id.
                        ShortcutInfo.Builder icon = new ShortcutInfo.Builder(activity, "zoomradar")
                                .setShortLabel(activity.getString(R.string.shortcut_title_icon_zoom_radar))
                                .setLongLabel(activity.getString(R.string.shortcut_title_icon_zoom_radar_long))
                                .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_zoom_radar));
                        // Custom-scheme URI with a from=shortcut query parameter; the pinned
                        // shortcut fires a VIEW intent carrying it.
                        Uri uri = new Uri.Builder()
                                .scheme("yjweather")
                                .authority("zoomradar")
                                .appendQueryParameter("from", "shortcut")
                                .build();
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(uri);
                        ShortcutInfo shortcutInfo = icon.setIntent(intent3).build();
                        shortcutInfo.getClass();
                        // No callback intent is passed, so nothing in the app is notified when
                        // pinning completes.
                        shortcutManager.requestPinShortcut(shortcutInfo, null);
                    }
                } else {
                    // Same unmatched-event path as the menu branch.
                    ErrorHandler.noWhenBranchMatched();
                    return null;
                }
                return unit;
            }
        }
    }
}
