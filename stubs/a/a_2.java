// Stand-in for androidx.core's Preconditions (obfuscated), named by the decompiled merged class AppComponentFactory.
package a;
public class a_2 {
    public static void c(boolean ok, Object message) { if (!ok) throw new IllegalArgumentException(String.valueOf(message)); }
    public static int d(int value) { return value; }
}
