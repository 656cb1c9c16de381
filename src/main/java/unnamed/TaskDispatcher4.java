/*
 * One Runnable carries three untyped arguments and a kind byte that picks one of sixteen bodies.
 * They cover a location callback, crash key writes, HTTP response and failure delivery, view
 * transition cleanup, media metrics session setup, RecognitionRequest rule updates, routing,
 * scrolling a list to a quake entry, a timed future wait, event publishing, voice overlay updates,
 * wind tile generation and hand-offs to library helpers. Each case casts first, second and third
 * to its own types. The kind and its arguments must therefore be built together; a mismatch fails
 * with ClassCastException only when run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.mapbox.common.location.AndroidDeviceLocationProvider;
import com.mapbox.common.location.BaseDeviceLocationProvider;
import com.mapbox.common.location.GetLocationCallback;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.customlogpv.YJPvLibrary;

public final class TaskDispatcher4 implements Runnable {

    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher4(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        // obj stays null unless case 10 finds a LinearLayoutManager, and i there holds the first
        // child's height, staying 0 when no child exists.
        Object obj = null;
        int i = 0;
        switch (b) {
            case 0:
                // Kind 0 only forwards its three slots to AndroidDeviceLocationProvider.d.
                AndroidDeviceLocationProvider.d((BaseDeviceLocationProvider.LocationCancelable) this.first, (GetLocationCallback) this.second, (Location) this.third);
                return;
            case 1:
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                ReportManager reportManager = crashlyticsCore.reportManager;
                // getClass rejects a null report manager before the key write.
                reportManager.getClass();
                try {
                    ((CrashKeyStore) reportManager.keyHolder.keyStore).setCustomKey(str, str2);
                    return;
                } catch (IllegalArgumentException e) {
                    // With a null context the error is dropped.
                    Context context = reportManager.context;
                    // Only debuggable apps rethrow the error
                    if (context == null || (context.getApplicationInfo().flags & 2) == 0) {
                        return;
                    }
                    throw e;
                }
            case 2:
                MultiHolder multiHolder = (MultiHolder) this.first;
                ResponseCallback responseHandler = (ResponseCallback) this.second;
                HttpResponse response = (HttpResponse) this.third;
                HttpCall call = (HttpCall) multiHolder.secondary;
                // Cancellation is checked at delivery time, so a call canceled after its response
                // arrived reports IOException("Canceled") instead of the response.
                if (call.canceler.isCanceled()) {
                    responseHandler.onFailure(call, new IOException("Canceled"));
                } else {
                    responseHandler.onResponse(call, response);
                }
                return;
            case 3:
                MultiHolder failedHolder = (MultiHolder) this.first;
                ResponseCallback failureHandler = (ResponseCallback) this.second;
                // The third slot must be the Throwable to report.
                failureHandler.onFailure((HttpCall) failedHolder.secondary, (Throwable) this.third);
                return;
            case 4:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                FragmentTransitionEffect fragmentTransitionEffect = (FragmentTransitionEffect) this.third;
                // endViewTransition lets the ViewGroup complete any pending removal of the view;
                // it runs before the handler finishes the effect.
                viewGroup.endViewTransition(view);
                ((TransitionHandler) fragmentTransitionEffect.owner.impl).finish(fragmentTransitionEffect);
                return;
            case 5:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                TaskWrapper taskWrapper = (TaskWrapper) this.third;
                // The finally block sets the task's result to null whether the call returns or
                // throws.
                try {
                    firebaseMessagingService.b(intent);
                    return;
                } finally {
                    taskWrapper.setResult(null);
                }
            case 6:
                Context context2 = (Context) this.first;
                MapView2 mapView2 = (MapView2) this.second;
                TypedHolder typedHolder = (TypedHolder) this.third;
                // getSystemService may return null; then only a debug line is logged and nothing
                // is registered.
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context2.getSystemService("media_metrics");
                MediaMetricsSession metricsSession = null;
                if (mediaMetricsManager != null) {
                    metricsSession = new MediaMetricsSession(context2, mediaMetricsManager.createPlaybackSession());
                }
                if (metricsSession == null) {
                    AppUtils.logDebug("MediaMetricsService unavailable.");
                    return;
                }
                SessionPipeline sessionPipeline = mapView2.pipeline;
                sessionPipeline.getClass();
                // The session is registered with the pipeline's dispatcher before its id is
                // stored.
                sessionPipeline.dispatcher.register(metricsSession);
                LogSessionId sessionId = metricsSession.playbackSession.getSessionId();
                // Locking typedHolder keeps the read of the stored id, its checkState test and the
                // write of the new id together.
                synchronized (typedHolder) {
                    TaggedDelegate mediaDescription = typedHolder.delegate;
                    mediaDescription.getClass();
                    LogSessionId sessionId2 = (LogSessionId) mediaDescription.payload;
                    LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
                    Preconditions.checkState(GraphicsHelper.isNoneSessionId(sessionId2));
                    mediaDescription.payload = sessionId;
                }
                return;
            case 7:
                GaugeManager.a((GaugeManager) this.first, (String) this.second, (ApplicationProcessState) this.third);
                return;
            case 8:
                Registry registry = (Registry) this.first;
                BitrateEstimateListener bitrateEstimateListener = (BitrateEstimateListener) this.second;
                MediaItem mediaItem = (MediaItem) this.third;
                final SessionPipeline sessionPipeline2 = registry.pipeline;
                ImmutableList list = bitrateEstimateListener.getMediaItems();
                RecognitionRequest playerState = sessionPipeline2.recognitionRequest;
                MapView2 target = sessionPipeline2.mapView;
                target.getClass();

                // ruleB is replaced on every run. ruleE and ruleF change only for a non-empty
                // list: ruleE takes the first item and ruleF the given mediaItem, which must not
                // be null.
                playerState.ruleB = MediaSourceUtil.toSource(list);
                if (!list.isEmpty()) {
                    playerState.ruleE = (MediaItem) list.get(0);
                    mediaItem.getClass();
                    playerState.ruleF = mediaItem;
                }
                // ruleD is looked up only when unset, so an existing match survives later list
                // changes.
                if (playerState.ruleD == null) {
                    playerState.ruleD = RecognitionRequest.findMatchingEntry(
                            target,
                            (MediaSourceUtil) playerState.ruleB,
                            (MediaItem) playerState.ruleE,
                            (GpsEntityPlaceholder) playerState.ruleA
                    );
                }
                // applyRoute runs on every path with the target's current region.
                playerState.applyRoute(target.getRegion());
                return;
            case 9:
                OwnerHolder ownerHolder = (OwnerHolder) this.first;
                Pair pair = (Pair) this.second;
                ResultCallback resultCallback = (ResultCallback) this.third;
                // The pair must hold an Integer first and a MediaItem second.
                ownerHolder.presenter.router.dispatch((Integer) pair.first, (MediaItem) pair.second, resultCallback);
                return;
            case 10:
                QuakeListPresenter presenter = (QuakeListPresenter) this.first;
                List list2 = (List) this.second;
                String str3 = (String) this.third;
                RadarFeedbackController radarFeedbackController = (RadarFeedbackController) presenter.view;
                // An empty list does nothing.
                if (!list2.isEmpty()) {
                    Iterator it = list2.iterator();
                    int i2 = 0;
                    // Linear search for the entry whose id equals str3; i2 ends at that index, or
                    // -1 when nothing matches. Ids [a, b, c] with str3 = c give 2.
                    while (true) {
                        if (!it.hasNext()) {
                            i2 = -1;
                            break;
                        } else if (Intrinsics.areEqual(((QuakeEntry) it.next()).id, str3)) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                    // The index is clamped by coerceInIntRange against the list's indices; a
                    // result of 0 goes to the RecyclerView's i0 call instead of the offset path.
                    int coerceInIntRange = CoreUtils.coerceInIntRange(i2, CollectionUtils2.indicesOf(list2));
                    if (coerceInIntRange == 0) {
                        ((RecyclerView) radarFeedbackController.soundResIds).i0(0);
                        return;
                    }
                    RecyclerView recyclerView = (RecyclerView) radarFeedbackController.soundResIds;
                    RecyclerLayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Any other layout manager leaves obj null, and the branch returns with no
                    // further action.
                    if (layoutManager instanceof LinearLayoutManager) {
                        obj = (LinearLayoutManager) layoutManager;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) obj;
                    if (linearLayoutManager == null) {
                        return;
                    }
                    FrameLayout frameLayout = (FrameLayout) radarFeedbackController.vibrator;
                    frameLayout.getClass();
                    // Scroll once the list has been laid out
                    if (!frameLayout.isLaidOut() || frameLayout.isLayoutRequested()) {
                        frameLayout.addOnLayoutChangeListener(new ListScrollListener(presenter, linearLayoutManager, coerceInIntRange));
                        return;
                    }
                    int height = recyclerView.getHeight();
                    View childAt = recyclerView.getChildAt(0);
                    if (childAt != null) {
                        i = childAt.getHeight();
                    }
                    // Second argument: a height of 900 with a 100-pixel first child gives (900 -
                    // 100) / 2 = 400; with no child or a zero-height child it gives 900 / 3 = 300.
                    linearLayoutManager.h1(coerceInIntRange, i == 0 ? height / 3 : (height - i) / 2);
                    return;
                }
                return;
            case 11:
                Future future = (Future) this.first;
                ResultListener resultListener = (ResultListener) this.second;
                ExecutorService executorService = (ExecutorService) this.third;
                try {
                    // Waits at most three seconds; a timeout, an interruption or a task failure
                    // all take the catch path.
                    future.get(3, TimeUnit.SECONDS);
                } catch (Exception e2) {
                    // The future is cancelled with interruption, and the error is posted to the
                    // main thread through ErrorNotifier.
                    future.cancel(true);
                    new Handler(Looper.getMainLooper()).post(new ErrorNotifier(resultListener, e2, (byte) 0));
                } finally {
                    // ViewAction with the executor is posted to the main thread on every path,
                    // success or failure.
                    new Handler(Looper.getMainLooper()).post(new ViewAction(executorService, (byte) 8));
                }
                return;
            case 12:
                EventPublisher eventPublisher = (EventPublisher) this.first;
                Event event = (Event) this.second;
                ApplicationProcessState applicationProcessState = (ApplicationProcessState) this.third;
                EventMessageBuilder newBuilder = EventMessage.newBuilder();
                // ensureMutable runs before the event is written into the builder's instance.
                newBuilder.ensureMutable();
                ((EventMessage) newBuilder.instance).setEvent(event);
                // The process state is passed to publish together with the built message.
                eventPublisher.publish(newBuilder, applicationProcessState);
                return;
            case 13:
                ViewState viewState = (ViewState) this.first;
                // The second slot is the overlay text; the third is the input given to the current
                // state's handler.
                String str4 = (String) this.second;
                String str5 = (String) this.third;
                VoiceInputOverlay voiceOverlay = viewState.activeSession;
                MultiHolder displayHost = viewState.wrapper;
                // activeSession is read again for setText instead of reusing voiceOverlay, and
                // each read is null-checked.
                if (voiceOverlay != null) {
                    voiceOverlay.reset();
                }
                VoiceInputOverlay voiceOverlay2 = viewState.activeSession;
                if (voiceOverlay2 != null) {
                    voiceOverlay2.setText(str4);
                }
                // The success status is shown only when listening is enabled in the primary
                // VoiceConfig; refresh runs either way.
                if (((VoiceConfig) displayHost.primary).listeningEnabled) {
                    ((RadarFeedbackController) displayHost.secondary).showStatus(StepTimeout.SUCCESS);
                }
                displayHost.refresh();
                // These getClass calls reject a null stateCounter and a null modeFlag.
                viewState.stateCounter.getClass();
                viewState.modeFlag.getClass();
                StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
                // When the current state does not handle str5, a VoiceUiAction is passed once to
                // MultiTypeTag.invokeOnce.
                if (!viewState.currentState.handle(viewState, str5)) {
                    MultiTypeTag.invokeOnce((Object) null, new VoiceUiAction(viewState, (byte) 1), 7);
                    return;
                }
                return;
            case 14:
                RouteMapEntry routeMapEntry = (RouteMapEntry) this.first;
                WindField windField = (WindField) this.second;
                TaskDispatcher5 wind = (TaskDispatcher5) this.third;
                MultiRoleWrapper multiRoleWrapper = routeMapEntry.generator;
                TileCacheStore tileCacheStore = routeMapEntry.cache;
                // A null generator reaches throwUninitializedPropertyAccessException("generator");
                // the throw null after it only ends the branch.
                if (multiRoleWrapper != null) {
                    byte[] data = multiRoleWrapper.generate(windField);
                    // When generate returns null, nothing is posted or cached.
                    if (data != null) {
                        // The data is posted to the handler together with the wind target before
                        // it is stored in the tile cache under windField.key.
                        routeMapEntry.handler.post(new ErrorTask(wind, data, (byte) 22));
                        tileCacheStore.put(windField.key, data);
                        ((TileCache) tileCacheStore.delegate).size();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("generator");
                throw null;
            default:
                // Any kind outside 0 to 14, negatives included, ends here.
                YJPvLibrary.a((YJPvLibrary) this.first, (Context) this.second, (String) this.third);
                return;
        }
    }
}
