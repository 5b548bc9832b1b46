// Stand-in for kotlin's SynchronizedLazyImpl (what lazy { } builds) under an R8-renamed name:
// a() is the lazy value, made once by the initializer.
package v8

class TaskScheduler(initializer: () -> Any?) {
    private val value = lazy(initializer)

    fun a(): Any? = value.value
}
