// Stand-in for a BouncyCastle PQC key parameters class (obfuscated name) that app/crypto/keys/KeyDecoder.java constructs.
package eb;

public class c_2 {
    public c_2(a_2 parameters, byte[] first, byte[] second) {
    }

    public c_2(a_2 parameters, byte[] encoding) {
    }
}
