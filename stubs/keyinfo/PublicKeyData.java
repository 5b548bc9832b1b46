// Stand-in for a BouncyCastle PQC public key parameters class that crypto/key/EncodedPublicKey.java names.
package keyinfo;

public class PublicKeyData {
    public byte[] keyData;
    public Object algorithmId;
}
