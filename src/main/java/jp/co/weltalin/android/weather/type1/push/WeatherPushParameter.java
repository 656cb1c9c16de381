/*
 * Holds one push-notification subscription of a given kind (FORECAST, TEMP_DIFF, NOTICE, WARNING,
 * TYPHOON or RAIN_CLOUD) together with its area and its sound, vibration and LED signals. Settings
 * are saved with toJson and restored with fromJson, through Gson. createTopicIds turns the current
 * field values into topic-id strings, and the format depends on type. The area is set only through
 * the setAreaInformation overloads, which setDefaultArea, removeArea and setCurrentArea also use.
 * A registerId of 0 means the current location, and removeArea sets -1 with the name "設定なし".
 */
package jp.co.weltalin.android.weather.type1.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import util.AppPrefs;
import util.PushParameterStore;
import util.RegisteredPointLoader;

public class WeatherPushParameter {

    /**
     * The class has no no-argument constructor, so Gson does not run the type-based constructor or
     * the field initializers, and any field missing from the JSON keeps the JVM default (false, 0
     * or null).
     */
    public static WeatherPushParameter fromJson(String json) {
        return new Gson().fromJson(PushParameterStore.decodeJson(json), WeatherPushParameter.class);
    }

    /**
     * When false, createTopicIds returns an empty list and checkEnoughSetting passes without
     * looking at the other fields.
     */
    private boolean checked = true;

    private String type;
    public boolean isChecked() {
        return checked;
    }
    public String getType() {
        return type;
    }
    public String getName() {
        return name;
    }
    public String getJis() {
        return jis;
    }

    public int getRegisterId() {
        return registerId;
    }

    public boolean isSound() {
        return sound;
    }
    public boolean isVibration() {
        return vibration;
    }
    public boolean isLed() {
        return led;
    }

    /**
     * 0 marks the current location (setCurrentArea, createSettingName) and -1 marks no area
     * (removeArea); other values come from a registered point.
     */
    private int registerId;

    private String start = "0700";

    private String end = "2200";

    private String name;
    private String jis;

    /**
     * 通知音
     */
    private boolean sound = true;
    /**
     * バイブレーション
     */
    private boolean vibration = true;
    /**
     * LED
     */
    private boolean led = true;

    /**
     * Times used only by FORECAST topics; an empty value means that slot is not subscribed.
     */
    private String today;
    private String tomorrow;

    /**
     * 気温差タイプの場合の時間
     */
    private String time;

    /**
     * 時間タイプ
     */
    private int when;

    /**
     * 天気予報・気温差の条件
     */
    private int condition;

    /**
     * 条件
     */
    private String conditions;


    /**
     * Picks defaults by type; an unknown type leaves the type-specific fields unset, and a null
     * type throws NullPointerException from the string switch.
     */
    public WeatherPushParameter(String type) {
        this.type = type;

        switch (type) {
            case "FORECAST":
                this.today = "0800";
                this.tomorrow = "2000";
                this.condition = WeatherPushConstants.weatherTypeOptions.get(0).second;
                break;

            case "TEMP_DIFF":
                this.time = "2100";
                // Index 1, not 0, so the TEMP_DIFF default is the second temperature-difference
                // option.
                this.condition = WeatherPushConstants.temperatureDiffOptions.get(1).second;
                break;

            case "NOTICE":
                this.when = WeatherPushConstants.timeZoneOptions.get(0).second;
                break;

            case "WARNING":
                this.when = WeatherPushConstants.timeZoneOptions.get(0).second;
                this.conditions = "発表、解除";
                break;

            case "TYPHOON":
                this.when = WeatherPushConstants.timeZoneOptions.get(0).second;
                // TextUtils.concat returns a CharSequence; the cast gives "発生、接近", the same
                // "、"-separated form that createTopicIds searches.
                this.conditions = (String) TextUtils.concat("発生", "、", "接近");
                break;

            case "RAIN_CLOUD":
                this.when = WeatherPushConstants.timeZoneOptions.get(0).second;
                break;

        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Joins the enabled signals with "、" in a fixed order; e.g. sound off, vibration and LED on
     * gives "バイブレーション、LED", and all off gives "設定なし".
     */
    public String getHowText() {

        StringBuilder sb = new StringBuilder();
        if (sound) {
            sb.append("通知音");
        }
        if (vibration) {
            if (sound) {
                sb.append("、");
            }
            sb.append("バイブレーション");
        }
        if (led) {
            if (sound || vibration) {
                sb.append("、");
            }
            sb.append("LED");
        }

        String res = sb.toString();
        if (TextUtils.isEmpty(res)) {
            res = "設定なし";
        }

        return res;
    }

    /**
     * Inverse of getHowText: each signal is on only if its exact word is one of the "、"-separated
     * parts, so "設定なし" or an empty text turns all three off.
     */
    public void setHowToPush(String text) {

        String[] how = TextUtils.isEmpty(text) ? new String[0] : text.split("、");

        this.sound = Arrays.asList(how).contains("通知音");
        this.vibration = Arrays.asList(how).contains("バイブレーション");
        this.led = Arrays.asList(how).contains("LED");
    }

    public List<String> createTopicIds() {

        List<String> topicIds = new LinkedList<>();

        if(!checked) {
            return topicIds;
        }

        switch (type) {
            case "TEMP_DIFF":
                // e.g. time "2100", jis "13101", condition 3 gives "diff1_2100_13101_3".
                topicIds.add(String.format(Locale.JAPANESE, "diff1_%s_%s_%d", time, jis, condition));
                break;
            case "RAIN_CLOUD":
                topicIds.add(String.format(Locale.JAPANESE, "rain1_%s_%d", jis, when));
                break;
            case "FORECAST":
                if (!TextUtils.isEmpty(today)) {
                    topicIds.add(String.format(Locale.JAPANESE, "weather2_%s_%s_%d", today, jis, condition));
                }
                if (!TextUtils.isEmpty(tomorrow)) {
                    topicIds.add(String.format(Locale.JAPANESE, "weather2_%s_%s_%d", tomorrow, jis, condition));
                }
                break;
            case "NOTICE":
                // A valid five-digit code subscribes to both the point topic and its prefecture
                // topic; an empty, malformed or "99999" code falls back to the two common topics.
                if(!TextUtils.isEmpty(jis) && jis.length() == 5 && !jis.equals("99999")) {
                    // 地点のトピック
                    topicIds.add(String.format(Locale.JAPANESE, "info2_%s", jis));
                    // 都道府県のトピック (JISコードの先頭2桁)
                    topicIds.add(String.format(Locale.JAPANESE, "info2_%s", jis.substring(0, 2)));
                } else {
                    // 地点が未設定の場合は共通のトピック
                    topicIds.add(String.format(Locale.JAPANESE, "info2_%s", "99999"));
                    topicIds.add(String.format(Locale.JAPANESE, "info2_%s", "00"));

                }
                break;
            case "WARNING":
                // Matches the whole conditions string exactly, so any other text adds no topic and
                // a null value throws NullPointerException.
                switch (conditions) {
                    case "発表、解除":
                        // The 1 and 0 segments separate the issue and release topics, so "発表、解除"
                        // subscribes to both.
                        topicIds.add(String.format(Locale.JAPANESE, "warn1_%s_1_%d", jis, when));
                        topicIds.add(String.format(Locale.JAPANESE, "warn1_%s_0_%d", jis, when));
                        break;
                    case "発表":
                        topicIds.add(String.format(Locale.JAPANESE, "warn1_%s_1_%d", jis, when));
                        break;
                    case "解除":
                        topicIds.add(String.format(Locale.JAPANESE, "warn1_%s_0_%d", jis, when));
                        break;
                }
                break;

            case "TYPHOON":
                // Uses contains, so the order of the words in conditions does not matter; each
                // matching word adds its own topic.
                if (conditions.contains("発生")) {
                    topicIds.add(String.format(Locale.JAPANESE, "typhoon1_1_%d", when));
                }
                if (conditions.contains("接近")) {
                    topicIds.add(String.format(Locale.JAPANESE, "typhoon1_2_%d", when));
                }
                if (conditions.contains("消滅")) {
                    topicIds.add(String.format(Locale.JAPANESE, "typhoon1_3_%d", when));
                }
                break;
            default:
                break;
        }
        return topicIds;
    }

    public void setAreaInformation(String areaName, String jisCode, int registeredPointId) {
        this.name = areaName;
        // Every overload reaches this one, so jis is always passed through normalizeJisCode before
        // it is stored.
        this.jis = AppPrefs.normalizeJisCode(jisCode);
        this.registerId = registeredPointId;
    }

    public void setAreaInformation(String areaName, int jisCode, int registeredPointId) {
        // Pads the code to five digits, e.g. 1100 becomes "01100".
        setAreaInformation(areaName,
            String.format(Locale.JAPANESE, "%05d", jisCode),
            registeredPointId);
    }

    public void setAreaInformation(WeatherRegisteredPointBean bean) {
        setAreaInformation(bean.getAreaName(), bean.getJisCode(), bean.getRegisteredPointId());
    }

    public void setNotificationSignals(boolean sound, boolean vibration, boolean led) {
        this.sound = sound;
        this.vibration = vibration;
        this.led = led;
    }

    public void setChecked(boolean b) {
        checked = b;
    }


    public void setToday(String today) {
        this.today = today;
    }

    public void setTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWhen(int when) {
        this.when = when;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    /**
     * 設定の地点名を返す。地点が未設定の場合は登録地点の先頭を設定する。
     *
     * @param context
     * @return 地点名
     */
    public String createSettingName(Context context) {
        // The current location is reported by registerId alone, whatever name holds.
        if (registerId == 0) { // 現在地の場合
            return "現在地";
        }


        // Only the placeholder name from removeArea triggers the lookup, and the lookup overwrites
        // the area with the first registered point; with no points the placeholder is returned
        // unchanged.
        if ("設定なし".equals(name)) {

            List<WeatherBean> list = (new RegisteredPointLoader(context)).load(new HashMap<String, String>());
            if (list != null && list.size() > 0) {
                setAreaInformation((WeatherRegisteredPointBean) list.get(0));
            }
        }

        return name;
    }


    public void setDefaultArea(Context context) {

        // 雨雲で現在地が選択可能な場合は現在地に設定する
        if("RAIN_CLOUD".equals(type) &&
                AppPrefs.isLocationEnabled(context) &&
                AppPrefs.isLocationServiceOn(context)) {

            setCurrentArea(context);
            return;
        }

        // 地点情報を設定
        RegisteredPointLoader pointLoader = new RegisteredPointLoader(context);
        Map<String, String> params = new HashMap<>();
        // First tries the points filtered by y_flg "1", then falls back to an unfiltered load if
        // that gives nothing.
        params.put("y_flg", "1");
        List<WeatherBean> list = pointLoader.load(params);
        if(list == null || list.size() == 0) {
            list = pointLoader.load(new HashMap<String, String>());
        }
        if (list == null || list.size() == 0) {
            // 選択可能地点が存在しない

            // お知らせ・台風以外はOFFにする
            String v = type;
            // NOTICE falls back to common topics and TYPHOON topics carry no jis, so only those
            // two stay subscribed without an area.
            if(!"NOTICE".equals(v) &&
                    !"TYPHOON".equals(v)) {
                checked = false;
            }

            removeArea();
        } else {
            // 先頭地点を設定
            setAreaInformation((WeatherRegisteredPointBean) list.get(0));

        }
    }
    public void removeArea() {
        setAreaInformation("設定なし", "99999", -1);
    }
    /**
     * Uses the last saved JIS code, or 99999 when none is stored, and registerId 0 so
     * createSettingName reports the current location.
     */
    public void setCurrentArea(Context context) {
        setAreaInformation("現在地",
                AppPrefs.loadLastJisCode(context, "SHARED_KEY_LAST_JIS_CODE", 99999),
                0);
    }

    /**
     * Unchecks first, so the default-area search below only resets the area and never re-enables
     * the setting.
     */
    public void cancel(Context context) {
        setChecked(false);
        setDefaultArea(context);
    }


    /**
     * Only FORECAST, WARNING and TYPHOON have a required field; FORECAST needs at least one of the
     * two times.
     */
    public boolean checkEnoughSetting() {

        if(!checked) {
            return true;
        }

        switch (type) {
            case "FORECAST":
                return !TextUtils.isEmpty(today) || !TextUtils.isEmpty(tomorrow);

            case "WARNING":
            case "TYPHOON":
                return !TextUtils.isEmpty(conditions);
        }
        return true;
    }

    /**
     * 通知チャンネルIDの取得
     *
     * @return 通知チャンネルID
     */
    @TargetApi(26)
    public String getNotificationChannelId() {
        // Linear search for the channel whose key equals type; an unmatched type returns an empty
        // string.
        for (WeatherPushConstants.WeatherNotificationChannelEnum enm:WeatherPushConstants.notificationChannels) {
            if(enm.key.equals(type)) {
                return enm.channelId;
            }
        }

        return "";
    }

}
