/*
 * Serves createRandom by casting the value held in randomHolder to java.util.Random.
 */
package app.random

import f4.ThreadLocalHolder
import java.util.Random

class RandomProvider : BaseRandomProvider() {
    val randomHolder = ThreadLocalHolder(1)

    override fun createRandom(): Random {
        return randomHolder.get() as Random
    }
}
