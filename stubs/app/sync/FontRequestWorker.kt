// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (emoji2), named by the decompiled merged class f0_2.
package app.sync

import android.content.Context
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

class FontRequestWorker(@JvmField val context: Context) {
    @JvmField val lock = Any()
    @JvmField var callback: EmojiCompat.MetadataRepoLoaderCallback? = null
    fun fetchFont(): FontsContractCompat.FontInfo = throw UnsupportedOperationException()
    fun cleanUp() {}
}
