/*
 * Runs one of thirty small suspend bodies, chosen by a byte index, each working on a payload
 * object held by the instance. invoke casts its arguments, calls create to get a fresh instance
 * with the same index and payload bound to the given continuation, then runs invokeSuspend on that
 * copy. The bodies log page views for settings screens, trim a journal cache under its lock,
 * delete a file, step a native counter, tear down map snapshotters, and build unique chains of
 * background jobs. Each chain starts with a force-stop job and a location opt-in check before
 * saving, sending or predicting. Every body calls AdUtils.throwOnFailure on the incoming result
 * before its own work, and any throwable that leaves a body is rethrown unchanged through rethrow.
 */
package unnamed;

import android.net.Uri;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.WorkerParameters;

import com.mapbox.maps.Snapshotter;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import jp.co.weltalin.android.haas.usecase.PredictEdgeUseCase;
import jp.co.weltalin.android.haas.usecase.SaveHaasLocationUseCase;
import jp.co.weltalin.android.haas.usecase.SavePointUseCase;
import jp.co.weltalin.android.haas.usecase.SendHaasLocationUseCase;
import jp.co.weltalin.android.haas.usecase.SendPointUseCase;
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker;
import jp.co.weltalin.android.haas.worker.CheckLocationOptInWorker;
import jp.co.weltalin.android.haas.worker.ClearLocationWorker;
import jp.co.weltalin.android.haas.worker.PredictAreaWorker;
import jp.co.weltalin.android.haas.worker.PredictPolygonWorker;
import jp.co.weltalin.android.haas.worker.SaveHaasLocationWorker;
import jp.co.weltalin.android.haas.worker.SaveLocationWorker;
import jp.co.weltalin.android.haas.worker.SavePointWorker;
import jp.co.weltalin.android.haas.worker.SendHaasLocationWorker;
import jp.co.weltalin.android.haas.worker.SendPointWorker;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

/**
 * Holds no state beyond the index and payload, so the copy made by create behaves exactly like the
 * instance it came from.
 */
public final class HaasWorkLambda extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Picks the body in create, invoke and invokeSuspend. Values 0 to 28 have their own cases, and
     * any other value falls to the last body, which create always rebuilds with index 29.
     */
    public final byte caseIndex;
    /**
     * Its runtime type must match the case, because create and invokeSuspend cast it. For example,
     * index 7 expects a String path and index 10 a PredictEdgeUseCase, so a mismatch ends in
     * ClassCastException.
     */
    public final Object payload;

    /**
     * Stores the index and payload unchanged and hands the continuation to the base class.
     */
    public HaasWorkLambda(byte caseIndex, uw1 continuation, Object payload) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final uw1 create(Object value, uw1 continuation) {
        byte caseIndex = this.caseIndex;
        Object payload = this.payload;
        switch (caseIndex) {
            case 0: return new HaasWorkLambda((byte) 0, continuation, (AccessTokenProvider) payload);
            case 1: return new HaasWorkLambda((byte) 1, continuation, (ForegroundStateObserver) payload);
            case 2: return new HaasWorkLambda((byte) 2, continuation, (Callable) payload);
            case 3: return new HaasWorkLambda((byte) 3, continuation, (CookieProvider) payload);
            case 4: return new HaasWorkLambda((byte) 4, continuation, (DetailActivity) payload);
            case 5: return new HaasWorkLambda((byte) 5, continuation, (JournalDiskCache) payload);
            case 6: return new HaasWorkLambda((byte) 6, continuation, (EditableListViewModel) payload);
            case 7: return new HaasWorkLambda((byte) 7, continuation, (String) payload);
            case 8: return new HaasWorkLambda((byte) 8, continuation, (SyncLocationSetting) payload);
            case 9: return new HaasWorkLambda((byte) 9, continuation, (CounterSource) payload);
            case 10: return new HaasWorkLambda((byte) 10, continuation, (PredictEdgeUseCase) payload);
            case 11: return new HaasWorkLambda((byte) 11, continuation, (LocationNoticeSettings) payload);
            case 12: return new HaasWorkLambda((byte) 12, continuation, (WidgetSettingsViewModel) payload);
            case 13: return new HaasWorkLambda((byte) 13, continuation, (FilterViewModel2) payload);
            case 14: return new HaasWorkLambda((byte) 14, continuation, (AlertViewModel) payload);
            case 15: return new HaasWorkLambda((byte) 15, continuation, (PollenNoticeSettings) payload);
            case 16: return new HaasWorkLambda((byte) 16, continuation, (ShareViewModel) payload);
            case 17: return new HaasWorkLambda((byte) 17, continuation, (WidgetConfigViewModel2) payload);
            case 18: return new HaasWorkLambda((byte) 18, continuation, (MainViewModel) payload);
            case 19: return new HaasWorkLambda((byte) 19, continuation, (TemperatureNoticeSettings) payload);
            case 20: return new HaasWorkLambda((byte) 20, continuation, (ActionViewModel) payload);
            case 21: return new HaasWorkLambda((byte) 21, continuation, (SharedStateViewModel2) payload);
            case 22: return new HaasWorkLambda((byte) 22, continuation, (FilterViewModel) payload);
            case 23: return new HaasWorkLambda((byte) 23, continuation, (TutorialViewModel) payload);
            case 24: return new HaasWorkLambda((byte) 24, continuation, (TileLoader) payload);
            case 25: return new HaasWorkLambda((byte) 25, continuation, (SaveHaasLocationUseCase) payload);
            case 26: return new HaasWorkLambda((byte) 26, continuation, (SavePointUseCase) payload);
            case 27: return new HaasWorkLambda((byte) 27, continuation, (SendHaasLocationUseCase) payload);
            case 28: return new HaasWorkLambda((byte) 28, continuation, (SendPointUseCase) payload);
            default: return new HaasWorkLambda((byte) 29, continuation, (SendPointWorker) payload);
        }
    }

    @Override
    public final Object invoke(Object data, Object obj2) {
        byte caseIndex = this.caseIndex;
        // n9c.a is both the incoming result handed to invokeSuspend and the value returned by the
        // cases that drop their body's result.
        n9c unit = n9c.a;
        switch (caseIndex) {
            // Cases 0, 2, 3, 5, 9, 10 and 25 to 29 return whatever the body returns; for the
            // job-chain cases that is SuspendedMarker.obtain(). Every other case discards the
            // result and returns n9c.a.
            case 0: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 1: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 2: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 3: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            // Only this case takes a Boolean rather than a CoroutineScope2 as its first argument.
            // booleanValue() unboxes it, so a null argument throws NullPointerException before
            // create runs.
            case 4: Boolean flag = (Boolean) data; flag.booleanValue(); ((HaasWorkLambda) create(flag, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 5: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 6: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 7: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 8: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 9: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 10: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 11: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 12: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 13: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 14: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 15: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 16: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 17: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 18: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 19: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 20: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 21: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 22: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 23: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 24: ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit); return unit;
            case 25: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 26: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 27: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            case 28: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
            default: return ((HaasWorkLambda) create((CoroutineScope2) data, (uw1) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The try around the switch lets rethrow pass any throwable, checked ones included,
        // straight to the caller without wrapping.
        try {
            switch (this.caseIndex) {
                case 0: {
                    AdUtils.throwOnFailure(obj);
                    Object[] args = new Object[1];
                    AccessTokenProvider provider = (AccessTokenProvider) this.payload;
                    // Calls loginMethod reflectively with the app context as its single argument
                    // and wraps whatever comes back in a Failure2.
                    ReflectiveMethodInvoker invoker = provider.loginMethod;
                    args[0] = provider.appContext;
                    Object resolved = invoker.invokeMethod(args);
                    return new Failure2(resolved);
                }
                case 1: {
                    AdUtils.throwOnFailure(obj);
                    ForegroundStateObserver observer = (ForegroundStateObserver) this.payload;
                    // Hands the observer to release on its own scope; the body returns n9c.a
                    // whatever release does.
                    observer.scope.release(observer);
                    return n9c.a;
                }
                case 2: {
                    AdUtils.throwOnFailure(obj);
                    // Runs the Callable on the current thread and returns its result as is. A
                    // checked exception from call() leaves through rethrow unchanged.
                    return ((Callable) this.payload).call();
                }
                case 3: {
                    AdUtils.throwOnFailure(obj);
                    // Loads through cookieLoader and wraps the result in a Failure2, the same
                    // shape that case 0 returns.
                    Object resolved = ((CookieProvider) this.payload).cookieLoader.load();
                    return new Failure2(resolved);
                }
                case 4: {
                    AdUtils.throwOnFailure(obj);
                    ActivityDetailBinding binding = ((DetailActivity) this.payload).binding;
                    // An unset binding never reaches the layout: fb5.L receives the field name and
                    // the branch ends by throwing.
                    if (binding == null) {
                        fb5.L("binding");
                        throw null;
                    }
                    CoordinatorLayout layout = (CoordinatorLayout) binding.root;
                    // getClass() here only forces a NullPointerException when root is null, before
                    // the visibility change.
                    layout.getClass();
                    // 0 is View.VISIBLE, so the activity's root layout becomes visible once this
                    // body runs.
                    layout.setVisibility(0);
                    return n9c.a;
                }
                case 5: {
                    AdUtils.throwOnFailure(obj);
                    // Trims the cache and rewrites the journal once enough operations have piled up
                    JournalDiskCache state = (JournalDiskCache) this.payload;
                    // Both the trim and the journal check run under the cache's lock, so other
                    // code holding that lock never sees the cache mid-trim or mid-rebuild.
                    synchronized (state.lock) {
                        // A cache that was never initialized, or one that is already closed, is
                        // left untouched.
                        if (!state.initialized || state.closed) {
                            return n9c.a;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            state.trimToSize();
                        } catch (IOException e) {
                            // A trim failure is only recorded in trimFailed. It does not skip the
                            // journal check below.
                            state.trimFailed = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // Rebuilds only once operationCount reaches 2000. At 1999 the journal
                            // is left alone; at 2000 or more it is rewritten.
                            if ((state.operationCount >= 2000 ? 1 : 0) != 0) {
                                state.rebuildJournal();
                            }
                        } catch (IOException e) {
                            // After a failed rebuild, rebuildFailed is set and journalWriter is
                            // replaced with a writer over a new DiscardingSink. Later journal
                            // writes then go there instead of to the old writer.
                            state.rebuildFailed = true;
                            DiscardingSink buffer = new DiscardingSink(0);
                            state.journalWriter = new mp9(buffer);
                        }
                        return n9c.a;
                    }
                }
                case 6: {
                    AdUtils.throwOnFailure(obj);
                    EditableListViewModel viewModel = (EditableListViewModel) this.payload;
                    // isLoading stays true once set, so the settings stream is subscribed only on
                    // the first run for this view model. The logging below runs on every run.
                    if (!viewModel.isLoading) {
                        viewModel.isLoading = true;
                        SuspendStep flow = viewModel.settingsRepository.observe();
                        ResponseBlock block = new ResponseBlock((byte) 7, null, viewModel);
                        // The observed flow is paired with a ResponseBlock for this view model and
                        // passed to fb5.D together with loc.a(viewModel).
                        fb5.D(new SwitchingFlow(flow, block, (byte) 2), loc.a(viewModel));
                    }
                    AreaEditLogger analytics = viewModel.analytics;
                    analytics.getClass();
                    // Logs the edit_area screen name with the process name before the page event
                    // is built.
                    fb5.F("edit_area", AppContextHolder.processName);
                    HttpHeader[] headers = new HttpHeader[1];
                    // The item count is sent as text, so with 3 items the s_reg_n header carries
                    // "3".
                    int size = viewModel.getItems().size();
                    TrackingParams params = analytics.params;
                    // Refreshes the shared params from the current state first, so each send
                    // reflects the state at the moment of this run.
                    params.update(analytics.stateProvider.current());
                    Analytics sender = analytics.sender;
                    String text = String.valueOf(size);
                    headers[0] = new HttpHeader("s_reg_n", text);
                    // Sends the built params with the logger's fixed PAGE and EXTRA values.
                    sender.send(params.build(headers), AreaEditLogger.PAGE, AreaEditLogger.EXTRA);
                    return n9c.a;
                }
                case 7: {
                    n9c unit = n9c.a;
                    AdUtils.throwOnFailure(obj);
                    String path = (String) this.payload;
                    // An empty path skips all file work, and the body just returns n9c.a.
                    if (path.length() != 0) {
                        try {
                            // The path is parsed as a Uri and mapped to a File, and the file is
                            // deleted only if it exists.
                            File file = NumberParser.toFile(Uri.parse(path));
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (CancellationException e) {
                            throw e;
                        } catch (Exception e) {
                            new FailureResult(e);
                        }
                    }
                    return unit;
                }
                case 8: {
                    AdUtils.throwOnFailure(obj);
                    SyncLocationLogger settings = ((SyncLocationSetting) this.payload).logger;
                    settings.getClass();
                    // Logs the sync-location setting screen, refreshes params from the current
                    // state, and sends a page event that uses only the base params.
                    fb5.F("setting-sync-location", AppContextHolder.processName);
                    TrackingParams params = settings.params;
                    params.update(settings.stateProvider.current());
                    settings.sender.sendPage(params.base, SyncLocationLogger.PAGE);
                    return n9c.a;
                }
                case 9: {
                    AdUtils.throwOnFailure(obj);
                    // counter is read through getValue() and must be a NativeCounter. The native
                    // bridge is called with its handle, and the int it returns becomes this body's
                    // result.
                    NativeCounter counter = (NativeCounter) (Counter) ((CounterSource) this.payload).counter.getValue();
                    int next = counter.bridge.nativeIncrementAndGetCounterValue(counter.handle);
                    // The int is boxed so that the body can return it as its Object result.
                    return new Integer(next);
                }
                case 10: {
                    AdUtils.throwOnFailure(obj);
                    // Chains the opt-in check, location save, polygon/area prediction and cleanup
                    PredictEdgeUseCase useCase = (PredictEdgeUseCase) this.payload;
                    WorkScheduler workManager = useCase.workManager;
                    WorkPolicy policy = WorkPolicy.APPEND_OR_REPLACE;
                    ng7 codec = CheckForceStopWorker.codec;
                    // Uses APPEND_OR_REPLACE, while cases 25 to 28 use REPLACE. The chain starts
                    // under the unique name with the job AdUtils.buildForceStopRequest builds from
                    // the use case's types and workerType.
                    WorkChain request = workManager.beginUnique("haas-onetime-work-predict-edge", policy, AdUtils.buildForceStopRequest(PredictEdgeUseCase.types, PredictEdgeUseCase.workerType));
                    HttpHeader[] headers = {new HttpHeader("service_type", "PredictEdgeWorker")};
                    ConfigBuilder builder = new ConfigBuilder((byte) 0);
                    HttpHeader header = headers[0];
                    builder.put((String) header.a, header.b);
                    Config3 config = builder.build();
                    // The opt-in check gets a one-entry input with service_type set to
                    // PredictEdgeWorker, and it runs after the force-stop job.
                    WorkChain optInRequest = request.then((OneTimeJob) ((OneTimeJobBuilder) new OneTimeJobBuilder(CheckLocationOptInWorker.class, 0).setInput(config)).build());
                    WorkerParameters params = useCase.workerParams;
                    // latitude and longitude come from the use case's own worker input and are
                    // forwarded unchanged to the save job.
                    double latitude = params.mInputData.getDouble("latitude");
                    double longitude = params.mInputData.getDouble("longitude");
                    Config3 config2 = params.mInputData;
                    Object defaultTime = 0L;
                    // time is read from the raw value map. A Long is kept, and anything else,
                    // including a missing key, becomes 0L; an Integer 5, for example, would give
                    // 0.
                    Object timeValue = config2.values.get("time");
                    Object time = timeValue instanceof Long ? timeValue : defaultTime;
                    HttpHeader[] headers1 = new HttpHeader[10];
                    long longValue = ((Number) time).longValue();
                    // The remaining fields are copied with the typed getters of the same input and
                    // become the save job's input.
                    float accuracy = params.mInputData.getFloat("accuracy");
                    double altitude = params.mInputData.getDouble("altitude");
                    float speed = params.mInputData.getFloat("speed");
                    float speedAccuracy = params.mInputData.getFloat("speed_accuracy");
                    boolean hasSpeed = params.mInputData.getBoolean("has_speed");
                    boolean hasSpeedAccuracy = params.mInputData.getBoolean("has_speed_accuracy");
                    String source = params.mInputData.getString("source");
                    JobBuilder workBuilder = new OneTimeJobBuilder(SaveLocationWorker.class, 0);
                    Double latitudeValue = latitude;
                    HttpHeader latitudeHeader = new HttpHeader("latitude", latitudeValue);
                    Double longitudeValue = longitude;
                    HttpHeader longitudeHeader = new HttpHeader("longitude", longitudeValue);
                    Long timeBoxed = longValue;
                    HttpHeader timeHeader = new HttpHeader("time", timeBoxed);
                    Float accuracyBoxed = accuracy;
                    HttpHeader accuracyHeader = new HttpHeader("accuracy", accuracyBoxed);
                    Double altitudeValue = altitude;
                    HttpHeader altitudeHeader = new HttpHeader("altitude", altitudeValue);
                    Float speedBoxed = speed;
                    HttpHeader speedHeader = new HttpHeader("speed", speedBoxed);
                    Float speedAccuracyBoxed = speedAccuracy;
                    HttpHeader speedAccuracyHeader = new HttpHeader("speed_accuracy", speedAccuracyBoxed);
                    Boolean hasSpeedBoxed = hasSpeed;
                    HttpHeader hasSpeedHeader = new HttpHeader("has_speed", hasSpeedBoxed);
                    Boolean hasSpeedAccuracyBoxed = hasSpeedAccuracy;
                    HttpHeader hasSpeedAccuracyHeader = new HttpHeader("has_speed_accuracy", hasSpeedAccuracyBoxed);
                    HttpHeader sourceHeader = new HttpHeader("source", source);
                    headers1[0] = latitudeHeader;
                    headers1[1] = longitudeHeader;
                    headers1[2] = timeHeader;
                    headers1[3] = accuracyHeader;
                    headers1[4] = altitudeHeader;
                    headers1[5] = speedHeader;
                    headers1[6] = speedAccuracyHeader;
                    headers1[7] = hasSpeedHeader;
                    headers1[8] = hasSpeedAccuracyHeader;
                    headers1[9] = sourceHeader;
                    ConfigBuilder builder2 = new ConfigBuilder((byte) 0);
                    // Loops over exactly the ten entries filled above, so adding a field means
                    // growing the array and raising this bound together.
                    for (int i = 0; i < 10; i++) {
                        HttpHeader header2 = headers1[i];
                        builder2.put((String) header2.a, header2.b);
                    }
                    // SaveLocationWorker receives the copied location as its input and runs after
                    // the opt-in check.
                    WorkChain chain = optInRequest.then((OneTimeJob) ((OneTimeJobBuilder) workBuilder.setInput(builder2.build())).build());
                    // Both prediction jobs go into one list, and neither gets input of its own.
                    List chainWorkers = ParcelUtils.listOf(new OneTimeJob[]{
                            (OneTimeJob) new OneTimeJobBuilder(PredictPolygonWorker.class, 0).build(),
                            (OneTimeJob) new OneTimeJobBuilder(PredictAreaWorker.class, 0).build()
                    });
                    // The list always holds two jobs here, so this branch always runs. It wraps
                    // them in a new WorkChain with KEEP, whose only parent is the chain ending at
                    // SaveLocationWorker.
                    if (!chainWorkers.isEmpty()) {
                        WorkScheduler manager = chain.scheduler;
                        String name = chain.name;
                        WorkPolicy keep = WorkPolicy.KEEP;
                        List dependents = Collections.singletonList(chain);
                        chain = new WorkChain(manager, name, keep, chainWorkers, dependents);
                    }
                    // ClearLocationWorker follows the two prediction jobs, and enqueue submits the
                    // whole chain from the force-stop job onward.
                    chain.then((OneTimeJob) new OneTimeJobBuilder(ClearLocationWorker.class, 0).build()).enqueue();
                    // Returns SuspendedMarker.obtain() rather than n9c.a; cases 25 to 28 end the
                    // same way.
                    return SuspendedMarker.obtain();
                }
                case 11: {
                    AdUtils.throwOnFailure(obj);
                    ((LocationNoticeSettings) this.payload).getClass();
                    // Cases 11 to 22 share one shape. getClass() on the payload throws if it is
                    // null, then a fixed screen name is logged with the process name and n9c.a is
                    // returned.
                    fb5.F("setting-notice-location", AppContextHolder.processName);
                    return n9c.a;
                }
                case 12: {
                    AdUtils.throwOnFailure(obj);
                    ((WidgetSettingsViewModel) this.payload).getClass();
                    // As in case 11, the payload is used only for the null check; only the screen
                    // name differs.
                    fb5.F("setting-notice-earthquake-tsunami", AppContextHolder.processName);
                    return n9c.a;
                }
                case 13: {
                    AdUtils.throwOnFailure(obj);
                    ((FilterViewModel2) this.payload).getClass();
                    fb5.F("setting-notice-weather", AppContextHolder.processName);
                    return n9c.a;
                }
                case 14: {
                    AdUtils.throwOnFailure(obj);
                    ((AlertViewModel) this.payload).getClass();
                    fb5.F("setting-notice-heatstroke", AppContextHolder.processName);
                    return n9c.a;
                }
                case 15: {
                    AdUtils.throwOnFailure(obj);
                    ((PollenNoticeSettings) this.payload).getClass();
                    fb5.F("setting-notice-pollen", AppContextHolder.processName);
                    return n9c.a;
                }
                case 16: {
                    AdUtils.throwOnFailure(obj);
                    ((ShareViewModel) this.payload).getClass();
                    // The payload here is a ShareViewModel, but only its null check matters before
                    // the notice screen name is logged.
                    fb5.F("setting-notice-notice", AppContextHolder.processName);
                    return n9c.a;
                }
                case 17: {
                    AdUtils.throwOnFailure(obj);
                    ((WidgetConfigViewModel2) this.payload).getClass();
                    fb5.F("setting-notice-raincloud", AppContextHolder.processName);
                    return n9c.a;
                }
                case 18: {
                    AdUtils.throwOnFailure(obj);
                    ((MainViewModel) this.payload).getClass();
                    fb5.F("setting-notice-detail", AppContextHolder.processName);
                    return n9c.a;
                }
                case 19: {
                    AdUtils.throwOnFailure(obj);
                    ((TemperatureNoticeSettings) this.payload).getClass();
                    fb5.F("setting-notice-temperature", AppContextHolder.processName);
                    return n9c.a;
                }
                case 20: {
                    AdUtils.throwOnFailure(obj);
                    ((ActionViewModel) this.payload).getClass();
                    fb5.F("setting-notice-typhoon", AppContextHolder.processName);
                    return n9c.a;
                }
                case 21: {
                    AdUtils.throwOnFailure(obj);
                    ((SharedStateViewModel2) this.payload).getClass();
                    fb5.F("setting-notice-video-news", AppContextHolder.processName);
                    return n9c.a;
                }
                case 22: {
                    AdUtils.throwOnFailure(obj);
                    ((FilterViewModel) this.payload).getClass();
                    fb5.F("setting-notice-warning", AppContextHolder.processName);
                    return n9c.a;
                }
                case 23: {
                    AdUtils.throwOnFailure(obj);
                    TutorialViewModel viewModel = (TutorialViewModel) this.payload;
                    // dataSource.getClass() only checks that the data source is set before the
                    // notice bar screen is logged.
                    viewModel.dataSource.getClass();
                    fb5.F("setting-noticebar", AppContextHolder.processName);
                    // Launches a NoticeBarLambda marked 0 through eb5.m with loc.a(viewModel), and
                    // this happens on every run, unlike the guarded subscription below.
                    eb5.m(loc.a(viewModel), null, null, new NoticeBarLambda(viewModel, null, (byte) 0), 3);
                    // loading guards the area-data subscription, so it starts once per view model
                    // even when this body runs again.
                    if (!viewModel.loading) {
                        viewModel.loading = true;
                        AreaDataRepository repository = (AreaDataRepository) viewModel.repository;
                        // The store's data is turned into a ValueStream, mapped with the
                        // repository, adapted, and then collected by a second NoticeBarLambda
                        // marked 1.
                        ValueStream stream = StreamUtils.from(repository.store.getData());
                        MappedStream mapped = new MappedStream(stream, repository, (byte) 15);
                        StreamAdapter adapted = new StreamAdapter(mapped, (byte) 1);
                        NoticeBarLambda collector = new NoticeBarLambda(viewModel, null, (byte) 1);
                        fb5.D(new SwitchingFlow(adapted, collector, (byte) 2), loc.a(viewModel));
                    }
                    return n9c.a;
                }
                case 24: {
                    AdUtils.throwOnFailure(obj);
                    LinkedHashMap pages = ((TileLoader) this.payload).pages;
                    for (CachedBitmap bitmap : (Collection<CachedBitmap>) pages.values()) {
                        Snapshotter snapshotter = bitmap.snapshotter;
                        // A bitmap without a snapshotter stops the loop by throwing. pages.clear()
                        // is then skipped, and every entry stays in the map, including those
                        // already destroyed.
                        if (snapshotter == null) {
                            fb5.L("snapshotter");
                            throw null;
                        }
                        // Destroys each cached Snapshotter before its entry is dropped, so no
                        // snapshotter is left alive after the map is cleared.
                        snapshotter.destroy();
                    }
                    // Clearing after the loop, not inside it, avoids changing the map while its
                    // values view is being iterated.
                    pages.clear();
                    return n9c.a;
                }
                case 25: {
                    AdUtils.throwOnFailure(obj);
                    WorkScheduler workManager = ((SaveHaasLocationUseCase) this.payload).workManager;
                    WorkPolicy policy = WorkPolicy.REPLACE;
                    ng7 codec = CheckForceStopWorker.codec;
                    // Replaces any pending chain with the same unique name. The chain runs the
                    // force-stop job, then the opt-in check tagged SaveHaasLocationWorker, then
                    // SaveHaasLocationWorker.
                    WorkChain request = workManager.beginUnique("haas-onetime-work-save-haas-location", policy, AdUtils.buildForceStopRequest(SaveHaasLocationUseCase.types, SaveHaasLocationUseCase.workerType));
                    HttpHeader[] headers = {new HttpHeader("service_type", "SaveHaasLocationWorker")};
                    ConfigBuilder builder = new ConfigBuilder((byte) 0);
                    HttpHeader header = headers[0];
                    builder.put((String) header.a, header.b);
                    Config3 config = builder.build();
                    request.then((OneTimeJob) ((OneTimeJobBuilder) new OneTimeJobBuilder(CheckLocationOptInWorker.class, 0).setInput(config)).build())
                            .then((OneTimeJob) new OneTimeJobBuilder(SaveHaasLocationWorker.class, 0).build()).enqueue();
                    return SuspendedMarker.obtain();
                }
                case 26: {
                    AdUtils.throwOnFailure(obj);
                    WorkScheduler workManager = ((SavePointUseCase) this.payload).workManager;
                    WorkPolicy policy = WorkPolicy.REPLACE;
                    ng7 codec = CheckForceStopWorker.codec;
                    // Same chain shape as case 25, under its own unique name, with SavePointWorker
                    // as the tag and as the final job.
                    WorkChain request = workManager.beginUnique("haas-onetime-work-save-point", policy, AdUtils.buildForceStopRequest(SavePointUseCase.types, SavePointUseCase.workerType));
                    HttpHeader[] headers = {new HttpHeader("service_type", "SavePointWorker")};
                    ConfigBuilder builder = new ConfigBuilder((byte) 0);
                    HttpHeader header = headers[0];
                    builder.put((String) header.a, header.b);
                    Config3 config = builder.build();
                    request.then((OneTimeJob) ((OneTimeJobBuilder) new OneTimeJobBuilder(CheckLocationOptInWorker.class, 0).setInput(config)).build())
                            .then((OneTimeJob) new OneTimeJobBuilder(SavePointWorker.class, 0).build()).enqueue();
                    return SuspendedMarker.obtain();
                }
                case 27: {
                    AdUtils.throwOnFailure(obj);
                    WorkScheduler workManager = ((SendHaasLocationUseCase) this.payload).workManager;
                    WorkPolicy policy = WorkPolicy.REPLACE;
                    ng7 codec = CheckForceStopWorker.codec;
                    WorkChain request = workManager.beginUnique("haas-onetime-work-send-haas-location", policy, AdUtils.buildForceStopRequest(SendHaasLocationUseCase.types, SendHaasLocationUseCase.workerType));
                    // The opt-in check in this chain is tagged with SendLocationWorker as its
                    // service_type.
                    HttpHeader[] headers = {new HttpHeader("service_type", "SendLocationWorker")};
                    ConfigBuilder builder = new ConfigBuilder((byte) 0);
                    HttpHeader header = headers[0];
                    builder.put((String) header.a, header.b);
                    Config3 config = builder.build();
                    WorkChain optInRequest = request.then((OneTimeJob) ((OneTimeJobBuilder) new OneTimeJobBuilder(CheckLocationOptInWorker.class, 0).setInput(config)).build());
                    JobBuilder workBuilder = new OneTimeJobBuilder(SendHaasLocationWorker.class, 0);
                    int flags = NetworkSpec.DEFAULT_FLAGS;
                    LinkedHashSet contentUris = new LinkedHashSet<>();
                    NetworkRequirement networkType = NetworkRequirement.CONNECTED;
                    NetworkSpec extras = new NetworkSpec(null);
                    Set unmodifiable = CollectionUtils2.toSet(contentUris);
                    // The send job runs only with a connected network. The constraints also turn
                    // off the four boolean requirements, pass -1L for both long parameters and use
                    // an empty set of content URIs.
                    JobConstraints constraints = new JobConstraints(extras, networkType, false, false, false, false, -1L, -1L, unmodifiable);
                    ((JobSpec) workBuilder.spec).constraints = constraints;
                    // Unlike the other job chains, this one ends at the send job, with no cleanup
                    // job after it.
                    optInRequest.then((OneTimeJob) workBuilder.build()).enqueue();
                    return SuspendedMarker.obtain();
                }
                case 28: {
                    AdUtils.throwOnFailure(obj);
                    SendPointUseCase useCase = (SendPointUseCase) this.payload;
                    WorkScheduler workManager = useCase.workManager;
                    WorkPolicy policy = WorkPolicy.REPLACE;
                    ng7 codec = CheckForceStopWorker.codec;
                    // Replaces any pending send-point chain. The force-stop job and the opt-in
                    // check tagged SendPointWorker run first.
                    WorkChain request = workManager.beginUnique("haas-onetime-work-send-point", policy, AdUtils.buildForceStopRequest(SendPointUseCase.types, SendPointUseCase.workerType));
                    HttpHeader[] headers = {new HttpHeader("service_type", "SendPointWorker")};
                    ConfigBuilder builder = new ConfigBuilder((byte) 0);
                    HttpHeader header = headers[0];
                    builder.put((String) header.a, header.b);
                    Config3 config = builder.build();
                    WorkChain optInRequest = request.then((OneTimeJob) ((OneTimeJobBuilder) new OneTimeJobBuilder(CheckLocationOptInWorker.class, 0).setInput(config)).build());
                    MapTypeInfo mapType = SendPointWorker.mapType;
                    String option = useCase.workerParams.mInputData.getString("option");
                    // A missing option becomes the JSON text "{}", so the send job always receives
                    // an option entry.
                    String optionValue = option == null ? "{}" : option;
                    HttpHeader[] optionHeaders = {new HttpHeader("option", optionValue)};
                    ConfigBuilder optionBuilder = new ConfigBuilder((byte) 0);
                    HttpHeader optionHeader = optionHeaders[0];
                    optionBuilder.put((String) optionHeader.a, optionHeader.b);
                    Config3 optionConfig = optionBuilder.build();
                    JobBuilder workBuilder = new OneTimeJobBuilder(SendPointWorker.class, 0);
                    int flags = NetworkSpec.DEFAULT_FLAGS;
                    LinkedHashSet contentUris = new LinkedHashSet<>();
                    NetworkRequirement networkType = NetworkRequirement.CONNECTED;
                    NetworkSpec extras = new NetworkSpec(null);
                    Set unmodifiable = CollectionUtils2.toSet(contentUris);
                    // The same connected-network constraints as case 27 are built fresh for this
                    // job.
                    JobConstraints constraints = new JobConstraints(extras, networkType, false, false, false, false, -1L, -1L, unmodifiable);
                    ((JobSpec) workBuilder.spec).constraints = constraints;
                    // The send job gets only the option entry as its input and runs after the
                    // opt-in check.
                    optInRequest.then((OneTimeJob) ((OneTimeJobBuilder) workBuilder.setInput(optionConfig)).build()).enqueue();
                    return SuspendedMarker.obtain();
                }
                default: {
                    AdUtils.throwOnFailure(obj);
                    // Parses the stored option JSON and tags it with the SDK version
                    AsyncWorker worker = (SendPointWorker) this.payload;
                    MapTypeInfo mapType = SendPointWorker.mapType;
                    // Reads option from this worker's own input, falling back to "{}" as case 28
                    // does when it queues the job.
                    String option = worker.params.mInputData.getString("option");
                    String optionValue = option == null ? "{}" : option;
                    // mapAdapter is read through getValue(), and the parsed result is used as a
                    // Map.
                    Map parsed = (Map) ((CachedAdapter) SendPointWorker.mapAdapter.getValue()).parse(optionValue);
                    Map merged;
                    // A non-null parse is copied into a new LinkedHashMap, which keeps its key
                    // order and leaves the parsed map unchanged. A null parse gives an empty map.
                    if (parsed != null) {
                        merged = new LinkedHashMap<>(parsed);
                    } else {
                        merged = new LinkedHashMap<>();
                    }
                    // put on a LinkedHashMap overwrites an existing sdk_version in place and
                    // otherwise appends it at the end. When the parse was null, the result holds
                    // only this key.
                    merged.put("sdk_version", "3.3.1");
                    return merged;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Throws the given throwable under an unchecked type T. The cast is erased at runtime, so the
     * original object, checked or not, leaves unchanged; the return type only lets callers write
     * throw rethrow(error).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
