/*
 * Resolves three server flags (network test, throughput test, logging) and the user's ISO country,
 * then hands the flags to the listener. While the stored expiry is in the future and a country is
 * stored, the cached flags are reported without a request. Otherwise a GET to the authentication
 * endpoint overrides whichever flags and country the JSON reply contains. Flags are saved only
 * when all three are known. The listener then gets them, possibly null, whether or not the request
 * succeeded. releaseResource clears the listener, so a result arriving after release is dropped.
 */
package jp.co.lorrara.networkreachability.task;

import android.content.Context;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public final class ServerAuthTask extends ReleasableTask {
    public final Context context;
    /**
     * Not final because releaseResource sets it to null; each callback reads it again and checks
     * for null.
     */
    public ProcessController listener;

    public ServerAuthTask(Context context, ProcessController processController) {
        this.context = context;
        this.listener = processController;
    }

    /**
     * Joins every line of the body without line breaks and parses the result as one JSON object,
     * using the platform default charset. The reader is closed on success and on failure.
     */
    public static JSONObject readJsonResponse(InputStream inputStream) throws IOException, JSONException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            throw th;
        }
        bufferedReader.close();
        return new JSONObject(sb.toString());
    }

    @Override
    public final void releaseResource() {
        Logger2.logMessage("a", "releaseResource");
        this.listener = null;
    }

    @Override
    public final void run() {
        if (released) {
            return;
        }
        Logger2.logMessage("a", "run");
        PrefsStore prefsStore = new PrefsStore(this.context);
        // Null when the key was never stored, so an unset flag stays apart from a stored false.
        Boolean valueOf = prefsStore.prefs.contains("pref_key_is_server_enable_throughput_test") ? Boolean.valueOf(prefsStore.prefs.getBoolean("pref_key_is_server_enable_throughput_test", false)) : null;
        Context context = this.context;
        PrefsStore prefsStore2 = new PrefsStore(context);
        Boolean valueOf2 = prefsStore2.prefs.contains("pref_key_is_server_enable_network_test") ? Boolean.valueOf(prefsStore2.prefs.getBoolean("pref_key_is_server_enable_network_test", false)) : null;
        PrefsStore prefsStore3 = new PrefsStore(this.context);
        Boolean valueOf3 = prefsStore3.prefs.contains("pref_key_is_server_enable_logging") ? Boolean.valueOf(prefsStore3.prefs.getBoolean("pref_key_is_server_enable_logging", false)) : null;
        String userIsoCountry = PrefsHelper.getUserIsoCountry(this.context);
        long j = new PrefsStore(this.context).prefs.getLong("pref_key_server_enable_expire", 0L);
        // An expiry of 0 means none was stored and forces a request, as does a missing country.
        if (j != 0 && j >= System.currentTimeMillis() && userIsoCountry != null) {
            // Stored server flags are still valid, no request needed
            ProcessController processController = this.listener;
            if (processController != null) {
                processController.onAuthenticationResult(valueOf2, valueOf, valueOf3);
            }
            return;
        }
        String authentication = PrefsHelper.getAuthentication(this.context);
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) network.StandInUrls.of("https://api.reachability.example/v1/authentication").openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setUseCaches(false);
            // Sends the stored authentication value as a header.
            httpURLConnection.setRequestProperty("X-Authentication-Sender", authentication);
            httpURLConnection.connect();
            // A non-200 status is turned into an IOException, so the cached flags and country are
            // kept.
            if (httpURLConnection.getResponseCode() != 200) {
                throw new IOException();
            }
            JSONObject readJsonResponse = readJsonResponse(httpURLConnection.getInputStream());
            // Each field is optional, and a missing field keeps the cached value. A value of the
            // wrong type throws JSONException, which skips the remaining fields.
            if (readJsonResponse.has("isNetworkTest")) {
                valueOf2 = Boolean.valueOf(readJsonResponse.getBoolean("isNetworkTest"));
            }
            if (readJsonResponse.has("isThroughputTest")) {
                valueOf = Boolean.valueOf(readJsonResponse.getBoolean("isThroughputTest"));
            }
            if (readJsonResponse.has("isAvailable")) {
                valueOf3 = Boolean.valueOf(readJsonResponse.getBoolean("isAvailable"));
            }
            if (readJsonResponse.has("currentIsoCc")) {
                userIsoCountry = readJsonResponse.getString("currentIsoCc");
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // A partial set of flags is not saved.
            if (valueOf2 != null && valueOf != null && valueOf3 != null) {
                PrefsHelper.saveServerFlags(this.context, valueOf2.booleanValue(), valueOf.booleanValue(), valueOf3.booleanValue());
            }
            // The country is saved whenever it is not empty, including a cached value that did not
            // change.
            if (userIsoCountry != null && !userIsoCountry.isEmpty()) {
                PrefsHelper.saveUserIsoCountry(this.context, userIsoCountry);
            }
        }
        // The listener is read again because a release during the request may have cleared it.
        ProcessController processController = this.listener;
        if (processController != null) {
            processController.onAuthenticationResult(valueOf2, valueOf, valueOf3);
        }
    }
}
