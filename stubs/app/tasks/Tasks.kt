// Stand-in for Play services tasks' Continuation, SuccessContinuation, Task and TaskCompletionSource (play-services-tasks), named by the decompiled merged class TaskDispatcher.
package app.tasks

interface Continuation<A, B> { fun then(task: Task<A>): B }
interface SuccessContinuation<A, B> { fun then(value: A): Task<B> }
open class Task<T>
class TaskCompletionSource<T>
