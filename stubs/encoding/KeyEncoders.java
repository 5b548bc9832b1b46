// Stand-in for BouncyCastle's SubjectPublicKeyInfoFactory that crypto/key/EncodedPublicKey.java calls.
package encoding;

import java.io.IOException;
import java.security.spec.X509EncodedKeySpec;

public final class KeyEncoders {
    public static X509EncodedKeySpec encodePublicKey(keyinfo.PublicKeyData key) throws IOException {
        return new X509EncodedKeySpec(key.keyData);
    }
}
