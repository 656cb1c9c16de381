/*
 * Bundles many unrelated one-argument callbacks into one class. The constructor captures a target
 * object and a kind byte, and invoke switches on that byte, casts target and input to the types
 * its branch expects, and acts on them. Branches build column content, check notification or
 * widget status and publish it to state flows, shut down a scheduler, consume scroll deltas, merge
 * text styles into a builder, track watched objects, react to account-switch states, rewrite link
 * annotations and open URLs. A kind with no case of its own, including a negative byte, reaches
 * the default branch. Pairing a kind with the wrong target type fails at the cast.
 */
package unnamed;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.mapbox.maps.CameraOptions;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import jp.co.weltalin.yconnect.sso.SwitchAccountActivity;
import jp.co.weltalin.yconnect.sso.SwitchAccountException;

public final class MultiActionLambda implements Block {
    /**
     * Fixed at construction, so each instance always runs the same branch of invoke.
     */
    public final byte kind;
    /**
     * Each branch casts this to its own expected type, so it must match the kind it was built
     * with.
     */
    public final Object target;

    public MultiActionLambda(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        // Shared result slot, written only by the notification branch and the checker branch.
        boolean valueResult = false;
        Object target = this.target;
        switch (kind) {
        case 0: {
            ColumnScope scope = (ColumnScope) input;
            // getClass serves as a null check: a null scope throws NullPointerException before any
            // content is added.
            scope.getClass();
            ColumnScope.content(scope, null, EmptyIterable.EMPTY_CONTENT, 3);
            // The second item wraps the search state in a BoundLambda of kind 7 inside a
            // ComposableLambda, and it is added after the fixed EMPTY_CONTENT item.
            BoundLambda section = new BoundLambda((SearchState) target, (byte) 7);
            ColumnScope.content(scope, null, new ComposableLambda(2109383305, true, section), 3);
            return Unit.INSTANCE;
        }
        case 1: {
            OwnerProvider provider = (OwnerProvider) input;
            MainViewModel mainViewModel = (MainViewModel) target;
            provider.getClass();
            Application app = mainViewModel.application;
            app.getClass();
            // A fresh NotificationSender is built on every call. Its manager's
            // areNotificationsEnabled answer is stored in the view model's initialized field
            // before the ConstantLambda of kind 3 is returned.
            NotificationSender sender = new NotificationSender(app);
            valueResult = sender.manager.areNotificationsEnabled();
            mainViewModel.initialized = valueResult;
            return new ConstantLambda((byte) 3);
        }
        case 2: {
            ColumnScope scope = (ColumnScope) input;
            SettingsState state = (SettingsState) target;
            scope.getClass();
            // Same shape as kind 0, but with ContentConstants.FALLBACK first and a BoundLambda of
            // kind 11 over the settings state.
            ColumnScope.content(scope, null, ContentConstants.FALLBACK, 3);
            BoundLambda section = new BoundLambda(state, (byte) 11);
            ColumnScope.content(scope, null, new ComposableLambda(632515877, true, section), 3);
            return Unit.INSTANCE;
        }
        case 3: {
            CameraOptions camera = (CameraOptions) input;
            ((EarthquakeLayerManager) target).moveCamera(camera);
            return Unit.INSTANCE;
        }
        case 4: {
            OwnerProvider provider = (OwnerProvider) input;
            TutorialViewModel tutorialViewModel = (TutorialViewModel) target;
            provider.getClass();
            MutableStateFlowImpl stateFlow = tutorialViewModel.stateFlow;
            Object current = (Object) stateFlow.getValue();
            // A flow that already holds a ReadyState is left alone, so the notification check runs
            // only until that state is reached.
            if (!(current instanceof ReadyState)) {
                Application app = tutorialViewModel.application;
                app.getClass();
                NotificationSender sender = new NotificationSender(app);
                boolean enabled = sender.manager.areNotificationsEnabled();
                // The check short-circuits. When notifications are off, the "301status" channel is
                // not queried and ReadyState(false) is published. When they are on,
                // ReadyState(true) is published only if that channel is disabled, and nothing is
                // published if it is enabled.
                if (!enabled || !UiUtils.isChannelEnabled(sender, "301status")) {
                    ReadyState readyState = new ReadyState(enabled);
                    stateFlow.updateState(null, readyState);
                }
            }
            return new ConstantLambda((byte) 4);
        }
        case 5: {
            ((Deferred) target).complete(input);
            return Unit.INSTANCE;
        }
        case 6: {
            Throwable error = (Throwable) input;
            SchedulerState schedulerState = (SchedulerState) target;
            // The incoming error becomes the cause of a CancellationException with a fixed
            // message, which both branches below use.
            CancellationException cancellation = WeatherUiUtilKt.cancellationWithCause("Recomposer effect job completed", error);
            // Both branches run under the scheduler lock so the job, runner, cancelReason and flow
            // change together. With a live job, the flow moves to ShuttingDown, the job is
            // cancelled with the wrapped cause, runner is cleared, and a LambdaDispatcher of kind
            // 17, built from the scheduler state and the original error, is registered through
            // invokeOnCompletion. Without a job, the cancellation is kept as cancelReason and the
            // flow goes straight to ShutDown.
            synchronized (schedulerState.lock) {
                RainSheetJob currentJob = schedulerState.job;
                if (currentJob != null) {
                    MutableStateFlowImpl stateFlow = schedulerState.stateFlow;
                    ShutDownState shuttingDown = ShutDownState.ShuttingDown;
                    stateFlow.getClass();
                    stateFlow.updateState(null, shuttingDown);
                    currentJob.cancel(cancellation);
                    schedulerState.runner = null;
                    LambdaDispatcher completionHandler = new LambdaDispatcher(schedulerState, error, (byte) 17);
                    currentJob.invokeOnCompletion(completionHandler);
                } else {
                    schedulerState.cancelReason = cancellation;
                    MutableStateFlowImpl stateFlow = schedulerState.stateFlow;
                    ShutDownState shutDown = ShutDownState.ShutDown;
                    stateFlow.getClass();
                    stateFlow.updateState(null, shutDown);
                }
            }
            return Unit.INSTANCE;
        }
        case 7: {
            ItemWithId item = (ItemWithId) input;
            item.getClass();
            // The item is null-checked, then the boxed result of the area's id lookup is returned
            // as the callback's value.
            return ((AreaCoordinate) target).contains(item.id);
        }
        case 8: {
            DatabaseConnection connection = (DatabaseConnection) input;
            // Stores the non-null connection on the holder, replacing any earlier one.
            connection.getClass();
            ((DatabaseHolder) target).connection = connection;
            return Unit.INSTANCE;
        }
        case 9: {
            Checker checker = ((MapValue) target).value;
            // A missing checker counts as a pass, so null yields true; otherwise the checker's own
            // verdict on the input is returned.
            valueResult = checker == null ? true : checker.check(input);
            return valueResult;
        }
        case 10: {
            ((ScopeOwner) target).dispatch(input);
            return Unit.INSTANCE;
        }
        // Removes the input key from the snapshot map; the value that remove returns is dropped.
        case 11: {
            ((SnapshotStateMap) target).remove(input);
            return Unit.INSTANCE;
        }
        case 12: {
            float delta = (Float) input;
            SliderState sliderState = (SliderState) target;
            ScrollState scrollState = sliderState.scrollState;
            // The scroll position is the current value plus the delta plus the fraction left over
            // from earlier calls. Example: value 10, delta 2.7, residual 0.4 and max 100 give
            // nextPosition 13.1 and consumed 3.1; the scroll moves by 3 to 13, about 0.1 is kept
            // as residual, and 2.7 is returned.
            float nextPosition = scrollState.getValue() + delta + sliderState.residual;
            // Clamping keeps the position within 0 to the range's max; withinBounds records
            // whether clamping left the position untouched.
            float clamped = CoreUtils.coerceInFloat(nextPosition, 0f, sliderState.range.getMax());
            boolean withinBounds = nextPosition == clamped;
            float consumed = clamped - scrollState.getValue();
            // Only whole units reach the scroll state, and the fractional rest is carried into the
            // next call through residual, so repeated small deltas add up instead of being rounded
            // away.
            int roundedConsumed = Math.round(consumed);
            scrollState.setValue(scrollState.getValue() + roundedConsumed);
            float remaining = consumed - roundedConsumed;
            sliderState.residual = remaining;
            // An unclamped move reports the full delta. A clamped one reports only the distance
            // actually covered: value 98, delta 5, residual 0 and max 100 give consumed 2, so 2 is
            // returned.
            return (!withinBounds ? consumed : delta);
        }
        case 13: {
            Offset2 velocity = (Offset2) input;
            NestedFlingController controller = (NestedFlingController) target;
            // The velocity's packed long goes through consumeScroll with the controller's factory
            // and phase, and the packed result is wrapped in a new Offset2.
            long consumed = controller.consumeScroll(controller.flingBehaviorFactory, velocity.packedValue, controller.phase);
            return new Offset2(consumed);
        }
        case 14: {
            BlendModeSpec spec = (BlendModeSpec) target;
            // Applies the spec's blend mode to the paint target passed as input.
            BlendModeHelper.apply((PaintTarget) input, spec.blendMode);
            return Unit.INSTANCE;
        }
        case 15: {
            // Appends the supplier's value, cast to Float, to the input list and returns true.
            ValueSupplier2 supplier = (ValueSupplier2) target;
            ((List) input).add((Float) supplier.invoke());
            return true;
        }
        // The list is only null-checked; the captured serializer is returned regardless of its
        // contents.
        case 16: {
            ((List) input).getClass();
            return (KSerializer2) target;
        }
        case 17: {
            // The captured job is cancelled with a null cause, whatever error arrives.
            Throwable error = (Throwable) input;
            ((RainSheetJob) target).cancel(null);
            return Unit.INSTANCE;
        }
        case 18: {
            OwnerProvider provider = (OwnerProvider) input;
            ForecastViewModel forecastViewModel = (ForecastViewModel) target;
            provider.getClass();
            forecastViewModel.getClass();
            // Launches MultiStepCoroutine of kind 25 in the view model's own coroutine scope, then
            // returns ConstantLambda of kind 5 at once without waiting for the coroutine.
            CoroutineLauncher.launch(CoroutineScopeFactory.scopeFor(forecastViewModel), null, null, new MultiStepCoroutine((byte) 25, null, forecastViewModel), 3);
            return new ConstantLambda((byte) 5);
        }
        case 19: {
            OwnerProvider provider = (OwnerProvider) input;
            WidgetState widgetState = (WidgetState) target;
            provider.getClass();
            MutableStateFlowImpl stateFlow = widgetState.flow;
            boolean isPending = widgetState.pending;
            boolean result = false;
            // When the state is not pending, the lookup is skipped and false is published.
            if (isPending) {
                Object calculation;
                try {
                    Lazy widgetClasses = WidgetSizeHelper.WIDGET_CLASSES;
                    Application app = widgetState.application;
                    app.getClass();
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(app);
                    EntryArray providers = WidgetProviderType.providers;
                    boolean found = false;
                    if (providers == null || !providers.isEmpty()) {
                        Iterator iterator = providers.iterator();
                        // Stops at the first provider type whose component has at least one widget
                        // id; a null or empty id array counts as none.
                        while (iterator.hasNext()) {
                            WidgetProviderType type = (WidgetProviderType) iterator.next();
                            int[] appWidgetIds = widgetManager.getAppWidgetIds(WidgetSizeHelper.getWidgetComponent(app, type));
                            if (appWidgetIds != null && !(appWidgetIds.length == 0)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    // Storing found back into pending means that once no widget is found, later
                    // calls skip the lookup and publish false.
                    widgetState.pending = found;
                    calculation = Boolean.valueOf(found);
                } catch (Throwable thrown) {
                    calculation = new Failure(thrown);
                }
                Boolean calculationResult = (Boolean) ((calculation instanceof Failure) ? null : calculation);
                if (calculationResult != null) {
                    result = calculationResult.booleanValue();
                }
            }
            Boolean pending = Boolean.valueOf(result);
            stateFlow.getClass();
            // The flow always receives a Boolean here, including when no lookup ran.
            stateFlow.updateState(null, pending);
            return new ConstantLambda((byte) 6);
        }
        case 20: {
            TextStyleSpec spec = (TextStyleSpec) target;
            TextStyleBuilder builder = (TextStyleBuilder) input;
            // These properties are handed to builder setters; the ones after line height are
            // compared and copied directly on the builder.
            builder.setFontWeight(spec.fontWeight);
            builder.setFontStyle(spec.fontStyle);
            builder.setFontSynthesis(spec.fontSynthesis);
            builder.setFontFamily(spec.fontFamily);
            builder.setFontFeatureSettings(spec.fontFeatureSettings);
            builder.setLetterSpacing(spec.letterSpacing);
            builder.setBaselineShift(spec.baselineShift);
            builder.setTextGeometricTransform(spec.textGeometricTransform);
            builder.setLocaleList(spec.localeList);
            float lineHeight = spec.lineHeight;
            // Each directly handled property is copied only when it differs, and it then ORs its
            // own bit into builder.bits. A changed line height adds 2048 and a changed maxLines
            // adds 32768, so unchanged values leave the bits as they were.
            boolean changed = builder.lineHeight != lineHeight;
            if (changed) {
                builder.bits |= 2048;
                builder.lineHeight = lineHeight;
            }
            builder.setTextDecoration(spec.textDecoration);
            builder.setShadow(spec.shadow);
            builder.setDrawStyle(spec.drawStyle);
            long fontSize = spec.fontSize;
            long currentFontSize = builder.fontSize;
            int packedPixelsUnit = Dimension.UNIT;
            // Font size and text indent are packed longs and are compared through
            // TextUnits.equalsTo rather than plain ==.
            boolean fontSizeChanged = !TextUnits.equalsTo(currentFontSize, fontSize);
            if (fontSizeChanged) {
                builder.bits |= 64;
                builder.fontSize = fontSize;
            }
            long textIndent = spec.textIndent;
            boolean textIndentChanged = !TextUnits.equalsTo(builder.textIndent, textIndent);
            if (textIndentChanged) {
                builder.bits |= 128;
                builder.textIndent = textIndent;
            }
            int maxLines = spec.maxLines;
            boolean maxLinesChanged = builder.maxLines != maxLines;
            if (maxLinesChanged) {
                builder.bits |= 32768;
                builder.maxLines = maxLines;
            }
            int overflow = spec.overflow;
            boolean overflowChanged = builder.overflow != overflow;
            if (overflowChanged) {
                builder.bits |= 524288;
                builder.overflow = overflow;
            }
            ColorFilterValue colorFilter = spec.colorFilter;
            // Color filter and shadow style are objects, compared through LangUtils.areEqual
            // before being copied.
            boolean colorFilterChanged = !LangUtils.areEqual(builder.colorFilter, colorFilter);
            if (colorFilterChanged) {
                builder.bits |= 262144;
                builder.colorFilter = colorFilter;
            }
            // The local named textGeometricTransform holds the spec's shadowStyle; a change sets
            // bit 1048576.
            ShadowStyle textGeometricTransform = spec.shadowStyle;
            boolean geometricTransformChanged = !LangUtils.areEqual(builder.shadowStyle, textGeometricTransform);
            if (geometricTransformChanged) {
                builder.bits |= 1048576;
                builder.shadowStyle = textGeometricTransform;
            }
            return Unit.INSTANCE;
        }
        case 21: {
            Object value = input;
            SingleSubscriptionManager manager = (SingleSubscriptionManager) target;
            // The subscription is null-checked first, and a mismatch with the manager's
            // subscription is reported through ManagerErrors.fail.
            Subscription host = manager.subscription;
            host.getClass();
            Subscription activeHost = manager.subscription;
            boolean sameHost = LangUtils.areEqual(activeHost, host);
            if (!sameHost) {
                ManagerErrors.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
            }
            Callback2 watchSet = manager.watchSet;
            Object soleWatchedObject = manager.soleWatched;
            // Watched values are stored lazily. The first value goes into soleWatched. A second
            // value moves both into a new Callback2 set and clears soleWatched. Later values are
            // added to that set, so at most one of the two fields is non-null.
            if (watchSet == null) {
                if (soleWatchedObject == null) {
                    manager.soleWatched = value;
                } else {
                    Callback2 watched = Placeholders.EMPTY;
                    Callback2 set = new Callback2();
                    set.add(soleWatchedObject);
                    set.add(value);
                    manager.watchSet = set;
                    manager.soleWatched = null;
                }
            } else {
                if (soleWatchedObject != null) {
                    // A set and a sole object present together break that rule, so this is
                    // reported before the value is added.
                    ManagerErrors.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                }
                watchSet.add(value);
            }
            return Unit.INSTANCE;
        }
        case 22: {
            Handler2 bootstrap = (Handler2) target;
            MessageHolder holder = (MessageHolder) input;
            // Passes the composition required from the message payload to the bootstrap handler
            // and returns that handler's result.
            return bootstrap.handle(UtilityHelpers.requireComposition(holder.payload));
        }
        case 23: {
            Object value = input;
            BucketHolder bucketHolder = (BucketHolder) target;
            // Under the holder's lock, the bucket and its key are null-checked. A Factory is
            // created and registered in owner under the key on first use, and the value is then
            // processed with the bucket's index, key and factory.
            synchronized (bucketHolder.lock) {
                Bucket entry = bucketHolder.bucket;
                entry.getClass();
                Object key = entry.key;
                key.getClass();
                int slotIndex = entry.index;
                Factory factory = entry.factory;
                if (factory == null) {
                    factory = new Factory();
                    entry.factory = factory;
                    // The factory is registered inside the lock and checked through entry.factory,
                    // so one bucket gets at most one Factory.
                    entry.owner.put(key, factory);
                }
                entry.process(value, slotIndex, key, factory);
            }
            return Unit.INSTANCE;
        }
        case 24: {
            SwitchAccountActivity activity = (SwitchAccountActivity) target;
            SwitchState state = (SwitchState) input;
            int code = SwitchAccountActivity.DEFAULT_VALUE;
            state.getClass();
            // A loading state shows a progress dialog, built with a fixed message argument and
            // added under a fixed tag. Success and failure both dismiss that dialog if one was
            // shown and then finish the activity; states of any other type do nothing.
            if (state instanceof SwitchLoading) {
                MessageDialogFragment progressDialog = activity.progressDialog = new MessageDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", "通信中...");
                progressDialog.setArguments(args);
                TransactionStack transactionStack = activity.getSupportFragmentManager();
                FragmentTransaction transaction = new FragmentTransaction(transactionStack);
                MessageDialogFragment dialogFragment = activity.progressDialog;
                dialogFragment.getClass();
                transaction.add(0, dialogFragment, "jp.co.weltalin.yconnect.sso.SwitchAccountActivity.dialog", 1);
                transaction.commit(true, true);
            } else if (state instanceof SwitchSuccess) {
                BaseDialogFragment dialogFragment = activity.progressDialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                // Success sends a one-entry event map before the activity finishes.
                EventSink eventLog = AuthEventTracker.eventLog;
                Map eventPayload = Collections.singletonMap("event", "onSwitchSuccess");
                eventPayload.getClass();
                eventLog.send(eventPayload);
                activity.finish();
            } else if (state instanceof SwitchFailure) {
                BaseDialogFragment dialogFragment = activity.progressDialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                Throwable error = ((SwitchFailure) state).error;
                error.getMessage();
                // Only a SwitchAccountException reports its detail to AuthEventTracker; any other
                // error only closes the dialog and finishes.
                boolean isAccountFailure = error instanceof SwitchAccountException;
                if (isAccountFailure) {
                    AuthEventTracker tracker = AuthEventTracker.INSTANCE;
                    AuthEventTracker.onSwitchFailure(((SwitchAccountException) error).detail);
                }
                activity.finish();
            }
            return Unit.INSTANCE;
        }
        case 25: {
            TextStyleHolder holder = (TextStyleHolder) target;
            AnnotatedSpan annotated = (AnnotatedSpan) input;
            AnnotationItem annotationItem = (AnnotationItem) annotated.item;
            // URL and click annotations that already carry extra are returned as they are.
            // Otherwise they are rebuilt with the same url and listener plus the captured holder,
            // and the span is copied with the rebuilt item.
            boolean mutable = annotationItem instanceof LinkAnnotationUrl;
            if (mutable) {
                LinkAnnotationUrl urlAnnotation = (LinkAnnotationUrl) annotationItem;
                boolean hasExtra = urlAnnotation.extra != null;
                if (hasExtra) {
                    return annotated;
                }
                String url = urlAnnotation.url;
                ContentLambda8 callback = urlAnnotation.listener;
                LinkAnnotationUrl rewritten = new LinkAnnotationUrl(url, holder, callback);
                return AnnotatedSpan.copy(annotated, rewritten, 0, 14);
            }
            if (annotationItem instanceof ClickAnnotation) {
                ClickAnnotation urlAnnotation = (ClickAnnotation) annotationItem;
                boolean hasExtra = urlAnnotation.extra != null;
                if (hasExtra) {
                    return annotated;
                }
                String url = urlAnnotation.url;
                ContentLambda8 callback = urlAnnotation.listener;
                ClickAnnotation rewritten = new ClickAnnotation(url, holder, callback);
                return AnnotatedSpan.copy(annotated, rewritten, 0, 14);
            }
            // Items of any other type pass through unchanged.
            return annotated;
        }
        // Kinds 26, 27 and 28 behave the same: the URL and the holder's context are null-checked,
        // then ToastUtil.openUrl opens the URL.
        case 26: {
            PrivacyItemHolder state = (PrivacyItemHolder) target;
            String url = (String) input;
            url.getClass();
            Context context = state.context;
            context.getClass();
            ToastUtil.openUrl(context, url);
            return Unit.INSTANCE;
        }
        case 27: {
            PrivacyItemHolder state = (PrivacyItemHolder) target;
            String url = (String) input;
            url.getClass();
            Context context = state.context;
            context.getClass();
            ToastUtil.openUrl(context, url);
            return Unit.INSTANCE;
        }
        case 28: {
            PrivacyItemHolder state = (PrivacyItemHolder) target;
            String url = (String) input;
            url.getClass();
            Context context = state.context;
            context.getClass();
            ToastUtil.openUrl(context, url);
            return Unit.INSTANCE;
        }
        default: {
            FilterSet filterSet = (FilterSet) target;
            TrackingBeaconData data = (TrackingBeaconData) input;
            data.getClass();
            // A null beacon throws before the key lookup. The result is a boxed Boolean telling
            // whether the key is in the filter's allowed set.
            TrackingKey key = data.trackingKey.getKey();
            return filterSet.allowed.contains(key);
        }
        }
    }
}
