/*
 * Uploads the JSON log files from the app's netLib folder, one gzip-compressed POST per file, and
 * deletes each file only after the server answers 201 Created. It does nothing without the
 * INTERNET permission, without the folder, or while fewer files exist than the
 * pref_log_unsend_limit preference (default 1). A run sends at most the first 100 files in sorted
 * order. Files whose upload fails stay for a later run.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import static jp.co.lorrara.networkreachability.utils.Logger2.logMessage;
import static jp.co.lorrara.networkreachability.utils.Logger2.logWarn;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;


import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;


import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

/**
 * ログアップロードTask
 */
public final class LogUploadTask extends ReleasableTask {
    public final Context context;
    public final File logDirectory;

    public LogUploadTask(final Context context) {
        this.context = context;
        String dirPath = context.getFilesDir() + File.separator + "netLib";
        logDirectory = new File(dirPath);
    }

    @Override
    public final void run() {
        if (isReleased()) {
            return;
        }
        logMessage("o", "run");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            logWarn("o", "INTERNET permission is required.");
            return;
        }
        if (!logDirectory.exists()) {
            logWarn("o", logDirectory + " does not exists.");
            return;
        }

        final FilenameFilter filter = new JsonFileFilter();

        File[] fileArray = logDirectory.listFiles(filter);

        final int unsentLimit = new PrefsStore(context).prefs.getInt("pref_log_unsend_limit", 1);

        // Example: with a limit of 5, three waiting files send nothing, while 150 files go on and
        // the first 100 after sorting are sent.
        if (fileArray.length < unsentLimit) {
            return; //上限まで達していないので送信しない
        }
        // File sorts by path name, so files go out in lexicographic name order.
        java.util.Arrays.sort(fileArray);
        // たまったログを上限まで一気に送信
        final int sendLimit = 100, length = fileArray.length;
        for (int i = 0; i < length && i < sendLimit; i++) {
            File targetFile = fileArray[i];

            // The sender key, app option info and device key are read from preferences again for
            // every file; the device and option headers are added only when non-empty.
            String key = PrefsHelper.getAuthentication(context);
            final String appOptionInfo = new PrefsStore(context).prefs.getString("pref_key_speed_send_log_appptioninfo", "");

            final String deviceKey = new PrefsStore(context).prefs.getString("pref_key_lorrara_device_key", null);

            boolean deleteResult = false;
            HttpURLConnection httpURLConnection = null;
            FileInputStream in = null;
            GZIPOutputStream out = null;
            try {
                URL url = network.StandInUrls.of("https://log.example/mobile/log/action");
                httpURLConnection = (HttpURLConnection) url.openConnection(); //URL接続を開く

                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setConnectTimeout(60000); // タイムアウト(単位ミリ秒)
                httpURLConnection.setReadTimeout(60000); // リードタイムアウト(単位ミリ秒)
                httpURLConnection.setRequestProperty("X-Authentication-Sender", key);
                if (!TextUtils.isEmpty(deviceKey)) {
                    httpURLConnection.setRequestProperty("X-Authentication-Device", deviceKey);
                }
                if(!TextUtils.isEmpty(appOptionInfo)) {
                    httpURLConnection.setRequestProperty("appOptionInfo", appOptionInfo);
                    logMessage("o", "UserHeadInfo: appOptionInfo(" + appOptionInfo + ")");
                }
                httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
                httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                // This header tells the server the body is compressed; the file content is gzipped
                // on the fly while it is copied.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();

                // The file is streamed through gzip in 8 KB chunks, so it is never loaded whole
                // into memory.
                out = new GZIPOutputStream(httpURLConnection.getOutputStream());
                in = new FileInputStream(targetFile);

                byte[] byteArray = new byte[8192];
                int bytesRead;
                while ((bytesRead = in.read(byteArray, 0, byteArray.length)) != -1) {
                    out.write(byteArray, 0, bytesRead);
                }

                out.flush();
                // Closing writes the gzip trailer and ends the request body before the response
                // code is read; the second close in finally has no further effect.
                out.close();

                int status = httpURLConnection.getResponseCode();
                // Only 201 counts as success; any other status, including 200, leaves the file for
                // the next run.
                if (status == HttpURLConnection.HTTP_CREATED) {
                    deleteResult = true;
                }
            } catch (RuntimeException | IOException e) {
                logWarn("o", "Exception sending logs " + e.getMessage());
                deleteResult = false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            // 送信に成功したら削除
            if (deleteResult) {
                targetFile.delete();
            }
        }
    }
}
