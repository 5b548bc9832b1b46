package tagpair

import android.content.Context
import app.guard.Prefs

/** Prefs' one store ("kidshieldChild") reached through an instance, under the names the callers use. */
object ActivityScopeHelper {
    @JvmStatic
    fun getInstance(context: Context): ActivityScopeHelper {
        Prefs(context)
        return this
    }

    @JvmStatic
    fun scopeFor(context: Context): ActivityScopeHelper = getInstance(context)

    fun getBoolean(key: String): Boolean = Prefs.getBoolean(key)

    /** Prefs' accessors (putString2, putInt2, ...) over the store, bound to context when one is given. */
    @JvmStatic
    fun getPrefs(context: Context?): Prefs.Companion {
        if (context != null) Prefs(context)
        return Prefs
    }

    /** The helper over the store, bound to context when one is given. */
    @JvmStatic
    fun createActivityHelper(context: Context?): ActivityScopeHelper {
        if (context != null) Prefs(context)
        return this
    }

    fun saveValue(key: String, value: String) = Prefs.putString2(key, value)

    fun putBoolean(key: String, value: Boolean) = Prefs.putBoolean2(key, value)

    fun putString2(key: String, value: String) = Prefs.putString2(key, value)

    val mPreferences: android.content.SharedPreferences get() = Prefs.mPreferences

    /** BouncyCastle's PrivateKeyInfoFactory (LIB callers): the key's PKCS#8 encoding. */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun encode(info: keyinfo.PrivateKeyData, attributes: asn1.AttributeSet?): java.security.spec.PKCS8EncodedKeySpec =
        java.security.spec.PKCS8EncodedKeySpec(info.encoded)

    @JvmStatic
    fun toPrivateKeyInfo(key: app.crypto.AsymmetricKey, attributes: app.encoding.KeyAttributes?): java.security.spec.PKCS8EncodedKeySpec =
        java.security.spec.PKCS8EncodedKeySpec(key.keyData)
}
