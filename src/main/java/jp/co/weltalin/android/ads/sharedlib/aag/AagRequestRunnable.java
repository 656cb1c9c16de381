package jp.co.weltalin.android.ads.sharedlib.aag;

import android.text.TextUtils;

import java.util.HashMap;

import jp.co.weltalin.android.ads.sharedlib.util.UserAgent;

/**
 * Runnable class for sending ad request.
 */
public class AagRequestRunnable implements Runnable {
    /**
     * Build request URL and headers.
     */
    @Override
    public final void run() {
        // Check interrupt status.
        if (Thread.interrupted()) {
            // Thread.interrupted() also clears the interrupt flag, so a thread interrupted before
            // the run starts exits without building anything.
            return;
        }

        // AAG URL
        String requestUrl;
        if(!TextUtils.isEmpty(null)) {
            requestUrl = "https://ads.example/v2/ads/elookup";
        } else {
            requestUrl = "https://ads.example/v2/ads/lookup";
        }

        String query = null;
        String host = "ads.example";

        // Request URL with query (the result is not used)
        StringBuilder urlBuilder = new StringBuilder(requestUrl);
        urlBuilder.append("?").append(query);

        // Headers (User-Agent is set only when it is not empty.)
        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        // Host and User-Agent are added only when non-empty, so neither header is sent with an
        // empty value.
        if (!TextUtils.isEmpty(host)) {
            requestHeaders.put("Host", host);
        }
        String userAgent;
        // The baseUserAgent check and the build both run under the UserAgent class monitor, so
        // they see the same value.
        synchronized (UserAgent.class) {
            if(TextUtils.isEmpty(UserAgent.baseUserAgent) || TextUtils.isEmpty(null)) {
                userAgent = null;
            } else {
                userAgent = UserAgent.buildUserAgent(null, "YJAd-ANDROID");
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            requestHeaders.put("User-Agent", userAgent);
        }

        // Always fails with a NullPointerException.
        throw null;
    }
}
