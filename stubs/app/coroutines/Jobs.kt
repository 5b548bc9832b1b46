// Stand-in for kotlinx.coroutines' JobSupport, Deferred and its completion node (kotlinx-coroutines internals), named by the decompiled merged class TaskDispatcher.
package app.coroutines

open class JobSupport { fun invokeOnCompletion(onCancelling: Boolean, node: CompletionNode): Any? = null }
open class DeferredValue : JobSupport()
class CompletionNode(type: Int, callback: Any?)
