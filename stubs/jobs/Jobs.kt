// Stand-in for WorkManager's SystemJobScheduler helpers (work-runtime), named by the decompiled merged class DispatchTask.
package jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context

object JobSchedulers { @JvmStatic fun getScheduler(context: Context): JobScheduler = context.getSystemService(JobScheduler::class.java) }
object JobSchedulerHelper {
    const val TAG = "SystemJobScheduler"
    @JvmStatic fun getPendingJobs(context: Context, scheduler: JobScheduler?): List<JobInfo>? = scheduler?.allPendingJobs
    @JvmStatic fun cancelJob(scheduler: JobScheduler?, id: Int) { scheduler?.cancel(id) }
}
