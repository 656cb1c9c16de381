/*
 * Static lookup tables for the push-notification settings screens, kept in one final holder class.
 * The six category keys ("FORECAST", "RAIN_CLOUD", "TEMP_DIFF", "WARNING", "TYPHOON", "NOTICE")
 * join the maps for titles, descriptions, detail rows and legacy channel ids. The option lists
 * pair a display label with the integer code the settings use. Every collection is filled once, at
 * class load, by an anonymous subclass whose instance initializer adds the entries. The two nested
 * enums give per-channel data and the labels for the detail rows.
 */
package jp.co.weltalin.android.weather.type1.push;

import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;

public final class WeatherPushConstants {

    public static final Map<String, String> notificationTitles = new HashMap<String, String>() {
        {
            put("FORECAST", "天気予報");
            put("RAIN_CLOUD", "雨雲接近");
            put("TEMP_DIFF", "気温差");
            put("WARNING", "気象警報");
            put("TYPHOON", "台風情報");
            put("NOTICE", "お知らせ");
        }
    };
    public static final Map<String, String> notificationDescriptions = new HashMap<String, String>() {
        {
            put("FORECAST", "今日・明日の天気予報を通知します。雨・雪など天候での条件設定ができます。");
            put("RAIN_CLOUD", "雨雲の接近を通知します。夜間は除くなど時間帯での条件設定ができます。");
            put("TEMP_DIFF", "翌日との気温差が大きい時に通知します。通知条件の気温差は3℃〜9℃から選択できます。");
            put("WARNING", "気象警報が発表または解除されたタイミングで通知します。");
            put("TYPHOON", "台風の発生や接近、消滅を通知します。夜間は除くなど時間帯での条件設定ができます。");
            put("NOTICE", "ソラノートからのお知らせや、天気に関する情報を不定期でお届けします。");
        }
    };

    /**
     * This map reads values from notificationDescriptions while it is being built, so it works
     * only because static fields initialize in source order. If it moved above
     * notificationDescriptions, those get calls would run against a null field and fail. Only the
     * TYPHOON entry differs: it spells out what counts as an approach (within 300 km of an
     * observing station) and a dissipation.
     */
    public static final Map<String, String> typhoonDetailDescriptions = new HashMap<String, String>() {
        {
            put("FORECAST", notificationDescriptions.get("FORECAST"));
            put("RAIN_CLOUD", notificationDescriptions.get("RAIN_CLOUD"));
            put("TEMP_DIFF", notificationDescriptions.get("TEMP_DIFF"));
            put("WARNING", notificationDescriptions.get("WARNING"));
            put("TYPHOON", "・台風の発生、接近、消滅を通知できます。\n\n" +
                    "接近：\n" +
                    "台風の中心が国内のいずれかの気象官署等から300km以内に入った場合としています。\n" +
                    "\n" +
                    "消滅：\n" +
                    "温帯低気圧に変わった・勢力を弱め熱帯低気圧に変わった・気象庁観測域外に出た場合としています。\n" +
                    "そのうち、気象庁観測域外に出た場合は通知されません。\n" +
                    "\n" +
                    "・夜間は除くなど時間帯での条件設定ができます。");
            put("NOTICE", notificationDescriptions.get("NOTICE"));
        }
    };

    /**
     * A list rather than a map, so iteration keeps this order of categories. Each key is paired
     * with the view id of the fragment that shows that category.
     */
    public static final LinkedList<Pair<String, Integer>> pushFragmentIds = new LinkedList<Pair<String, Integer>>() {
        {
            add(Pair.create("FORECAST", R.id.weather_push_forecast_fragment));
            add(Pair.create("RAIN_CLOUD", R.id.weather_push_rain_cloud_fragment));
            add(Pair.create("TEMP_DIFF", R.id.weather_push_temperature_difference_fragment));
            add(Pair.create("WARNING", R.id.weather_push_warning_fragment));
            add(Pair.create("TYPHOON", R.id.weather_push_typhoon_fragment));
            add(Pair.create("NOTICE", R.id.weather_push_notice_fragment));
        }
    };

    /**
     * The code is the list position: 0 means every forecast, 1 means rain or snow forecasts only.
     */
    public static final LinkedList<Pair<String, Integer>> weatherTypeOptions = new LinkedList<Pair<String, Integer>>() {
        {
            add(Pair.create("すべての予報", 0));
            add(Pair.create("雨または雪の予報のみ", 1));
        }
    };

    /**
     * Each code equals the threshold in degrees, so "5℃以上" gives 5. This matches the 3℃ to 9℃
     * range in the TEMP_DIFF description.
     */
    public static final LinkedList<Pair<String, Integer>> temperatureDiffOptions = new LinkedList<Pair<String, Integer>>() {
        {
            add(Pair.create("3℃以上", 3));
            add(Pair.create("5℃以上", 5));
            add(Pair.create("7℃以上", 7));
            add(Pair.create("9℃以上", 9));
        }
    };

    /**
     * Here the codes don't follow list position. "発表" (issued) is first with code 1, and "解除"
     * (lifted) is second with code 0, so callers must read the pair's second value, not its index.
     */
    public static final LinkedList<Pair<String, Integer>> warningStatusOptions = new LinkedList<Pair<String, Integer>>() {
        {
            add(Pair.create("発表", 1));
            add(Pair.create("解除", 0));
        }
    };

    /**
     * 0 means any time of day; 1 means excluding night, 22:00 to 7:00.
     */
    public static final LinkedList<Pair<String, Integer>> timeZoneOptions = new LinkedList<Pair<String, Integer>>() {
        {
            add(Pair.create("すべての時間帯", 0));
            add(Pair.create("夜間（22時〜翌7時）を除く", 1));
        }
    };

    /**
     * Codes run 1 to 3, one more than the list position: formation, approach, dissipation.
     */
    public static final LinkedList<Pair<String, Integer>> typhoonStatusOptions = new LinkedList<Pair<String, Integer>>() {
        {
            add(Pair.create("発生", 1));
            add(Pair.create("接近", 2));
            add(Pair.create("消滅", 3));
        }
    };

    /**
     * Holds the same two strings as timeZoneOptions and the keys of timeZoneIndexMap. The text
     * must match character for character, or lookups in timeZoneIndexMap return null.
     */
    public static final List<String> timeZoneLabels = new LinkedList<String>() {
        {
            add("すべての時間帯");
            add("夜間（22時〜翌7時）を除く");
        }
    };

    /**
     * Maps a label back to its position in timeZoneLabels, for example "夜間（22時〜翌7時）を除く" to 1.
     */
    public static final Map<String, Integer> timeZoneIndexMap = new HashMap<String, Integer>() {
        {
            put("すべての時間帯", 0);
            put("夜間（22時〜翌7時）を除く", 1);
        }
    };

    public static final List<String> notificationSettingLabels = new LinkedList<String>() {
        {
            add("通知音");
            add("バイブレーション");
            add("LED");
        }
    };

    /**
     * "設定なし" (not set) comes first, then every half hour from 00:00 to 17:30. The loop adds two
     * entries for each of the 18 hours, so the list has 37 entries; i = 9 adds "09時00分" and then
     * "09時30分".
     */
    public static final List<String> earlyTimeOptions = new LinkedList<String>() {
        {
            add("設定なし");
            for (int i = 0; i <= 17; i++) {
                // %02d pads single-digit hours with a zero, so every label has two digits before
                // "時".
                add(String.format(Locale.JAPANESE, "%02d", i) + "時00分");
                add(String.format(Locale.JAPANESE, "%02d", i) + "時30分");
            }
        }
    };

    /**
     * Same pattern for the evening: "設定なし", then 18時00分 through 23時30分, 1 + 12 = 13 entries.
     */
    public static final List<String> lateTimeOptions = new LinkedList<String>() {
        {
            add("設定なし");
            for (int i = 18; i <= 23; i++) {
                add(String.format(Locale.JAPANESE, "%02d", i) + "時00分");
                add(String.format(Locale.JAPANESE, "%02d", i) + "時30分");
            }
        }
    };

    /**
     * Whole hours only, with no "not set" entry: six labels, 18時00分 to 23時00分.
     */
    public static final List<String> eveningHourOptions = new LinkedList<String>() {
        {
            for (int i = 18; i <= 23; i++) {
                add(String.format(Locale.JAPANESE, "%02d", i) + "時00分");
            }
        }
    };

    /**
     * Lists the detail rows each category's settings screen shows, in display order. The SDK
     * checks run once when the class loads, so HOW (notification method) is present only on
     * devices below Android O.
     */
    public static final Map<String, ArrayList<SettingPushDetailTitleEnum>> detailTitlesByKey = new HashMap<String, ArrayList<SettingPushDetailTitleEnum>>() {
        {
            put("FORECAST", new ArrayList<SettingPushDetailTitleEnum>() {
                {
                    add(SettingPushDetailTitleEnum.AREA);
                    add(SettingPushDetailTitleEnum.CONDITION);
                    add(SettingPushDetailTitleEnum.TODAY);
                    add(SettingPushDetailTitleEnum.TOMORROW);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        add(SettingPushDetailTitleEnum.HOW);
                    }
                }
            });
            put("RAIN_CLOUD", new ArrayList<SettingPushDetailTitleEnum>() {
                {
                    add(SettingPushDetailTitleEnum.AREA);
                    add(SettingPushDetailTitleEnum.WHEN);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        add(SettingPushDetailTitleEnum.HOW);
                    }
                }
            });
            put("TEMP_DIFF", new ArrayList<SettingPushDetailTitleEnum>() {
                {
                    add(SettingPushDetailTitleEnum.AREA);
                    add(SettingPushDetailTitleEnum.CONDITION);
                    add(SettingPushDetailTitleEnum.TIME);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        add(SettingPushDetailTitleEnum.HOW);
                    }
                }
            });
            put("WARNING", new ArrayList<SettingPushDetailTitleEnum>() {
                {
                    add(SettingPushDetailTitleEnum.AREA);
                    add(SettingPushDetailTitleEnum.CONDITION);
                    add(SettingPushDetailTitleEnum.WHEN);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        add(SettingPushDetailTitleEnum.HOW);
                    }
                }
            });
            put("TYPHOON", new ArrayList<SettingPushDetailTitleEnum>() {
                {
                    add(SettingPushDetailTitleEnum.CONDITION);
                    add(SettingPushDetailTitleEnum.WHEN);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        add(SettingPushDetailTitleEnum.HOW);
                    }
                }
            });
            // NOTICE maps to an empty list, so its screen has no detail rows; callers get an empty
            // list, not null.
            put("NOTICE", new ArrayList<SettingPushDetailTitleEnum>() {});
        }
    };

    /**
     * A second channel id per category. These strings differ from the channelId values in
     * WeatherNotificationChannelEnum.
     */
    public static final Map<String, String> legacyChannelIds = new HashMap<String, String>() {
        {
            put("FORECAST", "frctntc");
            put("RAIN_CLOUD", "rainntc");
            put("TEMP_DIFF", "diffntc");
            put("WARNING", "warnntc");
            put("TYPHOON", "typhntc");
            put("NOTICE", "infontc");
        }
    };

    /**
     * All seven enum constants in declaration order, STATUS included. STATUS has no category key
     * in the maps above.
     */
    public static final List<WeatherNotificationChannelEnum> notificationChannels = new LinkedList<WeatherNotificationChannelEnum>() {
        {
            add(WeatherNotificationChannelEnum.FORECAST);
            add(WeatherNotificationChannelEnum.RAIN_CLOUD);
            add(WeatherNotificationChannelEnum.TEMP_DIFF);
            add(WeatherNotificationChannelEnum.WARNING);
            add(WeatherNotificationChannelEnum.TYPHOON);
            add(WeatherNotificationChannelEnum.NOTICE);
            add(WeatherNotificationChannelEnum.STATUS);
        }
    };

    public enum WeatherNotificationChannelEnum {
        /**
         * The second argument is the category key that links a channel to the maps above. STATUS
         * has an empty key and a lower importance value than the other six.
         */
        FORECAST("101forecast", "FORECAST", "天気予報", 4),
        RAIN_CLOUD("102rain_cloud", "RAIN_CLOUD", "雨雲接近", 4),
        TEMP_DIFF("103temp_diff", "TEMP_DIFF", "気温差", 4),
        WARNING("104warning", "WARNING", "気象警報", 4),
        TYPHOON("105typhoon", "TYPHOON", "台風情報", 4),
        NOTICE("201notice", "NOTICE", "お知らせ", 4),
        STATUS("301status", "", "通知バー", 2);

        public String channelId;
        public String key;
        public String label;
        public int importance;

        WeatherNotificationChannelEnum(String channelId, String key, String label, int importance) {
            this.channelId = channelId;
            this.key = key;
            this.label = label;
            this.importance = importance;
        }

        /**
         * Static and not tied to any constant: the same caution text applies to every channel.
         */
        public static String getSettingCaution() {
            return "（注意）アプリ内の設定でも、通知設定をオンにしないと通知されません。";
        }
    }

    /**
     * Each constant carries the Japanese heading shown for a detail row. TODAY and TOMORROW split
     * the notification time into today's and tomorrow's forecast, and detailTitlesByKey uses them
     * only for FORECAST.
     */
    public enum SettingPushDetailTitleEnum {
        AREA("通知地点"),
        CONDITION("通知条件"),
        TIME("通知時間"),
        TODAY("通知時間（今日の天気）"),
        TOMORROW("通知時間（明日の天気）"),
        WHEN("通知時間帯"),
        HOW("通知方法");

        public String label;

        SettingPushDetailTitleEnum(String label) {
            this.label = label;
        }
    }
}
