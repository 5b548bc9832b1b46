// Stand-in for datatransport's Logging (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.logging;
public class Logging {
    public static void error(String tag, String message, Throwable e) {}
    public static void debug(String tag, String message, Object arg) {}
}
