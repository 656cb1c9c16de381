/*
 * Drives widget setup analytics. The constructor creates a scope from a new job and the immediate
 * UI dispatcher, and creates a logger bound to this controller. It then launches a flow over the
 * login session state and a one-off task in that scope. reportStep logs a finish event with step
 * parameters, and cancel cancels the scope.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public final class WidgetController {
    public final CoroutineScope2 scope;
    public final CustomLogWrapper repository;
    public final MenuKey settingsKey;
    public static final PostType EVENT_TYPE_BE = GeoHash.createRecord(0, 12, "edwidget", "type_be");
    public static final PostType EVENT_TYPE_NW = GeoHash.createRecord(0, 12, "edwidget", "type_nw");
    public static final PostType HELP_WIDGET = GeoHash.createRecord(0, 12, "help", "widget");
    public static final PostType EVENT_FINISH = GeoHash.createRecord(0, 12, "edwidget", "finish");


    public WidgetController(Context context, LoginSessionManager loginSessionManager) {
        PollingJob job = SupervisorJobs.create();
        DefaultOptions defaultOptions = Defaults5.DEFAULT_OPTIONS;
        BoundScope boundScope = MessageUtils.CoroutineScope(ContextUtils.combine(job, ((UiDispatcher) UiDispatchers.current).immediate));
        this.scope = boundScope;
        this.repository = AdUtils.createNamedLogger(context.getApplicationContext(), this);
        this.settingsKey = new MenuKey("setting", "widget2");
        // The session-state flow is started before the one-off task, and both receive this
        // controller.
        CoreCalls.launchIn(new SwitchingFlow(MessageUtils.asSafeSerializer(loginSessionManager.sessionState), new TestIdReporter(this, null, (byte) 0), (byte) 2), this.scope);
        LaunchHelpers.launch(this.scope, null, null, new TestIdReporter(this, null, (byte) 1), 3);
    }

    public static void logSetting() {
        CoreCalls.record("setting-widget", AppContextHolder.current);
    }

    public final void cancel() {
        MessageUtils.cancelScope(scope, null);
    }

    /**
     * 记录设置步骤
     */
    public final void reportStep(String step) {
        // s_step is always "2"; the caller's step string goes into s_mode.
        final AnalyticsParam[] eventParams = new AnalyticsParam[]{
                new AnalyticsParam("s_step", "2"),
                new AnalyticsParam("s_mode", step),
        };
        // 设置参数
        LinkedHashMap params = settingsKey.toParams(eventParams);
        PostType[] events = new PostType[]{EVENT_FINISH};
        // Parameters come from the settings key merged with the two pairs above, and only the
        // finish event is logged.
        repository.logViews(params, events);
    }
}
