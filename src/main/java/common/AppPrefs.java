package common;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The old type1 app's settings and helpers: only what the built type1 code calls. Its values live
 * in the old main settings file, the one LegacyPreferencesReader reads for the migrations.
 */
public final class AppPrefs {
    private static final String TAG = "AppPrefs";
    private static final String MAIN = "jp.co.weltalin.android.weather.type1_main";

    private AppPrefs() {
    }

    /** Logs the calling method at verbose level. */
    public static void logTrace() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.valueOf(new Throwable().getStackTrace()[1]));
        }
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(MAIN, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Requests [url] once in the background; the answer is not read. */
    public static void sendPing(Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "ping failed: " + url, e);
                }
            }
        }).start();
    }
}
