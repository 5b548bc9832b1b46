// Stand-in for BouncyCastle's ASN1Set (PKCS#8 attributes) that app/util/AppUtils.kt names.
package app.encoding;

public class KeyAttributes {
}
