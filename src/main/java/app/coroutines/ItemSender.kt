package app.coroutines

import util.AppLog

class ItemSender(private val items: List<Any>) {
    /**
     * Member extension, callable only within an ItemSender scope: with(sender) { receiver.send()
     * }.
     */
    suspend fun ItemReceiver.send() {
        AppLog.process(items, this)
    }
}
