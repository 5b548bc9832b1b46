// Stand-in for androidx.work.Logger that the tracker/ files name.
package futurebridge;

public class Logger {
    public static String tagWithPrefix(String tag) {
        return tag;
    }

    public static Logger get() {
        return new Logger();
    }

    public void error(String tag, String message, Throwable throwable) {
    }
}
