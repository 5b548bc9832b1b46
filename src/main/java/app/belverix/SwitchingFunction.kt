/*
 * Acts as a function reference bound to an OnBackPressedDispatcher receiver. Invoking it calls
 * refreshCallbacks on that receiver and returns Unit. Both branches do the same, so the variant
 * value never changes the effect.
 */
package app.belverix

import kotlin.jvm.internal.FunctionReferenceImpl

class SwitchingFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                (receiver as OnBackPressedDispatcher).refreshCallbacks()
                return Unit
            }

            else -> {
                (receiver as OnBackPressedDispatcher).refreshCallbacks()
                return Unit
            }
        }
    }
}
