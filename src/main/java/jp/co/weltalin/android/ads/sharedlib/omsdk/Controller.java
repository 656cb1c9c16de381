/*
 * Wraps the OM SDK measurement calls in static methods that log failures and return null or false
 * instead of throwing. Most entry points first check isActivated, so activate must run before
 * anything else. registerView is the main path: it builds a session configuration and either a
 * WebView or a native context, then creates the SDK AdSession and registers the view. It then adds
 * friendly obstructions and starts tracking through startAdSession, returning a Session holder.
 * That holder's partnerContext, adSessionRef and mediaEventsRef feed the impression, pause/resume
 * and video-event methods, and finishAdSession clears all three. Most of the session-changing
 * methods are static synchronized, so they serialize on the Controller class.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import activation.OmSdk;
import adevents.AdEvents;
import mediaevents.MediaEvents;
import omsession.AdSession;
import omsession.AdSessionConfiguration;
import omsession.AdSessionContext;
import omsession.VerificationScriptResource;
import partner.Partner;
import preconditions.Preconditions;
import sessionfactory.AdSessionFactory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.yahoocorpjp.adsession.AdSessionContextType;
import com.iab.omid.library.yahoocorpjp.adsession.CreativeType;
import com.iab.omid.library.yahoocorpjp.adsession.ErrorType;
import com.iab.omid.library.yahoocorpjp.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.yahoocorpjp.adsession.ImpressionType;
import com.iab.omid.library.yahoocorpjp.adsession.Owner;
import com.iab.omid.library.yahoocorpjp.adsession.media.InteractionType;
import com.iab.omid.library.yahoocorpjp.adsession.media.PlayerState;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;
import jp.co.weltalin.android.weather.app.ReleaseApplication;

/**
 * Class to implement Controller.
 */
public final class Controller {

    /**
     * Only static members are used; the private constructor keeps the class from being
     * instantiated.
     */
    private Controller() {}

    /********************************************************************************
     * Public method
     ********************************************************************************/
    /**
     * OMSDK ActivateのLoader.
     * @param context AppContext.
     * @return true 成功, false 失敗.
     */
    public static synchronized boolean activate(@NonNull final ReleaseApplication context) {

        // Calling activate more than once is harmless: once the manager reports active, it returns
        // true without calling the SDK again. Because the method is synchronized, two threads
        // cannot both see an inactive state and activate twice.
        if (OmSdk.manager.isActive) {
            YJAdSdkLog.debug("OM SDK has already been activated.");
            return true;
        }

        try {
            OmSdk.activate(context);
            YJAdSdkLog.debug("OM SDK has been activated successfully.");

            return true;

        } catch (IllegalArgumentException iae) {
            // Only IllegalArgumentException from activation is caught. It is logged and reported
            // as false, leaving the SDK inactive so every guarded method keeps returning early.
            logOmSdkException("checking OM SDK Activate " + "status", iae);
            YJAdSdkLog.error("Failed to activate OM SDK.");

            return false;
        }
    }

    /** NativeのAdSession_Context Loader. */
    public static AdSessionContext createNativeAdSessionContext(
            @NonNull final Partner partner,
            @NonNull final ArrayList<VerificationScript> verificationScriptList,
            @NonNull final String js) {

        // Failure here is signalled by a null return rather than an exception. registerView treats
        // that null as "no context" and aborts.
        if (!isActivated()) {
            return null;
        }

        // The size check rejects an empty list. With no verification scripts, no native context is
        // built at all.
        if (verificationScriptList.size() <= 0) {
            YJAdSdkLog.error("CreateNativeAdSessionContext returned null due to "
                    + "null or empty VerificationScriptList.");
            return null;
        }

        try {
            // The resource list may come back shorter than the input, because null entries,
            // entries without a URL and entries after a failing one are left out.
            ArrayList<VerificationScriptResource> verificationScriptResource =
                    createVerificationScriptResources(verificationScriptList);
            YJAdSdkLog.debug("OM SDK CreateNativeAdSessionContext complete.");
            Preconditions.checkNotNull(js, "OM SDK JS script content is null");
            Preconditions.checkNotNull(verificationScriptResource, "VerificationScriptResources is null");
            // The WebView slot is null because a native context carries the OM SDK JS text and the
            // verification resources instead. createWebViewAdSessionContext fills the slots the
            // other way round.
            return new AdSessionContext(partner, null, js, verificationScriptResource,
                    AdSessionContextType.NATIVE);

        } catch (IllegalArgumentException iae) {
            logOmSdkException("creating native ad session", iae);

            return null;
        }
    }

    /**
     * VerificationScriptResourcesのPool Loader.
     * @return VerificationScriptResourcesのPool
     */
    public static ArrayList<VerificationScriptResource> createVerificationScriptResources(
            @NonNull final ArrayList<VerificationScript> verificationScriptList) {

        // The pool is allocated before the activation check. When the SDK is inactive, null is
        // returned rather than this empty list.
        ArrayList<VerificationScriptResource> verificationScriptResourcePool = new ArrayList<>();

        if (!isActivated()) {
            return null;
        }

        try {
            // One try wraps the whole loop, so a malformed URL or a rejected argument stops
            // processing at that script. The resources built so far are still returned. Example:
            // scripts [valid A, malformed B, valid C] yield a list holding only A.
            for (VerificationScript script : verificationScriptList) {

                // A null script or one with an empty url is logged and skipped, not treated as an
                // error, and the loop moves on.
                if (script != null) {
                    if (!TextUtils.isEmpty(script.url)) {
                        URL url = new URL(script.url);

                        String vendorKey = script.vendorKey;
                        String params = script.parameters;
                        VerificationScriptResource verificationScriptResource;

                        // There are three cases. With parameters, both the vendor key and the
                        // parameters must be non-empty and are passed along. With only a vendor
                        // key, or with neither, the resource is built from the URL alone, with
                        // null key and parameters.
                        if (!TextUtils.isEmpty(params)) {
                            Preconditions.checkNotNullOrEmpty(vendorKey, "VendorKey is null or empty");
                            Preconditions.checkNotNullOrEmpty(params, "VerificationParameters is null or empty");
                            verificationScriptResource =
                                    new VerificationScriptResource(vendorKey, url, params);

                        } else if (!TextUtils.isEmpty(vendorKey)) {
                            verificationScriptResource =
                                    new VerificationScriptResource(null, url, null);

                        } else {
                            verificationScriptResource =
                                    new VerificationScriptResource(null, url, null);
                        }

                        verificationScriptResourcePool.add(verificationScriptResource);
                    } else {
                        YJAdSdkLog.error("CreateVerificationScriptResource skipped due to "
                                + "null VerificationScript.");
                    }
                } else {
                    YJAdSdkLog.error("CreateVerificationScriptResource skipped due to "
                            + "null VerificationScript.");
                }
            }

        } catch (MalformedURLException mue) {
            logOmSdkException("creating verification script resource", mue);

        } catch (IllegalArgumentException iae) {
            logOmSdkException("creating verification script resource", iae);
        }

        return verificationScriptResourcePool;
    }

    /**
     * Web_ViewのAdSession_Context Loader.
     * @param partner パートナー.
     * @param mWebView WebView.
     * @return AdSession Context.
     */
    public static AdSessionContext createWebViewAdSessionContext(
            @NonNull final Partner partner, @NonNull final WebView mWebView) {

        // Unlike the native context, no JS text or verification resources are passed; only the
        // WebView itself goes to the SDK, with the HTML context type.
        if (!isActivated()) {
            return null;
        }

        try {
            Preconditions.checkNotNull(mWebView, "WebView is null");
            return new AdSessionContext(partner, mWebView, null, null, AdSessionContextType.HTML);

        } catch (IllegalArgumentException iae) {
            logOmSdkException("creating web view ad session context", iae);

            return null;

        }
    }

    /**
     * OMSDKのTrackingセッション終了のLoader.
     * @param omSession omSession.
     * @return true 成功, false 失敗.
     */
    public static synchronized boolean finishAdSession(@NonNull final Session omSession) {

        // omSession is tested for null even though it is annotated NonNull, because the annotation
        // is not enforced at runtime.
        if (!isActivated()) {
            return false;
        }

        if (omSession == null) {
            return false;
        }

        // A session finished twice still returns true the second time, because a null
        // partnerContext is simply skipped.
        AdSession adSession = omSession.partnerContext;
        if (adSession != null) {
            adSession.finish();
            // nullableにしておき、GC任せ。
            omSession.partnerContext = null;
        }

        // Clearing both event references makes later calls fail early. Impression calls see a null
        // adSessionRef, and the video methods fail isMediaEventValid, so they return without
        // touching a finished SDK session.
        omSession.adSessionRef = null;
        omSession.mediaEventsRef = null;

        YJAdSdkLog.debug("OM SDK Finish success.");

        return true;
    }

    /**
     * OMSDKのAddFriendlyObstruction.
     * @param omSession omSession.
     * @param obstructions obstructions.
     */
    public static synchronized void addFriendlyObstructions(
            @NonNull final Session omSession, @NonNull final YJFriendlyObstruction... obstructions) {

        if (!isActivated()) {
            return;
        }

        if (!isSessionValid(omSession)) {
            return;
        }

        // The varargs array itself is null only when a caller passes an explicit null array; a
        // single null element reaches the loop instead.
        if (obstructions == null) {
            YJAdSdkLog.error("The supplied obstruction is null.");
            return;
        }

        // One try covers the whole loop. An IllegalArgumentException from one obstruction stops
        // the remaining ones from being added and skips the completion log.
        try {
            for (YJFriendlyObstruction obstruction : obstructions) {

                // Elements that are null or have no view are logged and skipped, while the rest
                // are still added.
                if (obstruction != null && obstruction.view != null) {

                    FriendlyObstructionPurpose reason;
                    // Maps obstructionType onto FriendlyObstructionPurpose. Any value other than
                    // CLOSE_AD, VIDEO_CONTROLS and NOT_VISIBLE becomes OTHER.
                    switch (obstruction.obstructionType) {
                        case CLOSE_AD:                  reason = FriendlyObstructionPurpose.CLOSE_AD;
                            break;
                        case VIDEO_CONTROLS:            reason = FriendlyObstructionPurpose.VIDEO_CONTROLS;
                            break;
                        case NOT_VISIBLE:               reason = FriendlyObstructionPurpose.NOT_VISIBLE;
                            break;
                        default:                        reason = FriendlyObstructionPurpose.OTHER;
                            break;
                    }

                    // A null and an empty detailedReason both end up as null, so the SDK receives
                    // either non-empty text or null. Example: "" becomes null, while "close
                    // button" is passed unchanged.
                    String desc = obstruction.detailedReason != null
                            ? obstruction.detailedReason : "";
                    if ("".equals(desc)) {
                        desc = null;
                    }

                    omSession.partnerContext.addFriendlyObstruction(obstruction.view, reason, desc);

                } else {
                    YJAdSdkLog.error("AddFriendlyObstruction was skipped due to the supplied view "
                            + "is null.");
                }
            }

        } catch (IllegalArgumentException iae) {
            logOmSdkException("adding friendlyObstructions", iae);
            return;
        }

        YJAdSdkLog.debug("OM SDK addFriendlyObstruction complete.");
    }

    /** RemoveAllFriendlyObstructions. */
    public static synchronized boolean removeAllFriendlyObstructions(
            @NonNull final Session omSession) {

        // Returns false when the SDK is inactive or the session has no AdSession.
        // resumeMeasurement only logs this result and carries on.
        if (!isActivated()) {
            return false;
        }

        if (!isSessionValid(omSession)) {
            return false;
        }

        try {
            // Cleared whether or not the session has started, so a resume can rebuild the list.
            omSession.partnerContext.friendlyObstructions.clear();

        } catch (IllegalArgumentException iae) {
            logOmSdkException("removing " + "all friendlyObstructions", iae);
            return false;
        }

        YJAdSdkLog.debug("OM SDK removeAllFriendlyObstructions complete.");

        return true;
    }

    /**
     * OMSDKのPauseMeasurementが部分一時停止のLoader.
     * @param omSession omSession.
     * @param context 新規コンテキスト
     */
    public static synchronized boolean pauseMeasurement(
            @NonNull final Session omSession, @NonNull final Context context) {

        if (!isActivated()) {
            return false;
        }

        if (omSession == null || context == null) {
            YJAdSdkLog.error("The supplied OM SDK session or context is null.");

            return false;
        }

        try {
            AdSession adSession = omSession.partnerContext;
            if (adSession != null) {
                // Pausing works by registering a newly built View as the ad view. That View is
                // created from the given context and attached to no layout, so measurement follows
                // it instead of the visible ad. resumeMeasurement later registers the real view
                // again.
                adSession.registerAdView(new View(context));

                YJAdSdkLog.debug("OM SDK Pause success.");

                return true;

            } else {
                YJAdSdkLog.error("OM SDK Pause failed due to null " + "AdSession.");

                return false;
            }
        } catch (IllegalArgumentException iae) {
            logOmSdkException("pausing a measurement", iae);

            return false;
        }
    }

    /**
     * OMSDKのResumeMeasurementが部分再開のLoader.
     * @param omSession omSession.
     * @param targetView targetView.
     * @param obstructions obstructions.
     */
    public static synchronized boolean resumeMeasurement(
            @NonNull final Session omSession, @NonNull final View targetView,
            @NonNull final YJFriendlyObstruction... obstructions) {

        if (!isActivated()) {
            return false;
        }

        if (omSession == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");
            return false;
        }

        try {
            // The order of steps matters. The target view is registered first, then the existing
            // obstructions are cleared and the supplied ones are added back, so the list matches
            // the view being resumed.
            AdSession partnerSession = omSession.partnerContext;

            if (partnerSession != null) {
                omSession.partnerContext.registerAdView(targetView);

                // removeAllFriendlyObstructions and addFriendlyObstructions are synchronized on
                // the same class lock this method already holds, and Java monitors allow re-entry.
                if (removeAllFriendlyObstructions(omSession)) {
                    YJAdSdkLog.debug("All added FriendlyObstructions has been removed"
                            + " before OM SDK resume.");
                } else {
                    YJAdSdkLog.error("Failed to removeAllFriendlyObstructions before "
                            + "OM SDK resume.");
                }

                // Each obstruction is added in its own call, so an exception on one is caught
                // inside that call and the others are still attempted. A null element becomes a
                // one-element array and is logged and skipped.
                if (obstructions != null) {
                    for (YJFriendlyObstruction obstruction : obstructions) {
                        addFriendlyObstructions(omSession, obstruction);
                    }
                    YJAdSdkLog.debug("AddFriendlyObstruction before OM SDK "
                            + "resume complete.");
                } else {
                    YJAdSdkLog.debug("AddFriendlyObstruction was skipped.");
                }

                YJAdSdkLog.debug("OM SDK Resume success.");

                return true;
            } else {
                YJAdSdkLog.error("OM SDK Resume failed due to null AdSession.");

                return false;
            }

        } catch (IllegalArgumentException iae) {
            logOmSdkException("resuming a measurement", iae);

            return false;
        }
    }

    /**
     * OMSDKのTrackingセッションが開始のLoader.
     * @param omSession omSession.
     * @param isVideo isVideo.
     * @return Session
     */
    public static Session startAdSession(@NonNull final Session omSession,
                                         boolean isVideo) {
        // This method is not synchronized itself; registerView calls it while holding the class
        // lock.
        if (!isActivated()) {
            return null;
        }

        if (!isSessionValid(omSession)) {
            return null;
        }

        final AdSession adSession = omSession.partnerContext;

        try {
            // Media events are created only for video. Non-video sessions therefore keep
            // mediaEventsRef null, and every video method returns early for them. Both event
            // objects are created before start() is called.
            if (isVideo) {
                omSession.mediaEventsRef =
                        MediaEvents.createMediaEvents(adSession);
                YJAdSdkLog.debug("OM SDK createMediaEvents complete.");
            }

            // adSessionRef is set only here, so the impression methods return false for any
            // session that was never started.
            omSession.adSessionRef = AdEvents.createAdEvents(adSession);
            adSession.start();

            return omSession;

        } catch (IllegalArgumentException iae) {
            logOmSdkException("starting ad session", iae);

            return null;

        } catch (IllegalStateException ise) {
            logOmSdkException("starting ad session", ise);

            return null;
        }
    }

    /**
     * OMSDKの静止画インプレッション送信のLoader: the started session's ad events report the ad loaded
     * and its impression.
     * @param omSession omSession.
     */
    public static synchronized boolean startStandardImpression(@Nullable final Session omSession) {
        // All three conditions are checked before any SDK call. A missing session, a missing
        // AdSession or a missing adSessionRef gives false.
        if (!isActivated() || !isSessionValid(omSession) || omSession.adSessionRef == null) {
            return false;
        }
        try {
            // loaded is reported before impressionOccurred. An IllegalStateException from either
            // call is logged and turned into false.
            omSession.adSessionRef.loaded();
            omSession.adSessionRef.impressionOccurred();
            return true;
        } catch (IllegalStateException ise) {
            logOmSdkException("sending the standard impression", ise);
            return false;
        }
    }

    /**
     * OMSDKの動画インプレッション送信のLoader: as the standard one, for a video session whose media
     * events exist and whose view has a width.
     * @param omSession omSession.
     * @param width the ad view's width.
     */
    public static synchronized boolean startVideoImpression(@Nullable final Session omSession, int width) {
        // Example: a width of 0, or a non-video session whose mediaEventsRef is null, gives false
        // without any SDK call. A width of 320 on a started video session falls through to the
        // standard impression, which can still return false.
        if (width <= 0 || !isMediaEventValid(omSession)) {
            return false;
        }
        return startStandardImpression(omSession);
    }

    /**
     * OMSDKのVideoエラー送信のLoader.
     * @param omSession omSession.
     */
    public static synchronized void sendVideoError(@NonNull final Session omSession) {

        // This method returns nothing. An inactive SDK, an invalid session or an SDK exception
        // only produce a log line, so callers cannot tell whether the error was sent.
        if (!isActivated()) {
            return;
        }

        if (!isSessionValid(omSession)) {
            return;
        }

        if (TextUtils.isEmpty("Fail to play the video.")) {
            YJAdSdkLog.error("Failed to execute sending video error due to the supplied "
                    + "empty error message.");
            return;
        }

        try {
            omSession.partnerContext.sendError(ErrorType.VIDEO);

            YJAdSdkLog.debug("OM SDK videoError success.");

        } catch (IllegalArgumentException iae) {
            logOmSdkException("sending video error", iae);

        } catch (IllegalStateException ise) {
            logOmSdkException("sending video error", ise);

        }
    }

    /**
     * OMSDKのVideoクリック送信のLoader.
     * @param omSession omSession.
     */
    public static synchronized boolean sendVideoInteractionClick(@NonNull final Session omSession) {

        if (!isActivated()) {
            return false;
        }

        if (!isMediaEventValid(omSession)) {
            return false;
        }

        // isSuccess becomes true only after sendInteraction returns, so any caught exception
        // leaves the result false.
        boolean isSuccess = false;
        try {
            final MediaEvents mediaEvents = omSession.mediaEventsRef;

            InteractionType iType = InteractionType.CLICK;
            mediaEvents.sendInteraction(iType);
            isSuccess = true;
            YJAdSdkLog.debug("OM SDK videoInteractionClick success,"
                    + "InteractionType:[" + iType.toString() + "].");

        } catch (IllegalArgumentException iae) {
            logOmSdkException("sending Interaction of video click", iae);

        } catch (IllegalStateException ise) {
            logOmSdkException("sending Interaction of video click", ise);
        }

        return isSuccess;
    }

    /**
     * OMSDKのMedia再生状態が発生のLoader.
     * @param omSession omSession.
     * @param state 再生.
     */
    public static synchronized void sendVideoPlayerStateChange(@NonNull final Session omSession,
                                                               @NonNull String state) {

        if (!isActivated()) {
            return;
        }

        if (!isMediaEventValid(omSession)) {
            return;
        }

        PlayerState playerState;
        try {
            // The string must exactly match a PlayerState constant name, including case, as
            // Enum.valueOf requires. A name that does not match is logged and dropped before any
            // media event is sent.
            playerState = PlayerState.valueOf(state);

        } catch (IllegalArgumentException iae) {
            logOmSdkException("converting player state", iae);
            return;
        }

        try {
            final MediaEvents mediaEvents = omSession.mediaEventsRef;
            mediaEvents.sendPlayerStateChange(playerState);
            YJAdSdkLog.debug("OM SDK videoPlayerStateChange success,PlayerState:"
                    + "[" + state + "].");

        } catch (IllegalArgumentException iae) {
            logOmSdkException("sending video player state change event", iae);

        } catch (IllegalStateException ise) {
            logOmSdkException("sending video player state change event", ise);

        }
    }

    /**
     * OMSDKのMedia音量変更のLoader.
     * @param omSession omSession.
     * @param volume vol.
     */
    public static synchronized void sendVideoVolumeChange(@NonNull final Session omSession, float volume) {

        if (!isActivated()) {
            return;
        }

        if (!isMediaEventValid(omSession)) {
            return;
        }

        try {
            final MediaEvents mediaEvents = omSession.mediaEventsRef;
            // The volume is passed through unchanged. A value the SDK rejects with
            // IllegalArgumentException or IllegalStateException is only logged.
            mediaEvents.sendVolumeChange(volume);
            YJAdSdkLog.debug("OM SDK videoVolumeChange success,videoVolume:[" + volume
                    + "].");
        } catch (IllegalArgumentException iae) {
            logOmSdkException("sending video volume change event", iae);

        } catch (IllegalStateException ise) {
            logOmSdkException("sending video volume change event", ise);

        }
    }

    /********************************************************************************
     * Helper method
     ********************************************************************************/
    /**
     * has Activated OMSDK.
     * @return true 有効, false 無効.
     */
    public static boolean isActivated() {
        // The manager's flag is read on every call, not cached. Each guarded method that bails out
        // because of it leaves an error log line.
        final boolean activated = OmSdk.manager.isActive;

        if (!activated) {
            YJAdSdkLog.error("Measurement method called before OM SDK activation.");
        }

        return activated;
    }

    /**
     * Media有効性.
     * @param session omSession.
     * @return true 有効, false 無効.
     */
    public static boolean isMediaEventValid(@Nullable final Session session) {

        // Only the session and its media events are checked here, not partnerContext. After
        // finishAdSession, mediaEventsRef is null, so this returns false.
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");

            return false;
        }

        if (session.mediaEventsRef == null) {
            YJAdSdkLog.error("The supplied OM SDK MediaEvent is null.");

            return false;
        }

        return true;
    }

    /**
     * Session有効性.
     * @param session omSession.
     * @return true 有効, false 無効.
     */
    public static boolean isSessionValid(final @Nullable Session session) {

        // Only partnerContext is checked. A session that passes may still have a null adSessionRef
        // or mediaEventsRef if it was never started.
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");

            return false;
        }

        if (session.partnerContext == null) {
            YJAdSdkLog.error("The supplied OM SDK Ad session is null");
            return false;
        }

        return true;
    }

    public static void logOmSdkException(final String process, final Exception ex) {
        final String exName;
        // Logs only the exception's type name, not its message or stack trace. Example: a
        // MalformedURLException is logged under that name, while any other type is logged as plain
        // "Exception".
        if (ex instanceof IllegalStateException) {
            exName = "IllegalStateException";
        } else if (ex instanceof IllegalArgumentException) {
            exName = "IllegalArgumentException";
        } else if (ex instanceof MalformedURLException) {
            exName = "MalformedURLException";
        } else {
            exName = "Exception";
        }
        YJAdSdkLog.error("Failed to execute " + process + " due to the OM SDK throwing " + exName);
    }

    /**
     * VideoAdViewのRegister.
     * @param targetView アドセッションのトラッキング対象ビュー
     * @param isVideo 動画
     * @param vsrList 検証スクリプトのリスト.
     * @param requestContent OM SDK JSスクリプト.
     * @param obstructions friendly obstructed itemsのリスト
     * @return OMSDK Session
     */
    public static synchronized Session registerView(
            @NonNull final View targetView,
            final boolean isVideo,
            @NonNull final ArrayList<VerificationScript> vsrList,
            @NonNull final String requestContent,
            @NonNull final YJFriendlyObstruction... obstructions) {

        if (!isActivated()) {
            return null;
        }

        if (TextUtils.isEmpty("9.5.2")) {
            YJAdSdkLog.error("OM SDK RegisterView failed due to null or empty version.");

            return null;
        }

        // create AdSession configuration.
        final AdSessionConfiguration adSessionConfig =
                createAdSessionConfiguration(targetView, isVideo);

        // The configuration is null when the SDK is inactive, the target view is null, or the SDK
        // rejects the arguments. Each of these cases ends registration here.
        if (adSessionConfig == null) {
            YJAdSdkLog.error("OM SDK RegisterView failed due to the failure of "
                    + "AdSessionConfiguration creation.");

            return null;
        }

        // Only IllegalArgumentException is caught here; startAdSession handles its own
        // IllegalArgumentException and IllegalStateException.
        try{
            // create Partner Info.
            Preconditions.checkNotNullOrEmpty("ExamplePartner", "Name is null or empty");
            Preconditions.checkNotNullOrEmpty("9.5.2", "Version is null or empty");
            Partner partner = new Partner();

            // create AdSession Context
            AdSessionContext adSessionContext;
            // A WebView target gets an HTML context built from the view itself. Any other view
            // gets a native context, and only in that case are vsrList and requestContent used.
            if (targetView instanceof WebView) {
                YJAdSdkLog.debug("The target View of registerView is WebView.");
                adSessionContext = createWebViewAdSessionContext(partner, (WebView) targetView);
            } else {
                YJAdSdkLog.debug("The target View of registerView is not WebView.");
                adSessionContext = createNativeAdSessionContext(partner, vsrList, requestContent);
            }

            if (adSessionContext == null) {
                YJAdSdkLog.error("OM SDK RegisterView failed due to the failure of AdSessionContext creation.");

                return null;
            }

            // create Ad Session and start its tracking.
            Session adSession = new Session();
            AdSession partnerSession = AdSessionFactory.createAdSession(adSessionConfig, adSessionContext);
            partnerSession.registerAdView(targetView);
            // partnerContext must be set before obstructions are added, because
            // addFriendlyObstructions rejects a session whose partnerContext is null.
            adSession.partnerContext = partnerSession;

            if (obstructions != null) {
                addFriendlyObstructions(adSession, obstructions);
                YJAdSdkLog.debug("AddFriendlyObstruction before OM SDK registerView complete.");
            } else {
                YJAdSdkLog.debug("AddFriendlyObstruction was skipped.");
            }

            // startAdSession returns either the same Session or null, and that result is returned
            // as is.
            adSession = Controller.startAdSession((Session) adSession, isVideo);
            YJAdSdkLog.debug("OM SDK start success.");

            return adSession;

        } catch (IllegalArgumentException iae) {
            logOmSdkException("registering an Ad view", iae);
            return null;
        }
    }

    /***********************************************************
     * Private static method
     ***********************************************************/
    /**
     * AdSessionConfiguration Loader.
     * @param targetView targetView.
     * @param isVideo isVideo.
     * @return AdSessionConfiguration
     */
    private static AdSessionConfiguration createAdSessionConfiguration(
            @NonNull final View targetView, final boolean isVideo) {

        if (isActivated()) {

            if (targetView == null) {

                YJAdSdkLog.error("CreateAdSessionConfiguration returned null due to null "
                        + "target view.");

                return null;
            }

            try {

                // Video sessions declare natively owned media events; all other sessions pass
                // Owner.NONE.
                final Owner VIDEO_EVENTS_OWNER;

                if (isVideo) { // ビデオ
                    VIDEO_EVENTS_OWNER = Owner.NATIVE;

                } else {
                    VIDEO_EVENTS_OWNER = Owner.NONE;
                }

                // isVideo is checked before the WebView test. Example: a video shown in a WebView
                // still gets CreativeType.VIDEO, not HTML_DISPLAY.
                if (isVideo) { // ビデオ
                    return AdSessionConfiguration.createAdSessionConfiguration(
                            CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE,
                            VIDEO_EVENTS_OWNER);
                } else {

                    if (targetView instanceof WebView) { // Web View
                        return AdSessionConfiguration.createAdSessionConfiguration(
                                CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER,
                                Owner.NATIVE, VIDEO_EVENTS_OWNER);
                    }
                    // ビュー
                    return AdSessionConfiguration.createAdSessionConfiguration(
                            CreativeType.NATIVE_DISPLAY, ImpressionType.BEGIN_TO_RENDER,
                            Owner.NATIVE, VIDEO_EVENTS_OWNER);
                }

            } catch (IllegalArgumentException iae) {

                logOmSdkException("creating ad session configuration", iae);

                return null;
            }
        }

        // Reached only when the SDK is not active; isActivated has already logged that case.
        return null;
    }
}
