/*
 * Wraps the private SharedPreferences file "kidshieldChild" in static accessors. Constructing any
 * Prefs, directly or through getInstance, binds the shared mPreferences; every accessor throws
 * UninitializedPropertyAccessException before that first construction. Writes use apply, so they
 * are saved asynchronously. Missing keys read as false, 0, 0L or an empty string.
 */
package app.guard

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {

    companion object {

        lateinit var mPreferences: SharedPreferences
        fun putBoolean(key: String, value: Boolean) {
            mPreferences.edit().putBoolean(key, value).apply()
        }
        /**
         * The parameters come value first, then key, unlike the other put methods.
         */
        fun putInt(value: Int, key: String) {
            mPreferences.edit().putInt(key, value).apply()
        }
        fun putString(key: String, value: String){
            mPreferences.edit().putString(key,value).apply()
        }
        fun putLong(key: String, value: Long) {
            mPreferences.edit().putLong(key, value).apply()
        }
        fun getBoolean(key:String): Boolean {
            return mPreferences.getBoolean(key,false)
        }
        fun getInt(key: String): Int {
            return mPreferences.getInt(key, 0)
        }
        fun getLong(key: String): Long {
            return mPreferences.getLong(key, 0L)
        }
        fun getString(key: String): String? {
            return mPreferences.getString(key, "")

        }

        /** Binds the companion accessors to the store of context. */
        @JvmStatic
        fun getInstance(context: Context): Prefs = Prefs(context)
    }

    init {
        mPreferences =  context.getSharedPreferences("kidshieldChild", Context.MODE_PRIVATE)

    }

}
