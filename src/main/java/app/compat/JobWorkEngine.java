/*
 * Connects the platform job scheduler to a JobIntentService. onStartJob keeps the current
 * JobParameters and reports the job as still running. onStopJob clears them under a lock and asks
 * the system to reschedule.
 */
package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

public final class JobWorkEngine extends JobServiceEngine {
    public JobParameters params;

    public final JobIntentService service;
    /**
     * Private lock object used when clearing params on stop.
     */
    public final Object lock;

    public JobWorkEngine(JobIntentService intentService) {
        super(intentService);
        this.lock = new Object();
        this.service = intentService;
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        this.params = params;
        JobIntentService service = this.service;
        // Returning true tells the scheduler the job keeps running after this call returns.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        Object lock = this.lock;
        synchronized (lock) {
            this.params = null;
        }
        // Returning true asks the scheduler to reschedule the stopped job.
        return true;
    }
}
