// Stand-in for a bundled library's worker ThreadFactory that app/util/AppUtils.kt names: daemon
// threads, named by pool kind.
package futurebridge;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class FutureThreadFactory implements ThreadFactory {
    private final boolean taskPool;
    private final AtomicInteger count = new AtomicInteger();

    public FutureThreadFactory(boolean taskPool) {
        this.taskPool = taskPool;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, (taskPool ? "task-" : "io-") + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
