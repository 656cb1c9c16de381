/*
 * Background work that collects the JIS codes of every registered point plus the last-used point
 * and hands them to the uploader in one call. The codes are passed as decimal strings with no
 * duplicates. Callers submit work through enqueue, and onHandleWork then loads the points, builds
 * the list and uploads it on the JobIntentService worker thread.
 */
package jp.co.weltalin.android.weather.type1.core.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import common.AppPrefs;
import common.JisCodeUploader;
import common.RegisteredPointLoader;

public class DateChangeService extends JobIntentService {

    public static void enqueue(Context context, Intent work) {
        // Job id 4 is shared by all work enqueued for this service and must not clash with the ids
        // of other JobIntentService classes in the app.
        enqueueWork(context, DateChangeService.class, 4, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        // 設定済み地点の一覧を取得
        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
        List<WeatherBean> registeredPointList = loader.load(new HashMap<>());

        // 前回地点の JISコードも加える
        int lastJisCode = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);
        List<String> jisCodes = new ArrayList<>();
        // A stored 0 means there is no last point, so nothing is added; a stored 13101 becomes
        // "13101" and goes first in the list.
        if (!"0".equals(String.valueOf(lastJisCode))) {
            jisCodes.add(String.valueOf(lastJisCode));
        }

        for (WeatherBean bean : registeredPointList) {
            // The cast assumes the loader returns only registered-point beans; any other
            // WeatherBean would throw ClassCastException.
            WeatherRegisteredPointBean rBean = (WeatherRegisteredPointBean) bean;
            String jisCode = String.valueOf(rBean.getJisCode());
            // The contains check drops repeats, including a repeat of the last-point code, while
            // keeping codes in first-seen order.
            if (!jisCodes.contains(jisCode)) {
                jisCodes.add(jisCode);
            }
        }

        JisCodeUploader uploader = new JisCodeUploader(getApplicationContext());
        uploader.upload(jisCodes);
    }
}
