/*
 * Ends the app's own process once a Play services Task completes successfully; failed or cancelled
 * tasks leave the process running.
 */
package app.guard;

import android.os.Process;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ProcessKillListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Process.killProcess(Process.myPid());
        }
    }
}
