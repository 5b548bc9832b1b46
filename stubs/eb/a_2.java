// Stand-in for a BouncyCastle PQC parameters class (obfuscated name) that app/crypto/keys/KeyDecoder.java names.
package eb;

public class a_2 {
}
