// Stand-in for a bundled library's worker ThreadFactory that app/util/AppUtils.kt names.
package futurebridge;

import java.util.concurrent.ThreadFactory;

public class FutureThreadFactory implements ThreadFactory {
    public FutureThreadFactory(boolean taskPool) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
