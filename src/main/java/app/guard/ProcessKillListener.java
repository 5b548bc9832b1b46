package app.guard;

import android.os.Process;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Ends this app's own process, but only when the task succeeded.
 */
public final class ProcessKillListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Process.killProcess(Process.myPid());
        }
    }
}
