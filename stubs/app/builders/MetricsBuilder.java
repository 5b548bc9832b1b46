// Stand-in for datatransport's ClientMetrics.Builder (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.builders;
public class MetricsBuilder { public Object window, entries, totals, label; }
