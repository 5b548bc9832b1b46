/*
 * An X.509 public key wrapping a PublicKeyData structure. getEncoded builds the encoding from the
 * whole structure through KeyEncoders, whereas equals and hashCode use only the bytes of keyData.
 * As a result, two keys with identical key bytes but different algorithm identifiers compare equal
 * and share a hash. publicKeyInfo is transient and dereferenced by every method except getFormat.
 */
package crypto.key;

import keyinfo.AlgorithmId;
import keyinfo.PublicKeyData;

import encoding.KeyEncoders;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import util.AlgorithmNames;
import util.ArrayUtils;

public final class EncodedPublicKey implements PublicKey, Key
{
    public transient PublicKeyData publicKeyInfo;
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EncodedPublicKey) {
            final EncodedPublicKey encodedPublicKey = (EncodedPublicKey)o;
            // Only the raw key bytes are compared; the algorithm identifier plays no part.
            return Arrays.equals(ArrayUtils.bytesOf(this.publicKeyInfo.keyData), ArrayUtils.bytesOf(encodedPublicKey.publicKeyInfo.keyData));
        }
        return false;
    }
    
    @Override
    public final String getAlgorithm() {
        return AlgorithmNames.nameOf(((AlgorithmId)this.publicKeyInfo.algorithmId).algorithm);
    }
    
    @Override
    public final byte[] getEncoded() {
        try {
            return KeyEncoders.encodePublicKey(this.publicKeyInfo).getEncoded();
        }
        catch (IOException ex) {
            // An encoding failure returns null rather than throwing.
            return null;
        }
    }
    
    @Override
    public final String getFormat() {
        return "X.509";
    }
    
    @Override
    public final int hashCode() {
        return ArrayUtils.hashOf(ArrayUtils.bytesOf(this.publicKeyInfo.keyData));
    }
}
