// Stand-in for a BouncyCastle PQC parameters class that crypto/key/EncodedP*Key.java name.
package keyinfo;

public class AlgorithmId {
    public String algorithm;
}
