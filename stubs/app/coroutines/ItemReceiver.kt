// Stand-in for a kotlinx.coroutines channel end (obfuscated) that the decompiled ItemSender sends to.
package app.coroutines

interface ItemReceiver
