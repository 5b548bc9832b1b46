// Stands in for androidx.core FrameMetricsAggregator.FrameMetricsApi24Impl's state as FrameMetricsRecorder names it.
package messenger;

public class MessengerIpcClient {
    public Object owner;
    public Object sink;
    public Object requestQueue;
    public int batch;
}
