/*
 * Packs many unrelated one-argument callbacks into one class. The kind byte picks a branch in
 * invoke, and target holds the object that branch acts on, cast to the type that branch expects.
 * Each branch also casts arg to its own type, so a kind paired with the wrong target or argument
 * fails with ClassCastException when called. Most branches act for side effects and return
 * UnitResult.INSTANCE; kinds 8, 11, 12, 15, 17 and the default branch return a computed value
 * instead.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabView;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class DispatchLambda6 implements OneArgFunction {
    /**
     * Selects the branch in invoke: values 0 to 22 have their own case, and any other value falls
     * to the Map.Entry rule branch.
     */
    public final byte kind;
    /**
     * The object each branch works on; its required type depends on kind, for example a
     * DetailSheetController for kind 1.
     */
    public final Object target;

    // Only the continuation is kept; the provider is not used.
    public DispatchLambda6(CancellableContinuation3 continuation, GeolocationProvider provider) {
        this.kind = 9;
        this.target = continuation;
    }

    /**
     * The caller must supply a target whose type matches the branch for the given kind.
     */
    public DispatchLambda6(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        UnitResult unit = UnitResult.INSTANCE;
        switch (this.kind) {
            case 0: {
                JsonPayload payload = (JsonPayload) arg;
                PayloadWriter writer = (PayloadWriter) this.target;
                // getClass only forces a NullPointerException on a null payload before it is
                // written under the writer's first key.
                payload.getClass();
                writer.writeEntry(payload, (String) CollectionUtils2.first(writer.keys));
                return unit;
            }
            case 1: {
                int index = ((Integer) arg).intValue();
                DetailSheetController controller = (DetailSheetController) this.target;
                // Nothing happens when the index is already the current position, so reselecting
                // the same page does no work.
                if (controller.currentPosition != index) {
                    Object adapter = controller.pager.getAdapter();
                    AreaPagerAdapter areaAdapter = (AreaPagerAdapter) (adapter instanceof AreaPagerAdapter ? adapter : null);
                    StringBuilder sb = new StringBuilder();
                    // Builds the fragment tag as f plus the index, so index 2 gives f2, and looks
                    // it up in the adapter's fragment manager. If the adapter is not an
                    // AreaPagerAdapter or no OneAreaFragment has that tag, the call does nothing.
                    sb.append('f');
                    sb.append(index);
                    HostedFragment rawFragment = areaAdapter != null ? areaAdapter.fragmentHost.getFragmentManager().findFragmentByTag(sb.toString()) : null;
                    OneAreaFragment fragment = (OneAreaFragment) (rawFragment instanceof OneAreaFragment ? rawFragment : null);
                    if (fragment != null) {
                        controller.showArea(index, fragment);
                    }
                }
                return unit;
            }
            case 2: {
                int index = ((Integer) arg).intValue();
                AreaTabView.selectIndex((AreaTabView) this.target, index);
                return unit;
            }
            case 3: {
                LifecycleHolder lifecycle = (LifecycleHolder) arg;
                ObserverSetHolder holder = (ObserverSetHolder) this.target;
                // A null lifecycle or a null owner means no observer is added.
                if (lifecycle != null) {
                    OwnerHandle owner = lifecycle.getOwner();
                    if (owner != null) {
                        owner.addObserver(new ObserverWrapper(holder));
                    }
                }
                return unit;
            }
            case 4: {
                Throwable error = (Throwable) arg;
                SubjectHolder holder = (SubjectHolder) this.target;
                LazyProperty lazyResource = holder.lazyValue;
                // The error, when present, is emitted before the resource is closed. The lazy
                // resource is closed only if it was already initialized, so this branch never
                // forces its creation.
                if (error != null) {
                    holder.subject.emit(new ErrorNotification(error));
                }
                if (lazyResource.isInitialized()) {
                    ((Resource) lazyResource.getValue()).close();
                }
                return unit;
            }
            case 5: {
                boolean forward = ((Boolean) arg).booleanValue();
                HourlyForecastViewHolder holder = (HourlyForecastViewHolder) this.target;
                TodayTomorrowController layout = holder.layoutHelper;
                if (forward) {
                    int state = layout.state;
                    int next = state + 1;
                    // Steps the state by one and clamps it to 0 through 3, so forward from 3 stays
                    // 3 and backward from 0 stays 0. The new state is applied before the timeline
                    // reads it.
                    if (next > 3) {
                        next = 3;
                    }
                    layout.setState(next, true);
                } else {
                    int state = layout.state;
                    int next = state - 1;
                    if (next < 0) {
                        next = 0;
                    }
                    layout.setState(next, true);
                }
                TimelineController timeline = holder.timelineController;
                int index = layout.selectedIndex;
                // The timeline receives the layout's selected index and a flag that is true only
                // when the new state is 2.
                boolean isTomorrow = layout.state == 2;
                timeline.updateSelected(index, isTomorrow);
                return unit;
            }
            case 6: {
                IOException error = (IOException) arg;
                ((RetryState) this.target).failed = true;
                return unit;
            }
            case 7: {
                boolean healthy = ((Boolean) arg).booleanValue();
                WeatherSupport support = (WeatherSupport) this.target;
                // The secondary initializer runs only on a false value; true does nothing.
                if (!healthy) {
                    ((LazyInitializer2) support.secondary).invoke();
                }
                return unit;
            }
            case 8: {
                AbortException require = (AbortException) arg;
                SessionHolder holder = (SessionHolder) this.target;
                ((AbortException) require).getClass();
                // Returns a new ErrorEvent built from a newly created session; the exception is
                // only null-checked.
                return new ErrorEvent(holder.sessionFactory.create(null), null, null);
            }
            case 9: {
                Location location = (Location) arg;
                CancellableContinuation3 continuation = (CancellableContinuation3) this.target;
                // Returns at once unless the continuation is still in its suspended state, so a
                // late location cannot resume it a second time.
                if (!(continuation.getState() instanceof SuspendMarker)) {
                    return unit;
                }
                if (location != null) {
                    GeoPoint point = MessageUtils.toLocationSnapshot(location);
                    continuation.resumeWith(new Failure2(point));
                } else {
                    NullPointerException error = new NullPointerException();
                    FailureResult result = new FailureResult(error);
                    continuation.resumeWith(new Failure2(result));
                }
                return unit;
            }
            case 10: {
                Location location = (Location) arg;
                GeolocationProvider provider = (GeolocationProvider) this.target;
                // Null locations are dropped; only a real fix is converted and published.
                if (location != null) {
                    GeoPoint point = MessageUtils.toLocationSnapshot(location);
                    provider.publishLocation(point);
                }
                return unit;
            }
            case 11: {
                Context context = (Context) arg;
                DataHolder holder = (DataHolder) this.target;
                context.getClass();
                String key = holder.key;
                LinkedHashSet disabledFlags = DisabledFeatures.SET;
                disabledFlags.getClass();
                // The builder takes the disabled-feature set and the factory takes the
                // default-feature set; both are passed as the static sets themselves.
                RadarSuspendLambda builder = new RadarSuspendLambda((byte) 23, null, disabledFlags);
                ServiceOptions options = new ServiceOptions(3, null, (byte) 4);
                LinkedHashSet featureFlags = DefaultFeatures.SET;
                ServiceFactory factory = new ServiceFactory(context, key, featureFlags, builder, options);
                // Returns a one-element list holding the factory built for this context and the
                // holder's key.
                List<ServiceFactory> factories = ParcelUtils.singletonListOf(factory);
                return factories;
            }
            case 12: {
                File file = (File) arg;
                ScopeHolder scope = (ScopeHolder) this.target;
                // Only null-checks the file before wrapping it with the scope's context.
                file.getClass();
                ScopeContext context = scope.context;
                ScopedFile scopedFile = new ScopedFile(context, file);
                return scopedFile;
            }
            case 13: {
                AnnotationHolder holder = (AnnotationHolder) arg;
                ObjectSerializer owner = (ObjectSerializer) this.target;
                holder.getClass();
                List annotations = owner.annotations;
                annotations.getClass();
                // Assigns the owner's annotations list to the holder by reference, after
                // null-checking both.
                holder.annotations = annotations;
                return unit;
            }
            case 14: {
                ListenerHolder holder = (ListenerHolder) this.target;
                ArrayList<ListenerEntry> array = (ArrayList<ListenerEntry>) holder.listeners;
                Iterator<ListenerEntry> iterator = array.iterator();
                while (iterator.hasNext()) {
                    ListenerEntry entry = iterator.next();
                    // Calls each listener's handler in list order, passing the same arg plus that
                    // entry's own argument; an empty list does nothing.
                    entry.handler.dispatch(arg, entry.argument);
                }
                return unit;
            }
            case 15: {
                Context context = (Context) arg;
                List list = (List) this.target;
                context.getClass();
                // Returns the captured list unchanged; the context is only null-checked.
                return list;
            }
            case 16: {
                Boolean enabled = (Boolean) arg;
                RemoteConfigController controller = (RemoteConfigController) this.target;
                // The Boolean is only null-checked. Every call launches the coroutine in a scope
                // derived from pendingList's lifecycle, whether the value is true or false.
                enabled.getClass();
                CoroutineBuilder collectJob = (CoroutineBuilder) controller.pendingList;
                Launcher.launch(LifecycleScopes.scopeOf(collectJob.getLifecycle()), null, null, new MultiStepCoroutine((byte) 19, null, controller), 3);
                return unit;
            }
            case 17: {
                Event event = (Event) arg;
                EventStore database = (EventStore) this.target;
                event.getClass();
                // Returns whatever the store's handle produces for the event.
                return database.handle(event);
            }
            case 18: {
                boolean telemetryEnabled = ((Boolean) arg).booleanValue();
                RetrofitClient client = (RetrofitClient) this.target;
                PluginHandle plugin = ((RadarBinding) client.binding).mapboxMap.getPlugin("MAPBOX_ATTRIBUTION_PLUGIN_ID");
                plugin.getClass();
                AttributionController attributionDelegate = ((AttributionHolder) plugin).attributionDelegate;
                // If the plugin has no attribution delegate, throwUninitialized is called and the
                // branch ends in a throw either way. The telemetry state and toast are therefore
                // reached only when a delegate exists.
                if (attributionDelegate == null) {
                    KotlinSupport.throwUninitialized("mapAttributionDelegate");
                    throw null;
                }
                attributionDelegate.attribution.setUserTelemetryRequestState(telemetryEnabled);
                // The toast is shown on the client's owner activity only after the telemetry
                // request state has been set.
                ToastUtils.showToast((RadarActivity) client.owner, 2131887095);
                return unit;
            }
            case 19: {
                JsonPayload payload = (JsonPayload) arg;
                SearchQueryHolder holder = (SearchQueryHolder) this.target;
                payload.getClass();
                holder.query = payload;
                return unit;
            }
            case 20: {
                boolean visible = ((Boolean) arg).booleanValue();
                ThemeController controller = (ThemeController) this.target;
                // Launches the cleanup coroutine in the current model's scope only when the value
                // is true.
                if (visible) {
                    RadarViewModel model = controller.currentModel();
                    Launcher.launch(ModelScopes.scopeFor(model), null, null, new ViewModelCleanup(model, null, (byte) 0), 3);
                }
                return unit;
            }
            case 21: {
                SettingsHolder holder = (SettingsHolder) arg;
                ModuleConfig config = (ModuleConfig) this.target;
                holder.getClass();
                // appId must be set on the holder first, because the connection options, timeout
                // config and stream connector below all read holder.appId.
                AppIdentity yasAppId = config.appId;
                yasAppId.getClass();
                holder.appId = yasAppId;
                MultiFunction multiFunction = new MultiFunction(config, (byte) 7);
                SupplierAdapter supplier = new SupplierAdapter(multiFunction);
                // Properties are written by index into SettingsHolder.PROPERTIES: 0 for the
                // supplier, 4 for the log level, 1 for the connector, 2 for the size calculator
                // and 3 for the API config.
                holder.supplierProperty.setValue(holder, SettingsHolder.PROPERTIES[0], supplier);
                LogLevelSetting logLevel = config.logLevel;
                holder.logLevelProperty.setValue(holder, SettingsHolder.PROPERTIES[4], logLevel);
                ObserverSetHolder streamOptions = config.streamOptions;
                FallbackTaskDelegate timing = ModuleConfig.TASK_DELEGATE;
                AdNetworkConfig adNetwork = config.adNetwork;
                WeatherSupport connectionOptions = new WeatherSupport(streamOptions, timing, adNetwork, holder.appId);
                TimeSpanCompanion durationCompanion = TimeSpan.COMPANION;
                DurationScale seconds = DurationScale.SECONDS;
                // Both this buffer duration and the delay below are five seconds, each produced
                // through KotlinSupport.toDuration.
                long bufferDuration = KotlinSupport.toDuration(5, seconds);
                TimeoutConfig timeoutConfig = new TimeoutConfig(bufferDuration, holder.appId);
                ObserverSetHolder transport = config.transport;
                Timing client = config.timingSource;
                AdCallback metadata = config.adCallback;
                Metrics serialization = config.metrics;
                StreamConnector result = new StreamConnector(timeoutConfig, connectionOptions, transport, client, metadata, serialization, holder.appId);
                holder.connectorProperty.setValue(holder, SettingsHolder.PROPERTIES[1], result);
                JsonSizeCalculator validationRules = new JsonSizeCalculator(timing);
                holder.sizeCalculatorProperty.setValue(holder, SettingsHolder.PROPERTIES[2], validationRules);
                TimeSettings timeouts = new TimeSettings();
                String adNetwork2 = "YASCore";
                // The name is stored through the property and read straight back, so ApiConfig
                // receives the literal set here together with the five-second duration.
                timeouts.nameProperty.setValue(timeouts, TimeSettings.PROPERTIES[0], adNetwork2);
                long warmupDelay = KotlinSupport.toDuration(5, seconds);
                timeouts.duration = warmupDelay;
                String sdkName = (String) timeouts.nameProperty.getValue(timeouts, TimeSettings.PROPERTIES[0]);
                long sdkVersion = timeouts.duration;
                ApiConfig settings5 = new ApiConfig(sdkName, sdkVersion);
                holder.apiConfigProperty.setValue(holder, SettingsHolder.PROPERTIES[3], settings5);
                return unit;
            }
            case 22: {
                String url = (String) arg;
                ComponentContainer container = (ComponentContainer) this.target;
                // Null-checks the url and the container's context before opening the url with that
                // context.
                url.getClass();
                Context context = (Context) container.context;
                context.getClass();
                ToastUtil.openUrl(context, url);
                return unit;
            }
            default: {
                Map.Entry entry = (Map.Entry) arg;
                TwoArgFunction rule = (TwoArgFunction) this.target;
                entry.getClass();
                // The rule is called with SessionTimingRules.INSTANCE and the entry's value,
                // ignoring the key, and its result is returned as a Boolean.
                boolean matches = ((Boolean) rule.invoke(SessionTimingRules.INSTANCE, entry.getValue())).booleanValue();
                Boolean match = matches;
                return Boolean.valueOf(match);
            }
        }
    }
}
