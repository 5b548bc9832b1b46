// Stand-in for BouncyCastle's AsymmetricKeyParameter that app/util/AppUtils.kt names: key bytes and
// whether the key is private.
package app.crypto;

public class AsymmetricKey {
    private final boolean privateKey;
    public final byte[] keyData;

    public AsymmetricKey(boolean privateKey, byte[] keyData) {
        this.privateKey = privateKey;
        this.keyData = keyData;
    }

    public boolean isPrivate() {
        return privateKey;
    }
}
