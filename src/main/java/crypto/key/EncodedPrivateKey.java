/*
 * A PKCS#8 private key backed by a PrivateKeyData structure and an AttributeSet. getEncoded
 * re-encodes both through ActivityScopeHelper on every call, while equals and hashCode use only
 * the encoding of privateKeyInfo, so two keys that differ only in attributes compare equal. The
 * fields are transient, and every method except getFormat dereferences privateKeyInfo, so it has
 * to be set before use.
 */
package crypto.key;

import keyinfo.AlgorithmId;
import keyinfo.PrivateKeyData;

import asn1.AttributeSet;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import util.AlgorithmNames;
import util.ArrayUtils;

import tagpair.ActivityScopeHelper;

public final class EncodedPrivateKey implements PrivateKey, Key
{
    public transient PrivateKeyData privateKeyInfo;
    public transient AttributeSet attributes;
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EncodedPrivateKey) {
            final EncodedPrivateKey encodedPrivateKey = (EncodedPrivateKey)o;
            return Arrays.equals(this.privateKeyInfo.getEncoded(), encodedPrivateKey.privateKeyInfo.getEncoded());
        }
        return false;
    }
    
    @Override
    public final String getAlgorithm() {
        // The algorithm field of the key's AlgorithmId is turned into a name by
        // AlgorithmNames.nameOf.
        return AlgorithmNames.nameOf(((AlgorithmId)this.privateKeyInfo.algorithmId).algorithm);
    }
    
    @Override
    public final byte[] getEncoded() {
        try {
            return ActivityScopeHelper.encode(this.privateKeyInfo, this.attributes).getEncoded();
        }
        catch (IOException ex) {
            // An encoding failure yields null rather than an exception, so callers need a null
            // check.
            return null;
        }
    }
    
    @Override
    public final String getFormat() {
        return "PKCS#8";
    }
    
    @Override
    public final int hashCode() {
        return ArrayUtils.hashOf(this.privateKeyInfo.getEncoded());
    }
}
