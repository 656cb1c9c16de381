/*
 * Builds, but does not submit, a JobInfo for job ID 518340 with an override deadline of zero, and
 * looks up the system JobScheduler. ensureJobId records that ID once and rejects a different
 * stored ID on later calls.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarJobScheduler {
    public boolean initialized;
    public int jobId;
    public final JobInfo jobInfo;
    public final JobScheduler jobScheduler;

    public RadarJobScheduler(RadarActivity activity, ComponentName componentName) {
        // Runs before the builder, on the fresh instance where initialized is still false, so
        // jobId is recorded as 518340.
        ensureJobId();

        JobInfo jobInfo = new JobInfo.Builder(518340, componentName).setOverrideDeadline(0L).build();

        Context applicationContext = activity.getApplicationContext();
        // "jobscheduler" is the value of Context.JOB_SCHEDULER_SERVICE.
        JobScheduler scheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");

        this.jobInfo = jobInfo;
        this.jobScheduler = scheduler;
    }

    public final void ensureJobId() {
        if (!this.initialized) {
            int i = 518340;
            this.initialized = true;
            this.jobId = i;
        } else if (this.jobId != 518340) {
            ComponentDispatcher.throwIllegalArgumentWithIndex(this.jobId, "Given job ID 518340 is different than previous ");
        }
    }
}
