// Stand-in for androidx.work.impl.utils.taskexecutor.TaskExecutor that tracker/ConstraintController.kt names.
package tagpair;

import java.util.concurrent.Executor;

public interface TaskExecutor {
    Executor getMainThreadExecutor();
}
