// Stands in for kotlin.random.AbstractPlatformRandom (Kotlin-internal).
package app.random

import java.util.Random

abstract class BaseRandomProvider {
    abstract fun createRandom(): Random
}
