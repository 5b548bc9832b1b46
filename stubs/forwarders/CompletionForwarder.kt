// Stand-in for play-services-location's completion forwarder (play-services-location), named by the decompiled merged class DispatchCallback.
package forwarders

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import taskapi.CompletionSource

class CompletionForwarder(type: Int, source: CompletionSource) : OnCompleteListener<Any?> { override fun onComplete(task: Task<Any?>) {} }
