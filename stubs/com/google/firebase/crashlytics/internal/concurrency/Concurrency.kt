// Stand-in for CrashlyticsWorker and an R8-merged lambda class (firebase-crashlytics), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.crashlytics.internal.concurrency

class CrashlyticsWorker { companion object {
    fun d(runnable: Runnable, task: Any?): Any? { runnable.run(); return null }
    fun e(continuation: Any?, task: Any?): Any? = null
} }
class a_2(store: Any?, map: Any?, builder: Any?, type: Int)
