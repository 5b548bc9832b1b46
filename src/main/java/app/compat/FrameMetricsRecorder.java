/*
 * Uses a MessengerIpcClient as the frame-data holder. Its owner field holds nine SparseIntArray
 * slots and sink holds a list of weak activity references. requestQueue holds one shared
 * FrameMetricsListener, and batch is set to 1 so that listener records into slot 0. removeActivity
 * undoes the tracking for one activity: it drops that activity's weak reference and unhooks the
 * shared listener from its window.
 */
package app.compat;

import android.app.Activity;
import android.util.SparseIntArray;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import messenger.MessengerIpcClient;

/**
 * Collects frame duration data for activity windows.
 */
public class FrameMetricsRecorder {
    public final MessengerIpcClient frameData;

    public FrameMetricsRecorder() {
        MessengerIpcClient metrics = new MessengerIpcClient();
        // All nine slots start null, and the listener counts frames only once slot 0 holds an
        // array.
        metrics.owner = new SparseIntArray[9];
        metrics.sink = new ArrayList<>();
        // A single listener instance is kept so the same object can later be passed to
        // removeOnFrameMetricsAvailableListener.
        metrics.requestQueue = new FrameMetricsListener(metrics);
        metrics.batch = 1;
        frameData = metrics;
    }

    /**
     * Stops tracking <code>activity</code> and removes the frame metrics listener from its window
     */
    public final void removeActivity(Activity activity) {
        MessengerIpcClient metrics = this.frameData;
        ArrayList sink = (ArrayList) metrics.sink;
        Iterator iterator = sink.iterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakReference) iterator.next();
            // Matches by identity and removes only the first match; the break stops iteration
            // right after the list is modified, so the iterator is never advanced again.
            if (reference.get() == activity) {
                sink.remove(reference);
                break;
            }
        }
        // The listener is removed from the window even when no reference matched.
        activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) metrics.requestQueue);
    }
}
