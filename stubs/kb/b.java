// Stand-in for BouncyCastle's DilithiumParameters (obfuscated name) that app/crypto/keys/KeyDecoder.java names.
package kb;

public class b {
}
