/*
 * Records one user-count analytics event for a type and an optional subtype, and updates the
 * daily, weekly and monthly retention values kept in preferences. run reads each stored value
 * through the shared CustomLogAnalyticsImpl. It asks the implementation to build a new value from
 * the current day, week start or month. Only non-empty results are written back, and their part
 * after the colon is copied into the event. The event also gets the first-install day, the
 * caller's extras and a makedb flag, then is logged and flushed through the implementation's
 * logger. Any exception inside run is reported rather than thrown.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class CustomLogAnalyticsTask implements Runnable {
    public final CustomLogAnalyticsImpl analytics;
    public final String type;
    public final String subType;
    /**
     * Extra key/value pairs added to the event after the built-in keys; may be null, in which case
     * nothing is added.
     */
    public final HashMap extras;

    public CustomLogAnalyticsTask(CustomLogAnalyticsImpl analytics, String type, String subType, HashMap extras) {
        this.analytics = analytics;
        this.type = type;
        this.subType = subType;
        this.extras = extras;
    }

    @Override
    public final void run() {
        try {
            CustomLogPageData localCustomLogPageData = new CustomLogPageData();
            localCustomLogPageData._put("__type", this.type);
            // __stype is only added for a non-empty subtype, but the subtype, empty or not, still
            // goes into every preference key built below.
            if (CustomLogUtil.isNotEmpty(this.subType)) {
                localCustomLogPageData._put("__stype", this.subType);
            }
            // One timestamp feeds all three periods, so the day, week-start and month strings come
            // from the same instant.
            Long currentTime = Long.valueOf(System.currentTimeMillis());

            String dayYyyymmdd = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(currentTime.longValue()));
            String prefKey = CustomLogAnalyticsImpl.buildKey(this.type, this.subType, 'd');
            String prefData_d = this.analytics.getDataFromPreferences(prefKey);
            String daily = CustomLogAnalyticsImpl.buildRetentionValue(dayYyyymmdd, prefData_d, 'd');

            prefKey = CustomLogAnalyticsImpl.buildKey(this.type, this.subType, 'w');
            String prefData_w = this.analytics.getDataFromPreferences(prefKey);
            String dayOfWeek = CustomLogAnalyticsImpl.formatWeekStart(currentTime);
            String weekly = CustomLogAnalyticsImpl.buildRetentionValue(dayOfWeek, prefData_w, 'w');

            String monthYyyymm = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date(currentTime.longValue()));
            String monthPrefKey = CustomLogAnalyticsImpl.buildKey(this.type, this.subType, 'm');
            String prefData_m = this.analytics.getDataFromPreferences(monthPrefKey);
            String monthly = CustomLogAnalyticsImpl.buildRetentionValue(monthYyyymm, prefData_m, 'm');

            // An empty retention value leaves both the event field and the stored preference for
            // that period untouched.
            if (CustomLogUtil.isNotEmpty(daily)) {
                localCustomLogPageData._put("__dret", CustomLogAnalyticsImpl.getValueAfterColon(daily));
                this.analytics.updatePreferences(CustomLogAnalyticsImpl.buildKey(this.type, this.subType, 'd'), daily);
            }
            if (CustomLogUtil.isNotEmpty(weekly)) {
                localCustomLogPageData._put("__wret", CustomLogAnalyticsImpl.getValueAfterColon(weekly));
                this.analytics.updatePreferences(CustomLogAnalyticsImpl.buildKey(this.type, this.subType, 'w'), weekly);
            }
            if (CustomLogUtil.isNotEmpty(monthly)) {
                localCustomLogPageData._put("__mret", CustomLogAnalyticsImpl.getValueAfterColon(monthly));
                this.analytics.updatePreferences(CustomLogAnalyticsImpl.buildKey(this.type, this.subType, 'm'), monthly);
            }
            CustomLogAnalyticsImpl analytics = this.analytics;
            long ll = analytics.installTime;
            // Zero means not yet loaded. The time is read once from the install-event preferences
            // and cached on the shared analytics object. It stays zero when there is no context or
            // no stored time, so the read is tried again on the next run.
            if (ll == 0L) {
                long prefFirstInstallTime = 0L;

                if (analytics.context != null) {
                    prefFirstInstallTime = analytics.context.getSharedPreferences("YSSensInstallEvent", Context.MODE_PRIVATE).getLong("time", 0L);
                }
                this.analytics.installTime = prefFirstInstallTime;
            }
            ll = this.analytics.installTime;
            // __fdt is left out while the install time is still unknown (zero).
            if (ll != 0L) {
                // install time is stored in seconds
                localCustomLogPageData._put("__fdt", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(ll * 1000L)));
            }
            if (this.extras != null) {
                Iterator localIterator = this.extras.entrySet().iterator();
                while (localIterator.hasNext()) {
                    Map.Entry localEntry = (Map.Entry) localIterator.next();
                    localCustomLogPageData._put((String) localEntry.getKey(), localEntry.getValue());
                }
            }
            // __mkdb is set only when the makedb preference holds exactly "1".
            String mkdb = this.analytics.getDataFromPreferences("makedb");
            if (mkdb.equals("1")) {
                localCustomLogPageData._put("__mkdb", "1");
            }
            this.analytics.logger.logEvent("yssensanalytics_usercount", localCustomLogPageData);
            this.analytics.logger.flush();
        } catch (Exception localException) {
            // The report name groups failures from any step above, including preference reads and
            // the logger calls.
            CustomLogUtil.reportException("CustomLogAnalytics.sendCountUserEventLog", localException);
        }
    }
}
