// Stand-in for BouncyCastle's algorithm-name lookup that crypto/key/EncodedP*Key.java call.
package util;

public final class AlgorithmNames {
    public static String nameOf(String name) {
        return name;
    }
}
