/*
 * Records frame durations into a histogram. For each frame report, if bit 0 of the shared client's
 * batch mask is set, the listener reads metric id 8 as nanoseconds and rounds it to whole
 * milliseconds. It then adds one to that millisecond bucket in the first SparseIntArray of the
 * owner array.
 */
package app.compat;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import messenger.MessengerIpcClient;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final MessengerIpcClient metrics;

    public FrameMetricsListener(MessengerIpcClient metrics) {
        this.metrics = metrics;
    }

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        MessengerIpcClient metrics = this.metrics;
        if ((metrics.batch & 1) != 0) {
            // Slot 0 may still be null, in which case the frame is read but nothing is counted.
            SparseIntArray sparseIntArray = ((SparseIntArray[]) metrics.owner)[0];
            long duration = frameMetrics.getMetric(8);
            if (sparseIntArray != null) {
                // Round the nanosecond duration to whole milliseconds
                int index = (int) ((500000L + duration) / ((long) 1000000));
                // A negative duration computes an index but is never stored, so no bucket changes.
                if (duration >= 0) {
                    sparseIntArray.put(index, sparseIntArray.get(index) + 1);
                }
            }
        }
    }
}
