// Stand-in for Play services base's GmsClient, Preconditions and ICancelToken (play-services-base), named by the decompiled merged class DispatchCallback.
package clients

open class ServiceClient { fun getService(): Any? = null }
object Checks {
    @JvmStatic fun checkNotNull(value: Any?): Any? = value ?: throw NullPointerException()
    @JvmStatic fun checkArgument(ok: Boolean, message: Any?) { if (!ok) throw IllegalArgumentException(message.toString()) }
}
interface CancelToken
object CancelTokenStub { @JvmField val code = 0 }
