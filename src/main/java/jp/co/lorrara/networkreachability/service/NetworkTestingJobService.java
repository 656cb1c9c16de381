/*
 * Runs network tests as JobScheduler jobs scheduled by ServiceScheduler, which stores the test
 * action under ACTION_KEY in the job extras. onStartJob checks location permission, allows one job
 * at a time and caps background network runs per session, then starts a ProcessController with
 * this service as its listener. Each job lives in runningJobs with its controller until
 * onTestCompleted, onStopJob or onDestroy removes it.
 */
package jp.co.lorrara.networkreachability.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;
import android.util.Pair;

import java.util.ArrayList;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.process.TestListener;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PermissionChecker;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public class NetworkTestingJobService extends JobService implements TestListener {

    private static final String TAG = "NetworkTestingJobService";
    /**
     * Pairs a started job with its controller; onStartJob adds an entry only while the list is
     * empty.
     */
    public final ArrayList<Pair<JobParameters, ProcessController>> runningJobs = new ArrayList<>();

    @Override
    public final void onTestCompleted(int requestId) {
        JobParameters params = null;
        Pair<JobParameters, ProcessController> runningJob = null;
        // the last matching entry wins
        for (Pair<JobParameters, ProcessController>job: runningJobs){
            ProcessController jobToRespond = job.second;
            if (jobToRespond.requestId == requestId){
                runningJob = job;
            }
        }
        if (runningJob != null){
            params = runningJob.first;
        }
        if (params != null){
            runningJobs.remove(runningJob);
            jobFinished(params, false);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger2.init(getApplicationContext());
        Logger2.logMessage(TAG, "onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops controllers still running so their work does not outlive the service, then forgets
        // every job.
        for (Pair<JobParameters, ProcessController> job : runningJobs) {
            ProcessController tasks = job.second;
            if (tasks != null && tasks.running.get()) {
                tasks.stopTasks(false);
            }
        }
        runningJobs.clear();
        Logger2.logMessage(TAG, "onDestroy");
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        Logger2.logMessage(TAG, "onStartJob");

        PersistableBundle extras = params.getExtras();
        String action = extras.getString("ACTION_KEY");

        if (!PermissionChecker.hasLocationPermissions(this)){
            Logger2.logWarn(TAG, "BackgroundLogging permission(ACCESS_BACKGROUND_LOCATION ACCESS_COARSE_LOCATION) denied...");
            return false;
        }
        if (!runningJobs.isEmpty()) {
            Logger2.logMessage(TAG, "Another job is running...SKIP");
            return false;
        }

        // Per-session cap for network runs: after an expired switch the count restarts at 1.
        // Otherwise a stored count of 60 still runs and becomes 61, and the next call sees 61 and
        // is skipped.
        if ("ACTION_NOTIFICATION_ALARM_NETWORK".equals(action)) {
            if (PrefsHelper.isSwitchExpired(getApplicationContext())) {
                new PrefsStore(getApplicationContext()).putInt("pref_key_maxbackground_in_onesession", 1);
            } else {
                int detectionCount = new PrefsStore(getApplicationContext()).prefs.getInt("pref_key_maxbackground_in_onesession", 0);
                if (detectionCount > 60) {
                    Logger2.logMessage(TAG, "Background logging is skipped");
                    return false;
                } else {
                    new PrefsStore(getApplicationContext()).putInt("pref_key_maxbackground_in_onesession", ++detectionCount);
                    Logger2.logMessage(TAG, "Background logging times in one session:" + detectionCount);
                }
            }
        }
        ProcessController task = new ProcessController(getApplicationContext(), this, action);
        // Recorded before startTasks, so the entry exists whenever onTestCompleted searches for
        // it.
        runningJobs.add(new Pair<JobParameters, ProcessController>(params, task));
        task.startTasks();
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        Logger2.logMessage(TAG, "onStopJob");
        Pair<JobParameters, ProcessController> runningJob = null;
        // the last matching entry wins
        for (Pair<JobParameters, ProcessController>job: runningJobs){
            JobParameters jobToStop = job.first;
            if (jobToStop.getJobId() == params.getJobId()){
                runningJob = job;
            }
        }
        ProcessController oldTasks = null;
        if (runningJob != null){
            oldTasks = runningJob.second;
        }
        if (oldTasks != null && oldTasks.running.get()) {
            oldTasks.stopTasks(false);
            runningJobs.remove(runningJob);
        }
        return false;
    }
}
