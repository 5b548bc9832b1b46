// Stand-in for Play services tasks' Continuation, Task and TaskCompletionSource (play-services-tasks, obfuscated), named by the decompiled merged class DelegatingCallback.
package v4

interface b<A, B> { fun then(task: h_2<A>): B }
open class h_2<T>
open class i<T> { fun b(result: T?) {} }
