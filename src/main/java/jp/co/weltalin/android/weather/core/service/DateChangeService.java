/*
 * Runs on the IntentService worker thread when the date changes and gathers the JIS codes still in
 * use. These are the last fetched location's code from shared preferences plus each registered
 * point's code. ForecastDao is then asked to delete forecasts for every other code. The order of
 * the list is the last code first, then registered points in DAO order.
 */
package jp.co.weltalin.android.weather.core.service;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.dao.ForecastDao;
import jp.co.weltalin.android.weather.core.dao.RegisteredPointListDao;

/**
 * 日付変更時に、最終取得地点と登録地点のJISコードを予報DAOへ渡すService
 */
public class DateChangeService extends IntentService {

    public DateChangeService() {
        super("DateChangeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RegisteredPointListDao dao = new RegisteredPointListDao(getApplicationContext());
        List<WeatherBean> result = dao.select(new HashMap<String, String>());
        // The stored int defaults to 0 and is turned into a string, so "0" marks that no last code
        // was saved and it is left out of the keep list.
        String lastJisCode = WeatherUtils.getSharedInt(getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0) + "";
        List<String> jisCodes = new ArrayList<>();
        if (!"0".equals(lastJisCode)) {
            jisCodes.add(lastJisCode);
        }
        for (WeatherBean mBean : result) {
            // The cast expects the DAO to return WeatherRegisteredPointBean items; any other bean
            // type throws ClassCastException.
            WeatherRegisteredPointBean pointBean = (WeatherRegisteredPointBean) mBean;
            String jisCode = pointBean.getJisCode() + "";
            // Duplicates are skipped, e.g. a last code of 13101 that is also a registered point
            // appears once.
            if (!jisCodes.contains(jisCode)) {
                jisCodes.add(jisCode);
            }
        }

        ForecastDao forecastDao = new ForecastDao(getApplicationContext());
        forecastDao.deleteExcept(jisCodes);
    }
}
