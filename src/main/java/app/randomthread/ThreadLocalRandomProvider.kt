/*
 * Implements createRandom with ThreadLocalRandom.current(), giving each calling thread its own
 * generator instance.
 */
package app.randomthread

import app.random.BaseRandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : BaseRandomProvider() {

    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
