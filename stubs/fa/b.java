// Stand-in for org.bouncycastle.asn1.ASN1BitString (obfuscated name) that app/crypto/keys/KeyDecoder.java names.
package fa;

public class b {
    public byte[] y() {
        return null;
    }
}
