// Stand-in for BouncyCastle's AsymmetricKeyParameter that app/util/AppUtils.kt names: key bytes and
// whether the key is private.
package app.crypto;

public class AsymmetricKey {
    public boolean isPrivate;
    public byte[] keyData;
}
