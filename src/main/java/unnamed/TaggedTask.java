/*
 * Runnable that packs one of many unrelated jobs into a kind byte and three untyped operands, and
 * run casts the operands to the types its kind expects. Kinds cover cancelling work found by a
 * database query, loading emoji font metadata on a pool, creating a fragment's view, and
 * forwarding to performance, lifecycle and session helpers. They also cover recording telemetry
 * messages, starting and completing work runners, applying a worker's result to stored state, and
 * turning an ad response's JSON into native ads. Kind 9 schedules a kind 5 task as the listener on
 * the future it launches, so the two work together on the same runner maps and lock.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleMonitoringState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Runnable whose action is chosen by kind; the three operands are cast per kind.
public final class TaggedTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Always builds a kind 2 task; the Bundle argument is not stored.
     */
    public TaggedTask(BaseFragment2 baseFragment2, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.kind = (byte) 2;
        this.first = baseFragment2;
        this.second = layoutInflater;
        this.third = viewGroup;
    }

    public TaggedTask(Object obj, Object obj2, Object obj3, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Operand order differs from the other constructor: the string goes to second and obj2 to
     * third, matching how the kinds that read a String from second cast their operands.
     */
    public TaggedTask(byte b, Object obj, Object obj2, String str) {
        this.kind = b;
        this.first = obj;
        this.third = obj2;
        this.second = str;
    }

    @Override
    public final void run() {
        int c = 0;
        switch (this.kind) {
            case 0: {
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String str = (String) this.second;
                WorkController workController = (WorkController) this.third;
                // Runs KeyedQuery kind 13 for the string as a blocking call on the work spec
                // database, then cancels each returned string through the controller.
                WorkSpecDao workSpecDao = workDatabase.E();
                workSpecDao.getClass();
                str.getClass();
                Iterator it = ((List) AbstractDataEncoder.performBlocking(workSpecDao.database, true, false, new KeyedQuery(str, (byte) 13))).iterator();
                while (it.hasNext()) {
                    DispatchersKt.cancel(workController, (String) it.next());
                }
                return;
            }
            case 1: {
                EmojiLoadTask emojiLoadTask = (EmojiLoadTask) this.first;
                AbstractDataEncoder abstractDataEncoder = (AbstractDataEncoder) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A null font config becomes a RuntimeException, which the catch below reports
                    // through onFailed like any other failure.
                    FontProviderConfig fontConfig = ActivityLifecycleOwnerUtils.createFontConfig(emojiLoadTask.context);
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader fontMetadataLoader = (FontMetadataLoader) fontConfig.loader;
                    // The pool is installed under the loader's lock so a concurrent load sees
                    // either the old or the new executor, never a partly written field.
                    synchronized (fontMetadataLoader.lock) {
                        fontMetadataLoader.executor = threadPoolExecutor;
                    }
                    fontConfig.loader.load(new LoaderCallbackAdapter(abstractDataEncoder, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    abstractDataEncoder.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 2: {
                BaseFragment2 baseFragment2 = (BaseFragment2) this.first;
                // Stores the view created from the inflater and container as the fragment's
                // rootView.
                baseFragment2.rootView = baseFragment2.createView((LayoutInflater) this.second, (ViewGroup) this.third);
                return;
            }
            case 3:
                // Operands are passed in first, second, third order; case 4 below passes first,
                // third, second.
                GaugeManager.d((GaugeManager) this.first, (String) this.second, (ApplicationProcessState) this.third);
                return;
            case 4:
                LifecycleMonitorAndroid.d((Map.Entry) this.first, (LifecycleMonitoringState) this.third, (String) this.second);
                return;
            case 5: {
                RequestCoordinator requestCoordinator = (RequestCoordinator) this.first;
                Response response = (Response) this.second;
                WorkRunner workRunner = (WorkRunner) this.third;
                requestCoordinator.getClass();
                // Defaults to true, so when waiting on the future is interrupted or the future
                // failed, listeners are still told true.
                boolean z = true;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    z = (Boolean) response.future.get();
                } catch (InterruptedException | ExecutionException unused) {
                }
                ListenerEvent listenerEvent;
                ArrayList arrayList;
                synchronized (requestCoordinator.lock) {
                    listenerEvent = OmSdkHelper.toPed(workRunner.workSpec);
                    String str3 = listenerEvent.workSpecId;
                    // Removes the runner only if it is still the one registered for this id, so a
                    // newer runner under the same id is kept.
                    if (requestCoordinator.getRunner(str3) == workRunner) {
                        requestCoordinator.removeRunner(str3);
                    }
                    DeepLinkRouter.getInstance().getClass();
                    // Listeners are copied under the lock and called after it is released, so
                    // callbacks run without holding it and later list changes do not affect this
                    // round.
                    arrayList = new ArrayList(requestCoordinator.listeners);
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ((StatusListener) it2.next()).onExecuted(listenerEvent, z);
                }
                return;
            }
            case 6:
                SessionManager.b((SessionManager) this.first, (Context) this.second, (SessionSnapshot) this.third);
                return;
            case 7: {
                Recorder recorder = (Recorder) this.first;
                Event event = (Event) this.second;
                ApplicationProcessState applicationProcessState = (ApplicationProcessState) this.third;
                MessageBuilder builderT = Message.newBuilder();
                // The builder is made mutable before the event is set on its message, then
                // recorded with the process state.
                builderT.ensureMutable();
                ((Message) builderT.instance).setEvent(event);
                recorder.record(builderT, applicationProcessState);
                return;
            }
            case 8: {
                Recorder recorder2 = (Recorder) this.first;
                Ip ip = (Ip) this.second;
                ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) this.third;
                recorder2.getClass();
                MessageBuilder builderT2 = Message.newBuilder();
                // Same pattern as kind 7, but the message carries an Ip instead of an Event.
                builderT2.ensureMutable();
                ((Message) builderT2.instance).setIp(ip);
                recorder2.record(builderT2, applicationProcessState2);
                return;
            }
            case 9: {
                RequestCoordinator requestCoordinator2 = (RequestCoordinator) ((ContextHolder) this.first).value;
                WorkSpecRequest workSpecRequest = (WorkSpecRequest) this.second;
                requestCoordinator2.getClass();
                ListenerEvent listenerEvent2 = workSpecRequest.id;
                String str4 = listenerEvent2.workSpecId;
                ArrayList arrayList2 = new ArrayList();
                RoomDatabase roomDatabase = requestCoordinator2.database;
                WorkQueryCallable workQueryCallable = new WorkQueryCallable(requestCoordinator2, arrayList2, str4);
                // The query callable runs inside a database transaction and receives arrayList2,
                // which is later handed to the new SessionController. A null result means no
                // stored spec.
                WorkSpec workSpec = (WorkSpec) roomDatabase.runInTransaction(new DispatchTask(workQueryCallable, (byte) 10));
                // Without a stored spec, an ErrorTask of kind 8 for this request is posted to the
                // main executor and nothing is started.
                if (workSpec == null) {
                    DeepLinkRouter deepLinkRouterGetInstance = DeepLinkRouter.getInstance();
                    listenerEvent2.toString();
                    deepLinkRouterGetInstance.getClass();
                    requestCoordinator2.taskExecutor.mainExecutor.execute(new ErrorTask(requestCoordinator2, listenerEvent2, (byte) 8));
                } else {
                    Object obj2 = requestCoordinator2.lock;
                    synchronized (obj2) {
                        synchronized (requestCoordinator2.lock) {
                            if (requestCoordinator2.getRunner(str4) != null) {
                                c = 1;
                            }
                        }
                        // A runner already exists for this id. If the request's generation matches
                        // the first token's, it joins that runner's token set; otherwise it is
                        // rejected with an ErrorTask.
                        if (c != 0) {
                            Set set = (Set) requestCoordinator2.tokens.get(str4);
                            // The token set is expected to be non-empty whenever a runner exists,
                            // since below the runner and a one-element set are stored together.
                            if (((WorkSpecRequest) set.iterator().next()).id.generation == listenerEvent2.generation) {
                                set.add(workSpecRequest);
                                DeepLinkRouter deepLinkRouterGetInstance2 = DeepLinkRouter.getInstance();
                                listenerEvent2.toString();
                                deepLinkRouterGetInstance2.getClass();
                            } else {
                                requestCoordinator2.taskExecutor.mainExecutor.execute(new ErrorTask(requestCoordinator2, listenerEvent2, (byte) 8));
                            }
                            return;
                        }
                        // A request whose generation differs from the stored spec's is rejected
                        // rather than started.
                        if (workSpec.generation != listenerEvent2.generation) {
                            requestCoordinator2.taskExecutor.mainExecutor.execute(new ErrorTask(requestCoordinator2, listenerEvent2, (byte) 8));
                            return;
                        }
                        SessionController sessionController = new SessionController(requestCoordinator2.context, requestCoordinator2.configuration, requestCoordinator2.taskExecutor, requestCoordinator2, requestCoordinator2.database, workSpec, arrayList2);
                        WorkRunner workRunner2 = new WorkRunner(sessionController);
                        // Launches the runner's job as a future on its dispatcher with a fresh
                        // job, then attaches a kind 5 task that runs on the main executor when the
                        // future completes.
                        Response responseAsync = OmSdkHelper.launchFuture(workRunner2.taskExecutor.dispatcher.plus(CoroutineUtils.newJob()), new WorkRunnerJob(workRunner2, null, (byte) 1));
                        TaggedTask taggedTask = new TaggedTask(requestCoordinator2, responseAsync, workRunner2, (byte) 5);
                        MainThreadExecutor mainThreadExecutor = requestCoordinator2.taskExecutor.mainExecutor;
                        responseAsync.future.addListener(taggedTask, mainThreadExecutor);
                        // Runner and token set are registered while the lock is still held, so
                        // later requests for the same id see the running work.
                        requestCoordinator2.runners.put(str4, workRunner2);
                        HashSet set2 = new HashSet();
                        set2.add(workSpecRequest);
                        requestCoordinator2.tokens.put(str4, set2);
                    }
                    DeepLinkRouter deepLinkRouterGetInstance3 = DeepLinkRouter.getInstance();
                    listenerEvent2.toString();
                    deepLinkRouterGetInstance3.getClass();
                }
                return;
            }
            case 10: {
                Result result = (Result) this.first;
                StateMachineContinuation2 stateMachineContinuation2 = (StateMachineContinuation2) this.second;
                WorkRunner workRunner3 = (WorkRunner) this.third;
                WorkSpec workSpec2 = workRunner3.workSpec;
                if (result instanceof SuccessResult) {
                    Payload payload = ((SuccessResult) result).payload;
                    WorkSpecDao workSpecDaoD = workRunner3.workSpecDao;
                    String str5 = workRunner3.workSpecId;
                    // State is read before the KeyedQuery kind 9 runs on the progress DAO; a null
                    // state leaves the continuation false.
                    State stateD = workSpecDaoD.getState(str5);
                    WorkProgressDao workProgressDao = workRunner3.database.D();
                    workProgressDao.getClass();
                    AbstractDataEncoder.performBlocking(workProgressDao.database, false, true, new KeyedQuery(str5, (byte) 9));
                    if (stateD != null) {
                        if (stateD == State.RUNNING) {
                            // For a running spec with a successful payload, periodic work is
                            // rescheduled; otherwise the spec is marked SUCCEEDED, its output
                            // stored and its dependents checked.
                            if (payload instanceof SuccessPayload) {
                                int i6 = Constants.logTag;
                                DeepLinkRouter.getInstance().getClass();
                                if (workSpec2.isPeriodic()) {
                                    workRunner3.reschedule();
                                } else {
                                    workSpecDaoD.setState(State.SUCCEEDED, str5);
                                    Output output = ((SuccessPayload) payload).output;
                                    output.getClass();
                                    AbstractDataEncoder.performBlocking(workSpecDaoD.database, false, true, new OutputWriter(output, str5, (byte) 16));
                                    // One timestamp is taken so every dependent enqueued by this
                                    // result gets the same last-enqueue time.
                                    long jCurrentTimeMillis = System.currentTimeMillis();
                                    QueryExecutor queryExecutor = workRunner3.dependencyDao;
                                    for (String str7 : (List<String>) queryExecutor.getDependentIds(str5)) {
                                        // A dependent is enqueued only if it is BLOCKED and
                                        // KeyedQuery kind 1 returns true for it; each one enqueued
                                        // is also added to enqueuedIds.
                                        if (workSpecDaoD.getState(str7) == State.BLOCKED
                                                && (Boolean) AbstractDataEncoder.performBlocking(queryExecutor.database, true, false, new KeyedQuery(str7, (byte) 1))) {
                                            int i7 = Constants.logTag;
                                            DeepLinkRouter.getInstance().getClass();
                                            workSpecDaoD.setState(State.ENQUEUED, str7);
                                            workSpecDaoD.setLastEnqueueTime(str7, jCurrentTimeMillis);
                                            workRunner3.enqueuedIds.add(str7);
                                        }
                                    }
                                }
                            } else {
                                int i8 = Constants.logTag;
                                DeepLinkRouter.getInstance().getClass();
                                if (workSpec2.isPeriodic()) {
                                    workRunner3.reschedule();
                                } else {
                                    workRunner3.finish(payload);
                                }
                            }
                        } else if (!stateD.isFinished()) {
                            workRunner3.stop(-512);
                            c = 1;
                        }
                    }
                    stateMachineContinuation2.value = c != 0;
                } else if (result instanceof FailureResult) {
                    // A failure result reschedules periodic work or finishes it with a new
                    // FailurePayload, and always sets the continuation to false.
                    FailurePayload failurePayload = new FailurePayload();
                    int i3 = Constants.logTag;
                    DeepLinkRouter.getInstance().getClass();
                    if (workSpec2.isPeriodic()) {
                        workRunner3.reschedule();
                    } else {
                        workRunner3.finish(failurePayload);
                    }
                    stateMachineContinuation2.value = false;
                } else if (result instanceof RetryResult) {
                    // A retry result's continuation value is whatever resetStatus returns for its
                    // reason.
                    stateMachineContinuation2.value = workRunner3.resetStatus(((RetryResult) result).reason());
                } else if (result instanceof ResultWithFlag) {
                    // With the flag set, the status is reset with -256 and the continuation takes
                    // its result. Without it, the work fails like a FailureResult and the
                    // continuation is false.
                    if (((ResultWithFlag) result).flag()) {
                        c = workRunner3.resetStatus(-256) ? 1 : 0;
                    } else {
                        FailurePayload failurePayload2 = new FailurePayload();
                        int i4 = Constants.logTag;
                        DeepLinkRouter.getInstance().getClass();
                        if (workSpec2.isPeriodic()) {
                            workRunner3.reschedule();
                        } else {
                            workRunner3.finish(failurePayload2);
                        }
                    }
                    stateMachineContinuation2.value = c != 0;
                } else {
                    // Any other result type ends in the no-branch-matched error.
                    ThrowHelper.noWhenBranchMatched();
                }
                return;
            }
            default: {
                AdResponseData adResponseData = (AdResponseData) this.first;
                StreamSession streamSession = (StreamSession) this.third;
                String str8 = (String) this.second;
                String str9 = adResponseData.adsJson;
                // A null ads JSON is treated as empty. A blank string reports
                // FAILED_TO_PARSE_AD_JSON and finishes the session with that error.
                if (str9 == null) {
                    str9 = "";
                }
                DeepLinkRouter adParser = new DeepLinkRouter((byte) 22);
                if (StringUtils.isBlank(str9)) {
                    AdErrorCode errorCode = AdErrorCode.FAILED_TO_PARSE_AD_JSON;
                    streamSession.reportError(new AdSdkErrorInfo((byte) 1, errorCode.code(), errorCode.message()));
                    streamSession.finish(adResponseData, errorCode.code(), errorCode.message());
                    return;
                }
                ArrayList arrayList;
                // Each array element is parsed into an ad item. A JSONException anywhere discards
                // the whole list, so one malformed element fails the entire response.
                try {
                    arrayList = new ArrayList();
                    JSONArray jSONArray = new JSONArray(str9);
                    int length = jSONArray.length();
                    for (int i9 = 0; i9 < length; i9++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i9);
                        jSONObject.getClass();
                        arrayList.add(adParser.parseAd(jSONObject));
                    }
                } catch (JSONException e) {
                    e.toString().getClass();
                    arrayList = null;
                }
                if (arrayList == null) {
                    AdErrorCode errorCode2 = AdErrorCode.FAILED_TO_PARSE_AD_JSON;
                    streamSession.reportError(new AdSdkErrorInfo((byte) 1, errorCode2.code(), errorCode2.message()));
                    streamSession.finish(adResponseData, errorCode2.code(), errorCode2.message());
                    return;
                }
                String str10 = adResponseData.designCategory;
                AdFormat adFormat;
                // Design category maps by exact, case-sensitive match to DEFAULT, RECTANGLE, BAR
                // or INFEED. Any other value, or a null category, leaves the format null.
                if (str10 != null) {
                    AdFormat.Companion.getClass();
                    adFormat = AdFormat.DEFAULT;
                    if (!str10.equals("default")) {
                        adFormat = AdFormat.RECTANGLE;
                        if (!str10.equals("rectangle")) {
                            adFormat = AdFormat.BAR;
                            if (!str10.equals("bar")) {
                                adFormat = AdFormat.INFEED;
                                if (!str10.equals("infeed")) {
                                    adFormat = null;
                                }
                            }
                        }
                    }
                    if (adFormat == null) {
                        "Ad response has unknown DesignCategory: ".concat(str10);
                    }
                } else {
                    adFormat = null;
                }
                ArrayList arrayList3 = new ArrayList();
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    AdItem adItem = (AdItem) it3.next();
                    // Each parsed item becomes a NativeAdData that combines its own fields with
                    // the response-wide ids, source, format and extras, plus the string from
                    // second.
                    NativeAdData nativeAd = new NativeAdData(str8, adItem.trackingUrls, adResponseData.responseId, adResponseData.auctionId, adFormat, adResponseData.adSource, adItem.adId, adItem.adType, adItem.title, adItem.body, adItem.iconUrl, adItem.imageUrl, adItem.callToAction, adItem.width, adItem.height, adItem.clickUrl, adItem.media, adItem.advertiserName, adItem.advertiserLogoUrl, adItem.deepLinkUrl, adItem.price, adItem.rating, adItem.sponsoredLabel, adItem.privacyUrl, adItem.privacyIconUrl, adItem.videoUrl, adItem.creativeId, adItem.clickTrackers, adItem.duration, adItem.campaignId, adItem.impressionTrackers, adItem.autoPlay, adItem.extraAssets, adItem.templateId, adItem.backgroundColor, adItem.textColor, adItem.viewability, adItem.skipConfig, adResponseData.extras, adItem.muted);
                    nativeAd.expiresAt = adItem.expiresAt;
                    arrayList3.add(nativeAd);
                }
                streamSession.ads = arrayList3;
                String str11 = streamSession.adUnitId;
                streamSession.requestTag = adResponseData.requestTag;
                // The session gets the new ad list and a fresh iterator over it, together with the
                // response's request tag.
                streamSession.adIterator = arrayList3.iterator();
                ArrayList arrayList4 = streamSession.ads;
                arrayList4.getClass();
                Iterator it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    NativeAdData nativeAdData = (NativeAdData) it4.next();
                    nativeAdData.getClass();
                    String str12 = nativeAdData.landingUrl;
                    // Any ad with a non-blank landing URL needs a non-blank ad unit id. Otherwise
                    // the session ends with an error before impressions are tracked; if the id is
                    // present, helpers are initialised and the unit is registered.
                    if (str12 != null && !StringUtils.isBlank(str12)) {
                        if (StringUtils.isBlank(str11)) {
                            AdErrorCode errorCode3 = AdErrorCode.AD_UNITID_RETURNED_BY_AD_SERVER_IS_NULL;
                            streamSession.reportError(new AdSdkErrorInfo((byte) 1, errorCode3.code(), errorCode3.message()));
                            streamSession.finish(adResponseData, errorCode3.code(), errorCode3.message());
                            return;
                        }
                        Context context2 = streamSession.context;
                        context2.getClass();
                        AppHelpers.init(context2);
                        SharedUiUtils.registerAdUnit(context2, str11);
                    }
                }
                // Each non-blank impression URL is queued as a tracking request, tagged with the
                // session's request tag when one is set.
                ArrayList arrayList5 = adResponseData.impressionUrls;
                if (!arrayList5.isEmpty()) {
                    Iterator it5 = arrayList5.iterator();
                    while (it5.hasNext()) {
                        String str13 = (String) it5.next();
                        if (!StringUtils.isBlank(str13)) {
                            AdRequestContext adRequestContext = new AdRequestContext(str13);
                            String str14 = streamSession.requestTag;
                            if (str14 != null) {
                                adRequestContext.requestTag = str14;
                            }
                            CoreUtils.enqueue(new TrackingRequest(str13, adRequestContext.build()));
                        }
                    }
                }
                AdSessionListener sessionListener = streamSession.listener;
                if (sessionListener != null) {
                    // The listener is notified on the main thread by posting to the main looper.
                    // The session is then finished with no error code or message.
                    new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(sessionListener, (byte) 21));
                }
                streamSession.finish(adResponseData, null, null);
                return;
            }
        }
    }
}
