// Stand-in for org.bouncycastle.asn1.ASN1Sequence (obfuscated name) that app/crypto/keys/KeyDecoder.java names.
package fa;

public class u_2 extends r_2 {
    public static u_2 x(Object obj) {
        return (u_2) obj;
    }

    public Object y(int index) {
        return null;
    }
}
