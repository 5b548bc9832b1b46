// Stand-in for Deferred and Provider (firebase-components), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.inject

interface Provider<T>
interface Deferred<T> { fun interface DeferredHandler<T> { fun handle(provider: Provider<T>) } }
