/*
 * Measures one HTTP GET of a URL and packs its timings, status and an error code into a
 * NetworkStateRecord. measureDownload opens the connection on a satellite Network when
 * NetworkUtils returns one, otherwise on the default route, then times the connect step and the
 * full body read. Exceptions are sorted into the string error codes by type and by whether
 * connect() had returned. The connection and stream are released in finally before the record is
 * filled from the local variables.
 */
package jp.co.lorrara.networkreachability.task;

import android.content.Context;
import android.net.Network;
import android.text.TextUtils;


import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.SSLException;

import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;

/**
 * Downloads the given URL and measures latency, connection time and the
 * resulting error code.
 */

public abstract class LatencyProber {

    /**
     * エラーコード定義
     */
    static final String ERROR_CODE_NC = "-1003"; // 圏外時、
    /**
     * These codes are the values written to record.errorCode; each catch block below picks one of
     * them.
     */
    static final String ERROR_CODE_NOT_FOUND = "-1005"; // 200以外のレスポンス
    static final String ERROR_CODE_NO_TRANS = "-2001"; // 接続後の通信エラー
    static final String ERROR_CODE_TIMEOUT = "-1001"; // 接続後のタイムアウト
    static final String ERROR_CODE_CONNECTED_TIMEOUT = "-1004"; // 接続したがつながらない場合、タイムアウト
    static final String ERROR_CODE_SUCCESS = ""; // 正常時
    static final String ERROR_CODE_OTHER = "-9999"; // その他のエラー

    /**
     * Never throws for a failed probe: every caught exception becomes an error code and message in
     * the returned record.
     */
    public static NetworkStateRecord measureDownload(final Context context, final String url) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream inputStream = null;
        Date startTime;
        Date endTime;
        long startTimeLatency = 0, endTimeLatency = 0;
        long connectLatency = 0;
        long timerStart = 0, timerEnd = 0;
        long startNanoTime = 0, endNanoTime = 0;
        // The -1 values stay in the record when the request fails before a response code or body
        // is read.
        int responseStatus = -1;
        int downloadFileSize = -1;
        URL networkUrl = null;
        // Set only after connect() returns; the timeout and IOException handlers use it to tell a
        // failed connection from a failed transfer.
        boolean isInnerConnected = false;

        String errorMessage = "";
        // Starts as the generic failure code, so any path that never assigns a code reports
        // ERROR_CODE_OTHER.
        String errorCode = ERROR_CODE_OTHER;
        String responseRedirectUrl = "";
        try {
            Network satelliteNetwork = null;
            Logger2.logMessage("f", "Downloading Starting ");
            networkUrl = network.StandInUrls.of(url);

            try {
                // A failed satellite lookup is only logged, and the request falls back to the
                // default route.
                satelliteNetwork = NetworkUtils.getSatelliteNetwork(context);
            } catch (Exception e) {
                Logger2.logWarn("f", "getSatelliteNetwork exception:" + e.getMessage());
            }

            if (satelliteNetwork != null) {
                Logger2.logMessage("f", "SatelliteNetwork Starting.");
                startTime = new Date();
                // Network.openConnection binds the connection to that specific network instead of
                // the default route.
                urlConnection = (HttpURLConnection) satelliteNetwork.openConnection(networkUrl);
            } else {
                Logger2.logMessage("f", "MobileNetwork Starting.");

                if (NetworkUtils.isNetworkConnected(context)) {
                    // This preset survives the generic Exception handler, which keeps
                    // ERROR_CODE_NC instead of replacing it.
                    errorCode = ERROR_CODE_NC;
                }

                startTime = new Date();
                urlConnection = (HttpURLConnection) networkUrl.openConnection();
            }
            urlConnection.setRequestMethod("GET");
            // get時に１０秒でタイムアウトにする
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setUseCaches(false);
            // Disabling caches, sending an If-Modified-Since of 0 and asking the server to close
            // the connection make each probe fetch the body again.
            urlConnection.setIfModifiedSince(0);
            urlConnection.setRequestProperty("Connection", "close");

            // 計測開始
            timerStart = System.currentTimeMillis();
            startNanoTime = System.nanoTime();
            urlConnection.connect();
            endTime = new Date();
            // Converts the nanosecond difference to milliseconds, e.g. 25,000,000 ns / 1,000,000 =
            // 25 ms.
            connectLatency = (System.nanoTime() - startNanoTime) / (1000 * 1000);
            isInnerConnected = true;
            //実際のsuccessは後ほど

            Logger2.logMessage("f", "Connection Finished");

            responseStatus = urlConnection.getResponseCode();

            if (responseStatus == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());

                // Reads and discards every byte so the measured run time covers the whole body
                // download.
                while (inputStream.read() != -1) {
                    continue;
                }

                //リダイレクト先が存在するかを確認
                if (!(networkUrl.getHost().equals(urlConnection.getURL().getHost()))) {
                    Logger2.logMessage("f", "Url was redirected");
                }

                // This is the Content-Length header value, not a count of the bytes read above; it
                // is -1 when the header is missing.
                downloadFileSize = urlConnection.getContentLength();
                Logger2.logMessage("f", String.format("Download file size (%d) ", downloadFileSize));

                // Host and path only, without scheme or query string.
                responseRedirectUrl = urlConnection.getURL().getHost() + urlConnection.getURL().getPath();
                Logger2.logMessage("f", "File Loading Success");
                errorCode = ERROR_CODE_SUCCESS;
            } else {

                errorCode = ERROR_CODE_NOT_FOUND;
                Logger2.logMessage("f", "File Loading Failure:" + responseStatus);
            }

            //本体取得の終了タイミング
            endTime = new Date();
            timerEnd = System.currentTimeMillis();
            endNanoTime = System.nanoTime();
            // latency uses the wall clock, while runTime uses the monotonic nanoTime; both start
            // just before connect().
            startTimeLatency = (timerEnd - timerStart);
            endTimeLatency = (endNanoTime - startNanoTime) / (1000 * 1000);

        } catch (SocketTimeoutException e) {
            endTime = new Date();
            timerEnd = System.currentTimeMillis();
            endNanoTime = System.nanoTime();
            startTimeLatency = (timerEnd - timerStart);
            endTimeLatency = (endNanoTime - startNanoTime) / (1000 * 1000);
            Logger2.logWarn("f", "Connection Timeout.a " + e.getMessage());
            if (isInnerConnected) {
                // A timeout after connect() returned is a read timeout; before that, it is a
                // connection timeout.
                errorCode = ERROR_CODE_TIMEOUT;
            } else {
                errorCode = ERROR_CODE_CONNECTED_TIMEOUT;
            }
            errorMessage = NetworkUtils.truncate(e.getMessage(), 30);
        } catch (SSLException e) {
            endTime = new Date();
            Logger2.logWarn("f", "Exception " + e.getMessage());
            // Only endTime is updated here, so latency and run time keep their earlier values.
            errorCode = ERROR_CODE_OTHER;
            errorMessage = NetworkUtils.truncate(e.getMessage(), 30);
        } catch (IOException e) {
            endTime = new Date();
            timerEnd = System.currentTimeMillis();
            endNanoTime = System.nanoTime();
            startTimeLatency = (timerEnd - timerStart);
            endTimeLatency = (endNanoTime - startNanoTime) / (1000 * 1000);
            Logger2.logWarn("f", "IOException (" + responseStatus + "). " + e.getMessage());
            if (isInnerConnected) {
                errorCode = ERROR_CODE_NO_TRANS;
            } else {
                // Without a completed connect(), an I/O failure is reported as no connection.
                errorCode = ERROR_CODE_NC;
            }
            errorMessage = NetworkUtils.truncate(e.getMessage(), 30);
        } catch (Exception e) {
            endTime = new Date();
            Logger2.logWarn("f", "Exception " + e.getMessage());
            if (!ERROR_CODE_NC.equals(errorCode)) {
                errorCode = ERROR_CODE_OTHER;
            }
            errorMessage = NetworkUtils.truncate(e.getMessage(), 30);
        } finally {
            // Runs on every path, including success, so the socket is released even when reading
            // the body fails.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {

                }
            }
        }
        // Fields are filled from whatever the try or catch path left in the locals.
        NetworkStateRecord record = new NetworkStateRecord();

        record.latency = startTimeLatency;
        record.runTime = endTimeLatency;
        record.connectLatency = connectLatency;
        record.downloadSize = downloadFileSize;
        if (networkUrl != null) {
            String urlShort = networkUrl.toString();
        }
        // Only the success path sets responseRedirectUrl, so failed probes leave redirectUrl
        // unset.
        if (!TextUtils.isEmpty(responseRedirectUrl)) {
            Logger2.logMessage("f", "responseRedirectUrl=" + responseRedirectUrl);
            record.redirectUrl = responseRedirectUrl;
        }
        record.responseStatus = responseStatus;

        record.errorCode = errorCode;

        Logger2.logMessage("f", "ErrorCode=" + errorCode);

        // On success this is the time after the body was drained; on failure it is the time the
        // exception was handled.
        record.recordedAt = endTime;

        record.errorMessage = errorMessage;

        Logger2.logMessage("f", String.format("StatusCode=%d, Latency=%d", responseStatus, startTimeLatency));
        return record;
    }
}
