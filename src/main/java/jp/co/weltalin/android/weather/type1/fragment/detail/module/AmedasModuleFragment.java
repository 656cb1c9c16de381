/*
 * Shows the latest observed temperature as an integer part and a decimal part, and hides the
 * module when there is no usable reading. loadData sends a request keyed by a "jis" parameter, and
 * its callback acts only while isDataReady() is false: it either hides the module or passes the
 * bean list to showAmedas. showAmedas takes the first bean and rejects readings whose date or time
 * is missing or older than thirty minutes. It then splits the temperature text with a regex and
 * writes both parts into the inflated view before making it visible. Tapping the background
 * reports back to the parent fragment through onActivityResult.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.android.weather.core.bean.WeatherAmedasBean;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.request.PushSettingCallback;
import jp.co.weltalin.android.weather.core.request.WeatherRequest;
import jp.co.weltalin.android.weather.type1.R;

/**
 * アメダスモジュール.
 */
public class AmedasModuleFragment extends ModuleFragment {

    /**
     * Holds the two pieces of a parsed temperature as text so each can go straight into its own
     * text view; for "-3.5" integer is "-3" and decimal is "5".
     */
    private class Temperature {
        String integer;
        String decimal;
    };

    //-------------------------------------------------------------------------
    //	variable.
    //-------------------------------------------------------------------------
    /**
     * View.
     */
    private View 			m_rootView;

    /**
     * Context.
     */
    private Context 		m_Context;

    //-------------------------------------------------------------------------
    //	life cycle.
    //-------------------------------------------------------------------------
    /**
     * コンストラクタ.
     */
    public AmedasModuleFragment(){

    }

    /* (非 Javadoc)
     * @see android.support.v4.app.Fragment#onAttach(android.content.Context)
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Kept for loadData, which builds its request with it, so loadData needs the fragment to
        // be attached first.
        m_Context = context;
    }

    /* (非 Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    /* (非 Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // すでに生成済みのViewがないかチェックする.
        if(m_rootView != null){
            // A view left from an earlier onCreateView may still sit in its old parent; it is
            // detached here before a fresh view is inflated.
            ViewGroup parent = (ViewGroup)m_rootView.getParent();
            if(parent != null){
                parent.removeView(m_rootView);
            }
        }
        try {
            m_rootView = inflater.inflate(R.layout.fragment_amedas_module, container, false);
            // The tap is not handled here: an Intent tagged "AmedasModuleFragment_TAP" goes to the
            // parent fragment's onActivityResult with request code 0 and RESULT_OK, so the parent
            // tells modules apart by the tag extra.
            m_rootView.findViewById(R.id.amedas_module_background).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("tag", "AmedasModuleFragment_TAP");
                    Fragment f = getParentFragment();
                    // When the fragment is not nested inside another fragment there is no parent,
                    // and the tap is dropped.
                    if(f != null){
                        f.onActivityResult(0, Activity.RESULT_OK, intent);
                    }
                }
            });
        }
        catch (InflateException e){
            // レイアウトファイルがないとここにくる

        }
        // If inflation threw InflateException, m_rootView keeps its previous value, which may be
        // null.
        return m_rootView;
    }

    //-------------------------------------------------------------------------
    //	method.
    //-------------------------------------------------------------------------
    public void hide() {
        // Each visibility change checks for a view, so a call that arrives before onCreateView
        // does nothing.
        if (m_rootView != null) {
            m_rootView.setVisibility(View.GONE);
        }
    }

    /**
     * position is not used. If the view has not been created, this does nothing.
     */
    public void show(int position) {
        if (m_rootView != null) {
            m_rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 非表示.
     */
    public void hideWhenNoData() {
        hide();
    }

    /**
     * アメダスを表示.
     * @param amedass アメダス
     */
    public void showAmedas(List<WeatherBean> amedass) {

        // Only the first bean is read, so callers must pass a non-empty list whose first element
        // is a WeatherAmedasBean, or get or the cast throws; loadData's callback already filters
        // out null and empty lists.
        WeatherAmedasBean bean = (WeatherAmedasBean) amedass.get(0);
        if (bean.latest == null || TextUtils.isEmpty(bean.latest.date) || TextUtils.isEmpty(bean.latest.time)) {
            hideWhenNoData();
        }
        else if (!isWithinThirtyMinutes(bean.latest.date, bean.latest.time)) {
            hideWhenNoData();
        }
        else {
            // Reaching this point means a dated reading from the last thirty minutes; a
            // temperature the regex cannot split still hides the module.
            Temperature temperature = parseTemperature(bean.latest.temperature);
            if (temperature == null) {
                hideWhenNoData();
            }
            else {
                showTemperature(temperature);
            }
        }
    }

    /**
     * アメダスを取得.
     * @param jis JISコード
     * @param forceReload 強制再取得
     */
    public void loadData(int jis, boolean forceReload) {
        Map<String, String> params = new HashMap<>();
        params.put("jis", String.valueOf(jis));
        // The callback runs later, and both branches check isDataReady(), so a response that
        // arrives after data is already in place changes nothing; forceReload is passed to the
        // request unchanged.
        WeatherRequest request = new WeatherRequest(m_Context, new PushSettingCallback() {
            @Override
            public void onSuccess(List<WeatherBean> weatherBeen) {
                // データまだ取ってきてなかったら
                if (!isDataReady()) {
                    if (weatherBeen == null || weatherBeen.size() == 0) {
                        hideWhenNoData();
                    }
                    else {
                        showAmedas(weatherBeen);
                    }
                }
            }

            @Override
            public void onError(int resCode) {
                // データまだ取ってきてなかったら
                if (!isDataReady()) {
                    hideWhenNoData();
                }
            }
        }, forceReload);
        request.load(params);
    }

    /**
     * 30分以内かどうか.
     * @param d 日付
     * @param t 時刻
     */
    private boolean isWithinThirtyMinutes(String d, String t){

        // Starts false so that any parse failure reports the reading as too old.
        boolean result = false;
        final Date now = new Date();
        // calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // The cutoff is thirty minutes before now: at 12:40 it is 12:10, so a reading at 12:10
        // passes and one at 12:09 fails. A reading later than now also passes, since only the
        // lower bound is checked.
        calendar.add(Calendar.MINUTE, -30);
        // 編集
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

        // Date and time are joined with one space to fit the "yyyy-MM-dd HH:mm" pattern, which
        // parses in the device's default time zone.
        String dateTime = d + " " + t;
        try{
            Date d1 = sdf.parse(dateTime);
            // A compareTo result of zero or more means the reading is at or after the cutoff.
            if(d1.compareTo(calendar.getTime()) >= 0){
                result = true;
            }
        }
        catch (Exception e){
            // ここにくればおかしなるー
            result = false;
        }

        return result;
    }

    /**
     * 温度をレイアウトに設定.
     * @param temperature 温度
     */
    private void showTemperature(Temperature temperature) {
        // Without a view there is nowhere to write, so the module stays as it is.
        if (m_rootView == null) {
            return;
        }
        ((TextView) m_rootView.findViewById(R.id.amedas_temperature_integer_text)).setText(temperature.integer);
        ((TextView) m_rootView.findViewById(R.id.amedas_temperature_decimal_text)).setText(temperature.decimal);
        show(0);
    }

    /**
     * 温度を整数部と小数部に分解.
     * @param src 温度文字列
     */
    private Temperature parseTemperature(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }

        try {
            Temperature temperature = new Temperature();
            // Group 1 is an optional minus sign plus digits, and group 2 is the digits after any
            // one separating character. find() searches anywhere in the text, so "気温 12.3℃" gives
            // "12" and "3", while a value with no fraction such as "12" does not match and returns
            // null, which hides the module.
            String regex = "(-[0-9]+|[0-9]+).([0-9]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(src);
            if (!m.find()) {
                // マッチングしない異常データ
                return null;
            }
            temperature.integer = m.group(1);
            temperature.decimal = m.group(2);
            return temperature;
        }
        catch (Exception e) {
            return null;
        }
    }
}
