// Stand-in for org.bouncycastle.asn1.ASN1Primitive (obfuscated name) that app/crypto/keys/KeyDecoder.java names.
package fa;

public class r_2 {
    public static r_2 s(byte[] data) {
        return null;
    }
}
