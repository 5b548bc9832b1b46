// Stands in for androidx.activity.Cancellable, which the activity AAR declares internal (Kotlin code outside it cannot use it).
package app.belverix

interface Cancellable {
    fun cancel()
}
