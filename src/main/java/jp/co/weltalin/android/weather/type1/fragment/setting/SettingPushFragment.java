/*
 * Builds and drives a settings screen for three push notification kinds (weather forecast, rain
 * radar, general info), and writes the chosen settings back to storage. onCreateView first loads
 * the registered points and the stored push rows into fields, then the bind methods fill each row
 * and attach click and switch listeners. Clicks open AreaPickerDialog instances whose results come
 * back through onActivityResult, keyed by request codes 101 to 109, and are written into the row
 * TextViews. saveSettings later reads those TextViews and switches, rebuilds push rows of types 1
 * to 4, and hands them to updatePushSettings for an asynchronous sync. The clickEnabled flag keeps
 * only one picker open at a time, and the host activity must implement
 * PushSettingFragmentListener.
 */
package jp.co.weltalin.android.weather.type1.fragment.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherPushSettingBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.dao.PushSettingDao;
import jp.co.weltalin.android.weather.core.dao.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.request.PushSettingCallback;
import jp.co.weltalin.android.weather.core.request.PushSettingSyncTask;
import jp.co.weltalin.android.weather.core.service.GeoLocationUpdateService;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.AlertDialogFragment;
import jp.co.weltalin.android.weather.type1.fragment.BaseFragment;

/**
 * 通知設定fragment
 *
 */
public class SettingPushFragment extends BaseFragment {
    /** log tag*/
    private static final String TAG = SettingPushFragment.class.getSimpleName();

    /** ボタン連打防止用フラグ */
    private boolean clickEnabled = true;

    /** 雨雲レーダー時間帯 */
    private List<String> rainRadarTimeLabels;

    /** 天気ON/OFF */
    private boolean weatherPushOn;
    /** 天気地点 */
    private String weatherPointName;
    /** 今日通知時間 */
    private String todayPushTime;
    /** 明日通知時間 */
    private String tomorrowPushTime;
    /** 天気地点リスト */
    private List<String> weatherPointNames;
    /** 天気通知条件 */
    private int weatherCondition;

    /** 雨雲レーダーON/OFF */
    private boolean radarPushOn;
    /** 雨雲レーダーポイントリスト */
    private List<String> radarPointNames;
    /** 雨雲レーダー地点 */
    private String radarPointName;

    /** 天気情報ON/OFF */
    private boolean infoPushOn;

    /** 選択対象となるお気に入り地点 */
    private List<WeatherBean> registeredPoints;

    /** context */
    private Context context;
    /** リスナー */
    protected PushSettingFragmentListener listener;
    /** UIルート */
    private View rootView;

    /**
     * Public no-argument constructor, which the Android framework needs so it can re-create the
     * fragment; all setup happens in onAttach and onCreateView.
     */
    public SettingPushFragment() {
    }

    /**
     * 雨雲レーダーのUIの設定
     *
     * @param on ONなら詳細を表示
     */
    private void setRadarPushUi(boolean on) {
        // Unlike the weather and info variants, this also sets the radar switch. setChecked fires
        // the switch listener only when the state really changes, so calls made from inside that
        // listener, which pass the state the switch already has, do not loop.
        SwitchCompat radarSw = (SwitchCompat) rootView.findViewById(R.id.setting_push_radar_switch);
        String onOffText;
        Resources res = getResources();
        if (on) {
            radarSw.setChecked(true);
            onOffText = res.getString(R.string.full_on);
            // The expand panel holds the radar point, time and notice rows, so turning the switch
            // off hides all of them at once.
            rootView.findViewById(R.id.setting_push_expand).setVisibility(View.VISIBLE);
        } else {
            radarSw.setChecked(false);
            onOffText = res.getString(R.string.full_off);
            rootView.findViewById(R.id.setting_push_expand).setVisibility(View.GONE);
        }
        ((TextView)rootView.findViewById(R.id.setting_push_radar_on_off_text)).setText(onOffText);
    }

    /**
     * 天気のUIの設定
     *
     * @param on ONなら詳細を表示
     */
    private void setWeatherPushUi(boolean on) {
        // Changes only the label and the expand panel; the switch state is left to the caller
        // (bindWeatherSwitch, applyFirstPoint or onActivityResult).
        String onOffText;
        Resources res = getResources();
        if (on) {
            onOffText = res.getString(R.string.full_on);
            rootView.findViewById(R.id.setting_weather_expand).setVisibility(View.VISIBLE);
        } else {
            onOffText = res.getString(R.string.full_off);
            rootView.findViewById(R.id.setting_weather_expand).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.setting_push_weather_on_off_text)).setText(onOffText);
    }

    /**
     * 天気情報のUIの設定
     *
     * @param on ONなら詳細を表示
     */
    private void setInfoPushUi(boolean on) {
        // For info pushes the notice row itself is what shows or hides, because this kind has no
        // point or time rows.
        String onOffText;
        Resources res = getResources();
        if (on) {
            onOffText = res.getString(R.string.full_on);
            rootView.findViewById(R.id.setting_push_info_notice).setVisibility(View.VISIBLE);
        } else {
            onOffText = res.getString(R.string.full_off);
            rootView.findViewById(R.id.setting_push_info_notice).setVisibility(View.GONE);
        }
        ((TextView)rootView.findViewById(R.id.setting_push_info_on_off_text)).setText(onOffText);
    }

    /**
     * 通知設定情報をDBから読み込む
     */
    private void loadRegisteredSettings() {
        // Without an attached activity the method returns before touching any field, so the flags
        // keep their previous values.
        if(!isAdded()) return;
        // Placeholder names are set first and replaced only when a stored row matches a registered
        // point, so an unmatched row leaves "設定なし" on screen.
        weatherPointName = "設定なし";
        // The radar starts as "現在地" only when location is available and current-location use is
        // enabled; otherwise it also starts as the placeholder.
        radarPointName = WeatherUtils.isLocationAvailable(context.getApplicationContext()) && WeatherUtils.isCurrentLocationEnabled(context.getApplicationContext()) ? "現在地" : "設定なし";

        // The DAO is queried with an empty filter map, and every row it returns is then sorted by
        // push type below.
        HashMap whereMap = new HashMap();
        PushSettingDao configDao = new PushSettingDao(context.getApplicationContext());
        List<WeatherBean> pushSettings = configDao.select(whereMap);
        if (pushSettings != null) {
            for (WeatherBean aConfig : pushSettings) {
                WeatherPushSettingBean bean = (WeatherPushSettingBean) aConfig;
                // Types 1 and 2 are the today and tomorrow forecast rows, as bindWeatherTimeViews
                // and saveSettings use them; either one turns the weather switch on. If no
                // registered point has the stored id, the switch is still on but the name stays
                // "設定なし" and weatherCondition stays 0.
                if (bean.getPushType() == 1 || bean.getPushType() == 2) {
                    weatherPushOn = true;
                    for (WeatherBean reg : registeredPoints) {
                        WeatherRegisteredPointBean regPoint = (WeatherRegisteredPointBean) reg;
                        if (regPoint.getRegisteredPointId() == bean.getRegisteredPointId()) {
                            weatherPointName = regPoint.getAreaName();
                            weatherCondition = bean.getPushCondition();
                            break;
                        }
                    }
                } else if (bean.getPushType() == 3) {
                    radarPushOn = true;
                    // Registered point id 0 marks a current-location radar row; saveSettings
                    // writes 0 for exactly that case.
                    if (bean.getRegisteredPointId() == 0) {
                        radarPointName = "現在地";
                    } else {
                        for (WeatherBean reg : registeredPoints) {
                            WeatherRegisteredPointBean regPoint = (WeatherRegisteredPointBean) reg;
                            if (regPoint.getRegisteredPointId() == bean.getRegisteredPointId()) {
                                radarPointName = regPoint.getAreaName();
                                break;
                            }
                        }
                    }
                } else if (bean.getPushType() == 4) {
                    // Type 4 is the info row; only its presence matters here, since it carries no
                    // point.
                    infoPushOn = true;
                }
            }
        }
    }

    /**
     * 雨雲レーダーポイントのUIの設定
     */
    private void bindRadarPointView() {
        // Names are cut to 12 characters for display only, while radarPointName keeps the full
        // name for picker preselection and for the name match in saveSettings.
        String point = radarPointName;
        point = WeatherUtils.truncate(point, 12);
        ((TextView)rootView.findViewById(R.id.setting_push_radar_point_text)).setText(point);

        rootView.findViewById(R.id.setting_push_radar_point).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row is ignored while another picker is open; onActivityResult sets the flag
                // back to true.
                if (clickEnabled) {
                    listener.onRadarPointClick();
                    // The click lock is taken only when the picker really opens. With no radar
                    // points the host is asked to set up a point instead (false means radar, not
                    // weather), and clicks stay enabled.
                    if (radarPointNames != null && radarPointNames.size() > 0) {
                        clickEnabled = false;
                        showRadarPointPicker();
                    } else {
                        listener.requestPointSetup(false);
                    }
                }
            }
        });
    }

    /**
     * 雨雲レーダー時間帯のUIの設定
     */
    private void bindRainRadarTimeView() {
        // Both labels come from resources. The on-screen default is the condition_1 text unless a
        // stored radar row says otherwise.
        Resources res = getResources();
        String onTimeText = res.getString(R.string.setting_push_rain_radar_time_condition_1);
        String noneTimeText = res.getString(R.string.setting_push_rain_radar_time_condition_0);
        String radarTimeText = res.getString(R.string.setting_push_rain_radar_rain_condition_0);
        String defaultOff = onTimeText;

        // Stored push rows are read again here rather than reused from loadRegisteredSettings, so
        // this row reflects storage even if the fields were changed.
        List<WeatherBean> beans = PushSettingSyncTask.loadSettings(context.getApplicationContext(), new HashMap<>());
        if (beans != null) {
            for (WeatherBean bean : beans) {
                WeatherPushSettingBean pushBean = (WeatherPushSettingBean) bean;
                if(pushBean.getPushType() == 3) {
                    // This is a round trip with saveSettings: the condition_0 text is saved as
                    // push time "0" and the condition_1 text as "1". So a stored "0" shows
                    // condition_0, and anything else keeps condition_1.
                    if(pushBean.getPushTime().equals("0")) {
                        defaultOff = noneTimeText;
                    }
                }
            }
        }

        // The picker lists condition_0 first and condition_1 second; saveSettings compares the
        // chosen text, not its index.
        rainRadarTimeLabels = new LinkedList<>();
        rainRadarTimeLabels.add(noneTimeText);
        rainRadarTimeLabels.add(onTimeText);

        ((TextView)rootView.findViewById(R.id.setting_push_rain_radar_time_text)).setText(defaultOff);

        rootView.findViewById(R.id.setting_push_rain_radar_time).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    listener.onRainRadarTimeClick();
                    clickEnabled = false;
                    // The current label is used as the preselected item; if it is empty, the
                    // rain_condition_0 resource text is offered instead.
                    String currentRainRadarTimeSet = ((TextView)rootView.findViewById(R.id.setting_push_rain_radar_time_text)).getText().toString();
                    if (WeatherUtils.isEmpty(currentRainRadarTimeSet)) {
                        currentRainRadarTimeSet = radarTimeText;
                    }
                    String dialogTitle = getResources().getString(R.string.setting_push_rain_radar_time);

                    AreaPickerDialog areaPickerDialog = AreaPickerDialog.newSingleChoiceInstance(dialogTitle, "", rainRadarTimeLabels, currentRainRadarTimeSet);
                    // Request code 106 routes the picked label back to the radar time TextView in
                    // onActivityResult.
                    areaPickerDialog.setTargetFragment(SettingPushFragment.this, 106);
                    areaPickerDialog.show(getFragmentManager(), String.valueOf(106));
                }

            }
        });
    }


    /**
     * 雨雲レーダー通知メッセージのUIの設定
     */
    private void bindRainRadarNoticeView() {
        // This local name hides the field so that every call below uses the application context.
        Context context = this.context.getApplicationContext();
        final String soundNotice = getString(R.string.setting_push_notice_sound_title);
        final String vibrationNotice = getString(R.string.setting_push_notice_vibration_title);
        final String ledNotice = getString(R.string.setting_push_notice_led_title);

        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMode = manager.getRingerMode();
        // These ringer-mode values are only defaults for users with no stored preference. Normal
        // mode turns sound and vibration on, vibrate mode turns only vibration on, silent turns
        // both off, and LED defaults to on.
        boolean isSoundModeOn = audioMode == AudioManager.RINGER_MODE_NORMAL;
        boolean isVibrateModeOn = audioMode == AudioManager.RINGER_MODE_VIBRATE || audioMode == AudioManager.RINGER_MODE_NORMAL;

        boolean sound = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_SOUND_ON_OFF", isSoundModeOn);
        boolean vibration = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_VIB_ON_OFF", isVibrateModeOn);
        boolean led = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_LED_ON_OFF", true);

        final TextView noticeText = (TextView)rootView.findViewById(R.id.setting_push_rain_radar_notice_text);
        StringBuilder buf = new StringBuilder();
        // The chosen channels are joined with "、", and a trailing separator is left after each
        // one.
        if (sound) {
            buf.append(soundNotice);
            buf.append("、");
        }
        if (vibration) {
            buf.append(vibrationNotice);
            buf.append("、");
        }
        if (led) {
            buf.append(ledNotice);
            buf.append("、");
        }
        if (!WeatherUtils.isEmpty(buf.toString())) {
            // One trailing character is dropped, which removes the final "、". For example, sound
            // and LED give "sound、LED、", which becomes "sound、LED".
            noticeText.setText(buf.substring(0, buf.length() - 1));
        } else {
            // With no channel on, the off text is shown; saveSettings later splits it, finds none
            // of the three titles, and stores all three preferences as false.
            noticeText.setText(getString(R.string.setting_push_off_condition));
        }

        // The fixed option order is sound, vibration, LED, matching the order used to build the
        // summary text.
        final List<String> noticeOptions = new LinkedList<String>();
        noticeOptions.add(soundNotice);
        noticeOptions.add(vibrationNotice);
        noticeOptions.add(ledNotice);

        rootView.findViewById(R.id.setting_push_rain_notice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    clickEnabled = false;
                    String currentNotice = noticeText.getText().toString();
                    // The current summary is split back into titles so that the multi-choice
                    // dialog can preselect them; the off text becomes a single item that matches
                    // no option.
                    String[] selectedItems = (WeatherUtils.isEmpty(currentNotice)) ? new String[]{} : currentNotice.split("、");
                    List<String> selected = new ArrayList<String>();
                    Collections.addAll(selected, selectedItems);
                    AreaPickerDialog areaPickerDialog = AreaPickerDialog.newMultiChoiceInstance(getString(R.string.setting_push_notice_title), getString(R.string.setting_push_notice_msg), noticeOptions, selected);
                    // Request code 107 sends the new summary to the radar notice TextView.
                    areaPickerDialog.setTargetFragment(SettingPushFragment.this, 107);
                    areaPickerDialog.show(getFragmentManager(), String.valueOf(107));
                }
            }
        });
    }

    /**
     * 雨雲レーダースイッチのUIの設定
     */
    private void bindRadarSwitch() {
        SwitchCompat radarSw = (SwitchCompat) rootView.findViewById(R.id.setting_push_radar_switch);
        // The switch is set before the listener is attached, so restoring the stored state does
        // not call onRadarPushToggled.
        radarSw.setChecked(radarPushOn);
        radarSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The host hears every change, including the automatic switch-back below, which
                // re-enters this method with isChecked false.
                listener.onRadarPushToggled(isChecked);
                radarPushOn = isChecked;
                if(!isChecked) {
                    setRadarPushUi(false);
                } else {
                    // A new point is chosen only when the current one is the placeholder or
                    // current location; an explicitly registered point is kept.
                    if (radarPointName.equals("設定なし") || radarPointName.equals("現在地")) {
                        // Setup is required when there are no points, or when the single entry
                        // cannot serve because fine-location permission or current-location use is
                        // missing. For example, a list of only "現在地" without permission lands
                        // here.
                        if (radarPointNames.size() == 0 ||
                                (radarPointNames.size() == 1 &&
                                        !(WeatherUtils.hasPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) && WeatherUtils.isCurrentLocationEnabled(context.getApplicationContext())))) {
                            ((SwitchCompat)rootView.findViewById(R.id.setting_push_radar_switch)).setChecked(false);
                            // After the switch is turned back off (which also collapses the panel
                            // via the re-entered listener), the host is asked to set up a radar
                            // point.
                            listener.requestPointSetup(false);
                        } else {
                            // Index 0 holds "現在地" whenever canUseCurrentLocation was true when the
                            // view was created, and index 1 is then the first registered point.
                            // This chooses the current location when it is usable, and the first
                            // registered point otherwise.
                            if(WeatherUtils.isLocationAvailable(context.getApplicationContext())) {
                                if (WeatherUtils.isCurrentLocationEnabled(context.getApplicationContext()) || radarPointNames.size() == 1) {
                                    radarPointName = radarPointNames.get(0);
                                } else {
                                    radarPointName = radarPointNames.get(1);
                                }
                            } else {
                                if (WeatherUtils.canUseCurrentLocation(context.getApplicationContext())) {
                                    radarPointName = radarPointNames.get(1);
                                } else {
                                    radarPointName = radarPointNames.get(0);
                                }
                            }
                            ((TextView)rootView.findViewById(R.id.setting_push_radar_point_text)).setText(WeatherUtils.truncate(radarPointName, 12));
                            // The point text is updated before the panel expands, so the panel
                            // never shows the old placeholder.
                            setRadarPushUi(true);
                        }
                    } else {
                        // A registered point is already chosen, so only the panel needs to open.
                        setRadarPushUi(true);
                    }
                }
            }
        });

        // The initial UI is drawn from the loaded flag; this call also sets the switch again,
        // which the listener ignores because the state is unchanged.
        setRadarPushUi(radarPushOn);
    }

    /**
     * 天気地点のUIの設定
     */
    private void bindWeatherPointView() {
        ((TextView)rootView.findViewById(R.id.setting_push_weather_point_text)).setText(WeatherUtils.truncate(weatherPointName, 12));

        // This mirrors the radar point row, but checks the registered point beans.
        // weatherPointNames is built from the same list, so the two sizes match.
        rootView.findViewById(R.id.setting_push_weather_point).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    listener.onWeatherPointClick();
                    if (registeredPoints != null && registeredPoints.size() > 0) {
                        clickEnabled = false;
                        showWeatherPointPicker();
                    } else {
                        // true asks the host for weather point setup; the click lock was not
                        // taken, so the row stays clickable.
                        listener.requestPointSetup(true);
                    }
                }
            }
        });
    }

    /**
     * 天気条件のUIの設定
     */
    private void bindWeatherConditionView() {
        final String allConditionText = getString(R.string.setting_push_weather_condition_all);
        final String rainSnowConditionText = getString(R.string.setting_push_weather_condition_rain_snow);
        // Stored condition 0 shows the all-weather text, and any other value shows the rain/snow
        // text; saveSettings maps them back to 0 and 1.
        String currentCondition = weatherCondition == 0 ? allConditionText : rainSnowConditionText;

        ((TextView)rootView.findViewById(R.id.setting_push_weather_condition_text)).setText(currentCondition);

        rootView.findViewById(R.id.setting_push_weather_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    // Here the lock is taken before notifying the host, while the point rows
                    // notify the host first.
                    clickEnabled = false;
                    listener.onWeatherConditionClick();

                    // The options are rebuilt on each click, with the all-weather text first; the
                    // preselection is whatever the condition TextView shows now.
                    List<String> ids = new LinkedList<String>();
                    ids.add(allConditionText);
                    ids.add(rainSnowConditionText);
                    String currentSelect = ((TextView)rootView.findViewById(R.id.setting_push_weather_condition_text)).getText().toString();
                    String title = getString(R.string.setting_push_weather_condition);
                    AreaPickerDialog conditionSelectDialog = AreaPickerDialog.newSingleChoiceInstance(title, "", ids, currentSelect);
                    conditionSelectDialog.setTargetFragment(SettingPushFragment.this, 104);
                    // Request code 104 only rewrites the condition TextView; weatherCondition is
                    // not updated, because saving reads the TextView.
                    conditionSelectDialog.show(getFragmentManager(), String.valueOf(104));
                }
            }
        });
    }

    /**
     * 天気時間のUIの設定
     */
    private void bindWeatherTimeViews() {
        // If neither stored row exists, both time rows keep their resource defaults.
        String defaultTodayOff = getString(R.string.setting_push_weather_today_default_time);

        List<WeatherBean> beans = PushSettingSyncTask.loadSettings(context.getApplicationContext(), new HashMap<>());
        WeatherPushSettingBean todayBean = null;
        WeatherPushSettingBean tomorrowBean = null;

        if (beans != null) {
            for (WeatherBean base : beans) {
                WeatherPushSettingBean bean = (WeatherPushSettingBean) base;
                // If several rows share a type, the last one returned wins.
                if (bean.getPushType() == 1) {
                    todayBean = bean;
                } else if (bean.getPushType() == 2) {
                    tomorrowBean = bean;
                }
            }
        }

        // Topic ids start with the 9-character prefix "weather2_", so characters 9 to 12 are HHMM.
        // For example, "weather2_0730_…" gives "0730", shown as "07時30分".
        if (todayBean != null && !WeatherUtils.isEmpty(todayBean.getPushTopicId())) {
            String time = todayBean.getPushTopicId().substring(9, 13);
            time = time.substring(0, 2) + "時" + time.substring(2, 4) + "分";
            defaultTodayOff = time;
        }else if(todayBean == null && tomorrowBean != null) {
            defaultTodayOff =  getString(R.string.setting_push_off_condition);
        }
        // The field keeps the label for dialog preselection, and onActivityResult updates it on
        // each pick.
        todayPushTime = defaultTodayOff;

        rootView.findViewById(R.id.setting_push_weather_today_time).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    clickEnabled = false;
                    listener.onWeatherTodayTimeClick();

                    List<String> labels = new LinkedList<String>();
                    // The list has "設定なし" plus two slots per hour from 00 to 17, which is 1 + 18 ×
                    // 2 = 37 labels; the time regex in saveSettings does not match the
                    // placeholder, so picking it drops the today row.
                    labels.add("設定なし");
                    for (int i = 0; i <= 17; i++) {
                        labels.add(WeatherUtils.padLeft(String.valueOf(i), 2, "0") + "時00分");
                        labels.add(WeatherUtils.padLeft(String.valueOf(i), 2, "0") + "時30分");
                    }

                    // The currently displayed label is passed for preselection.
                    AreaPickerDialog todayTimeSelectDialog = AreaPickerDialog.newTimeChoiceInstance(getResources().getString(R.string.setting_push_forecast_today_title), getResources().getString(R.string.setting_push_weather_today_time_msg), labels, true, todayPushTime);
                    todayTimeSelectDialog.setTargetFragment(SettingPushFragment.this, 102);
                    todayTimeSelectDialog.show(getFragmentManager(), String.valueOf(102));
                }
            }
        });

        ((TextView)rootView.findViewById(R.id.setting_push_weather_today_value)).setText(todayPushTime);

        // The tomorrow default is kept when both rows are missing, so a first-time user sees
        // default times in both rows.
        String defaultTomorrowOff = getString(R.string.setting_push_weather_tomorrow_default_time);
        if (tomorrowBean != null && !WeatherUtils.isEmpty(tomorrowBean.getPushTopicId())) {
            String time = tomorrowBean.getPushTopicId().substring(9, 13);
            time = time.substring(0, 2) + "時" + time.substring(2, 4) + "分";
            defaultTomorrowOff = time;
        } else if (todayBean == null && tomorrowBean == null) {
            defaultTomorrowOff = getString(R.string.setting_push_weather_tomorrow_default_time);
        } else if(tomorrowBean == null) {
            // Only today is stored, so tomorrow shows the off text and is skipped on save.
            defaultTomorrowOff = getString(R.string.setting_push_off_condition);
        }
        tomorrowPushTime = defaultTomorrowOff;

        rootView.findViewById(R.id.setting_push_weather_tomorrow_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    clickEnabled = false;
                    listener.onWeatherTomorrowTimeClick();

                    List<String> labels = new LinkedList<String>();
                    labels.add("設定なし");
                    // Tomorrow slots cover 18:00 to 23:30, giving 12 time labels plus the
                    // placeholder.
                    for (int i = 18; i <= 23; i++) {
                        labels.add(WeatherUtils.padLeft(String.valueOf(i), 2, "0") + "時00分");
                        labels.add(WeatherUtils.padLeft(String.valueOf(i), 2, "0") + "時30分");
                    }

                    AreaPickerDialog tomorrowTimeSelectDialog = AreaPickerDialog.newTimeChoiceInstance(getResources().getString(R.string.setting_push_forecast_tomorrow_title), getResources().getString(R.string.setting_push_weather_tomorrow_time_msg), labels, true, tomorrowPushTime);
                    tomorrowTimeSelectDialog.setTargetFragment(SettingPushFragment.this, 103);
                    tomorrowTimeSelectDialog.show(getFragmentManager(), String.valueOf(103));
                }

            }
        });

        ((TextView)rootView.findViewById(R.id.setting_push_weather_tomorrow_value)).setText(tomorrowPushTime);

    }

    /**
     * 天気通知メッセージのUIの設定
     */
    private void bindWeatherNoticeView() {
        // This is the same summary logic as bindRainRadarNoticeView, but with the weather
        // preference keys and the weather notice TextView.
        Context context = this.context.getApplicationContext();
        final String soundNotice = getString(R.string.setting_push_notice_sound_title);
        final String vibrationNotice = getString(R.string.setting_push_notice_vibration_title);
        final String ledNotice = getString(R.string.setting_push_notice_led_title);

        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMode = manager.getRingerMode();
        boolean isSoundModeOn = audioMode == AudioManager.RINGER_MODE_NORMAL;
        boolean isVibrateModeOn = audioMode == AudioManager.RINGER_MODE_VIBRATE || audioMode == AudioManager.RINGER_MODE_NORMAL;

        boolean sound = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_SOUND_ON_OFF", isSoundModeOn);
        boolean vibration = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_VIB_ON_OFF", isVibrateModeOn);
        boolean led = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_LED_ON_OFF", true);
        final TextView noticeText = (TextView)rootView.findViewById(R.id.setting_push_weather_notice_text);
        StringBuilder buf = new StringBuilder();
        if (sound) {
            buf.append(soundNotice);
            buf.append("、");
        }
        if (vibration) {
            buf.append(vibrationNotice);
            buf.append("、");
        }
        if (led) {
            buf.append(ledNotice);
            buf.append("、");
        }
        // The summary text is the only carrier of this selection until saveSettings parses it back
        // into the three preferences.
        if (!WeatherUtils.isEmpty(buf.toString())) {
            noticeText.setText(buf.substring(0, buf.length() - 1));
        } else {
            noticeText.setText(getString(R.string.setting_push_off_condition));
        }

        final List<String> noticeOptions = new LinkedList<String>();
        noticeOptions.add(soundNotice);
        noticeOptions.add(vibrationNotice);
        noticeOptions.add(ledNotice);

        rootView.findViewById(R.id.setting_push_weather_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    clickEnabled = false;
                    String currentNotice = noticeText.getText().toString();
                    String[] selectedItems = (WeatherUtils.isEmpty(currentNotice)) ? new String[]{} : currentNotice.split("、");
                    List<String> selected = new ArrayList<String>();
                    Collections.addAll(selected, selectedItems);
                    AreaPickerDialog areaPickerDialog = AreaPickerDialog.newMultiChoiceInstance(getString(R.string.setting_push_notice_title), getString(R.string.setting_push_notice_msg), noticeOptions, selected);
                    // Request code 108 routes the new summary to the weather notice TextView.
                    areaPickerDialog.setTargetFragment(SettingPushFragment.this, 108);
                    areaPickerDialog.show(getFragmentManager(), String.valueOf(108));
                }

            }
        });
    }

    /**
     * 天気スイッチのUIの設定
     */
    private void bindWeatherSwitch() {
        SwitchCompat weatherSw = (SwitchCompat)rootView.findViewById(R.id.setting_push_weather_switch);
        // The switch is set before the listener is attached, so loading state does not notify the
        // host.
        weatherSw.setChecked(weatherPushOn);
        weatherSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onWeatherPushToggled(isChecked);
                weatherPushOn = isChecked;

                if(!isChecked) {
                    setWeatherPushUi(false);
                } else {
                    // With no chosen point, the first registered point is picked automatically;
                    // with none registered, the switch reverts and the host is asked for weather
                    // point setup.
                    if (weatherPointName.equals("設定なし")) {
                        if (weatherPointNames.size() == 0) {
                            ((SwitchCompat) rootView.findViewById(R.id.setting_push_weather_switch)).setChecked(false);
                            listener.requestPointSetup(true);
                        } else {
                            // Only the name is stored; saveSettings resolves it to a registered
                            // point bean by matching the area name.
                            weatherPointName = weatherPointNames.get(0);
                            ((TextView) rootView.findViewById(R.id.setting_push_weather_point_text)).setText(WeatherUtils.truncate(weatherPointName, 12));
                            setWeatherPushUi(true);
                        }
                    } else {
                        setWeatherPushUi(true);
                    }
                }
            }
        });

        // The panel is drawn to match the loaded flag.
        setWeatherPushUi(weatherPushOn);
    }

    /**
     * 天気情報通知メッセージのUIの設定
     */
    private void bindInfoNoticeView() {
        // Same summary logic again, this time with the info preference keys and the info notice
        // TextView.
        Context context = this.context.getApplicationContext();
        final String soundNotice = getString(R.string.setting_push_notice_sound_title);
        final String vibrationNotice = getString(R.string.setting_push_notice_vibration_title);
        final String ledNotice = getString(R.string.setting_push_notice_led_title);

        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMode = manager.getRingerMode();
        boolean isSoundModeOn = audioMode == AudioManager.RINGER_MODE_NORMAL;
        boolean isVibrateModeOn = audioMode == AudioManager.RINGER_MODE_VIBRATE || audioMode == AudioManager.RINGER_MODE_NORMAL;

        boolean sound = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_SOUND_ON_OFF", isSoundModeOn);
        boolean vibration = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_VIB_ON_OFF", isVibrateModeOn);
        boolean led = WeatherUtils.getPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_LED_ON_OFF", true);

        final TextView noticeText = (TextView)rootView.findViewById(R.id.setting_push_info_notice_text);
        StringBuilder buf = new StringBuilder();
        if (sound) {
            buf.append(soundNotice);
            buf.append("、");
        }
        if (vibration) {
            buf.append(vibrationNotice);
            buf.append("、");
        }
        if (led) {
            buf.append(ledNotice);
            buf.append("、");
        }
        if (!WeatherUtils.isEmpty(buf.toString())) {
            noticeText.setText(buf.substring(0, buf.length() - 1));
        } else {
            noticeText.setText(getString(R.string.setting_push_off_condition));
        }

        final List<String> noticeOptions = new LinkedList<String>();
        noticeOptions.add(soundNotice);
        noticeOptions.add(vibrationNotice);
        noticeOptions.add(ledNotice);

        // The info notice row is also the row that setInfoPushUi shows and hides.
        rootView.findViewById(R.id.setting_push_info_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    clickEnabled = false;
                    String currentNotice = noticeText.getText().toString();
                    String[] selectedItems = (WeatherUtils.isEmpty(currentNotice)) ? new String[]{} : currentNotice.split("、");
                    List<String> selected = new ArrayList<>();
                    Collections.addAll(selected, selectedItems);
                    AreaPickerDialog areaPickerDialog = AreaPickerDialog.newMultiChoiceInstance(getString(R.string.setting_push_notice_title), getString(R.string.setting_push_notice_msg), noticeOptions, selected);
                    // Request code 109 routes the result to the info notice TextView.
                    areaPickerDialog.setTargetFragment(SettingPushFragment.this, 109);
                    areaPickerDialog.show(getFragmentManager(), String.valueOf(109));
                }
            }
        });
    }

    /**
     * 天気情報スイッチのUIの設定
     */
    private void bindInfoSwitch() {
        SwitchCompat infoSw = (SwitchCompat)rootView.findViewById(R.id.setting_push_info_switch);
        // As with the other switches, the state is set before the listener is attached.
        infoSw.setChecked(infoPushOn);
        infoSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onInfoPushToggled(isChecked);
                infoPushOn = isChecked;
                // Info pushes have no point, so turning the switch on needs no selection checks.
                setInfoPushUi(isChecked);
            }
        });

        setInfoPushUi(infoPushOn);
    }

    /**
     * おすすめアプリボタンのUIの設定
     */
    private void bindRecommendButtons() {
        //防災速報へのリンク
        rootView.findViewById(R.id.setting_push_recommend_bousai).setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                // The store URI scheme is chosen by WeatherUtils.isAmazonStore(), and the host
                // opens the URL.
                String url = WeatherUtils.isAmazonStore() ?
                        String.format("amzn://apps/android?p=%s", "jp.co.weltalin.android.emg") :
                        String.format("market://details?id=%s", "jp.co.weltalin.android.emg");

                listener.openAppStore(url);
            }
        });

        //YIOTへのリンク
        rootView.findViewById(R.id.setting_push_recommend_yiot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = WeatherUtils.isAmazonStore() ?
                        String.format("amzn://apps/android?p=%s", "jp.co.weltalin.android.yiot") :
                        String.format("market://details?id=%s", "jp.co.weltalin.android.yiot");

                listener.openAppStore(url);
            }
        });
    }

    /**
     * 天気選択地点ダイアログの表示
     */
    private void showWeatherPointPicker() {
        // The full point list is offered with the current name preselected; request code 101
        // writes the pick back.
        AreaPickerDialog weatherSelectDialog = AreaPickerDialog.newSingleChoiceInstance(getResources().getString(R.string.setting_push_weather_point), getResources().getString(R.string.setting_push_point_announce), weatherPointNames, weatherPointName);
        weatherSelectDialog.setTargetFragment(this, 101);
        weatherSelectDialog.show(getFragmentManager(), String.valueOf(101));
    }

    /**
     * 雨雲地点ダイアログの表示
     */
    private void showRadarPointPicker() {
        // The list may start with "現在地"; that pick is checked against location state in
        // onActivityResult (request code 105).
        AreaPickerDialog rainRadarSelectDialog = AreaPickerDialog.newSingleChoiceInstance(getResources().getString(R.string.setting_push_rain_radar_point), getResources().getString(R.string.setting_push_point_announce), radarPointNames, radarPointName);
        rainRadarSelectDialog.setTargetFragment(this, 105);
        rainRadarSelectDialog.show(getFragmentManager(), String.valueOf(105));
    }

    /**
     * UIから通知設定を保存
     */
    public void saveSettings() {
        // Times, condition and notice channels are read from the TextViews, while point names come
        // from the fields. Any change shown on screen is therefore saved even if no field was
        // updated.
        Context context = this.context.getApplicationContext();
        String weatherJisCode = null;

        List<WeatherPushSettingBean> notifications = new ArrayList<WeatherPushSettingBean>();
        SwitchCompat weatherSw = (SwitchCompat) rootView.findViewById(R.id.setting_push_weather_switch);
        boolean pushOn = weatherSw.isChecked();

        final String soundNotice = getString(R.string.setting_push_notice_sound_title);
        final String vibrationNotice = getString(R.string.setting_push_notice_vibration_title);
        final String ledNotice = getString(R.string.setting_push_notice_led_title);

        // Registered points are reloaded and matched by area name. If two points share a name, the
        // later one in the list is used.
        RegisteredPointListDao regDao = new RegisteredPointListDao(this.context.getApplicationContext());
        List<WeatherBean> registeredPointBeans = regDao.select(new HashMap<>());
        WeatherRegisteredPointBean weatherRegisteredPointBean = null;
        WeatherRegisteredPointBean radarRegisteredPointBean = null;
        for (WeatherBean aReg : registeredPointBeans) {
            WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) aReg;
            if (bean.getAreaName().equals(weatherPointName)) {
                weatherRegisteredPointBean = bean;
            }
            if (bean.getAreaName().equals(radarPointName)) {
                radarRegisteredPointBean = bean;
            }
        }

        // Weather rows are built only when the switch is on and the chosen name matches a
        // registered point; otherwise the list stays empty and the switch is turned off below.
        if(pushOn) {
            // This extracts hour and minute from labels such as "07時30分"; labels without this
            // form, such as the placeholder or the off text, leave the timestamp empty.
            Pattern compiledForecastTimePattern = Pattern.compile("(\\d{1,2})時(\\d{1,2})分");
            if(weatherRegisteredPointBean != null) {
                String todayTimeText = ((TextView)rootView.findViewById(R.id.setting_push_weather_today_value)).getText().toString();
                String todayHour = "";
                String todayMin = "";

                StringBuilder todayTopicIdTimeStamp = new StringBuilder();
                Matcher matcher = compiledForecastTimePattern.matcher(todayTimeText);
                // On no match, the hour stays empty and that day's row is skipped below.
                if (matcher.find()) {
                    todayHour = matcher.group(1);
                    todayMin = matcher.group(2);
                    todayTopicIdTimeStamp.append(WeatherUtils.zeroPad(todayHour, 2));
                    todayTopicIdTimeStamp.append(WeatherUtils.zeroPad(todayMin, 2));
                }

                String tomorrowTimeText = ((TextView)rootView.findViewById(R.id.setting_push_weather_tomorrow_value)).getText().toString();
                String tomorrowHour = "";
                String tomorrowMin = "";

                StringBuilder tomorrowTopicIdTimeStamp = new StringBuilder();
                matcher = compiledForecastTimePattern.matcher(tomorrowTimeText);
                if (matcher.find()) {
                    tomorrowHour = matcher.group(1);
                    tomorrowMin = matcher.group(2);
                    tomorrowTopicIdTimeStamp.append(WeatherUtils.zeroPad(tomorrowHour, 2));
                    tomorrowTopicIdTimeStamp.append(WeatherUtils.zeroPad(tomorrowMin, 2));
                }

                String condition = ((TextView)rootView.findViewById(R.id.setting_push_weather_condition_text)).getText().toString();
                final String rainSnowWorld = getString(R.string.setting_push_weather_condition_rain_snow);

                // The condition text becomes 1 for rain/snow and 0 for anything else.
                int pushSituation = (condition.equals(rainSnowWorld)) ? 1 : 0;

                // This builds, for example, "weather2_0730_" + the zero-padded five-digit code +
                // "_1"; bindWeatherTimeViews reads the time back from characters 9 to 12.
                String todayTopicId = "weather2_" + todayTopicIdTimeStamp.toString() + "_" + WeatherUtils.zeroPad(String.valueOf(weatherRegisteredPointBean.getJisCode()), 5) + "_" + pushSituation;
                String tomorrowTopicId = "weather2_" + tomorrowTopicIdTimeStamp.toString() + "_" + WeatherUtils.zeroPad(String.valueOf(weatherRegisteredPointBean.getJisCode()), 5) + "_" + pushSituation;

                WeatherPushSettingBean pushSettingBean;
                // Each day is added on its own, so one day can be set while the other is not.
                if (!WeatherUtils.isEmpty(todayHour) && !WeatherUtils.isEmpty(todayMin))
                {
                    pushSettingBean = new WeatherPushSettingBean();
                    pushSettingBean.setJisCode(weatherRegisteredPointBean.getJisCode());
                    pushSettingBean.setPushType(1);
                    pushSettingBean.setPushTopicId(todayTopicId);
                    pushSettingBean.setPushCondition(pushSituation);
                    pushSettingBean.setPushTime(todayTopicIdTimeStamp.toString());
                    pushSettingBean.setRegisteredPointId(weatherRegisteredPointBean.getRegisteredPointId());
                    notifications.add(pushSettingBean);

                    // This records the code for the info row, which derives its topic from it.
                    weatherJisCode = String.valueOf(weatherRegisteredPointBean.getJisCode());
                    weatherRegisteredPointBean.getRegisteredPointId();
                }

                if (!WeatherUtils.isEmpty(tomorrowHour) && !WeatherUtils.isEmpty(tomorrowMin)) {
                    pushSettingBean = new WeatherPushSettingBean();
                    pushSettingBean.setJisCode(weatherRegisteredPointBean.getJisCode());
                    pushSettingBean.setPushType(2);
                    pushSettingBean.setPushTopicId(tomorrowTopicId);
                    pushSettingBean.setPushCondition(pushSituation);
                    pushSettingBean.setPushTime(tomorrowTopicIdTimeStamp.toString());
                    pushSettingBean.setRegisteredPointId(weatherRegisteredPointBean.getRegisteredPointId());
                    notifications.add(pushSettingBean);

                    weatherJisCode = String.valueOf(weatherRegisteredPointBean.getJisCode());
                    weatherRegisteredPointBean.getRegisteredPointId();
                }

                // Weather notice preferences are written only in this branch, so with the switch
                // off the stored channels stay unchanged.
                String currentNoticeSetting = ((TextView)rootView.findViewById(R.id.setting_push_weather_notice_text)).getText().toString();
                String[] selectedNoticeItems = (WeatherUtils.isEmpty(currentNoticeSetting)) ? new String[] {} : currentNoticeSetting.split("、");
                List<String> selectedNotice = new ArrayList<String>();
                Collections.addAll(selectedNotice, selectedNoticeItems);
                if (selectedNotice.contains(soundNotice)) {
                    WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_SOUND_ON_OFF", true);
                } else {
                    WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_SOUND_ON_OFF", false);
                }
                if (selectedNotice.contains(vibrationNotice)) {
                    WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_VIB_ON_OFF", true);
                } else {
                    WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_VIB_ON_OFF", false);
                }
                if (selectedNotice.contains(ledNotice)) {
                    WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_LED_ON_OFF", true);
                } else {
                    WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_WEATHER_LED_ON_OFF", false);
                }
            }
            // If neither day produced a row, the switch is turned off; its listener then collapses
            // the panel and tells the host.
            if(notifications.size() == 0) {
                weatherSw.setChecked(false);
            }
        } else {
            weatherSw.setChecked(false);
        }

        SwitchCompat radarSw = (SwitchCompat) rootView.findViewById(R.id.setting_push_radar_switch);
        boolean radarOn = radarSw.isChecked();
        String radarNoneTimeText = getResources().getString(R.string.setting_push_rain_radar_time_condition_1);
        if(radarOn) {
            // The current-location row needs location available, "現在地" selected, and
            // current-location use enabled; failing any of these falls through to the
            // registered-point match.
            boolean registered = WeatherUtils.isLocationAvailable(context);
            boolean currentLoc = radarPointName.equals("現在地");

            // The last stored code is used, with -1 when the preference is missing.
            int currentJisCode = WeatherUtils.getPrefInt(context, "SHARED_KEY_LAST_JIS_CODE", -1);
            String currentRainRadarTimeSet = ((TextView)rootView.findViewById(R.id.setting_push_rain_radar_time_text)).getText().toString();
            // A 1 here means the condition_1 label is shown, matching the "0"/"1" read in
            // bindRainRadarTimeView.
            int timeStampCondition = (currentRainRadarTimeSet.equals(radarNoneTimeText)) ? 1 : 0;

            if (registered && currentLoc && WeatherUtils.isCurrentLocationEnabled(this.context.getApplicationContext())) {
                WeatherPushSettingBean pushSettingBean = new WeatherPushSettingBean();
                pushSettingBean.setJisCode(currentJisCode);
                pushSettingBean.setPushType(3);
                // Current-location rows use registered point id 0, which loadRegisteredSettings
                // maps back to "現在地".
                pushSettingBean.setPushTopicId("rain1_" + WeatherUtils.zeroPad(String.valueOf(currentJisCode), 5) + "_" + timeStampCondition);
                pushSettingBean.setPushCondition(0);
                pushSettingBean.setPushTime(String.valueOf(timeStampCondition));
                pushSettingBean.setRegisteredPointId(0);
                notifications.add(pushSettingBean);
            } else if(radarRegisteredPointBean != null) {
                WeatherPushSettingBean pushSettingBean = new WeatherPushSettingBean();
                pushSettingBean.setJisCode(radarRegisteredPointBean.getJisCode());
                pushSettingBean.setPushType(3);
                pushSettingBean.setPushTopicId("rain1_" + WeatherUtils.zeroPad(String.valueOf(radarRegisteredPointBean.getJisCode()), 5) + "_" + timeStampCondition);
                pushSettingBean.setPushCondition(0);
                pushSettingBean.setPushTime(String.valueOf(timeStampCondition));
                pushSettingBean.setRegisteredPointId(radarRegisteredPointBean.getRegisteredPointId());
                notifications.add(pushSettingBean);

                // Writes 0 to SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE; the error callback in
                // updatePushSettings writes the same value.
                WeatherUtils.putPrefInt(this.context.getApplicationContext(), "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", 0);
            } else {
                // With no usable point, the switch is turned off and no radar row is saved.
                radarSw.setChecked(false);
                WeatherUtils.putPrefInt(this.context.getApplicationContext(), "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", 0);
            }
            // Radar notice preferences are written even when the row was not added, as long as the
            // switch was on when this method started.
            String currentNoticeSetting = ((TextView)rootView.findViewById(R.id.setting_push_rain_radar_notice_text)).getText().toString();
            String[] selectedNoticeItems = (WeatherUtils.isEmpty(currentNoticeSetting)) ? new String[] {} : currentNoticeSetting.split("、");
            List<String> selectedNotice = new ArrayList<String>();
            Collections.addAll(selectedNotice, selectedNoticeItems);
            if (selectedNotice.contains(soundNotice)) {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_SOUND_ON_OFF", true);
            } else {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_SOUND_ON_OFF", false);
            }
            if (selectedNotice.contains(vibrationNotice)) {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_VIB_ON_OFF", true);
            } else {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_VIB_ON_OFF", false);
            }
            if (selectedNotice.contains(ledNotice)) {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_LED_ON_OFF", true);
            } else {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_RADAR_LED_ON_OFF", false);
            }
        } else {
            radarSw.setChecked(false);
        }

        SwitchCompat infoSw = (SwitchCompat) rootView.findViewById(R.id.setting_push_info_switch);
        if(infoSw.isChecked()) {
            // These are the fallbacks when no weather row was saved this time.
            String jisCode = "99999";
            String prefCode = "00";

            if(weatherJisCode != null) {
                jisCode = weatherJisCode;
                // The first two digits of the five-digit padded code become the topic suffix, so a
                // code written as 1234 pads to "01234" and gives "01".
                prefCode = WeatherUtils.zeroPad(jisCode, 5).substring(0, 2);
            }

            WeatherPushSettingBean pushSettingBean = new WeatherPushSettingBean();
            // jisCode is either the fallback or a String built from an int, so parsing it back
            // gives an int.
            pushSettingBean.setJisCode(Integer.parseInt(jisCode));
            pushSettingBean.setPushType(4);
            // The topic is "info_" followed by the two-digit prefix.
            pushSettingBean.setPushTopicId("info_" + prefCode);
            pushSettingBean.setPushCondition(0);
            pushSettingBean.setPushTime("0");
            pushSettingBean.setRegisteredPointId(0);
            notifications.add(pushSettingBean);

            String currentNoticeSetting = ((TextView) rootView.findViewById(R.id.setting_push_info_notice_text)).getText().toString();
            String[] selectedNoticeItems = (WeatherUtils.isEmpty(currentNoticeSetting)) ? new String[] {} : currentNoticeSetting.split("、");
            List<String> selectedNotice = new ArrayList<>();
            Collections.addAll(selectedNotice, selectedNoticeItems);
            if (selectedNotice.contains(soundNotice)) {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_SOUND_ON_OFF", true);
            } else {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_SOUND_ON_OFF", false);
            }
            if (selectedNotice.contains(vibrationNotice)) {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_VIB_ON_OFF", true);
            } else {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_VIB_ON_OFF", false);
            }
            if (selectedNotice.contains(ledNotice)) {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_LED_ON_OFF", true);
            } else {
                WeatherUtils.putPrefBoolean(context, "SHARED_KEY_PUSH_SETTING_INFO_LED_ON_OFF", false);
            }
        } else {
            infoSw.setChecked(false);
        }

        // All four types are listed, so every stored row of types 1 to 4 is replaced by the rows
        // built above, and switches that are off simply drop their rows.
        List<Integer> types = new ArrayList<Integer>();
        types.add(1);
        types.add(2);
        types.add(3);
        types.add(4);
        updatePushSettings(this.context.getApplicationContext(), notifications, types);
    }

    /**
     * 設定した通知情報を保存
     *
     * @param context 保存先のcontext
     * @param newPushSettings 新しい通知情報リスト
     * @param pushTypes 消す予定のpush種類
     */
    public void updatePushSettings(Context context, List<WeatherPushSettingBean> newPushSettings, List<Integer> pushTypes) {
        // The current rows are loaded, rows whose type is in pushTypes are kept out, and the new
        // rows are appended, so other push types survive the update.
        List<WeatherBean> nowPushSettings = PushSettingSyncTask.loadSettings(context, new HashMap<>());
        List<WeatherBean> settingsForSaving = new ArrayList<WeatherBean>();

        if(nowPushSettings != null) {
            for(WeatherBean bean : nowPushSettings) {
                WeatherPushSettingBean pushSettingBean = (WeatherPushSettingBean) bean;
                if(!pushTypes.contains(pushSettingBean.getPushType())) {
                    settingsForSaving.add(pushSettingBean);
                }
            }
        }

        // New rows are added after the kept ones, without checking for duplicates.
        for(WeatherBean bean : newPushSettings) {
            settingsForSaving.add(bean);
        }

        // The sync runs asynchronously, so saveSettings returns before the outcome is known; the
        // callbacks report it.
        new PushSettingSyncTask(context, new PushSettingCallback() {

            @Override
            public void onSuccess(List<WeatherBean> beans) {
                // The callback may arrive after the fragment is gone, so both the context check
                // and the null listener (cleared in onDetach) are tested before calling the host.
                if (!isContextInvalid()) {
                    if (listener != null) {
                        listener.onPushSettingsSaved();
                    }
                }
            }

            @Override
            public void onError(int resultCode) {
                if (!isContextInvalid()) {
                    if (listener != null) {
                        // On failure, the same preference reset as in the radar branch of
                        // saveSettings is written before the host is told.
                        WeatherUtils.putPrefInt(SettingPushFragment.this.context.getApplicationContext(), "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", 0);
                        listener.onPushSettingsFailed();
                    }
                }
            }
        }, false).execute(new List[]{settingsForSaving});
    }

    /**
     * リストの最初の地点を登録する
     */
    public void applyFirstPoint(boolean isWeatherPoint) {
        // The list must be non-empty. Setting the name before checking the switch makes the switch
        // listener see a chosen point; for radar, a first entry of "現在地" makes the listener choose
        // again by its own rules.
        if(isWeatherPoint) {
            weatherPointName = weatherPointNames.get(0);
            ((TextView)rootView.findViewById(R.id.setting_push_weather_point_text)).setText(WeatherUtils.truncate(weatherPointName, 12));
            ((SwitchCompat)rootView.findViewById(R.id.setting_push_weather_switch)).setChecked(true);
        } else {
            radarPointName = radarPointNames.get(0);
            ((TextView)rootView.findViewById(R.id.setting_push_radar_point_text)).setText(WeatherUtils.truncate(radarPointName, 12));
            ((SwitchCompat)rootView.findViewById(R.id.setting_push_radar_switch)).setChecked(true);
        }
    }

    /**
     * 現在地更新サービスの起動
     */
    public void startLocationService() {
        // The service is started with a boolean extra; the stop method below differs only in the
        // extra key it sets.
        Intent intent = new Intent(context.getApplicationContext(), GeoLocationUpdateService.class);
        intent.putExtra("EXTRA_KEY_SERVICE_START_FLG", true);
        getActivity().startService(intent);
    }

    /**
     * 現在地更新サービスを停止
     */
    public void stopLocationService() {
        // The stop request is also sent through startService, with the stop extra set to true.
        Intent intent = new Intent(context.getApplicationContext(), GeoLocationUpdateService.class);
        intent.putExtra("EXTRA_KEY_SERVICE_STOP_FLG", true);
        getActivity().startService(intent);
    }

    /**
     * This compares the full name, not the truncated display text.
     */
    public boolean isRadarAtCurrentLocation() {
        return radarPointName.equals("現在地");
    }

    /**
     * The display text is set without truncation, and setRadarPushUi(true) also turns the switch
     * on, which fires its listener when the switch was off.
     */
    public void setRadarToCurrentLocation() {
        radarPointName = "現在地";
        ((TextView) rootView.findViewById(R.id.setting_push_radar_point_text)).setText(radarPointName);
        setRadarPushUi(true);
    }

    public void showCurrentRadarDialog() {
        // The tag "DIALOG_CURRENT_RADAR" is passed to the dialog; the fragment is shown under this
        // class's simple name.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getResources().getString(R.string.yahoo_id), getResources().getString(R.string.setting_push_current_setting), "DIALOG_CURRENT_RADAR");
        alertDialogFragment.show(getFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentFromDialog) {
        // The click lock is released first, even when the dialog returned no intent, so every
        // picker close re-enables the rows.
        clickEnabled = true;
        String result = "";
        TextView tv = null;
        if(intentFromDialog != null) {
            // Each picker returns its chosen label or joined summary under "showText"; resultCode
            // is not checked.
            result = intentFromDialog.getStringExtra("showText");
            switch (requestCode) {
                case 102:
                    // The field is updated so that the next picker preselects this label, and
                    // saveSettings reads the TextView.
                    todayPushTime = result;
                    tv = ((TextView) rootView.findViewById(R.id.setting_push_weather_today_value));
                    break;
                case 103:
                    tomorrowPushTime = result;
                    tv = ((TextView) rootView.findViewById(R.id.setting_push_weather_tomorrow_value));
                    break;
                case 101:
                    // The full name is kept in the field while the TextView gets the 12-character
                    // cut.
                    weatherPointName = result;
                    result = WeatherUtils.truncate(result, 12);
                    tv = (TextView) rootView.findViewById(R.id.setting_push_weather_point_text);
                    ((SwitchCompat)rootView.findViewById(R.id.setting_push_weather_switch)).setChecked(true);
                    break;
                // The condition is stored only as text; saveSettings turns it into 0 or 1.
                case 104:
                    tv = (TextView) rootView.findViewById(R.id.setting_push_weather_condition_text);
                    break;
                case 105:
                    // Picking "現在地" is rejected when location is unavailable (the host is told) or
                    // when current-location use is disabled (a dialog is shown). Either break
                    // leaves tv null, so nothing changes.
                    if (result.equals("現在地")) {
                        if (!WeatherUtils.isLocationAvailable(context.getApplicationContext())) {
                            listener.onCurrentLocationDenied();
                            break;
                        }
                        if (!WeatherUtils.isCurrentLocationEnabled(context.getApplicationContext())) {
                            showCurrentRadarDialog();
                            break;
                        }
                    }
                    // Checking the switch fires its listener with a real name already set, so the
                    // panel simply expands.
                    radarPointName = result;
                    result = WeatherUtils.truncate(result, 12);
                    tv = (TextView) rootView.findViewById(R.id.setting_push_radar_point_text);
                    ((SwitchCompat)rootView.findViewById(R.id.setting_push_radar_switch)).setChecked(true);
                    break;
                // Radar time labels are shown as they are; saveSettings compares them with the
                // condition_1 text.
                case 106:
                    tv = (TextView) rootView.findViewById(R.id.setting_push_rain_radar_time_text);
                    break;

                // An empty selection becomes the off text, which bind methods and saveSettings
                // treat as no channels.
                case 107:
                    tv = (TextView) rootView.findViewById(R.id.setting_push_rain_radar_notice_text);
                    if(WeatherUtils.isEmpty(result)) {
                        result = getString(R.string.setting_push_off_condition);
                    }
                    break;

                case 108:
                    tv = (TextView) rootView.findViewById(R.id.setting_push_weather_notice_text);
                    if(WeatherUtils.isEmpty(result)) {
                        result = getString(R.string.setting_push_off_condition);
                    }
                    break;

                case 109:
                    tv = (TextView) rootView.findViewById(R.id.setting_push_info_notice_text);
                    if(WeatherUtils.isEmpty(result)) {
                        result = getString(R.string.setting_push_off_condition);
                    }
                    break;
            }

            if(tv != null) {
                tv.setText(result);
            }
        }

        // The call is forwarded to the base class after handling.
        super.onActivityResult(requestCode, resultCode, intentFromDialog);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The attaching context is stored before anything else, since onCreateView and every
        // helper read it.
        this.context = activity;
        try {
            // The host must implement the listener interface; otherwise attaching fails with a
            // ClassCastException that names the activity.
            listener = (PushSettingFragmentListener)activity;
        }
        catch(ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PushSettingFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the view is kept for every later
        // findViewById.
        rootView = inflater.inflate(R.layout.fragment_setting_push, container, false);

        RegisteredPointListDao pointDao = new RegisteredPointListDao(this.context.getApplicationContext());
        registeredPoints = pointDao.select(new HashMap<>());
        weatherPointNames = new LinkedList<>();
        radarPointNames = new LinkedList<>();

        // "現在地" goes first when it can be used, which is why the radar selection code treats index
        // 0 or 1 as the first registered point.
        if(WeatherUtils.canUseCurrentLocation(context.getApplicationContext())) {
            radarPointNames.add("現在地");
        }

        // Both name lists follow the DAO order, so weatherPointNames lines up index for index with
        // registeredPoints.
        for(WeatherBean reg : registeredPoints) {
            WeatherRegisteredPointBean regPoint = (WeatherRegisteredPointBean)reg;
            weatherPointNames.add(regPoint.getAreaName());
            radarPointNames.add(regPoint.getAreaName());
        }

        // Order matters here: loadRegisteredSettings needs registeredPoints, and every bind method
        // reads the fields it sets. Each switch is bound after its rows, so that setting the
        // switch can expand already-filled panels.
        loadRegisteredSettings();
        bindRadarPointView();
        bindRainRadarTimeView();
        bindRainRadarNoticeView();
        bindRadarSwitch();
        bindWeatherPointView();
        bindWeatherConditionView();
        bindWeatherTimeViews();
        bindWeatherNoticeView();
        bindWeatherSwitch();
        bindInfoNoticeView();
        bindInfoSwitch();
        bindRecommendButtons();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so that late sync callbacks skip the host; click handlers call
        // it without a null check, so they rely on the view being gone by then.
        listener = null;
    }

    /**
     * 設定画面ベースのリスナー
     */
    public interface PushSettingFragmentListener {
        /**
         * The host activity implements these callbacks. Click callbacks fire before a picker
         * opens, toggle callbacks fire on every switch change, requestPointSetup gets true for
         * weather and false for radar, and the two save callbacks report the sync result.
         */
        void onRainRadarTimeClick();
        void onWeatherPointClick();
        void onWeatherConditionClick();
        void onWeatherTodayTimeClick();
        void onWeatherTomorrowTimeClick();
        void onRadarPushToggled(boolean on);
        void requestPointSetup(boolean isWeather);
        void onCurrentLocationDenied();
        void onWeatherPushToggled(boolean on);
        void onInfoPushToggled(boolean on);
        void openAppStore(String url);
        void onPushSettingsSaved();
        void onPushSettingsFailed();
        void onRadarPointClick();
    }
}
