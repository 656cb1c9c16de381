/*
 * Hosts a video ad inside a FrameLayout. Each view creates its own VideoAdController, adds itself
 * to a shared registry set under that set's lock, caches a device user agent in a static shared by
 * all views, and shows a compose view whose content comes from an AdContentHost. The accessors
 * forward ids, ad data and callbacks to the controller. setNativeAdData swaps ads in a fixed
 * order: it saves state, empties the old player's playlist, updates labels and the key, calls
 * fetchVastAd, then wires the player callbacks and launches a CoroutineStep on the main
 * dispatcher. release undoes this work, drops the view from the registry and leaves the
 * controller's ids and ad data null.
 */
package jp.co.weltalin.android.ads.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AdComposeView;
import unnamed.AdContentHost;
import unnamed.AdSessionRegistry;
import unnamed.AdViewParams;
import unnamed.ArrayBackedList;
import unnamed.Supplier;
import unnamed.CompositionLocalDefaultProvider;
import unnamed.CoroutineStep;
import unnamed.ConcurrentRegistry;
import unnamed.Defaults5;
import unnamed.Dispatcher;
import unnamed.DispatcherDefaults;
import unnamed.DispatcherHolder;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.ItemOrder;
import unnamed.LambdaAdapter;
import unnamed.ListFactories;
import unnamed.ListFactory;
import unnamed.ListSnapshot;
import unnamed.LoginUrlHelper;
import unnamed.MainDispatcherHolder;
import unnamed.MapView2;
import unnamed.MediaTimeline;
import unnamed.MessageBuilder;
import unnamed.MessageQueueHolder;
import unnamed.MessageUtils;
import unnamed.MultiRoleWrapper;
import unnamed.MutableStateFlowImpl;
import unnamed.NativeAdData;
import unnamed.PlayerCallback;
import unnamed.PlayerHandler;
import unnamed.PlayerSurfaceType;
import unnamed.PlaybackInfo;
import unnamed.PlaybackState;
import unnamed.PlaylistTimeline;
import unnamed.RadarLayerFunctionReference;
import unnamed.SwitchingLambda;
import unnamed.TrackingCallback;
import unnamed.TypeSystemAdapter;
import unnamed.VideoAdRegistryHolder;
import unnamed.VideoAdController;
import unnamed.VideoModelCache;
import unnamed.VideoPlayerController;
import unnamed.ViewabilityOffset;
import unnamed.ComposableLambda5;

public final class VideoAdView extends FrameLayout {
    /**
     * Created once in the constructor. Every accessor and action below reads or writes this
     * controller's fields, so the view and its controller share one lifetime.
     */
    public final VideoAdController controller;

    public VideoAdView(Context context, AttributeSet attrs) {
        // 12 is binary 1100, so bit 2 is clear and the three-argument constructor keeps attrs.
        this(context, attrs, 12);
    }

    public VideoAdView(Context context, AttributeSet attrs, int i) {
        // Bit 2 of i picks null instead of attrs. For example, 14 & 2 = 2 gives null. The style
        // attribute and the style resource are both passed as 0.
        super(context, (i & 2) != 0 ? null : attrs, 0, 0);
        VideoAdController videoAdController = new VideoAdController(context);
        this.controller = videoAdController;
        // The view joins the shared set under the same lock that release later uses to remove it.
        MultiRoleWrapper multiRoleWrapper = VideoAdRegistryHolder.registry;
        synchronized (multiRoleWrapper.lock) {
            ((Set) multiRoleWrapper.content).add(this);
        }
        // Resolve and cache the device user agent once
        synchronized (TypeSystemAdapter.userAgentLock) {
            // The user agent is resolved only while the shared value is null or empty, so the
            // first view pays the cost and later views reuse the cached string.
            String userAgent = TypeSystemAdapter.userAgent;
            if (userAgent == null || userAgent.length() == 0) {
                String defaultUserAgent;
                // Three sources are tried in turn: WebSettings' default user agent, then the
                // settings of a new WebView, then the http.agent system property. The last one may
                // give null, which leaves the cache empty, so the next view tries again.
                try {
                    defaultUserAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    try {
                        defaultUserAgent = new WebView(context).getSettings().getUserAgentString();
                    } catch (Exception e1) {
                        defaultUserAgent = System.getProperty("http.agent");
                    }
                }
                // adjustUserAgent runs only on a non-null value and only on API level 37 or
                // higher. In every other case the raw string is stored.
                TypeSystemAdapter.userAgent = defaultUserAgent != null && Build.VERSION.SDK_INT >= 37
                        ? TypeSystemAdapter.adjustUserAgent(defaultUserAgent)
                        : defaultUserAgent;
            }
        }
        // The compose view gets content built from an AdContentHost bound to this view, and is
        // only then added as the single child.
        AdComposeView adComposeView = new AdComposeView(context);
        AdContentHost adContentHost = new AdContentHost(this, adComposeView, context);
        adComposeView.setContent(new ComposableLambda5(-490981476, true, adContentHost));
        addView(adComposeView);
    }

    public VideoAdView(Context context) {
        this(context, null, 14);
    }

    public final String getGroupId() {
        return this.controller.adId;
    }

    /**
     * The returned key is the decimal hash-code string that setNativeAdData stores. It is null
     * until ad data is set and again after release.
     */
    public final String getManagementId$adsdk_video_release() {
        return this.controller.adKey;
    }

    public final NativeAdData getNativeAdData() {
        return this.controller.adRequest;
    }

    public final Function1 getOnError() {
        return this.controller.onAdError;
    }

    /**
     * The controller's field names differ from the accessor names: onEvent is stored in onAdEnd,
     * onLinkClick in adState, and onHome in adCallback.
     */
    public final Function1 getOnEvent() {
        return this.controller.onAdEnd;
    }

    public final Supplier getOnHome() {
        return this.controller.adCallback;
    }

    public final Function1 getOnLinkClick() {
        return this.controller.adState;
    }

    public final PlayerSurfaceType getPlayerSurfaceType() {
        VideoAdController videoAdController = this.controller;
        // This reads the controller's surfaceSource flow, while setPlayerSurfaceType writes the
        // separate surfaceTypeFlow field.
        return (PlayerSurfaceType) videoAdController.surfaceSource.flow.getValue();
    }

    public final void pause() {
        this.controller.player.pause();
    }

    public final void loadAd(ViewabilityOffset viewabilityOffset) {
        VideoAdController videoAdController = this.controller;
        videoAdController.getClass();
        Context context = getContext();
        // The controller starts the ad with this view's context and a LambdaAdapter that captures
        // the controller, this view and the viewability offset.
        videoAdController.startVideoAd(context, new LambdaAdapter(videoAdController, this, viewabilityOffset, (byte) 14));
    }

    /**
     * The cleanup order matters. The key is used to clear the three caches and the labels before
     * it is nulled. The player's listener is removed before close, so close raises no events. The
     * scopes are cancelled last, so work launched in them stops.
     */
    public final void release() {
        VideoAdController videoAdController = this.controller;
        LoginUrlHelper loginUrlHelper = videoAdController.labels;
        String str = videoAdController.adKey;
        // With no ad data the key is null, so the cache and label steps are skipped, but the
        // player and state cleanup still run.
        if (str != null) {
            AdSessionRegistry.sessions.remove(str);
            ConcurrentRegistry.registry.remove(str);
            VideoModelCache.models.remove(str);
            // The current group id and key are handed back to labels with putLabel. setGroupId and
            // setNativeAdData follow the same pattern before they change either value.
            loginUrlHelper.putLabel(videoAdController.adId, str);
        }
        VideoPlayerController videoPlayerController = videoAdController.player;
        MapView2 player = videoPlayerController.getPlayer();
        if (player != null) {
            videoPlayerController.cancelCollection();
            player.removeListener(videoPlayerController.eventListener);
            player.close();
            // The player flow is set to null and the player scope is cancelled, which also cancels
            // the coroutine that setNativeAdData launched there.
            videoPlayerController.playerFlow.setValue(null);
            MessageUtils.cancelScope(videoPlayerController.playerProvider, null);
        }
        MutableStateFlowImpl mutableStateFlowImpl = videoAdController.uiStateFlow;
        // The loop retries until it swaps the value it just read for null, so the flow ends at
        // null even if another thread writes in between.
        do {
        } while (!mutableStateFlowImpl.compareAndSet(mutableStateFlowImpl.getValue(), null));
        MutableStateFlowImpl mutableStateFlowImpl2 = videoAdController.videoStateFlow;
        do {
        } while (!mutableStateFlowImpl2.compareAndSet(mutableStateFlowImpl2.getValue(), null));
        videoAdController.currentAd = null;
        videoAdController.adRequest = null;
        videoAdController.adKey = null;
        videoAdController.adId = null;
        // After this point the view is no longer in the shared registry, and all four id and ad
        // fields on the controller are null.
        MessageUtils.cancelScope(videoAdController.scope, null);
        MultiRoleWrapper multiRoleWrapper = VideoAdRegistryHolder.registry;
        synchronized (multiRoleWrapper.lock) {
            ((Set) multiRoleWrapper.content).remove(this);
        }
    }

    /**
     * The old id and key are handed to labels with putLabel, the new id is passed to removeLabel
     * with the unchanged key, and only then is the id stored. For example, moving from "a" to "b"
     * with key "7" calls putLabel("a","7") and then removeLabel("b","7").
     */
    public final void setGroupId(String str) {
        VideoAdController videoAdController = this.controller;
        LoginUrlHelper loginUrlHelper = videoAdController.labels;
        loginUrlHelper.putLabel(videoAdController.adId, videoAdController.adKey);
        String str2 = videoAdController.adKey;
        loginUrlHelper.removeLabel(str, str2);
        videoAdController.adId = str;
    }

    public final void setNativeAdData(NativeAdData nativeAdData) {
        VideoAdController videoAdController = this.controller;
        Context context = getContext();
        videoAdController.getClass();
        // Data equal to the current data (a null-safe equals) returns at once, with no save,
        // player reset or fetch.
        if (Intrinsics.areEqual(videoAdController.adRequest, nativeAdData)) {
            return;
        }
        // The state is saved while the old ad and key are still in place.
        videoAdController.saveAdState();
        // The playlist is cleared only when an earlier ad was set. The first assignment skips this
        // block.
        if (videoAdController.adRequest != null) {
            // Drop every queued media item from the current player
            VideoPlayerController currentPlayerController = videoAdController.player;
            MapView2 player = currentPlayerController.getPlayer();
            if (player != null) {
                currentPlayerController.cancelCollection();
                player.removeListener(currentPlayerController.eventListener);
                player.checkThread();
                player.setOverride(null);
                Object defaultSnapshot = ListSnapshot.DEFAULT;
                ListFactory defaultFactory = ListFactories.DEFAULT;
                ArrayBackedList emptyList = ArrayBackedList.EMPTY;
                long position = player.playbackInfo.position;
                new ListSnapshot(emptyList);
                ArrayList items = player.items;
                player.checkThread();
                int size = items.size();
                int min = Math.min(Integer.MAX_VALUE, size);
                // An empty playlist skips the removal. min equals size, because no list is longer
                // than Integer.MAX_VALUE, so all items are removed.
                if (size > 0 && min != 0) {
                    PlaybackInfo playbackInfo = player.playbackInfo;
                    int index = player.currentIndex(playbackInfo);
                    long contentPosition = player.contentPosition(playbackInfo);
                    MediaTimeline timeline = playbackInfo.timeline;
                    int itemCount = items.size();
                    // The pending-operation count is raised once for this batch removal, before
                    // the holders are removed and the message is sent.
                    player.pendingOperations++;
                    player.removeHolders(min);
                    ArrayList remainingItems = player.items;
                    ItemOrder order = player.order;
                    PlaylistTimeline playlistTimeline = new PlaylistTimeline(remainingItems, order);
                    // A new timeline is built from the items that remain, together with the
                    // current order. The old index and content position are mapped into it to get
                    // the new period position.
                    PlaybackInfo updatedInfo = player.withTimeline(playbackInfo, playlistTimeline,
                            player.periodPosition(timeline, playlistTimeline, index, contentPosition));
                    int state = updatedInfo.state;
                    // For example, with 3 items, state 3 and index 1: min equals itemCount (3),
                    // the new timeline count is 0, and 1 >= 0, so the state becomes 4. States 1
                    // and 4 are never changed here.
                    PlaybackInfo finalInfo = state != 1 && state != 4 && min > 0 && min == itemCount
                            && index >= updatedInfo.timeline.count() ? MapView2.withState(updatedInfo, 4) : updatedInfo;
                    PlayerHandler internalPlayer = player.internalPlayer;
                    ItemOrder currentOrder = player.order;
                    MessageQueueHolder messageQueue = internalPlayer.messageQueue;
                    MessageBuilder messageBuilder = MessageQueueHolder.obtain();
                    // Message 20 carries 0 and min as its two int arguments and the current order
                    // as its object, and is sent to the internal player's handler.
                    messageBuilder.message = messageQueue.handler.obtainMessage(20, 0, min, currentOrder);
                    messageBuilder.send();
                    // The third argument is true only when the new period uid differs from the one
                    // the player holds now.
                    player.updateInfo(finalInfo, 0, !finalInfo.periodId.uid.equals(player.playbackInfo.periodId.uid), 4,
                            player.positionOf(finalInfo), -1);
                }
            }
        }
        videoAdController.labels.putLabel(videoAdController.adId, videoAdController.adKey);
        // The new key is the decimal hash code of the data, for example 12345 gives "12345". Two
        // data objects with equal hash codes therefore share a key, and null data gives a null
        // key.
        String valueOf = nativeAdData != null ? String.valueOf(nativeAdData.hashCode()) : null;
        videoAdController.labels.removeLabel(videoAdController.adId, valueOf);
        videoAdController.adRequest = nativeAdData;
        videoAdController.adKey = valueOf;
        // Clearing the ad resets both state flows and currentAd, and does not touch the player
        // callbacks or launch any work.
        if (nativeAdData == null) {
            MutableStateFlowImpl mutableStateFlowImpl = videoAdController.uiStateFlow;
            do {
            } while (!mutableStateFlowImpl.compareAndSet(mutableStateFlowImpl.getValue(), null));
            MutableStateFlowImpl mutableStateFlowImpl2 = videoAdController.videoStateFlow;
            do {
            } while (!mutableStateFlowImpl2.compareAndSet(mutableStateFlowImpl2.getValue(), null));
            videoAdController.currentAd = null;
            return;
        }
        // adRequest and adKey are read again after fetchVastAd, and the method returns if either
        // is null.
        videoAdController.fetchVastAd();
        NativeAdData nativeAdData2 = videoAdController.adRequest;
        if (nativeAdData2 == null) {
            return;
        }
        VideoPlayerController videoPlayerController = videoAdController.player;
        String str = videoAdController.adKey;
        if (str == null) {
            return;
        }
        // The callbacks are wired only when fetchVastAd has left a current ad. Several of them
        // capture this ad's key, data or playback state, so they refer to this ad.
        PlaybackState playbackState = videoAdController.currentAd;
        if (playbackState != null) {
            videoPlayerController.isPlayable = new SwitchingLambda(playbackState, (byte) 28);
            videoPlayerController.isPauseAllowed = new PlayerCallback(videoAdController, (byte) 0);
            videoPlayerController.onMuteChanged = new TrackingCallback(videoAdController, (byte) 5);
            videoPlayerController.onPlayStateChanged = new LambdaAdapter(videoAdController, str, playbackState, (byte) 13);
            videoPlayerController.onPositionChanged = new AdViewParams(videoAdController, nativeAdData2, str, playbackState, (byte) 7);
            // The time-update hook is a two-argument reference to the controller's
            // trackingProgress(long, long).
            videoPlayerController.onTimeUpdate = new RadarLayerFunctionReference(2, videoAdController, VideoAdController.class, "trackingProgress", "trackingProgress(JJ)V", 0);
            videoPlayerController.onVolumeChanged = new TrackingCallback(videoAdController, (byte) 6);
            videoPlayerController.onSeekChanged = new TrackingCallback(videoAdController, (byte) 7);
            CompositionLocalDefaultProvider compositionLocalDefaultProvider = new CompositionLocalDefaultProvider((byte) 24);
            Dispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
            // The CoroutineStep runs in the player scope on the main dispatcher, so release, which
            // cancels that scope, stops it.
            Defaults5.launch(videoPlayerController.playerProvider, ((MainDispatcherHolder) DispatcherHolder.instance).dispatcher, null, new CoroutineStep(videoPlayerController, context, playbackState, compositionLocalDefaultProvider, null), 2);
        }
    }

    public final void setOnError(Function1 function1) {
        this.controller.onAdError = function1;
    }

    public final void setOnEvent(Function1 function1) {
        this.controller.onAdEnd = function1;
    }

    public final void setOnHome(Supplier supplier) {
        this.controller.adCallback = supplier;
    }

    public final void setOnLinkClick(Function1 function1) {
        this.controller.adState = function1;
    }

    /**
     * A null value does nothing. true or false is stored on the current ad when there is one. true
     * also pauses at once, but false does not resume.
     */
    public final void setPauseLocked(Boolean valueOf) {
        if (valueOf != null) {
            boolean booleanValue = valueOf.booleanValue();
            VideoAdController videoAdController = this.controller;
            PlaybackState playbackState = videoAdController.currentAd;
            if (playbackState != null) {
                playbackState.pauseLocked = booleanValue;
            }
            if (booleanValue) {
                pause();
            }
        }
    }

    public final void setPlayerSurfaceType(PlayerSurfaceType playerSurfaceType) {
        VideoAdController videoAdController = this.controller;
        videoAdController.getClass();
        MutableStateFlowImpl mutableStateFlowImpl = videoAdController.surfaceTypeFlow;
        // The same retry loop as release, so the new surface type wins over any concurrent write.
        do {
        } while (!mutableStateFlowImpl.compareAndSet(mutableStateFlowImpl.getValue(), playerSurfaceType));
    }
}
