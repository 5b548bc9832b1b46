// Stand-in for org.bouncycastle.asn1.ASN1OctetString (obfuscated name) that app/crypto/keys/KeyDecoder.java names.
package fa;

public class o_2 {
    public byte[] j;

    public static o_2 v(Object obj) {
        return (o_2) obj;
    }
}
