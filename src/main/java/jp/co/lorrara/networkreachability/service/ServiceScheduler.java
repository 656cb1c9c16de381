/*
 * Schedules and cancels the periodic network and throughput tests. When
 * NetworkUtils.satelliteSupported is true it uses JobScheduler jobs 889001 and 889003, run by
 * NetworkTestingJobService. Otherwise it sets repeating AlarmManager alarms that start
 * NetworkTestingService with the test action. scheduleAll reads the interval and enable flags from
 * preferences, and isScheduled reports whether the jobs are pending.
 */
package jp.co.lorrara.networkreachability.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import java.util.Calendar;

import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public abstract class ServiceScheduler {
    /**
     * Schedules a persisted periodic job that passes action to the job service under ACTION_KEY.
     * If a job with scheduleID is already pending nothing changes, so a new interval needs
     * cancelling first. A failed schedule call is only logged.
     */
    public static void schedulePeriodicJob(Context context, long milliSeconds, String action, int scheduleID) {
        Logger2.logMessage("i", "Schedule periodic using JobScheduler");
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            Logger2.logMessage("i", "JobScheduler is null");
            return;
        }
        if (hasPendingJob(jobScheduler,scheduleID)) {
            Logger2.logMessage("i", "Periodic Job already scheduled...");
            return;
        }
        PersistableBundle jobExtras = new PersistableBundle();
        jobExtras.putString("ACTION_KEY",action);
        ComponentName service = new ComponentName(context, NetworkTestingJobService.class);
        JobInfo job = new JobInfo.Builder(scheduleID, service)
                .setPersisted(true)
                .setExtras(jobExtras)
                .setPeriodic(milliSeconds, milliSeconds / 10)
                .build();
        int result = jobScheduler.schedule(job);
        if (result != JobScheduler.RESULT_SUCCESS) {
            Logger2.logWarn("i", "JobScheduler fails to schedule periodic job");
        }
    }

    public static void scheduleAll(Context context) {
        // The interval preference is in minutes, times 60000. With the default of 30 that is
        // 1800000 ms, so network tests repeat every 1740000 ms (29 min) and throughput tests every
        // 1860000 ms (31 min).
        long interval = new PrefsStore(context).prefs.getInt("pref_log_interval_key", 30) * 60000;
        // The mechanism chosen here must match cancelAll and isScheduled, which branch on the same
        // flag.
        if (NetworkUtils.satelliteSupported) {
            if (new PrefsStore(context).prefs.getBoolean("pref_key_enable_network_test", true)){
                schedulePeriodicJob(context, interval - 60000L, "ACTION_NOTIFICATION_ALARM_NETWORK", 889001);
            }
            if (PrefsHelper.isThroughputTestEnabled(context)){
                schedulePeriodicJob(context, interval + 60000L, "ACTION_NOTIFICATION_ALARM_THROUGHPUT", 889003);
            }
        } else {
            if (new PrefsStore(context).prefs.getBoolean("pref_key_enable_network_test",true)){
                scheduleAlarm(context, interval - 60000L, "ACTION_NOTIFICATION_ALARM_NETWORK");
            }
            if (PrefsHelper.isThroughputTestEnabled(context)){
                scheduleAlarm(context, interval + 60000L, "ACTION_NOTIFICATION_ALARM_THROUGHPUT");

            }
        }
    }

    /**
     * Cancels all four job ids 889001 to 889004. On the alarm path it instead stops any running
     * NetworkTestingService and cancels each action's alarm.
     */
    public static void cancelAll(Context context) {
        if (NetworkUtils.satelliteSupported){
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.cancel(889003);
                jobScheduler.cancel(889004);
                jobScheduler.cancel(889001);
                jobScheduler.cancel(889002);
            }
        } else {
            Intent schedule_intent_network = new Intent(context, NetworkTestingService.class); // schedule service alarm
            schedule_intent_network.setAction("ACTION_NOTIFICATION_ALARM_NETWORK");
            context.stopService(schedule_intent_network);
            int flags = PendingIntent.FLAG_NO_CREATE;
            // FLAG_NO_CREATE returns null when no matching intent exists, leaving nothing to
            // cancel. The action keeps this intent distinct from the throughput one despite the
            // shared request code 1.
            PendingIntent pendingIntent_schedule_network = PendingIntent.getService(context, 1, schedule_intent_network, flags);
            if (pendingIntent_schedule_network != null) {
                AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
                if (alarmManager == null) {
                    Logger2.logMessage("i", "AlarmManager is null");
                } else {
                    alarmManager.cancel(pendingIntent_schedule_network);
                    // Cancelling the PendingIntent as well makes a later FLAG_NO_CREATE lookup
                    // return null.
                    pendingIntent_schedule_network.cancel();
                }

            }

            Intent schedule_intent_throughput = new Intent(context, NetworkTestingService.class); // schedule service alarm
            schedule_intent_throughput.setAction("ACTION_NOTIFICATION_ALARM_THROUGHPUT");
            context.stopService(schedule_intent_throughput);
            int flags2 = PendingIntent.FLAG_NO_CREATE;
            PendingIntent pendingIntent_schedule_throughput = PendingIntent.getService(context, 1, schedule_intent_throughput, flags2);
            if (pendingIntent_schedule_throughput != null) {
                AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
                if (alarmManager == null) {
                    Logger2.logMessage("i", "AlarmManager is null");
                    return;
                }
                alarmManager.cancel(pendingIntent_schedule_throughput);
                pendingIntent_schedule_throughput.cancel();
            }
        }
    }


    /**
     * Sets an inexact repeating RTC_WAKEUP alarm that first fires scheduleTime ms from now and
     * then repeats every scheduleTime ms.
     */
    public static void scheduleAlarm(Context context, long scheduleTime, String action) {
        Logger2.logMessage("i", "Schedule periodic using AlarmManager");
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        if (alarmManager == null) {
            Logger2.logMessage("i", "AlarmManager is null");
            return;
        }
        Long alarm_delay = scheduleTime;
        long now = Calendar.getInstance().getTimeInMillis();

        Intent schedule_intent_t = new Intent(context, NetworkTestingService.class); // schedule service alarm
        schedule_intent_t.setAction(action);
        int request_code_t = 1;
        int flags_t = PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 1 plus the action identify the alarm, so another call for the same action
        // replaces the earlier alarm instead of adding one.
        PendingIntent pendingIntent_t = PendingIntent.getService(context, request_code_t, schedule_intent_t, flags_t);

        Logger2.logMessage("i", "scheduleTest:setAndAllowWhileIdle");
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                now + alarm_delay,
                alarm_delay,
                pendingIntent_t);

    }

    /**
     * On the JobScheduler path, returns true only if network job 889001 is pending and, when
     * throughput tests are enabled, 889003 is pending too; a pending network job with no
     * throughput job gives false. The alarm path and a null JobScheduler always report true.
     */
    public static boolean isScheduled(Context context) {
        if (NetworkUtils.satelliteSupported){
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                boolean isNetworkScheduled = hasPendingJob(jobScheduler,889001);
                boolean isThroughputScheduled = false;
                if (isNetworkScheduled && PrefsHelper.isThroughputTestEnabled(context)) {
                    isThroughputScheduled = hasPendingJob(jobScheduler,889003);
                    if (!isThroughputScheduled){
                        return false;
                    }
                }
                return isNetworkScheduled;
            }
        }
        return true;
    }
    /**
     * Any exception from getPendingJob is logged and counted as no pending job, so
     * schedulePeriodicJob then schedules anew.
     */
    public static boolean hasPendingJob(JobScheduler jobScheduler, int jobID) {
        JobInfo existingJob;
        try {
            existingJob = jobScheduler.getPendingJob(jobID);
        } catch (Exception e) {
            Logger2.logWarn("i","ServiceScheduler.java throw a non documented Exception. Catch it and ignore: " + e);
            return false;
        }
        return existingJob != null;
    }

}
