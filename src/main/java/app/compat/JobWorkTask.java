package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import tagpair.ComponentWrapper;

/**
 * Drains queued job work on a background thread until none is left or the job is stopped.
 */
public final class JobWorkTask extends AsyncTask {
    public final JobIntentService service;

    public JobWorkTask(JobIntentService service) {
        this.service = service;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        while (true) {
            JobIntentService service = this.service;
            JobWorkEngine engine = service.j;
            ComponentWrapper wrapper = null;
            JobWorkItem item = null;
            Object lock = engine.lock;
            // params is read under the engine lock because onStopJob clears it under the same
            // lock. After a stop, the dequeue is skipped and the loop ends.
            synchronized (lock) {
                JobParameters params = engine.params;
                if (params != null) {
                    item = params.dequeueWork();
                }
            }
            if (item != null) {
                // Extras are unparcelled with the service's class loader, so app classes in them
                // resolve.
                item.getIntent().setExtrasClassLoader(engine.service.getClassLoader());
                wrapper = new ComponentWrapper(5, engine, item, false);
            }
            if (wrapper == null) {
                return null;
            }
            JobIntentService service2 = this.service;
            ((JobWorkItem) wrapper.second).getIntent();
            service2.a();
            JobWorkEngine engine2 = (JobWorkEngine) wrapper.first;
            Object lock2 = engine2.lock;
            // Completion is skipped when the job was stopped in the meantime.
            synchronized (lock2) {
                JobParameters params2 = ((JobWorkEngine) wrapper.first).params;
                if (params2 != null) {
                    params2.completeWork((JobWorkItem) wrapper.second);
                }
            }
        }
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
