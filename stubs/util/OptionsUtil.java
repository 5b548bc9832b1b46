// Stands in for Play services com.google.android.gms.common.internal.Objects.
package util;

public final class OptionsUtil {
    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
