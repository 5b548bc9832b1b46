/*
 * Wraps a lambda as a LiveData Observer that forwards every value to it, with equality and hashing
 * taken from that lambda.
 */
package app.ui.handlers

import androidx.lifecycle.Observer

class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers count as equal only when their functions compare equal, so a new wrapper
        // around the same function matches an existing one.
        return if (other is Observer<*> && other is FunctionObserver) {
            function == other.function
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
