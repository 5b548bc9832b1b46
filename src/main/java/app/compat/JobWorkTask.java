/*
 * AsyncTask base that holds a JobIntentService. Both completion callbacks ignore the result and
 * only call getClass on the service, which throws NullPointerException if it is null.
 */
package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

public abstract class JobWorkTask extends AsyncTask {
    public final JobIntentService service;

    public JobWorkTask(JobIntentService service) {
        this.service = service;
    }

    @Override
    public final void onCancelled(Object obj) {
        service.getClass();
    }

    @Override
    public final void onPostExecute(Object obj) {
        service.getClass();
    }
}
