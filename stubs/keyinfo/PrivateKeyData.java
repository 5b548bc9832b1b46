// Stand-in for BouncyCastle's PrivateKeyInfo that crypto/key/EncodedPrivateKey.java names: the key's
// PKCS#8 bytes and algorithm.
package keyinfo;

public class PrivateKeyData {
    public byte[] keyData;
    public Object algorithmId;

    public byte[] getEncoded() {
        return keyData;
    }
}
