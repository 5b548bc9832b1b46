// Stand-in for androidx.core's TypefaceCompat implementation holder (androidx.core), named by the decompiled merged class f0_2.
package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

object TypefaceCompatLoader {
    @JvmField val impl = Impl()
    class Impl { fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? = null }
}
