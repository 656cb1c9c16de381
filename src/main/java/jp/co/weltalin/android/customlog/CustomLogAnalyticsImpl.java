/*
 * Tracks sessions for each namespace and label and turns each finished one into a dwell event
 * carrying day, week and month retention strings. sessionActive starts the registry entry and
 * works out retention from the strings saved in SharedPreferences. sessionInactive stops the entry
 * and calls logPageDwell, which copies and resets it under the registry lock, rebuilds retention
 * against the stop time, saves the full strings back and hands the event to CustomLogger. The
 * shared EntryRegistry singleton is the lock for every entry read or write. Retention strings have
 * the form "date:bits", where each bit stands for one earlier period counted back from the date,
 * and 1 marks a period in which a session started.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class CustomLogAnalyticsImpl {
    /**
     * Static and single-threaded, so the background tasks of every instance run one at a time, in
     * the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Runs on its own thread, so a delayed task can run alongside tasks still queued on executor.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final EntryRegistry sessionStore = EntryRegistry.INSTANCE;
    public CustomLogger logger;
    public long installTime = 0L;
    public Context context;
    public SharedPreferences preferences;
    /**
     * Static, so __ifl is attached at most once per process, to the first dwell event that
     * qualifies.
     */
    public static boolean sentFirstAppLog = true;

    /**
     * When CustomLogger has not started, the constructor returns early and logger, context and
     * preferences stay null; preference reads then report the problem and return an empty string.
     */
    public CustomLogAnalyticsImpl() {
        // CustomLogger イニシャライズなしのアクセスは無効にする。
        if (!CustomLogger.getInstance().isStarted()) {
            return;
        }
        this.logger = CustomLogger.getInstance();
        this.context = CustomLogPrivate.getInstance().context;
        if (context != null) {
            preferences = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
        }
    }

    /**
     * Exceptions are reported and swallowed, so a failed start leaves the entry without retention
     * values.
     */
    public void sessionActive(String namespace, String label) {
        try {
            Long sec;
            synchronized (sessionStore) {
                // Find-or-create happens under the registry lock, so two callers cannot each
                // create an entry for the same pair.
                EntryRegistry.Entry entry = sessionStore.find(namespace, label);
                if (entry == null) {
                    sessionStore.create(namespace, label);
                    entry = sessionStore.find(namespace, label);
                }
                // The start() result is used as epoch seconds, since it is multiplied by 1000
                // below; a result of 0 skips all retention work.
                sec = entry.start();
            }
            long startSec = sec;
            if (startSec != 0L) {
                LoggerProvider.getLogger();
                final long ms = startSec * 1000L;
                final SimpleDateFormat dayFormat  = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());

                // イベントのタイムスタンプから、その日付に一致する値を取得し、あれば付加する。
                final String dayYyyymmdd = dayFormat.format(new Date(ms));
                // The key has the form namespace_label_unit, and the stored value is the full
                // "date:bits" string saved by the last dwell event.
                final String dayRaw = this.getDataFromPreferences(buildKey(namespace, label, 'd'));
                final String dayData = buildRetentionValue(dayYyyymmdd, dayRaw, 'd');
                // These values stay on the entry until logPageDwell reads them as __dret, __wret
                // and __mret and rebuilds them against the stop time.
                sessionStore.setExtraL(namespace, label, dayData);

                // 当該日の属する週の月曜日を求める。
                final String weekRaw = this.getDataFromPreferences(buildKey(namespace, label, 'w'));
                // Week strings are keyed by the Monday of the session's week, so every start
                // within one Monday-to-Sunday week falls into the same period.
                final String weekMonday = formatWeekStart(ms);
                final String weekData = buildRetentionValue(weekMonday, weekRaw, 'w');
                sessionStore.setExtraM(namespace, label, weekData);

                // 当該月を取得する。
                final String mon = monthFormat.format(new Date(ms));
                final String monRaw = this.getDataFromPreferences(buildKey(namespace, label, 'm'));
                final String monData = buildRetentionValue(mon, monRaw, 'm');
                sessionStore.setExtraN(namespace, label, monData);
            }
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogAnalytics.sessionActive", e);
        }
    }

    /**
     * Nothing is sent when the pair has no entry or stop() returns 0.
     */
    public void sessionInactive(String namespace, String label) {
        try {
            Long sec;
            synchronized (sessionStore) {
                EntryRegistry.Entry entry = sessionStore.find(namespace, label);
                if (entry != null) {
                    sec = entry.stop();
                } else {
                    LoggerProvider.getLogger();
                    sec = 0L;
                }
            }
            if (sec.longValue() != 0L) {
                LoggerProvider.getLogger();
                // sec is the stop time in epoch seconds, and logPageDwell uses it to place the
                // retention bits.
                this.logPageDwell(namespace, label, sec);
            }
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogAnalytics.sessionInactive", e);
        }
    }

    public void flush() {
        this.logger.flush();
    }

    // 種別 0 のタスクをバックグラウンドで実行する。
    public void sessionActiveAsync(String namespace, String label) {
        executor.execute(new LogDispatchTask(this, namespace, label, (byte) 0));
    }

    // 種別 1 のタスクをバックグラウンドで実行する。
    public void sessionInactiveAsync(String namespace, String label) {
        executor.execute(new LogDispatchTask(this, namespace, label, (byte) 1));
    }

    // 種別 2 のタスクを 100ms 後に実行する。
    public void scheduleSessionTask(String namespace, String label) {
        scheduler.schedule(new LogDispatchTask(this, namespace, label, (byte) 2), 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns "" when day or the stored start date is not a valid date for the unit, when the
     * stored bits contain any character other than 0 or 1, or when unit is not d, w or m. rawData
     * can be "date:bits", a date alone, or empty.
     */
    public static String buildRetentionValue(String day, String rawData, char unit) {
        String startDate = "";
        String timeline = "";
        short i;
        if (CustomLogUtil.isNotEmpty(rawData)) {
            // A limit of -1 keeps a trailing empty field, so "date:" gives two parts with empty
            // bits; three or more parts leave both the start date and the bits empty.
            String[] logs = rawData.split(":", -1);
            if (logs.length == 2) {
                startDate = logs[0];
                timeline = logs[1];
            } else if (logs.length == 1) {
                startDate = logs[0];
            }
        }
        if (unit != 'd' && unit != 'w') {
            if (unit == 'm' && CustomLogUtil.isValidDate(day, "yyyyMM") && CustomLogUtil.isValidDate(startDate, "yyyyMM")) {
                boolean validTimeline;
                if (timeline != null && !timeline.equals("")) {
                    validTimeline = false;
                    try {
                        validTimeline = Pattern.compile("^[01]*$").matcher(timeline).find();
                    } catch (Exception e) {
                        // 判定できない場合は不正とみなす。
                    }
                } else {
                    validTimeline = true;
                }

                if (validTimeline && day.length() == 6) {
                    if (CustomLogUtil.isNotEmpty(startDate) && startDate.length() == 6) {
                        int startYear  = Integer.valueOf(startDate.substring(0, 4));
                        int startMonth = Integer.valueOf(startDate.substring(4, 6));
                        int endYear  = Integer.valueOf(day.substring(0, 4));
                        int endMonth = Integer.valueOf(day.substring(4, 6));

                        // The month span counts calendar months across years: a December start and
                        // a February day in the next year give 1*12 + (2-12) = 2, so the new bits
                        // are "01" followed by the old ones.
                        int span = (endYear - startYear) * 12 + (endMonth - startMonth);
                        StringBuilder sb = new StringBuilder(14);

                        sb.append(day);
                        sb.append(":");
                        // Writes span-1 zeros and then a 1, which pushes the old bits right by
                        // span places; a span of 0 leaves day + ":" + the old bits.
                        for (i = 1; i <= span; i = (short) (i + 1)) {
                            if (i == span) {
                                sb.append("1");
                            } else {
                                sb.append("0");
                            }
                        }
                        sb.append(timeline);

                        day = sb.toString();
                        // 21 is six date digits, the colon and at most 14 month bits, so the
                        // oldest bits are dropped from the end.
                        if (day.length() > 21) {
                            day = day.substring(0, 21);
                        }
                    }
                    return day;
                }
            }
            return "";
        }
        if (CustomLogUtil.isValidDate(day, "yyyyMMdd") && CustomLogUtil.isValidDate(startDate, "yyyyMMdd")) {
            boolean validTimeline;
            if (timeline != null && !timeline.equals("")) {
                validTimeline = false;
                try {
                    validTimeline = Pattern.compile("^[01]*$").matcher(timeline).find();
                } catch (Exception e) {
                    // 判定できない場合は不正とみなす。
                }
            } else {
                validTimeline = true;
            }
            if (validTimeline) {
                int maxLen = 0;
                int secondsInUnit = 0;
                if (unit == 'd') {
                    // 102 keeps eight date digits, the colon and 93 daily bits; the weekly limit
                    // of 23 keeps 14 weekly bits.
                    maxLen = 102;
                    secondsInUnit = 24 * 60 * 60;
                } else if (unit == 'w') {
                    maxLen = 23;
                    secondsInUnit = 7 * 24 * 60 * 60;
                }
                if (CustomLogUtil.isNotEmpty(startDate)) {
                    // Both dates are parsed at midnight in the default time zone and turned into
                    // epoch seconds.
                    long start = parseTimestamp(startDate + "000000");
                    long end = parseTimestamp(day + "000000");
                    long elapsed = end - start;
                    // When day is the same as the stored period or earlier, the old bits are kept
                    // unchanged under day.
                    if (elapsed <= 0L) {
                        return day + ":" + timeline;
                    }
                    // Rounding absorbs a daylight-saving hour, so 47 hours still counts as two
                    // days. Example: a start two days before day with bits "1" gives offset 2 and
                    // the result day + ":011".
                    short offset = (short) Math.round((double) elapsed / secondsInUnit);
                    StringBuilder sb = new StringBuilder(maxLen);

                    sb.append(day);
                    sb.append(":");
                    for (i = 1; i <= offset; i = (short) (i + 1)) {
                        if (i == offset) {
                            sb.append("1");
                        } else {
                            sb.append("0");
                        }
                    }
                    sb.append(timeline);

                    day = sb.toString();
                    if (day.length() > maxLen) {
                        day = day.substring(0, maxLen);
                    }
                }
                return day;
            }
        }
        return "";
    }

    /**
     * Parses a 14-digit yyyyMMddHHmmss string strictly into epoch seconds; a wrong length or a
     * field that fails to parse gives 0.
     */
    public static Long parseTimestamp(String input) {
        Long seconds = 0L;
        if (CustomLogUtil.isNotEmpty(input) && input.length() == 14) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                sdf.setLenient(false);

                seconds = sdf.parse(input).getTime() / 1000;
            } catch (ParseException pe) {
                return seconds;
            }
        }
        return seconds;
    }

    /**
     * Takes epoch milliseconds. With Monday set as the first weekday, setting DAY_OF_WEEK to
     * Monday moves back to the Monday of the same week, so a Sunday maps to the Monday six days
     * earlier.
     */
    public static String formatWeekStart(Long time) {
        int DAY_OF_MON = 2;
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(DAY_OF_MON);
        cal.setTimeInMillis(time);
        cal.set(Calendar.DAY_OF_WEEK, DAY_OF_MON);

        SimpleDateFormat monday = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String monStr = monday.format(cal.getTime().getTime());
        return monStr;
    }

    /**
     * Takes the stop time in epoch seconds. It copies the entry into reserved __ keys and resets
     * it inside the lock, then builds the event from the copy outside the lock, so a new session
     * for the same pair can start meanwhile.
     */
    @SuppressWarnings("unchecked")
    public void logPageDwell(String namespace, String label, Long sec) {
        Map values = null;
        synchronized (sessionStore) {
            final EntryRegistry.Entry entry = sessionStore.find(namespace, label);
            if (entry != null) {
                values = new HashMap();

                values.put("__type", entry.appName);
                if (CustomLogUtil.isNotEmpty(entry.name)) {
                    values.put("__stype", entry.name);
                }
                values.put("__sec", Integer.toString(entry.durationSec));
                if (entry.activeSec > 0) {
                    values.put("__insec", Integer.toString(entry.activeSec));
                }
                if (entry.firstTime > 0L) {
                    values.put("__strtts", Long.toString(entry.firstTime));
                }
                if (entry.lastTime > 0L) {
                    values.put("__stopts", Long.toString(entry.lastTime));
                }
                if (entry.prevEndTime > 0L) {
                    values.put("__lstop", Long.toString(entry.prevEndTime));
                }
                if (CustomLogUtil.isNotEmpty(entry.intervals)) {
                    values.put("__ints", entry.intervals);
                }
                if (CustomLogUtil.isNotEmpty(entry.sessionId)) {
                    values.put("__from", entry.sessionId);
                }
                if (CustomLogUtil.isNotEmpty(entry.tag)) {
                    values.put("__scheme", entry.tag);
                }
                if (CustomLogUtil.isNotEmpty(entry.category)) {
                    values.put("__to", entry.category);
                }
                if (CustomLogUtil.isNotEmpty(entry.extraL)) {
                    values.put("__dret", entry.extraL);
                }
                if (CustomLogUtil.isNotEmpty(entry.extraM)) {
                    values.put("__wret", entry.extraM);
                }
                if (CustomLogUtil.isNotEmpty(entry.extraN)) {
                    values.put("__mret", entry.extraN);
                }
                // Custom params are added after the reserved keys, so a param with the same key
                // replaces it; __atvty is written after them and is never replaced.
                if (entry.params.size() > 0) {
                    values.putAll(entry.params);
                }
                values.put("__atvty", Integer.toString(entry.count));
                // The entry is reset under the same lock, right after its values were copied.
                sessionStore.reset(namespace, label);
            }
        }
        String dayFull = "";
        String weekFull = "";
        String monFull = "";

        final SimpleDateFormat dayFormat  = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        final SimpleDateFormat monFormat  = new SimpleDateFormat("yyyyMM", Locale.getDefault());

        // The retention values taken from the entry were computed at start time and are rebuilt
        // here against the stop time, so a session that crosses midnight, a week or a month ends
        // up in its final period.
        String dr = (String) values.get("__dret");
        if (CustomLogUtil.isNotEmpty(dr)) {
            final String dayYyyymmdd = dayFormat.format(new Date(sec * 1000L));
            final String dayData = buildRetentionValue(dayYyyymmdd, dr, 'd');

            dayFull = dayData;
        }

        String wr = (String) values.get("__wret");
        if (CustomLogUtil.isNotEmpty(wr)) {
            final String weekMonday = formatWeekStart(sec * 1000L);
            final String weekData = buildRetentionValue(weekMonday, wr, 'w');

            weekFull = weekData;
        }

        String mr = (String) values.get("__mret");
        if (CustomLogUtil.isNotEmpty(mr)) {
            final String monYyyymm = monFormat.format(new Date(sec * 1000L));
            final String monData = buildRetentionValue(monYyyymm, mr, 'm');

            monFull = monData;
        }
        if (CustomLogUtil.isNotEmpty(dayFull)) {
            // The event carries only the bits after the colon, while preferences keep the full
            // "date:bits" string that the next sessionActive reads.
            values.put("__dret", getValueAfterColon(dayFull));
            this.updatePreferences(buildKey(namespace, label, 'd'), dayFull);
        }

        if (CustomLogUtil.isNotEmpty(weekFull)) {
            values.put("__wret", getValueAfterColon(weekFull));
            this.updatePreferences(buildKey(namespace, label, 'w'), weekFull);
        }

        if (CustomLogUtil.isNotEmpty(monFull)) {
            values.put("__mret", getValueAfterColon(monFull));
            this.updatePreferences(buildKey(namespace, label, 'm'), monFull);
        }

        // The install time is read from preferences once and cached; it is in seconds, and 0 means
        // unknown and leaves out __fdt.
        long fdtTime = this.installTime;
        if (fdtTime == 0L) {
            if (this.context == null) {
                fdtTime = 0L;
            } else {
                final SharedPreferences preferences = this.context.getSharedPreferences("YSSensInstallEvent", Context.MODE_PRIVATE);
                final long fdtMSec =  preferences.getLong("time", 0L);

                fdtTime = fdtMSec;
            }
            this.installTime = fdtTime;
        }
        if (fdtTime != 0L) {
            SimpleDateFormat fft = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            values.put("__fdt", fft.format(new Date(fdtTime * 1000L)));
        }

        CustomLogPageData pageValues = new CustomLogPageData();
        Set<Map.Entry> entrySet = values.entrySet();
        for (Map.Entry entry : entrySet) {
            pageValues._put((String) entry.getKey(), entry.getValue());
        }
        // A "makedb" preference equal to "1" adds __mkdb to the event.
        if (this.getDataFromPreferences("makedb").equals("1")) {
            pageValues._put("__mkdb", "1");
        }

        // Only the first dwell event in the process with namespace app and an empty or "push"
        // label gets __ifl. Its value is 1 only when the first launch was both pending and
        // recorded in this run.
        if (namespace.equals("app") && (label.isEmpty() || label.equals("push")) && sentFirstAppLog) {
            CustomLogPrivate log = CustomLogPrivate.getInstance();
            String firstLaunch;
            if (log.firstLaunchPending && log.firstLaunchRecorded) {
                firstLaunch = "1";
            } else {
                firstLaunch = "0";
            }
            pageValues._put("__ifl", firstLaunch);

            sentFirstAppLog = false;
        }

        // The event is handed over together with a callback that calls logger.flush.
        logger.logEvent("yssensanalytics_dwell", pageValues, this::flush);
    }

    /**
     * Returns the bits part of "date:bits"; any string without exactly one colon gives "".
     */
    public static String getValueAfterColon(String str) {
        String[] nrets = str.split(":", -1);
        if (nrets.length == 2) {
            return nrets[1];
        } else {
            return "";
        }
    }

    /**
     * apply() writes in the background. A null preferences object is reported rather than thrown
     * to the caller.
     */
    public void updatePreferences(String prefKey, String value) {
        try {
            if (preferences == null) {
                throw new Exception("preference instance is null.");
            }
            preferences.edit().putString(prefKey, value).apply();
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogAnalyticsImple.updatePreferences", e);
        }
    }

    /**
     * Never returns null: a missing key and a missing preferences object both give "".
     */
    public String getDataFromPreferences(String prefKey) {
        try {
            if (preferences == null) {
                throw new Exception("preference instance is null.");
            }
            final String value = preferences.getString(prefKey, "");
            return value;
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogAnalyticsImple.getDataFromPreferences", e);
            final String emptyValue = "";
            return emptyValue;
        }
    }

    /**
     * Example: namespace "shop", label "top" and unit 'm' give "shop_top_m"; an empty namespace
     * becomes "app".
     */
    public static String buildKey(String namespace, String label, char unit) {
        StringBuilder sb = new StringBuilder();
        if (CustomLogUtil.isNotEmpty(namespace)) {
            sb.append(namespace);
        } else {
            sb.append("app");
        }
        if (CustomLogUtil.isNotEmpty(label)) {
            sb.append("_");
            sb.append(label);
        }
        if (CustomLogUtil.isNotEmpty(Long.toString(unit))) {
            sb.append("_");
            sb.append(unit);
        }
        return sb.toString();
    }

    /**
     * An invalid key or value is dropped silently. The entry for the pair is created if needed, so
     * extras can be set before sessionActive runs.
     */
    public static void setPageExtra(String namespace, String label, String key, String value) {
        if (!CustomLogUltUtil.isValidTrackKey(key) || !CustomLogUltUtil.isValidPageParam(key)
                || !CustomLogUltUtil.isValidVariable(value)) {
            return;
        }
        EntryRegistry sessionstore = CustomLogAnalyticsImpl.sessionStore;
        synchronized (sessionstore) {
            EntryRegistry.Entry entry = sessionstore.find(namespace, label);
            if (entry == null) {
                sessionstore.create(namespace, label);
                entry = sessionstore.find(namespace, label);
            }
            if (!CustomLogUltUtil.isValidTrackKey(key) || !CustomLogUltUtil.isValidPageParam(key)) {
                return;
            }
            entry.params.put(key, value);
        }
    }

    /**
     * Stores value as the entry's sessionId, which the dwell event sends as __from.
     */
    public static void setFromPage(String namespace, String label, String value) {
        if (!CustomLogUltUtil.isValidVariable(value)) {
            return;
        }
        EntryRegistry sessionstore = CustomLogAnalyticsImpl.sessionStore;
        synchronized (sessionstore) {
            EntryRegistry.Entry entry = sessionstore.find(namespace, label);
            if (entry == null) {
                sessionstore.create(namespace, label);
                entry = sessionstore.find(namespace, label);
            }
            entry.sessionId = value;
        }
    }
}
