// Stand-in for a kotlinx.coroutines channel helper (R8-merged under this name) that the decompiled
// ItemSender calls to send its items.
package util

import app.coroutines.ItemReceiver

object AppLog {
    suspend fun process(items: List<Any>, receiver: ItemReceiver) {}
}
