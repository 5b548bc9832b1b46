/*
 * Maps an untyped argument to a result picked by the variant code: a night-mode flag, Unit, a
 * TextView's text, or the argument itself as a dispatcher.
 */
package app.belverix

import android.content.res.Resources
import android.widget.TextView
import kotlinx.coroutines.CoroutineDispatcher

class MultiFunction(val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        // Every code other than 0, 3 and 4 falls into the else branch, which returns the argument
        // only if it is a CoroutineDispatcher and null otherwise.
        when (variant) {
            // Night mode check on the resources configuration
            0 -> return ((p as Resources).configuration.uiMode and 48) == 32

            3 -> return Unit

            4 -> return (p as TextView).text.toString()

            else -> return (if (p is CoroutineDispatcher)
            p
        else
            null)
        }
    }
}
