/*
 * Decides whether the task chain goes on, based on whether the user is in Japan. run() first uses
 * the cached answer from preferences; otherwise it asks a geo-IP endpoint, which also stores the
 * country code and caches the answer for one day. A result of JP, or no answer at all, calls
 * onTaskDone(); any other country calls stopTasks(false). releaseResource() clears the listener,
 * so a released task reports to no one.
 */
package jp.co.lorrara.networkreachability.task;

import static jp.co.lorrara.networkreachability.utils.Logger2.logInfo;
import static jp.co.lorrara.networkreachability.utils.Logger2.logMessage;

import android.content.Context;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

/**
 * ユーザ判定Task
 */
public final class UserCountryTask extends ReleasableTask {
    public ProcessController listener;
    public final Context context;

    public UserCountryTask(Context context, ProcessController listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void releaseResource() {
        listener = null;
    }

    /**
     * Returns TRUE for country code "JP", FALSE for any other code and null when the response has
     * no countryIsoCode. A status other than 200 or a network failure throws IOException, and a
     * body that is not JSON throws JSONException; in these cases nothing is cached.
     */
    public final Boolean fetchIsJapanUser() throws IOException, JSONException {
        String urlStr="https://api.example/v1/geoip/is-eu";
        HttpURLConnection conn = null;
        String responseBody = null;
        String userIso=null;
        boolean isJapan = false;
        Boolean result = null;

        String key = PrefsHelper.getAuthentication(context);
        try{
            URL url = network.StandInUrls.of(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            conn.setRequestProperty("X-Authentication-Sender", key);
            conn.connect();

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // 200以外はすべて失敗扱い
                throw new IOException();
            }

            InputStream is = conn.getInputStream();

            StringBuilder sb = new StringBuilder();
            BufferedReader bufReader = null;
            try {
                bufReader = new BufferedReader(new InputStreamReader(is));
                String line;
                // readLine strips line breaks, which does not change how the JSON parses.
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                if (bufReader != null) {
                    bufReader.close();
                }
            }
            responseBody = sb.toString();
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("countryIsoCode")) {
                userIso = jsonObject.getString("countryIsoCode");
                // The match is exact and case-sensitive, so "jp" counts as another country.
                isJapan = "JP".equals(userIso);
                result = isJapan;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // The raw country code is saved whenever one was read, separately from the JP flag
            // below.
            if (userIso != null && !userIso.isEmpty()) {
                PrefsHelper.saveUserIsoCountry(context, userIso);
            }
        }
        if(result != null) {
            PrefsStore prefsStore = new PrefsStore(context);
            prefsStore.putBoolean("pref_current_country_is_jp", result);
            // Expiry is now plus one calendar day, stored in epoch milliseconds.
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.DATE, 1);
            prefsStore.putLong("pref_key_user_country_expire", calendar.getTimeInMillis());
        }
        return result;
    }

    @Override
    public final void run() {
        if (isReleased()) {
            return;
        }
        logMessage("n0", "run");

        Boolean isJp = PrefsHelper.getCurrentCountryIsJp(context);
        if (isJp == null) {
            //キャッシュから取れなかったのでネットワークアクセスを試みる
            try {
                //JPユーザかAPIを通して確認
                isJp = fetchIsJapanUser();
            } catch (IOException | JSONException e) {
                // APIを通しての確認がらみのエラーはすべて無視
                e.printStackTrace();
            }
        }
        // The listener is copied to a local once, so a concurrent releaseResource() cannot null it
        // between the check and the call.
        final ProcessController processController = listener;
        if (processController != null) {
            // An unknown answer (null) is treated like JP, so a failed lookup never stops the
            // chain.
            if (isJp == null || isJp) {
                logInfo("f", "UserCountryTask finished");
                // すでにJPユーザと確定している場合や、JPユーザかどうか判定できなかった場合
                // 次のTaskを実行して次へ
                processController.onTaskDone();
            } else {
                // JP以外のユーザはTaskを終了
                logInfo("f", "Not JP user, STOP tasks");
                processController.stopTasks(false);
            }
        }
    }

}
