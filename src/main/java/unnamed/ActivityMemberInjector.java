/*
 * Injects dependencies into one of eight screen or dispatcher classes, with tag choosing which
 * class target is cast to and which branch runs. Each branch reads and sets the target's injected
 * flag before doing anything else, then takes the target's component manager. It casts that
 * manager to a screen-specific component and, where fields need values, on to
 * ActivityComponentImpl. App-wide objects come from that implementation's appComponent and its
 * providers; the activity component supplies state holders and dispatchers. Four of the branches
 * only perform the cast and assign nothing.
 */
package unnamed;

import android.content.Context;

import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher;
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher;
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity;
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetConfigurationActivity;
import jp.co.weltalin.android.weather.ui.search.AreaSearchActivity;
import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity;

public final class ActivityMemberInjector implements MemberInjector {
    /**
     * Values 0 to 6 each have their own case; any other value falls through to the widget setup
     * branch. If tag and the runtime class of target disagree, the cast throws ClassCastException.
     */
    public final byte tag;
    public final BaseComponentActivity target;

    public ActivityMemberInjector(BaseComponentActivity target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void inject(Context context) {
        switch (this.tag) {
            case 0: {
                BaseComponentActivity baseComponentActivity = target;
                AreaSearchActivity areaSearchActivity = (AreaSearchActivity) baseComponentActivity;
                // Because the flag is set before any provider is called, a second inject call does
                // nothing. If resolving a dependency throws, the target is still marked as
                // injected and a later call will not retry.
                if (!areaSearchActivity.injected) {
                    // No field is assigned in this branch. The manager is only cast to
                    // AreaSearchComponent, so a manager of another type fails right away; the
                    // getClass call just consumes the cast result.
                    areaSearchActivity.injected = true;
                    ((AreaSearchComponent) areaSearchActivity.getComponentManager()).getClass();
                }
                break;
            }
            case 1: {
                BaseComponentActivity baseComponentActivity = target;
                BrowserActivity activity = (BrowserActivity) baseComponentActivity;
                if (!activity.injected) {
                    activity.injected = true;
                    // The manager is viewed first as BrowserComponent and then as
                    // ActivityComponentImpl, because only the implementation exposes the
                    // appComponent field and the dispatcher factory.
                    BrowserComponent browserComponent = (BrowserComponent) activity.getComponentManager();
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) browserComponent;
                    AppComponent appComponent = activityComponent.appComponent;
                    activity.stateHolder = appComponent.stateHolder();
                    // Provider get returns an untyped object, so each value is cast to the field's
                    // declared type.
                    activity.areaRepository = (AreaListRepository) appComponent.areaRepositoryProvider.get();
                    activity.accountRepository = (LoginSessionManager) appComponent.accountProvider.get();
                    activity.pendingTask = appComponent.pendingTask();
                    // The dispatcher comes from the activity-level component, while every other
                    // field above comes from the app-level component.
                    activity.dispatcher = activityComponent.dispatcher();
                }
                break;
            }
            case 2: {
                MenuRootActivity activity = (MenuRootActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) ((MenuRootComponent) activity.getComponentManager());
                    // Although the field is named menuNavigator, it receives the account
                    // provider's LoginSessionManager.
                    activity.menuNavigator = (LoginSessionManager) activityComponent.appComponent.accountProvider.get();
                    activity.viewStateHolder = activityComponent.viewStateHolder();
                    // The tracker provider's value is stored in menuRouter after being cast to
                    // AnalyticsTracker2.
                    activity.menuRouter = (AnalyticsTracker2) activityComponent.appComponent.trackerProvider.get();
                }
                break;
            }
            case 3: {
                // Uses the same cast-only pattern as case 0, but with NotificationComponent as the
                // expected manager type.
                NotificationIntentDispatcher notificationIntentDispatcher = (NotificationIntentDispatcher) target;
                if (!notificationIntentDispatcher.injected) {
                    notificationIntentDispatcher.injected = true;
                    ((NotificationComponent) notificationIntentDispatcher.getComponentManager()).getClass();
                }
                break;
            }
            case 4: {
                BaseComponentActivity baseComponentActivity = target;
                OldWidgetConfigurationActivity oldWidgetConfigurationActivity = (OldWidgetConfigurationActivity) baseComponentActivity;
                if (!oldWidgetConfigurationActivity.injected) {
                    oldWidgetConfigurationActivity.injected = true;
                    ((OldWidgetComponent) oldWidgetConfigurationActivity.getComponentManager()).getClass();
                }
                break;
            }
            case 5: {
                BaseComponentActivity baseComponentActivity = target;
                TutorialActivity tutorialActivity = (TutorialActivity) baseComponentActivity;
                if (!tutorialActivity.injected) {
                    tutorialActivity.injected = true;
                    ((TutorialComponent) tutorialActivity.getComponentManager()).getClass();
                }
                break;
            }
            case 6: {
                WidgetIntentDispatcher widgetIntentDispatcher = (WidgetIntentDispatcher) target;
                if (!widgetIntentDispatcher.injected) {
                    widgetIntentDispatcher.injected = true;
                    // Both repositories are read from app-level providers, so nothing
                    // activity-scoped is injected here.
                    AppComponent appComponent = ((ActivityComponentImpl) ((WidgetComponent) widgetIntentDispatcher.getComponentManager())).appComponent;
                    widgetIntentDispatcher.myAreaRepository = (AreaListRepository) appComponent.areaRepositoryProvider.get();
                    widgetIntentDispatcher.currentAreaCacheRepository = (LocationPreferences) appComponent.locationPreferencesProvider.get();
                }
                break;
            }
            default: {
                // Any tag outside 0 to 6 lands here. The target must then be a
                // WidgetSetupActivity, and its pendingCallback gets the activity component's
                // dispatcher.
                WidgetSetupActivity widgetSetupActivity = (WidgetSetupActivity) target;
                if (!widgetSetupActivity.injected) {
                    widgetSetupActivity.injected = true;
                    widgetSetupActivity.pendingCallback = ((ActivityComponentImpl) ((WidgetSetupComponent) widgetSetupActivity.getComponentManager())).dispatcher();
                }
            }
        }
    }
}
