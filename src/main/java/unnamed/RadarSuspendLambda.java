/*
 * Packs many small coroutine bodies for the radar screen and app startup into one class, and the
 * kind byte picks which one runs. The bodies save and publish area lists, run a one-time cleanup
 * of scheduled jobs and databases, and swap the lightning, quake, rain/snow, snow-depth, tsunami
 * and typhoon bottom sheets. Others update ad and error list adapters, filter tips and sun icons
 * by a version condition, and resolve a WebSettings user agent. invoke casts its first argument
 * and asks create for a fresh instance that copies the kind and captured object. It then runs that
 * instance's invokeSuspend with Unit, which reads the captured object and the per-call argument
 * and returns either a value or Unit. Any throwable leaving a body is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mapbox.maps.MapboxLocationComponentException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import jp.co.weltalin.android.weather.app.ReleaseApplication;
import jp.co.weltalin.android.weather.core.common.exception.HttpException;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.ActionSheetRecyclerView;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

import sun.misc.Unsafe;

/**
 * Each instance is one step of a two-argument suspend function, with arity 2 passed to the base.
 * The instance a caller holds acts as a template: each invoke goes through create, which builds a
 * new instance carrying the call's argument, so separate calls do not share the mutable argument
 * field.
 */
public final class RadarSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Selects the branch in invoke, create and invokeSuspend. Values 0 to 28 have explicit
     * branches. Any other value takes the user-agent branch, including 29, which create assigns in
     * its default branch.
     */
    public final byte kind;
    /**
     * The object fixed at construction that a branch acts on, such as a controller, view model,
     * repository or set of names. Each branch casts it to the type it expects, so a wrong type
     * fails with ClassCastException in create or inside invokeSuspend.
     */
    public final Object captured;
    /**
     * Per-call input. The three-argument constructor leaves it null and create fills it with the
     * call's first argument. For kinds 2, 3 and 5 the four-argument constructor sets it instead,
     * and create carries it over from the template rather than taking the new argument.
     */
    public Object argument;

    /**
     * Entry point of the suspend function. It casts the first argument to the type its kind
     * expects, builds a fresh instance with create and runs that instance's body with Unit as the
     * resume value. Kinds 1, 6, 18, 21, 22, 23 and the default return the body's result: a
     * Boolean, the blocking call's value, a list or a result box. The other kinds discard the
     * result and return Unit. A first argument of the wrong type throws ClassCastException before
     * any body runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((RadarSuspendLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((RadarSuspendLambda) create((MapState) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 2:
                ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 4:
                ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 5:
                ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 6:
                return ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 7:
                ((RadarSuspendLambda) create((MessageType) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 8:
                ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 9:
                ((RadarSuspendLambda) create((PairCombiner) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 10:
                ((RadarSuspendLambda) create((ValuePair) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 11:
                ((RadarSuspendLambda) create((AreaListResult) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 12:
                ((RadarSuspendLambda) create((AdContent) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 13:
                ((RadarSuspendLambda) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 14:
                ((RadarSuspendLambda) create((ValuePair) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 15:
                ((RadarSuspendLambda) create((PairCombiner) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 16:
                ((RadarSuspendLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 17:
                ((RadarSuspendLambda) create((AlertEntryInput) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 18:
                return ((RadarSuspendLambda) create((AlertList) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 19:
                ((RadarSuspendLambda) create((PairCombiner) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 20:
                ((RadarSuspendLambda) create((SettingsState) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 21:
                return ((RadarSuspendLambda) create((SunIconConfig) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 22:
                return ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 23:
                return ((RadarSuspendLambda) create((DataValue) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 24:
                ((RadarSuspendLambda) create((PairCombiner) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 25:
                ((RadarSuspendLambda) create((MapInfoRequest) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 26:
                ((RadarSuspendLambda) create((SettingsSnapshot) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 27:
                ((RadarSuspendLambda) create((PairCombiner) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 28:
                ((RadarSuspendLambda) create((PairCombiner) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            // Any kind above 28, and any negative byte, lands here and is treated as a
            // coroutine-scope call, which matches the user-agent body that create produces in its
            // default branch.
            default:
                return ((RadarSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(unit);
        }
    }

    /**
     * Builds the per-call instance with the given continuation. Most kinds cast captured to the
     * type that kind expects, pass it to the three-argument constructor and store obj as the new
     * argument. Because of that cast, a template built with the wrong object fails here rather
     * than later in the body.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte kind = this.kind;
        Object obj2 = this.captured;
        switch (kind) {
            case 0: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 0, continuation, (AreaListSaver) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 1: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 1, continuation, (MapState) obj2);
                lambda.argument = obj;
                return lambda;
            }
            // Kinds 2, 3 and 5 ignore obj. The new instance receives this template's argument (an
            // animator or a startup initializer) together with its captured frame, layer or
            // application, and the scope that invoke passed is dropped.
            case 2:
                return new RadarSuspendLambda((RadarAnimator) this.argument, (RadarFrame) obj2, continuation, (byte) 2);
            case 3:
                return new RadarSuspendLambda((RadarAnimator) this.argument, (RadarLayer) obj2, continuation, (byte) 3);
            case 4: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 4, continuation, (SettingsLoader) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 5:
                return new RadarSuspendLambda((AppStartupInitializer) this.argument, (Application) obj2, continuation, (byte) 5);
            case 6: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 6, continuation, (BlockingCall) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 7: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 7, continuation, (RadarMapController2) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 8: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 8, continuation, (ActivityLifecycleOwner) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 9: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 9, continuation, (WeatherSheetState) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 10: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 10, continuation, (LayerManager) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 11: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 11, continuation, (AreaListRepository) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 12: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 12, continuation, (UnifiedAdAdapter) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 13: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 13, continuation, (ErrorItemAdapter) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 14: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 14, continuation, (WeatherViewModel) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 15: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 15, continuation, (ActionSheetController) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 16: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 16, continuation, (RadarActivity) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 17: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 17, continuation, (WeatherSupport) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 18: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 18, continuation, (TopicSubscriptionManager) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 19: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 19, continuation, (RadarMapController3) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 20: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 20, continuation, (ReleaseApplication) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 21: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 21, continuation, (TopicSubscriptionManager) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 22: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 22, continuation, (SuspendFunction2) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 23: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 23, continuation, (Set) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 24: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 24, continuation, (SnowDepthSheetController) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 25: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 25, continuation, (ValueHolder) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 26: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 26, continuation, (SettingsRepository2) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 27: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 27, continuation, (RadarController2) obj2);
                lambda.argument = obj;
                return lambda;
            }
            case 28: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 28, continuation, (TyphoonViewModel) obj2);
                lambda.argument = obj;
                return lambda;
            }
            // Any kind without a case above, including 29 itself, yields a kind-29 instance
            // holding a UserAgentProvider, so a copy made from a copy keeps the same branch.
            default: {
                RadarSuspendLambda lambda = new RadarSuspendLambda((byte) 29, continuation, (UserAgentProvider) obj2);
                lambda.argument = obj;
                return lambda;
            }
        }
    }

    /**
     * Runs the body chosen by kind. obj is the resume value, and each branch passes it to
     * throwOnFailure before acting, so a failed resume surfaces as an exception instead of running
     * the body. Each branch returns its result directly from this one call. The outer catch hands
     * every throwable to sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    List areas = (List) this.argument;
                    // Stores the area list under KEY_AREA_LIST in the saver's savedStateHandle.
                    // Nothing is written if throwOnFailure throws, even though the argument is
                    // already read.
                    ResultUtils.throwOnFailure(obj);
                    ((AreaListSaver) this.captured).savedStateHandle.set("KEY_AREA_LIST", areas);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultUtils.throwOnFailure(obj);
                    MapState mapState = (MapState) this.argument;
                    // True only when the new map state is a ZoomState whose level is at or below
                    // the captured state's level. For example, levels 5 against 7 give true and 8
                    // against 7 give false. A non-zoom state gives false without the captured
                    // state being cast or read.
                    return Boolean.valueOf(mapState instanceof ZoomState
                            && ((ZoomState) mapState).level <= ((ZoomState) (MapState) this.captured).level);
                }
                case 2:
                    // Kinds 2 and 3 hand the captured frame or layer to the animator held in
                    // argument, then return Unit.
                    ResultUtils.throwOnFailure(obj);
                    ((RadarAnimator) this.argument).applyFrame((RadarFrame) this.captured);
                    return Unit.INSTANCE;
                case 3:
                    ResultUtils.throwOnFailure(obj);
                    ((RadarAnimator) this.argument).applyLayer((RadarLayer) this.captured);
                    return Unit.INSTANCE;
                case 4: {
                    Unit unit = Unit.INSTANCE;
                    SettingsLoader settingsLoader = (SettingsLoader) this.captured;
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.argument;
                    try {
                        HaasPreferences haasPreferences = settingsLoader.preferences;
                        // The cleanup runs only while the stored cleanup version is below 2. A
                        // stored 0 or 1 runs all three steps; a stored 2 skips straight to the
                        // finally block.
                        if (haasPreferences.cleanupVersion.getValue(haasPreferences, HaasPreferences.PROPERTIES[1]).intValue() < 2) {
                            // Each cleanup step runs on its own; the version is stored only when all of them succeed
                            Object jobsResult;
                            try {
                                JobScheduler jobScheduler = (JobScheduler) settingsLoader.jobSchedulerLazy.getValue();
                                // A null scheduler from the lazy holder skips the cancellations
                                // but still counts as success, so it does not hold back the
                                // version update.
                                if (jobScheduler != null) {
                                    // Cancels nine fixed job IDs one after another. For
                                    // JobScheduler, cancelling an ID with no pending job does
                                    // nothing, so the list can hold IDs that are not scheduled.
                                    jobScheduler.cancel(1734930001);
                                    jobScheduler.cancel(1734930002);
                                    jobScheduler.cancel(1734930003);
                                    jobScheduler.cancel(1734930004);
                                    jobScheduler.cancel(1734930005);
                                    jobScheduler.cancel(1734930006);
                                    jobScheduler.cancel(1734930007);
                                    jobScheduler.cancel(1734930008);
                                    jobScheduler.cancel(1734931000);
                                }
                                jobsResult = unit;
                            } catch (Throwable th) {
                                jobsResult = new FailureResult(th);
                            }
                            boolean jobsFailed = jobsResult instanceof FailureResult;
                            Object workResult;
                            try {
                                // Cancels five named unique works through the wrapper. A throw
                                // while getting the lazy value or during any cancel marks this
                                // whole step failed, and the names after it are not cancelled in
                                // this run.
                                WorkManagerWrapper workManager = (WorkManagerWrapper) settingsLoader.workManagerLazy.getValue();
                                workManager.cancelUniqueWork("haas-periodic-work-send-location");
                                workManager.cancelUniqueWork("haas-periodic-work-sensor-event");
                                workManager.cancelUniqueWork("haas-periodic-work-save-sv-location");
                                workManager.cancelUniqueWork("haas-periodic-work-launch-save-sv-location");
                                workManager.cancelUniqueWork("haas-periodic-work-send-last-location");
                                workResult = unit;
                            } catch (Throwable th) {
                                workResult = new FailureResult(th);
                            }
                            boolean workFailed = workResult instanceof FailureResult;
                            Object databaseResult;
                            try {
                                // Deletes two databases by name through the loader's context.
                                // deleteDatabase returns false when a database does not exist;
                                // that value is ignored, so only a thrown exception marks this
                                // step failed.
                                Context applicationContext = settingsLoader.context;
                                applicationContext.deleteDatabase("HaasSdkLorrara");
                                applicationContext.deleteDatabase("lorrara");
                                databaseResult = unit;
                            } catch (Throwable th) {
                                databaseResult = new FailureResult(th);
                            }
                            boolean databaseFailed = databaseResult instanceof FailureResult;
                            // A failed run leaves the version below 2, so the next run repeats
                            // every step, including those that already succeeded. Repeating them
                            // only cancels or deletes things that are already gone.
                            if (!jobsFailed && !workFailed && !databaseFailed) {
                                HaasPreferences haasPreferences2 = settingsLoader.preferences;
                                haasPreferences2.cleanupVersion.setValue(haasPreferences2, HaasPreferences.PROPERTIES[1], 2);
                            }
                        }
                    } finally {
                        // Clears the running flag on every exit: when the cleanup is skipped, when
                        // it completes and when an exception escapes. This way the flag does not
                        // stay set after the body ends.
                        settingsLoader.runningFlag.set(false);
                    }
                    return unit;
                }
                case 5:
                    ResultUtils.throwOnFailure(obj);
                    // Registers an observer holding the startup initializer and the application on
                    // the process-wide lifecycle registry, then returns Unit.
                    ProcessLifecycleHolder.INSTANCE.lifecycleRegistry.addObserver(
                            new AppLifecycleObserver((AppStartupInitializer) this.argument, (Application) this.captured));
                    return Unit.INSTANCE;
                case 6: {
                    CoroutineScope2 coroutineScope23 = (CoroutineScope2) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    // Reads the coroutine context first, so the job found in it can be watched for
                    // cancellation while the blocking call runs.
                    CoroutineContext context = coroutineScope23.getCoroutineContext();
                    BlockingCall blockingCall = (BlockingCall) this.captured;
                    try {
                        // Lets the catch clause below see the checked exception
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Registers the thread state as a completion handler on the context's job
                        // and keeps the returned handle in cancelHandle. The catch below maps an
                        // InterruptedException during the call to a CancellationException that
                        // keeps it as the cause.
                        InterruptibleState threadState = new InterruptibleState();
                        threadState.cancelHandle = JobUtils.invokeOnCompletion(JobUtils.jobOf(context), threadState);
                        // Spins on the state word, read through Unsafe with volatile semantics.
                        // Zero is confirmed with a compare-and-swap, and the loop retries if the
                        // swap fails. The values 2 and 3 let the call proceed. Any other value
                        // goes to invalidState, and the throw after it keeps the method from going
                        // on.
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = InterruptibleState.STATE_OFFSET;
                            int state = unsafe.getIntVolatile(threadState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleState.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(threadState, offset, state, 0)) {
                                continue;
                            }
                            // The blocking call runs once. clearInterrupt in finally runs whether
                            // the call returns or throws, so the thread state is settled before
                            // the result or the exception leaves the body.
                            try {
                                return blockingCall.invoke();
                            } finally {
                                threadState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                }
                case 7: {
                    MessageType iconType = (MessageType) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    RadarMapController2 radarMapController2 = (RadarMapController2) this.captured;
                    RadarActivity radarActivity = radarMapController2.activity;
                    ValueHolder weatherViewModelLazy = radarMapController2.weatherViewModelLazy;
                    int iconRes;
                    // Maps the message type's ordinal to a drawable resource for the legend icon.
                    // Ordinal 2 also reads the current forecast model and picks one of two
                    // resources, depending on whether the model equals RouteKind.GSM. An ordinal
                    // above 8 goes to noWhenBranchMatched.
                    switch (iconType.ordinal()) {
                        case 0:
                            iconRes = 2131231392;
                            break;
                        case 1:
                            iconRes = 2131231400;
                            break;
                        case 2:
                            RouteKind routeKind = (RouteKind) FlowValues.currentValue(((WeatherViewModel2) weatherViewModelLazy.getValue()).forecastModel);
                            iconRes = routeKind == RouteKind.GSM ? 2131231404 : 2131231405;
                            break;
                        case 3:
                            iconRes = 2131231386;
                            break;
                        case 4:
                            iconRes = 2131231394;
                            break;
                        case 5:
                            iconRes = 2131231396;
                            break;
                        case 6:
                            iconRes = 2131231402;
                            break;
                        case 7:
                            iconRes = 2131231390;
                            break;
                        case 8:
                            iconRes = 2131231398;
                            break;
                        default:
                            Errors.noWhenBranchMatched();
                            return null;
                    }
                    // Keeps the chosen resource in iconRes and also sets it on the legend
                    // ImageView.
                    radarMapController2.iconRes = iconRes;
                    radarMapController2.legendIcon.setImageResource(iconRes);
                    // Cancels the previous collector before a new one may start, so at most one
                    // icon collector is left running. Types other than ordinals 2 and 6 leave
                    // collectJob null.
                    JobHandle job = radarMapController2.collectJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    radarMapController2.collectJob = null;
                    // Ordinal 2 follows the forecast model with repeats dropped by
                    // distinctUntilChanged, and ordinal 6 follows the timeline view model's state.
                    // Each feeds an IconUpdateLambda, kind 0 or 1, collected within the activity.
                    int ordinal = iconType.ordinal();
                    if (ordinal != 2) {
                        if (ordinal == 6) {
                            radarMapController2.collectJob = FlowCollectors.collectIn(((TimelineViewModel) radarMapController2.timelineViewModelLazy.getValue()).stateFlow(), radarActivity, new IconUpdateLambda(radarMapController2, null, (byte) 1));
                        }
                    } else {
                        radarMapController2.collectJob = FlowCollectors.collectIn(FlowUtils.distinctUntilChanged(((WeatherViewModel2) weatherViewModelLazy.getValue()).forecastModel), radarActivity, new IconUpdateLambda(radarMapController2, null, (byte) 0));
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope2 coroutineScope24 = (CoroutineScope2) this.argument;
                    ActivityLifecycleOwner activityLifecycleOwner = (ActivityLifecycleOwner) this.captured;
                    LifecycleHolder lifecycle = activityLifecycleOwner.lifecycle;
                    // Adds the owner as an observer while the lifecycle's current state is at or
                    // after INITIALIZED in the enum's order. A state ordered before it cancels the
                    // scope's job instead, which stops the work bound to that scope.
                    if (lifecycle.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(activityLifecycleOwner);
                    } else {
                        JobUtils.cancel(coroutineScope24.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    WeatherSheetState weatherSheetState = (WeatherSheetState) this.captured;
                    PairCombiner pairCombiner = (PairCombiner) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    MessageType messageType2 = pairCombiner.type;
                    MessageType messageType3 = MessageType.LIGHTNING;
                    // type is tested for teardown and source for setup. A type of LIGHTNING
                    // removes the lightning sheet, and a source of LIGHTNING builds it. When both
                    // are LIGHTNING, both happen in that order.
                    if (messageType2 == messageType3) {
                        LightningSheetBinding sheetBinding = weatherSheetState.sheetBinding;
                        // Teardown runs only when a binding exists. It calls release, removes the
                        // root view, cancels each collector job kept for this sheet, empties the
                        // list and drops the binding, so the next setup inflates a new one.
                        if (sheetBinding != null) {
                            weatherSheetState.release();
                            weatherSheetState.container.removeView(sheetBinding.getRoot());
                            ArrayList arrayList = weatherSheetState.jobs;
                            for (RainSheetJob job : (ArrayList<RainSheetJob>) arrayList) {
                                job.cancel(null);
                            }
                            arrayList.clear();
                            weatherSheetState.sheetBinding = null;
                        }
                    }
                    if (pairCombiner.source == messageType3) {
                        ViewGroup viewGroup = weatherSheetState.container;
                        RadarActivity radarActivity2 = weatherSheetState.activity;
                        FunctionAdapter2 functionAdapter2 = weatherSheetState.sheetSizeCallback;
                        // Reports SMALL as the size to use, with a one-element list as the allowed
                        // sizes, through the sheet size callback before the view is attached.
                        DisplaySize displaySize = DisplaySize.SMALL;
                        functionAdapter2.invoke(displaySize, CollectionUtils2.singletonListOf(displaySize));
                        LightningSheetBinding sheetBinding2 = weatherSheetState.sheetBinding;
                        // The binding is inflated and its touch, drag, close and info listeners
                        // are wired only when no binding is kept. The progress-offset collector
                        // started here is not placed in jobs, so the teardown loop above does not
                        // cancel it.
                        if (sheetBinding2 == null) {
                            sheetBinding2 = LightningSheetBinding.inflate(radarActivity2.getLayoutInflater(), viewGroup);
                            TimeSeekScrollView timeSeekScrollView = (TimeSeekScrollView) sheetBinding2.timeSeekView;
                            weatherSheetState.sheetBinding = sheetBinding2;
                            FlowCollectors.collectIn(timeSeekScrollView.getProgressOffsetStream(), radarActivity2, new ViewModelObserver((byte) 1, null, weatherSheetState));
                            timeSeekScrollView.setTouchStartListener(new SheetTouchListener(weatherSheetState, (byte) 0));
                            timeSeekScrollView.setDragUpListener(new SheetTouchListener(weatherSheetState, (byte) 1));
                            ((ImageView) sheetBinding2.closeButton).setOnClickListener(new ClickActionListener(weatherSheetState, sheetBinding2, (byte) 4));
                            ((ImageView) sheetBinding2.infoButton).setOnClickListener(new ClickListener(weatherSheetState, (byte) 13));
                        }
                        // The root is added with the stored layout params on every setup, so
                        // teardown has to remove it first. Adding a view that still has a parent
                        // throws IllegalStateException.
                        viewGroup.addView(sheetBinding2.getRoot(), weatherSheetState.sheetLayoutParams);
                        // Scrolls the time seek view back to its default position each time the
                        // sheet is shown.
                        TimeSeekScrollView.scrollToDefault((TimeSeekScrollView) sheetBinding2.timeSeekView, 0, 6);
                        ArrayList arrayList2 = weatherSheetState.jobs;
                        // Two collectors are stored in jobs so teardown can cancel them: one on
                        // the lightning time steps with repeats dropped, and one on the current
                        // time.
                        arrayList2.add(FlowCollectors.collectIn(FlowUtils.distinctUntilChanged(weatherSheetState.lightningViewModel().timeSteps), radarActivity2, new TimelineUpdater(weatherSheetState, null, (byte) 0)));
                        arrayList2.add(FlowCollectors.collectIn(weatherSheetState.lightningViewModel().currentTime, radarActivity2, new TimelineUpdater(weatherSheetState, null, (byte) 1)));
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    LayerManager layerManager = (LayerManager) this.captured;
                    ValuePair valuePair = (ValuePair) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    // The pair's second value is the location setting that is handed to the new
                    // listener.
                    LocationSetting locationSetting = (LocationSetting) valuePair.second;
                    try {
                        // Looks up the location component plugin by its id. getClass throws
                        // NullPointerException if the lookup returned null; then the plugin is
                        // cast and given a listener built from the layer manager and the setting.
                        // If the lookup throws MapboxLocationComponentException, no listener is
                        // added and the body still returns Unit.
                        MapPlugin plugin = layerManager.mapView.getPlugin("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID");
                        plugin.getClass();
                        ((LocationPlugin) plugin).addLocationListener(new TaskDispatcher2(layerManager, locationSetting, (byte) 6));
                    } catch (MapboxLocationComponentException e) {
                        // Ignored: the location component is not available on this map
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    AreaListResult areaListResult = (AreaListResult) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    // Replaces the repository's area state with the result's areas. getClass
                    // forces a NullPointerException if the state field is null.
                    MutableState areaState = ((AreaListRepository) this.captured).areaState;
                    List areas = areaListResult.areas;
                    areaState.getClass();
                    areaState.updateState(null, areas);
                    return Unit.INSTANCE;
                }
                case 12: {
                    AdContent adContent = (AdContent) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    UnifiedAdAdapter unifiedAdAdapter = (UnifiedAdAdapter) this.captured;
                    ChipState chipState = unifiedAdAdapter.measurementState;
                    // Does nothing when content was already received and equals the new value, so
                    // a repeated emission of the same ad neither restarts measurement nor notifies
                    // the list. While received is false, the block runs even for null content.
                    if (!unifiedAdAdapter.received || !KotlinSupport.areEqual(unifiedAdAdapter.content, adContent)) {
                        unifiedAdAdapter.received = true;
                        unifiedAdAdapter.content = adContent;
                        // Measurement is tracked only for non-null content with an empty ad id.
                        // The previous AdInfo is finished before the new one becomes current, and
                        // the new one starts only when a view holder exists.
                        if (adContent != null && adContent.adId.length() <= 0) {
                            ContentHolder contentHolder = unifiedAdAdapter.viewHolder;
                            View view = null;
                            if (contentHolder != null) {
                                view = contentHolder.itemView;
                            }
                            AdInfo adInfo = (AdInfo) chipState.current;
                            if (adInfo != null) {
                                AbstractBase.finishMeasurement(adInfo);
                            }
                            AdInfo adInfo2 = adContent.adInfo;
                            chipState.current = adInfo2;
                            if (view != null) {
                                AbstractBase.startMeasurement(adInfo2, view);
                            }
                        } else {
                            // Null content or a non-empty ad id finishes any current measurement
                            // and leaves none current.
                            AdInfo adInfo3 = (AdInfo) chipState.current;
                            if (adInfo3 != null) {
                                AbstractBase.finishMeasurement(adInfo3);
                            }
                            chipState.current = null;
                        }
                        // The adapter shows one row for non-null content and none for null. Count
                        // 0 with new content inserts row 0, count 1 with null removes it, count 1
                        // with other content changes row 0, and 0 to 0 notifies nothing.
                        int itemCount = adContent != null ? 1 : 0;
                        if (unifiedAdAdapter.itemCount == itemCount) {
                            if (itemCount == 1) {
                                unifiedAdAdapter.notifyItemChanged(0);
                            }
                        } else {
                            unifiedAdAdapter.itemCount = itemCount;
                            ItemsConfig itemsConfig = unifiedAdAdapter.observable;
                            if (itemCount == 0) {
                                itemsConfig.notifyItemRangeRemoved(0, 1);
                            } else {
                                itemsConfig.notifyItemRangeInserted(0, 1);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    ReloadState reloadState2 = ReloadState.NONE;
                    Throwable th3 = (Throwable) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    ErrorItemAdapter errorItemAdapter = (ErrorItemAdapter) this.captured;
                    ItemsConfig itemsConfig2 = errorItemAdapter.observable;
                    // Classifies the error: null becomes NONE, an HttpException becomes SERVER and
                    // any other throwable becomes OTHER.
                    ReloadState reloadState3 = th3 == null ? reloadState2 : th3 instanceof HttpException ? ReloadState.SERVER : ReloadState.OTHER;
                    ReloadState reloadState4 = errorItemAdapter.reloadState;
                    errorItemAdapter.reloadState = reloadState3;
                    // Turns the old and new state into one list event. NONE to SERVER inserts row
                    // 0, SERVER to NONE removes it, SERVER to OTHER changes it, and NONE to NONE
                    // sends nothing. This keeps the row count equal to whether the state differs
                    // from NONE.
                    if (reloadState4 == reloadState2) {
                        if (reloadState3 != reloadState2) {
                            itemsConfig2.notifyItemRangeInserted(0, 1);
                        }
                    } else if (reloadState3 == reloadState2) {
                        itemsConfig2.notifyItemRangeRemoved(0, 1);
                    } else {
                        errorItemAdapter.notifyItemChanged(0);
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    ValuePair valuePair = (ValuePair) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    NetworkState networkState = (NetworkState) valuePair.first;
                    // The pair carries the network state first and a Boolean second. The Boolean
                    // is used only when the state's ordinal is 1.
                    boolean booleanValue = (Boolean) valuePair.second;
                    AdRequestContext adRequestContext = ((WeatherViewModel) this.captured).adRequestContext;
                    adRequestContext.getClass();
                    networkState.getClass();
                    adRequestContext.networkState = networkState;
                    // Ordinal 0 enables requests, ordinal 1 takes the Boolean from the pair and
                    // ordinal 2 disables them; any other ordinal goes to noWhenBranchMatched. The
                    // network state is stored on the context before the flag is computed.
                    int ordinal2 = networkState.ordinal();
                    boolean enabled;
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            if (ordinal2 != 2) {
                                Errors.noWhenBranchMatched();
                                return null;
                            }
                            enabled = false;
                        } else {
                            enabled = booleanValue;
                        }
                    } else {
                        enabled = true;
                    }
                    adRequestContext.enabled = enabled;
                    return Unit.INSTANCE;
                }
                case 15: {
                    ActionSheetController actionSheetController = (ActionSheetController) this.captured;
                    PairCombiner pairCombiner2 = (PairCombiner) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    MessageType messageType4 = pairCombiner2.type;
                    MessageType messageType5 = MessageType.QUAKE;
                    // When type is QUAKE, the sheet is removed, its collectors are cancelled, and
                    // the binding, menu adapter and content view list are dropped. Unlike the
                    // lightning and rain/snow teardown, no release call is made here.
                    if (messageType4 == messageType5) {
                        RadarImageViewBinding radarImageViewBinding = actionSheetController.sheetBinding;
                        if (radarImageViewBinding != null) {
                            actionSheetController.container.removeView(radarImageViewBinding.getRoot());
                            ArrayList arrayList3 = actionSheetController.jobs;
                            for (RainSheetJob job : (ArrayList<RainSheetJob>) arrayList3) {
                                job.cancel(null);
                            }
                            arrayList3.clear();
                            actionSheetController.sheetBinding = null;
                            actionSheetController.menuAdapter = null;
                            actionSheetController.contentViews = EmptyList.INSTANCE;
                        }
                    }
                    if (pairCombiner2.source == messageType5) {
                        ViewGroup viewGroup2 = actionSheetController.container;
                        ValueHolder radarViewModelLazy = actionSheetController.radarViewModelLazy;
                        RadarActivity radarActivity3 = actionSheetController.activity;
                        ValueHolder earthquakeViewModelLazy = actionSheetController.earthquakeViewModelLazy;
                        FunctionAdapter2 functionAdapter22 = actionSheetController.sheetSizeCallback;
                        DisplaySize displaySize2 = DisplaySize.MIDDLE;
                        // Reports MIDDLE as the size to use, with MIDDLE, LARGE and FULL allowed.
                        functionAdapter22.invoke(displaySize2, CollectionUtils2.listOf(new DisplaySize[]{displaySize2, DisplaySize.LARGE, DisplaySize.FULL}));
                        RadarImageViewBinding radarImageViewBinding2 = actionSheetController.sheetBinding;
                        // On first build, the sheet's views are gathered into contentViews and the
                        // back button and header get click listeners. A menu adapter of kind 0 is
                        // attached to the area list with item and detail listeners, and both
                        // adapter and binding stay on the controller until teardown.
                        if (radarImageViewBinding2 == null) {
                            radarImageViewBinding2 = RadarImageViewBinding.inflate(radarActivity3.getLayoutInflater(), viewGroup2);
                            View headerView = radarImageViewBinding2.headerView;
                            View backButton = radarImageViewBinding2.backButton;
                            actionSheetController.sheetBinding = radarImageViewBinding2;
                            actionSheetController.contentViews = CollectionUtils2.listOf(new View[]{radarImageViewBinding2.titleText, radarImageViewBinding2.badgeView,
                                    (ImageView) radarImageViewBinding2.iconImage, radarImageViewBinding2.subtitleText, radarImageViewBinding2.contentView,
                                    backButton, (TextView) radarImageViewBinding2.intensityText, headerView, radarImageViewBinding2.timeText,
                                    radarImageViewBinding2.areaText, radarImageViewBinding2.depthView, radarImageViewBinding2.magnitudeView,
                                    (TextView) radarImageViewBinding2.noteText, (TextView) radarImageViewBinding2.sourceText,
                                    (TextView) radarImageViewBinding2.linkText});
                            backButton.setOnClickListener(new RadarViewClickListener(actionSheetController, (byte) 0));
                            headerView.setOnClickListener(new RadarViewClickListener(actionSheetController, (byte) 1));
                            RadarMenuAdapter radarMenuAdapter = new RadarMenuAdapter(radarActivity3, (byte) 0);
                            ((ActionSheetRecyclerView) radarImageViewBinding2.areaList).setAdapter(radarMenuAdapter);
                            radarMenuAdapter.setItemClickListener(new RadarMenuListener(actionSheetController, (byte) 0));
                            radarMenuAdapter.setDetailClickListener(new RadarMenuListener(actionSheetController, (byte) 1));
                            actionSheetController.menuAdapter = radarMenuAdapter;
                        }
                        viewGroup2.addView(radarImageViewBinding2.getRoot(), actionSheetController.sheetLayoutParams);
                        // Seven collectors are stored in jobs: radar state, sheet position, sheet
                        // state, the selected quake, the quake list through notNullFlow, the quake
                        // list combined with the area state, and the event flow.
                        ArrayList arrayList4 = actionSheetController.jobs;
                        arrayList4.add(FlowCollectors.collectIn(((RadarViewModel) radarViewModelLazy.getValue()).radarState, radarActivity3, new QuakeSheetCollector(actionSheetController, null, (byte) 0)));
                        arrayList4.add(FlowCollectors.collectIn(((RadarViewModel) radarViewModelLazy.getValue()).sheetPosition, radarActivity3, new QuakeSheetCollector(actionSheetController, null, (byte) 1)));
                        arrayList4.add(FlowCollectors.collectIn(actionSheetController.sheetStateFlow, radarActivity3, new QuakeSheetCollector(actionSheetController, null, (byte) 2)));
                        arrayList4.add(FlowCollectors.collectIn(((EarthquakeViewModel) earthquakeViewModelLazy.getValue()).selectedQuake, radarActivity3, new QuakeSheetCollector(actionSheetController, null, (byte) 3)));
                        arrayList4.add(FlowCollectors.collectIn(ConversionUtils.notNullFlow(((EarthquakeViewModel) earthquakeViewModelLazy.getValue()).quakeList), radarActivity3, new QuakeSheetCollector(actionSheetController, null, (byte) 4)));
                        EarthquakeViewModel earthquakeViewModel = (EarthquakeViewModel) earthquakeViewModelLazy.getValue();
                        MutableState quakeList = earthquakeViewModel.quakeList;
                        MutableState areaState = earthquakeViewModel.areaState;
                        CombineLambda combineLambda = new CombineLambda((byte) 0, null, earthquakeViewModel);
                        arrayList4.add(FlowCollectors.collectIn(new FlowOperator(quakeList, areaState, combineLambda, (byte) 1), radarActivity3, new QuakeSheetCollector(actionSheetController, null, (byte) 5)));
                        arrayList4.add(FlowCollectors.collectIn(actionSheetController.eventFlow, radarActivity3, new RadarUpdateLambda((byte) 0, null, actionSheetController)));
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    Iterable areas = (List) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    RadarActivity radarActivity4 = (RadarActivity) this.captured;
                    int i5 = RadarActivity.DEFAULT_VALUE;
                    RadarController ec = radarActivity4.delegate;
                    // The delegate must be set before areas arrive; a null delegate raises an
                    // error through throwUninitialized.
                    if (ec == null) {
                        KotlinSupport.throwUninitialized("delegate");
                        throw null;
                    }
                    ArrayList arrayList5 = new ArrayList<>();
                    // Converts each area's latitude and longitude strings to doubles and keeps a
                    // point only when both convert. For example, ("35.6", "139.7") becomes a
                    // LatLng, while ("35.6", "abc") is dropped.
                    for (Area area : (Iterable<Area>) areas) {
                        Double doubleOrNull = TemperatureFormatter.toDoubleOrNull(area.latitude);
                        LatLng latLng = null;
                        if (doubleOrNull != null) {
                            double doubleValue = doubleOrNull;
                            Double doubleOrNull2 = TemperatureFormatter.toDoubleOrNull(area.longitude);
                            if (doubleOrNull2 != null) {
                                latLng = new LatLng(doubleValue, doubleOrNull2.doubleValue());
                            }
                        }
                        if (latLng != null) {
                            arrayList5.add(latLng);
                        }
                    }
                    // Emits the point list with tryEmit, which does not suspend. Its Boolean
                    // return is ignored.
                    RadarViewModel sl = ec.getViewModel();
                    sl.getClass();
                    sl.areaPoints.tryEmit(arrayList5);
                    return Unit.INSTANCE;
                }
                case 17: {
                    AlertEntryInput alertEntryInput = (AlertEntryInput) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    WeatherSupport weatherSupport = (WeatherSupport) this.captured;
                    RadarBinding radarBinding = (RadarBinding) weatherSupport.binding;
                    // A null tip hides the tip text and its divider with View.GONE (8). A tip
                    // shows both with View.VISIBLE (0).
                    if (alertEntryInput == null) {
                        radarBinding.tipsText.setVisibility(8);
                        radarBinding.tipsDivider.setVisibility(8);
                    } else {
                        TextView textView = radarBinding.tipsText;
                        textView.setVisibility(0);
                        radarBinding.tipsDivider.setVisibility(0);
                        textView.setText(alertEntryInput.getText());
                        // A tip with an empty link gets the plain styling, loses any click
                        // listener left from an earlier tip and is made not clickable. A tip with
                        // a link gets the link styling and a click listener, and a view event is
                        // logged for the session's screen each time such a tip is bound.
                        if (alertEntryInput.getLinkUrl().length() == 0) {
                            textView.setTextAppearance(2131952330);
                            textView.setBackgroundResource(2131231421);
                            textView.setOnClickListener(null);
                            textView.setClickable(false);
                        } else {
                            textView.setTextAppearance(2131952391);
                            textView.setBackgroundResource(2131231422);
                            textView.setOnClickListener(new TipClickListener(weatherSupport, alertEntryInput, (byte) 2));
                            SessionState sessionState = (SessionState) weatherSupport.session;
                            sessionState.tracker.logView(sessionState.screen.name, SessionState.TIPS_EVENT);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    AlertList alertList = (AlertList) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    alertList.getClass();
                    Iterable items = alertList.items;
                    ArrayList matching = new ArrayList<>();
                    // Keeps only tip definitions whose version and package conditions fit this
                    // app, then maps each kept one to an AlertEntryInput.
                    for (Object item : items) {
                        TipDefinition definition = (TipDefinition) item;
                        AlertVersionCondition versionCondition = definition.getVersionCondition();
                        // Skips tips whose version condition excludes this app version
                        if (versionCondition != null) {
                            // Version limits are compared with the fixed value 23800: a minimum
                            // above it or a maximum below it skips the tip. For example, min 24000
                            // skips, max 23000 skips, and min 23000 with max 24000 keeps. A
                            // non-empty version list must contain 23800.
                            if (versionCondition.getMinVersion() != null && 23800 < versionCondition.getMinVersion().intValue()
                                    || versionCondition.getMaxVersion() != null && 23800 > versionCondition.getMaxVersion().intValue()) {
                                continue;
                            }
                            Collection versions = versionCondition.getVersions();
                            if (versions != null && !versions.isEmpty() && !versionCondition.getVersions().contains(23800)) {
                                continue;
                            }
                        }
                        AppCondition appCondition = definition.getAppCondition();
                        // Skips tips whose package list does not cover this app
                        appCheck: {
                            if (appCondition != null && !appCondition.getPackageNames().isEmpty()) {
                                List packageNames = appCondition.getPackageNames();
                                if (packageNames != null && packageNames.isEmpty()) {
                                    continue;
                                }
                                // A listed package name matches if it equals the app's fixed
                                // package name, or if the app's name starts with it followed by a
                                // dot. The first match keeps the tip by leaving the labeled block,
                                // and a list with no match skips it. An empty list, or no app
                                // condition, keeps the tip.
                                for (String packageName : (List<String>) packageNames) {
                                    if (!"jp.co.weltalin.android.weather.type1".equals(packageName)
                                            && !StringUtils.startsWith("jp.co.weltalin.android.weather.type1", packageName + ".", false)) {
                                        continue;
                                    }
                                    break appCheck;
                                }
                                continue;
                            }
                        }
                        matching.add(item);
                    }
                    ArrayList entries = new ArrayList<>(CollectionUtils2.sizeOrDefault(matching, 10));
                    // Each kept definition becomes one entry. A missing link becomes an empty
                    // string, and the target screen keys, converted with parseKey, and the modes
                    // are turned into sets, so duplicates collapse.
                    for (TipDefinition definition : (ArrayList<TipDefinition>) matching) {
                        String title = definition.getTitle();
                        String linkUrl = definition.getLinkUrl();
                        if (linkUrl == null) {
                            linkUrl = "";
                        }
                        Iterable screenKeys = definition.getTargets().getScreens();
                        ArrayList screens = new ArrayList<>(CollectionUtils2.sizeOrDefault(screenKeys, 10));
                        for (String key : (Iterable<String>) screenKeys) {
                            screens.add(ConversionUtils.parseKey(key));
                        }
                        Set screenSet = CollectionUtils.toSet(screens);
                        Set modeSet = CollectionUtils.toSet(definition.getTargets().getModes());
                        entries.add(new AlertEntryInput(title, linkUrl, screenSet, modeSet));
                    }
                    return entries;
                }
                case 19: {
                    RadarMapController3 radarMapController3 = (RadarMapController3) this.captured;
                    PairCombiner pairCombiner3 = (PairCombiner) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    MessageType messageType6 = pairCombiner3.type;
                    MessageType messageType7 = MessageType.RAIN_SNOW;
                    // When type is RAIN_SNOW, release is called before the sheet is removed and
                    // its collectors are cancelled. The views are then cleared, so the next setup
                    // inflates fresh ones.
                    if (messageType6 == messageType7) {
                        SheetViews sheetViews = (SheetViews) radarMapController3.sheetViews;
                        if (sheetViews != null) {
                            radarMapController3.release();
                            radarMapController3.container.removeView(sheetViews.getRoot());
                            ArrayList arrayList6 = radarMapController3.jobs;
                            for (RainSheetJob job : (ArrayList<RainSheetJob>) arrayList6) {
                                job.cancel(null);
                            }
                            arrayList6.clear();
                            radarMapController3.sheetViews = null;
                        }
                    }
                    if (pairCombiner3.source == messageType7) {
                        ViewGroup viewGroup3 = radarMapController3.container;
                        RadarActivity radarActivity5 = radarMapController3.activity;
                        FunctionAdapter2 functionAdapter23 = (FunctionAdapter2) radarMapController3.sheetSizeCallback;
                        DisplaySize displaySize3 = DisplaySize.MIDDLE;
                        // Reports MIDDLE as the size to use, with SMALL, MIDDLE and LARGE allowed.
                        functionAdapter23.invoke(displaySize3, CollectionUtils2.listOf(new DisplaySize[]{DisplaySize.SMALL, displaySize3, DisplaySize.LARGE}));
                        SheetViews sheetViews2 = (SheetViews) radarMapController3.sheetViews;
                        // The sheet is inflated and its touch, drag, close and info listeners are
                        // set only when no views are kept. As with lightning, the progress-offset
                        // collector started here is not stored in jobs.
                        if (sheetViews2 == null) {
                            sheetViews2 = SheetViews.inflate(radarActivity5.getLayoutInflater(), viewGroup3);
                            TimeSeekScrollView timeSeekScrollView2 = sheetViews2.timeSeekView;
                            radarMapController3.sheetViews = sheetViews2;
                            FlowCollectors.collectIn(timeSeekScrollView2.getProgressOffsetStream(), radarActivity5, new ViewModelObserver((byte) 3, null, radarMapController3));
                            timeSeekScrollView2.setTouchStartListener(new RainTouchListener(radarMapController3, (byte) 0));
                            timeSeekScrollView2.setDragUpListener(new RainTouchListener(radarMapController3, (byte) 1));
                            sheetViews2.closeButton.setOnClickListener(new ClickActionListener(radarMapController3, sheetViews2, (byte) 5));
                            sheetViews2.infoButton.setOnClickListener(new ClickListener(radarMapController3, (byte) 18));
                        }
                        viewGroup3.addView(sheetViews2.getRoot(), radarMapController3.sheetLayoutParams);
                        TimeSeekScrollView.scrollToDefault(sheetViews2.timeSeekView, 0, 6);
                        ArrayList arrayList7 = radarMapController3.jobs;
                        // Nine collectors go into jobs for teardown to cancel: radar state, sheet
                        // position, sheet state, the timeline's current time, its time steps with
                        // repeats dropped, the playing state, the legend, the selected index and
                        // the event flow.
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.radarViewModel().radarState, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 0)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.radarViewModel().sheetPosition, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 1)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.sheetStateFlow, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 2)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.rainSnowViewModel().timeline.currentTime, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 3)));
                        arrayList7.add(FlowCollectors.collectIn(FlowUtils.distinctUntilChanged(radarMapController3.rainSnowViewModel().timeline.timeSteps), radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 4)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.rainSnowViewModel().isPlaying, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 5)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.rainSnowViewModel().legend, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 6)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.rainSnowViewModel().selectedIndex, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 7)));
                        arrayList7.add(FlowCollectors.collectIn(radarMapController3.eventFlow, radarActivity5, new RainSnowSheetUpdateCoroutine(radarMapController3, null, (byte) 8)));
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    SettingsState settingsState = (SettingsState) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    // Only an enabled settings state starts more work: a CoroutineLambda of kind
                    // 20 tied to the application is launched in the application scope. A disabled
                    // state returns Unit right away.
                    if (settingsState.isEnabled()) {
                        ReleaseApplication releaseApplication = (ReleaseApplication) this.captured;
                        int i8 = ReleaseApplication.DEFAULT_VALUE;
                        CoroutineLauncher.launch(releaseApplication.applicationScope, null, null, new CoroutineLambda((byte) 20, null, releaseApplication), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 21:
                    return mapSunIcons(obj);
                case 22: {
                    ResultUtils.throwOnFailure(obj);
                    // Reads the dispatcher element from the caller's context. getClass throws
                    // NullPointerException if the context has none.
                    ContextElement element = ((CoroutineScope2) this.argument).getCoroutineContext().get(ContextKeys.DISPATCHER);
                    element.getClass();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) element;
                    // Creates a fresh job handle and starts a CoroutineTask holding it and the
                    // captured function, undispatched on that dispatcher. The body then waits on
                    // the job with runBlockingOn and returns that call's value.
                    JobHandle job = new CompletableJobHandle();
                    CoroutineLauncher.launchUndispatched(DefaultPlatformProvider.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, new CoroutineTask(job, (SuspendFunction2) this.captured, null, (byte) 13));
                    // Keeps blocking until the job completes, retrying after interruptions
                    while (!job.isCompleted()) {
                        try {
                            // As in kind 6, this unreachable throw only lets the catch below name
                            // InterruptedException.
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            return KotlinSupport.runBlockingOn(dispatcher, new CoroutineLambda((byte) 21, null, job));
                        } catch (InterruptedException e) {
                            continue;
                        }
                    }
                    // Reached when the job is complete at a loop check, either before any blocking
                    // or after an interrupted wait. Its stored result is returned without blocking
                    // again.
                    return job.getCompletedResult();
                }
                case 23: {
                    ResultUtils.throwOnFailure(obj);
                    // Collects the name of every key stored in the data value.
                    Iterable iterable = (Iterable) ((DataValue) this.argument).asMap().keySet();
                    ArrayList arrayList8 = new ArrayList<>(CollectionUtils2.sizeOrDefault(iterable, 10));
                    for (PreferenceKey key : (Iterable<PreferenceKey>) iterable) {
                        arrayList8.add(key.name);
                    }
                    Set set = (Set) this.captured;
                    // True unless some of the given keys are all present in the stored keys
                    boolean result = true;
                    // Returns true when the captured set is the shared EMPTY instance or when any
                    // of its names is missing from the stored keys, and false when all are
                    // present. For example, stored {a, b} with captured {a} gives false, and with
                    // captured {a, c} gives true. A distinct empty set gives false.
                    if (set != SetUtils.EMPTY) {
                        boolean missing = false;
                        Iterable iterable2 = (Iterable) set;
                        if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                            Iterator it6 = iterable2.iterator();
                            while (it6.hasNext()) {
                                if (!arrayList8.contains((String) it6.next())) {
                                    missing = true;
                                    break;
                                }
                            }
                        }
                        if (!missing) {
                            result = false;
                        }
                    }
                    return result;
                }
                case 24:
                    return onSnowDepthSheet(obj);
                case 25:
                    return showMapboxInfoDialog(obj);
                case 26: {
                    SettingsSnapshot settingsSnapshot = (SettingsSnapshot) this.argument;
                    ResultUtils.throwOnFailure(obj);
                    ((SettingsRepository2) this.captured).settings = settingsSnapshot;
                    return Unit.INSTANCE;
                }
                case 27:
                    return onTsunamiSheet(obj);
                case 28:
                    return onTyphoonSheet(obj);
                default: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope2 coroutineScope27 = (CoroutineScope2) this.argument;
                    // A cached user agent is returned at once in a ResultBox; only a null cache
                    // leads to a fresh lookup.
                    String cached = ((UserAgentProvider) this.captured).cachedUserAgent;
                    ResultBox resultBox;
                    if (cached != null) {
                        resultBox = new ResultBox(cached);
                    } else {
                        UserAgentProvider userAgentProvider3 = (UserAgentProvider) this.captured;
                        Object userAgentResult = null;
                        try {
                            // getDefaultUserAgent is called with the provider's context. An empty
                            // result leaves the value null instead of caching an empty agent, and
                            // a thrown error becomes a FailureResult.
                            String defaultUserAgent = WebSettings.getDefaultUserAgent(userAgentProvider3.appContextHolder.context);
                            defaultUserAgent.getClass();
                            if (defaultUserAgent.length() != 0) {
                                userAgentResult = defaultUserAgent;
                            }
                        } catch (Throwable th4) {
                            userAgentResult = new FailureResult(th4);
                        }
                        if (!(userAgentResult instanceof FailureResult)) {
                            try {
                                String userAgent = (String) userAgentResult;
                                userAgentResult = userAgent;
                                // On SDK 37 and above, a non-null agent is passed through
                                // sanitizeUserAgent; a throw there also becomes a FailureResult.
                                if (Build.VERSION.SDK_INT >= 37 && userAgentResult != null) {
                                    RegexWrapper regexWrapper = UserAgentSanitizer.PATTERN;
                                    String release = Build.VERSION.RELEASE;
                                    String model = Build.MODEL;
                                    userAgentResult = UserAgentSanitizer.sanitizeUserAgent(userAgent);
                                }
                            } catch (Throwable th5) {
                                userAgentResult = new FailureResult(th5);
                            }
                        }
                        // The result, failed or not, goes to reportResult with the provider's
                        // logger. Only a non-failure result is cached, and that includes null, so
                        // an empty agent is looked up again next time. The ResultBox wraps the
                        // string, null or the failure.
                        KotlinSupport.reportResult(userAgentResult, ((UserAgentProvider) this.captured).logger, new UiEventHandler((byte) 26));
                        UserAgentProvider userAgentProvider = (UserAgentProvider) this.captured;
                        if (!(userAgentResult instanceof FailureResult)) {
                            userAgentProvider.cachedUserAgent = (String) userAgentResult;
                        }
                        resultBox = new ResultBox(userAgentResult);
                    }
                    return resultBox;
                }
            }
        } catch (Throwable throwable) {
            // Every throwable from a body leaves unchanged, checked or not, such as a
            // ClassCastException from a wrong captured type or an error from throwOnFailure.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Template constructor: sets kind and captured and leaves argument for create to fill. The 2
     * passed to the base is the function's arity.
     */
    public RadarSuspendLambda(byte b, Continuation continuation, Object obj) {
        super(2, continuation);
        this.kind = b;
        this.captured = obj;
    }

    /**
     * Used for kinds 2, 3 and 5, where the argument is known when the instance is built. Here the
     * kind byte comes last.
     */
    public RadarSuspendLambda(Object obj, Object obj2, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.argument = obj;
        this.captured = obj2;
    }

    /**
     * Kind 21: turns a sun-icon configuration into SunIcon values, or into an empty list when the
     * version condition excludes this build.
     */
    private final Object mapSunIcons(Object obj) {
        SunIconConfig config = (SunIconConfig) this.argument;
        ResultUtils.throwOnFailure(obj);
        config.getClass();
        VersionCondition condition = config.condition;
        Iterable empty = EmptyList.INSTANCE;
        // Returns no icons when this app version is outside the condition
        if (condition != null) {
            Integer minVersion = condition.getMinVersion();
            Integer maxVersion = condition.getMaxVersion();
            List versions = condition.getVersions();
            // Limits are divided by 100 before being compared with 113800, so their last two
            // digits are ignored. For example, min 11380099 gives 113800 and keeps the icons, min
            // 11390000 gives 113900 and returns empty, and max 11379999 gives 113799 and returns
            // empty.
            if (minVersion != null && 113800 < minVersion.intValue() / 100
                    || maxVersion != null && 113800 > maxVersion.intValue() / 100) {
                return empty;
            }
            if (versions != null && !versions.isEmpty()) {
                if (versions.isEmpty()) {
                    return empty;
                }
                // A non-empty version list keeps the icons only if some entry divided by 100
                // equals 113800; reaching the end without a match returns empty. For example,
                // [11380012] matches and [11370000] does not.
                Iterator iterator = versions.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return empty;
                    }
                } while (((Number) iterator.next()).intValue() / 100 != 113800);
            }
        }
        Iterable icons = config.icons;
        Iterable entries = icons != null ? icons : empty;
        ArrayList list = new ArrayList<>();
        // A null icons list counts as empty. Entries whose type is not sunrise, sunset or dateline
        // are dropped without error.
        for (SunIconEntry entry : (Iterable<SunIconEntry>) entries) {
            String type = entry.getType();
            SunIconType iconType = null;
            switch (type) {
                case "sunrise":
                    iconType = SunIconType.SUNRISE;
                    break;
                case "sunset":
                    iconType = SunIconType.SUNSET;
                    break;
                case "dateline":
                    iconType = SunIconType.DATELINE;
                    break;
                default:
                    break;
            }
            SunIcon icon = null;
            if (iconType != null) {
                if (!StringUtils.startsWith(entry.getIconUrl(), "https://", false)) {
                    Errors.fail(StringConcat.concat("Icon is not HTTPS: ", entry.getIconUrl()));
                    return null;
                }
                DateTimeValueCompanion companion = DateTimeValue.Companion;
                String time = entry.getTime();
                TimeZoneRef zone = TimeZones.DEFAULT;
                companion.getClass();
                time.getClass();
                // Parses the entry time with the default format. getClass on time throws
                // NullPointerException first if the time is null.
                DateTimeValue dateTime = DateTimeValueCompanion.parse(time, DateTimeFormats.DEFAULT);
                String iconUrl = entry.getIconUrl();
                icon = new SunIcon(dateTime, iconType, iconUrl);
            }
            if (icon != null) {
                list.add(icon);
            }
        }
        return list;
    }

    /**
     * Kind 24: removes or builds the snow-depth sheet, tearing down before setting up, as the
     * other sheet kinds do.
     */
    private final Object onSnowDepthSheet(Object obj) {
        SnowDepthSheetController controller = (SnowDepthSheetController) this.captured;
        PairCombiner pairCombiner = (PairCombiner) this.argument;
        ResultUtils.throwOnFailure(obj);
        MessageType previous = pairCombiner.type;
        MessageType snowDepth = MessageType.SNOW_DEPTH;
        // When type is SNOW_DEPTH, the sheet view is removed, its collectors are cancelled and the
        // views are cleared. Unlike rain/snow, no release call is made.
        if (previous == snowDepth) {
            SheetViews sheetViews = controller.sheetViews;
            if (sheetViews != null) {
                controller.container.removeView(sheetViews.getRoot());
                ArrayList jobs = controller.jobs;
                for (RainSheetJob job : (ArrayList<RainSheetJob>) jobs) {
                    job.cancel(null);
                }
                jobs.clear();
                controller.sheetViews = null;
            }
        }
        if (pairCombiner.source == snowDepth) {
            ViewGroup container = controller.container;
            RadarActivity activity = controller.activity;
            FunctionAdapter2 sizeCallback = controller.sheetSizeCallback;
            // Allowed sizes are SMALL, MIDDLE and LARGE, and MIDDLE is reported as the one to use.
            // The array is filled before the callback, so the list is complete when passed.
            DisplaySize[] sizes = new DisplaySize[3];
            sizes[0] = DisplaySize.SMALL;
            DisplaySize large = DisplaySize.LARGE;
            DisplaySize middle = sizes[1] = DisplaySize.MIDDLE;
            sizes[2] = large;
            sizeCallback.invoke(middle, CollectionUtils2.listOf(sizes));
            SheetViews sheetViews = controller.sheetViews;
            // Views are inflated from the snow-depth layout only when none are kept, and the
            // listeners and progress-offset collector are attached once per inflation. Unlike
            // rain/snow, the time seek view is not scrolled back to its default here.
            if (sheetViews == null) {
                sheetViews = SheetViews.inflateForSnowDepth(activity.getLayoutInflater(), container);
                TimeSeekScrollView timeSeekView = sheetViews.timeSeekView;
                controller.sheetViews = sheetViews;
                FlowCollectors.collectIn(timeSeekView.getProgressOffsetStream(), activity, new ViewModelObserver((byte) 4, null, controller));
                timeSeekView.setTouchStartListener(new SnowDepthTouchListener(controller, (byte) 0));
                timeSeekView.setDragUpListener(new SnowDepthTouchListener(controller, (byte) 1));
                sheetViews.closeButton.setOnClickListener(new ClickActionListener(controller, sheetViews, (byte) 7));
                sheetViews.infoButton.setOnClickListener(new ClickListener(controller, (byte) 20));
            }
            container.addView(sheetViews.getRoot(), controller.sheetLayoutParams);
            // Nine collectors are stored in jobs for teardown: radar state, sheet position, sheet
            // state, the snow-depth current time, its time steps with repeats dropped, the playing
            // state, the legend, the selected index and the event flow.
            ArrayList jobs = controller.jobs;
            jobs.add(FlowCollectors.collectIn(controller.radarViewModel().radarState, activity, new SnowDepthSheetCollector(controller, null, (byte) 0)));
            jobs.add(FlowCollectors.collectIn(controller.radarViewModel().sheetPosition, activity, new SnowDepthSheetCollector(controller, null, (byte) 1)));
            jobs.add(FlowCollectors.collectIn(controller.sheetStateFlow, activity, new SnowDepthSheetCollector(controller, null, (byte) 2)));
            jobs.add(FlowCollectors.collectIn(controller.snowDepthViewModel().currentTime, activity, new SnowDepthSheetCollector(controller, null, (byte) 3)));
            jobs.add(FlowCollectors.collectIn(FlowUtils.distinctUntilChanged(controller.snowDepthViewModel().timeSteps), activity, new SnowDepthSheetCollector(controller, null, (byte) 4)));
            jobs.add(FlowCollectors.collectIn(controller.snowDepthViewModel().isPlaying, activity, new SnowDepthSheetCollector(controller, null, (byte) 5)));
            jobs.add(FlowCollectors.collectIn(controller.snowDepthViewModel().legend, activity, new SnowDepthSheetCollector(controller, null, (byte) 6)));
            jobs.add(FlowCollectors.collectIn(controller.snowDepthViewModel().selectedIndex, activity, new SnowDepthSheetCollector(controller, null, (byte) 7)));
            jobs.add(FlowCollectors.collectIn(controller.eventFlow, activity, new SnowDepthSheetCollector(controller, null, (byte) 8)));
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 25: shows the map information dialog together with the attribution plugin's telemetry
     * setting.
     */
    private final Object showMapboxInfoDialog(Object obj) {
        MapInfoRequest request = (MapInfoRequest) this.argument;
        ResultUtils.throwOnFailure(obj);
        MapboxInfoDialogCompanion companion = MapboxInfoDialog.Companion;
        ValueHolder holder = (ValueHolder) this.captured;
        // captured holds the activity as first and its binding as second. The attribution plugin
        // is looked up on the binding's map view, and getClass throws NullPointerException if the
        // lookup returned null.
        BaseFragmentActivity activity = (RadarActivity) holder.first;
        MapPlugin plugin = ((RadarBinding) holder.second).mapView.getPlugin("MAPBOX_ATTRIBUTION_PLUGIN_ID");
        plugin.getClass();
        MapAttributionDelegate attributionDelegate = ((AttributionPlugin) plugin).mapAttributionDelegate;
        // The attribution delegate must be initialized; otherwise throwUninitialized raises an
        // error naming it.
        if (attributionDelegate == null) {
            KotlinSupport.throwUninitialized("mapAttributionDelegate");
            throw null;
        }
        boolean userTelemetryRequestState = attributionDelegate.telemetry.getUserTelemetryRequestState();
        Observation observation = request.getObservation();
        boolean radarExplanation = request.isRadarExplanation();
        companion.getClass();
        FragmentManagerCompat fragmentManager = activity.getSupportFragmentManager();
        // Skips showing when the fragment manager has already saved its state, since committing a
        // fragment then throws IllegalStateException. It also skips when a fragment with the
        // MapboxInfoDialog tag exists, so repeated requests open only one dialog.
        if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("MapboxInfoDialog") == null) {
            MapboxInfoDialog dialog = new MapboxInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_REQUEST", "RadarActivity:REQUEST_TELEMETRY");
            bundle.putBoolean("KEY_TELEMETRY_ENABLED", userTelemetryRequestState);
            bundle.putBoolean("KEY_RADAR_EXPLANATION", radarExplanation);
            dialog.setArguments(bundle);
            // The observation is added to the same argument bundle only when present, next to the
            // request key and the two flags.
            if (observation != null) {
                Bundle arguments = dialog.arguments;
                if (arguments != null) {
                    arguments.putSerializable("KEY_OBSERVATION", observation);
                }
            }
            dialog.show(fragmentManager, "MapboxInfoDialog");
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 27: removes or builds the tsunami sheet and its overlay in the root layout.
     */
    private final Object onTsunamiSheet(Object obj) {
        RadarController2 radarController2 = (RadarController2) this.captured;
        PairCombiner pairCombiner4 = (PairCombiner) this.argument;
        ResultUtils.throwOnFailure(obj);
        MessageType messageType8 = pairCombiner4.type;
        MessageType messageType9 = MessageType.TSUNAMI;
        // When type is TSUNAMI, collectors are cancelled even if no views exist, and the sheet and
        // overlay are removed from their separate parents. mapVisible is then set to false, and
        // the menu adapter and content views are cleared.
        if (messageType8 == messageType9) {
            ArrayList arrayList9 = radarController2.jobs;
            for (RainSheetJob job : (ArrayList<RainSheetJob>) arrayList9) {
                job.cancel(null);
            }
            arrayList9.clear();
            RadarSheetViews radarSheetViews = radarController2.sheetViews;
            if (radarSheetViews != null) {
                ConstraintLayout root = radarSheetViews.getRoot();
                if (root != null) {
                    radarController2.container.removeView(root);
                }
            }
            radarController2.sheetViews = null;
            ResultBundle resultBundle = radarController2.overlayBinding;
            if (resultBundle != null) {
                FrameLayout overlayRoot = resultBundle.getRoot();
                if (overlayRoot != null) {
                    radarController2.binding.rootLayout.removeView(overlayRoot);
                }
            }
            radarController2.overlayBinding = null;
            radarController2.tsunamiViewModel().mapVisible.updateState(null, Boolean.FALSE);
            radarController2.menuAdapter = null;
            radarController2.contentViews = EmptyList.INSTANCE;
        }
        if (pairCombiner4.source == messageType9) {
            RadarBinding radarBinding2 = radarController2.binding;
            ValueHolder radarViewModelLazy = radarController2.radarViewModelLazy;
            RadarActivity radarActivity7 = radarController2.activity;
            ViewGroup viewGroup4 = radarController2.container;
            // prepare runs before the sheet views are built or reused.
            radarController2.prepare();
            RadarSheetViews radarSheetViews2 = radarController2.sheetViews;
            if (radarSheetViews2 == null) {
                radarSheetViews2 = RadarSheetViews.inflate(radarActivity7.getLayoutInflater(), viewGroup4);
                View headerLayout = (ConstraintLayout) radarSheetViews2.headerLayout;
                SwitchCompat switchCompat = (SwitchCompat) radarSheetViews2.mapSwitch;
                radarController2.sheetViews = radarSheetViews2;
                // On first inflation, the map switch is set from the current mapVisible value
                // before its listener is attached, so setting the initial state does not fire the
                // listener.
                switchCompat.setChecked((Boolean) radarController2.tsunamiViewModel().mapVisible.getValue());
                switchCompat.setOnCheckedChangeListener(new ToggleListener(radarController2, (byte) 1));
                radarController2.contentViews = CollectionUtils2.listOf(new View[]{radarSheetViews2.titleText, radarSheetViews2.subtitleText,
                        (ImageView) radarSheetViews2.iconImage, radarSheetViews2.contentView, radarSheetViews2.mapFrame, switchCompat,
                        (TextView) radarSheetViews2.switchLabel, radarSheetViews2.descriptionText, (TextView) radarSheetViews2.noteText,
                        radarSheetViews2.timeText, (TextView) radarSheetViews2.sourceText, (TextView) radarSheetViews2.warningText,
                        (TextView) radarSheetViews2.advisoryText, radarSheetViews2.legendView, radarSheetViews2.footerView, headerLayout});
                headerLayout.setOnClickListener(new ClickListener(radarController2, (byte) 22));
                RadarMenuAdapter radarMenuAdapter2 = new RadarMenuAdapter(radarActivity7, (byte) 1);
                radarSheetViews2.menuList.setAdapter(radarMenuAdapter2);
                radarMenuAdapter2.setItemClickListener(new SwitchingLambda(radarController2, (byte) 24));
                radarMenuAdapter2.setOptionClickListener(new RadarSecondaryListener(radarController2, (byte) 0));
                radarController2.menuAdapter = radarMenuAdapter2;
            }
            viewGroup4.addView(radarSheetViews2.getRoot(), radarController2.sheetLayoutParams);
            // The overlay is inflated into the root layout once and starts hidden with View.GONE.
            // Its close button gets a listener holding the overlay binding.
            ResultBundle resultBundle2 = radarController2.overlayBinding;
            if (resultBundle2 == null) {
                resultBundle2 = ResultBundle.inflate(radarActivity7.getLayoutInflater(), radarBinding2.rootLayout);
                radarController2.overlayBinding = resultBundle2;
                View overlayRoot = resultBundle2.getRoot();
                overlayRoot.getClass();
                overlayRoot.setVisibility(8);
                ((ImageView) resultBundle2.closeButton).setOnClickListener(new ClickListener(resultBundle2, (byte) 23));
            }
            radarBinding2.rootLayout.addView(resultBundle2.getRoot(), radarController2.overlayLayoutParams);
            // Both the sheet and the overlay roots are added on each setup. Eight collectors go
            // into jobs: radar state, sheet position, sheet state, the warning list, the area
            // list, the area list combined with the selected area, the legend and the event flow.
            ArrayList arrayList10 = radarController2.jobs;
            arrayList10.add(FlowCollectors.collectIn(((RadarViewModel) radarViewModelLazy.getValue()).radarState, radarActivity7, new CoroutineCollector(radarController2, null, (byte) 0)));
            arrayList10.add(FlowCollectors.collectIn(((RadarViewModel) radarViewModelLazy.getValue()).sheetPosition, radarActivity7, new CoroutineCollector(radarController2, null, (byte) 1)));
            arrayList10.add(FlowCollectors.collectIn(radarController2.sheetStateFlow, radarActivity7, new CoroutineCollector(radarController2, null, (byte) 2)));
            arrayList10.add(FlowCollectors.collectIn(radarController2.tsunamiViewModel().warningList, radarActivity7, new CoroutineCollector(radarController2, null, (byte) 3)));
            arrayList10.add(FlowCollectors.collectIn(radarController2.tsunamiViewModel().areaList, radarActivity7, new CoroutineCollector(radarController2, null, (byte) 4)));
            MutableState areaList = radarController2.tsunamiViewModel().areaList;
            MutableState selectedArea = radarController2.tsunamiViewModel().selectedArea;
            CombineLambda combineLambda = new CombineLambda((byte) 3, null, radarController2);
            arrayList10.add(FlowCollectors.collectIn(new FlowOperator(areaList, selectedArea, combineLambda, (byte) 1), radarActivity7, new CoroutineCollector(radarController2, null, (byte) 5)));
            arrayList10.add(FlowCollectors.collectIn(radarController2.tsunamiViewModel().legend, radarActivity7, new CoroutineCollector(radarController2, null, (byte) 6)));
            arrayList10.add(FlowCollectors.collectIn(radarController2.eventFlow, radarActivity7, new RadarUpdateLambda((byte) 1, null, radarController2)));
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 28: removes or builds the typhoon tab sheet.
     */
    private final Object onTyphoonSheet(Object obj) {
        TyphoonViewModel typhoonViewModel = (TyphoonViewModel) this.captured;
        PairCombiner pairCombiner5 = (PairCombiner) this.argument;
        ResultUtils.throwOnFailure(obj);
        MessageType messageType10 = pairCombiner5.type;
        MessageType messageType11 = MessageType.TYPHOON;
        if (messageType10 == messageType11) {
            // When type is TYPHOON, the pager's adapter is detached first. Then the sheet is
            // removed, its collectors are cancelled and the binding is dropped.
            TabSheetBinding tabSheetBinding = typhoonViewModel.tabBinding;
            if (tabSheetBinding != null) {
                ((ViewPager2) tabSheetBinding.viewPager).setAdapter(null);
                typhoonViewModel.container.removeView(tabSheetBinding.getRoot());
                ArrayList arrayList11 = typhoonViewModel.jobs;
                for (RainSheetJob job : (ArrayList<RainSheetJob>) arrayList11) {
                    job.cancel(null);
                }
                arrayList11.clear();
                typhoonViewModel.tabBinding = null;
            }
        }
        if (pairCombiner5.source == messageType11) {
            ViewGroup viewGroup5 = typhoonViewModel.container;
            ValueHolder typhoonViewModelLazy = typhoonViewModel.typhoonViewModelLazy;
            RadarActivity radarActivity8 = typhoonViewModel.activity;
            // prepare runs before the binding is built or reused.
            typhoonViewModel.prepare();
            TabSheetBinding tabSheetBinding2 = typhoonViewModel.tabBinding;
            if (tabSheetBinding2 == null) {
                tabSheetBinding2 = TabSheetBinding.inflate(radarActivity8.getLayoutInflater(), viewGroup5);
                ViewPager2 viewPager2 = (ViewPager2) tabSheetBinding2.viewPager;
                typhoonViewModel.tabBinding = tabSheetBinding2;
                // On first inflation, the pager's state saving is turned off and a new
                // TabPagerAdapter is attached. A TabMediator with a TabSelectedLambda then links
                // the tab layout to the pager.
                viewPager2.setSaveEnabled(false);
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(radarActivity8);
                viewPager2.setAdapter(tabPagerAdapter);
                new TabMediator((TabLayout) tabSheetBinding2.tabLayout, viewPager2, new TabSelectedLambda(tabPagerAdapter, typhoonViewModel, (byte) 13)).attach();
            }
            viewGroup5.addView(tabSheetBinding2.getRoot(), typhoonViewModel.sheetLayoutParams);
            // Four collectors go into jobs: the typhoon list and the selected typhoon, both with
            // repeats dropped, the sheet state and the event flow.
            ArrayList arrayList12 = typhoonViewModel.jobs;
            arrayList12.add(FlowCollectors.collectIn(FlowUtils.distinctUntilChanged(((WeatherViewModel2Holder) typhoonViewModelLazy.getValue()).typhoonList), radarActivity8, new TyphoonCollectLambda((byte) 8, null, typhoonViewModel)));
            arrayList12.add(FlowCollectors.collectIn(FlowUtils.distinctUntilChanged(((WeatherViewModel2Holder) typhoonViewModelLazy.getValue()).selectedTyphoon), radarActivity8, new TyphoonSheetCollector(typhoonViewModel, null, (byte) 0)));
            arrayList12.add(FlowCollectors.collectIn(typhoonViewModel.sheetStateFlow, radarActivity8, new TyphoonSheetCollector(typhoonViewModel, null, (byte) 1)));
            arrayList12.add(FlowCollectors.collectIn(typhoonViewModel.eventFlow, radarActivity8, new RadarUpdateLambda((byte) 2, null, typhoonViewModel)));
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
