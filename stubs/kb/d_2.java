// Stand-in for BouncyCastle's DilithiumPublicKeyParameters (obfuscated name) that app/crypto/keys/KeyDecoder.java constructs.
package kb;

public class d_2 {
    public d_2(b parameters, byte[] rho, byte[] t1) {
    }

    public d_2(b parameters, byte[] encoding) {
    }
}
