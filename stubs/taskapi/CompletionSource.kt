// Stand-in for Play services' TaskCompletionSource (play-services-tasks), named by the decompiled merged class DispatchCallback.
package taskapi

import com.google.android.gms.tasks.Task

class CompletionSource {
    @JvmField val task = Task<Any?>(null, null)
    fun setResult(result: Any?) {}
}
