// Stand-in for BouncyCastle's ASN1Set (the PKCS#8 attributes) that crypto/key/EncodedPrivateKey.java names.
package asn1;

public class AttributeSet {
}
