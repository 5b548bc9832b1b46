// Stand-in for org.bouncycastle.util.Arrays (hashCode, clone) that crypto/key/EncodedP*Key.java call.
package util;

public final class ArrayUtils {
    public static int hashOf(byte[] data) {
        return java.util.Arrays.hashCode(data);
    }

    public static byte[] bytesOf(byte[] data) {
        return data;
    }
}
