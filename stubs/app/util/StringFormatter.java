// Stand-in for an R8-merged utility class (here kotlin.ResultKt.throwOnFailure) that app/coroutines/SameStateCheck.java calls.
package app.util;

public final class StringFormatter {
    public static void throwOnFailure(Object result) {
    }
    public static String traceLabel(String label) { return label; }
}
