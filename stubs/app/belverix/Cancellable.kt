// Stands in for androidx.activity.Cancellable.
package app.belverix

interface Cancellable {
    fun cancel()
}
