/*
 * Base for an ad-measurement session that is bound to a WebView. It builds JSON that describes the
 * environment, the device, the app and the verification resources, and it asks
 * ServiceLocatorProvider to invoke named methods such as startSession, publishMediaEvent and
 * setLastActivity on the WebView. The WebView comes from a WebViewReference that the constructor
 * creates holding null and that clearWebView clears. Every send therefore targets whatever
 * getWebView returns at that moment. Subclasses may override startSession, onFinish and
 * clearWebView.
 */
package unnamed;

import android.app.UiModeManager;
import android.os.Build;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OmidSession
{
    public final String sessionId;
    /**
     * Set from System.nanoTime, so it only means something relative to other nanoTime readings and
     * is not wall-clock time.
     */
    public long startTime;
    public TypedHolder publisher;
    public WebViewReference webViewRef;
    public TypedWrapper mediaEvents;
    /**
     * Starts at 1, and nothing in this class changes it.
     */
    public int sessionState;
    
    public OmidSession(final String sessionId) {
        this.startTime = System.nanoTime();
        this.sessionState = 1;
        this.sessionId = sessionId;
        this.webViewRef = new WebViewReference(null);
    }
    
    /**
     * Adds one JSON object per version of each verification, so two verifications with 2 and 3
     * versions give 5 entries. Every element must be a FireTvVerification, or the cast throws.
     */
    public static JSONArray buildFireTvVerifications(final List list) throws JSONException {
        final JSONArray array = new JSONArray();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final FireTvVerification verification = (FireTvVerification)(Verification)iterator.next();
            final List<String> versions = (List<String>)verification.getVersions();
            for (final String version : versions) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("mechanism", (Object)"FireTVFOSDAT");
                jsonObject.put("executionEnvironment", (Object)MessageFormatter.format(1));
                jsonObject.put("version", version);
                array.put((Object)jsonObject);
            }
        }
        return array;
    }
    
    public void startSession(final OmAdSessionImpl omAdSessionImpl, final RetrofitClient retrofitClient) {
        // Passes null as the optional extra object.
        this.sendStartSession(omAdSessionImpl, retrofitClient, null);
    }
    
    public final void sendStartSession(final OmAdSessionImpl omAdSessionImpl, final RetrofitClient retrofitClient, final JSONObject jsonObject) {
        final String adSessionId = omAdSessionImpl.adSessionId;
        final JSONObject jsonObject2 = new JSONObject();
        JsonUtils.put(jsonObject2, "environment", (Object)"app");
        JsonUtils.put(jsonObject2, "adSessionType", (Object)(AdSessionType)retrofitClient.adSessionType);
        final JSONObject jsonObject3 = new JSONObject();
        // The device type joins the manufacturer and the model with "; ", so manufacturer M and
        // model N give "M; N".
        JsonUtils.put(jsonObject3, "deviceType", (Object)(Build.MANUFACTURER + "; " + Build.MODEL));
        JsonUtils.put(jsonObject3, "osVersion", (Object)Integer.toString(Build.VERSION.SDK_INT));
        JsonUtils.put(jsonObject3, "os", (Object)"Android");
        JsonUtils.put(jsonObject2, "deviceInfo", (Object)jsonObject3);
        final UiModeManager g = ClassTypes.uiModeManager;
        String s;
        if (g != null) {
            // Mode type 1 (UI_MODE_TYPE_NORMAL) maps to mobile and 4 (UI_MODE_TYPE_TELEVISION)
            // maps to ctv. Any other mode, or a missing UiModeManager, maps to other.
            switch (g.getCurrentModeType()) {
                default: {
                    s = "other";
                    break;
                }
                case 1: {
                    s = "mobile";
                    break;
                }
                case 4: {
                    s = "ctv";
                    break;
                }
            }
        }
        else {
            s = "other";
        }
        // s always holds one of the three labels at this point, so the default branch is never
        // reached.
        switch (s) {
            default: {
                throw null;
            }
            case "other":
            case "ctv":
            case "mobile": {
                JsonUtils.put(jsonObject2, "deviceCategory", (Object)s);
                final JSONArray jsonArray = new JSONArray();
                jsonArray.put((Object)"clid");
                jsonArray.put((Object)"vlid");
                JsonUtils.put(jsonObject2, "supports", (Object)jsonArray);
                final JSONObject jsonObject4 = new JSONObject();
                // The partner name, the partner version and the library version below are all
                // fixed strings.
                JsonUtils.put(jsonObject4, "partnerName", (Object)"Examplecorp");
                JsonUtils.put(jsonObject4, "partnerVersion", (Object)"9.23.0");
                JsonUtils.put(jsonObject2, "omidNativeInfo", (Object)jsonObject4);
                final JSONObject jsonObject5 = new JSONObject();
                JsonUtils.put(jsonObject5, "libraryVersion", (Object)"1.6.6-Examplecorp");
                // appId is the package name of the application context held by StoreVisitLogger.
                JsonUtils.put(jsonObject5, "appId", (Object)StoreVisitLogger.INSTANCE.context.getApplicationContext().getPackageName());
                JsonUtils.put(jsonObject2, "app", (Object)jsonObject5);
                final JSONObject jsonObject6 = new JSONObject();
                // Each verification resource adds its parameters to the object under its own
                // vendor key.
                for (final VerificationResource verificationResource : Collections.unmodifiableList((ArrayList<VerificationResource>)retrofitClient.verificationResources)) {
                    JsonUtils.put(jsonObject6, verificationResource.vendorKey, (Object)verificationResource.verificationParameters);
                }
                // Sends the ad session id, the context object, the verification parameters and the
                // extra object, in that order; the extra object is null when called through
                // startSession.
                ServiceLocatorProvider.INSTANCE.invokeMethod(this.getWebView(), "startSession", adSessionId, jsonObject2, jsonObject6, jsonObject);
            }
        }
    }
    
    public final void publishMediaEvent(final String s, final JSONObject jsonObject) {
        // The event name and its payload are sent with this session's id added as the last
        // argument.
        ServiceLocatorProvider.INSTANCE.invokeMethod(this.getWebView(), "publishMediaEvent", s, jsonObject, this.sessionId);
    }
    
    public final void setLastActivity(final Date date) {
        // A null date sends nothing.
        if (date == null) {
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        // The timestamp is in epoch milliseconds, as returned by Date.getTime.
        JsonUtils.put(jsonObject, "timestamp", (Object)date.getTime());
        ServiceLocatorProvider.INSTANCE.invokeMethod(this.getWebView(), "setLastActivity", jsonObject);
    }
    
    /**
     * Empty hook that subclasses may override.
     */
    public void onFinish() {
    }
    
    public void clearWebView() {
        this.webViewRef.clear();
    }
    
    public final WebView getWebView() {
        return (WebView)this.webViewRef.get();
    }
}
