/*
 * JobService counterpart of the weather service for Lollipop and newer. onStartJob runs the update
 * inline on the main thread and returns false to mark the work finished. onStopJob returns false,
 * so a stopped run is not retried.
 */
package jp.co.weltalin.android.weather.type1.core.service.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import common.AppPrefs;
import common.WeatherUpdater;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WeatherUpdateJob extends JobService {

    private static final String TAG = WeatherUpdateJob.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        AppPrefs.trace();
        WeatherUpdater updater = new WeatherUpdater();
        updater.update(getApplicationContext());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AppPrefs.trace();
        return false;
    }
}
