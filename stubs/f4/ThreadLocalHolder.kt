// Stands in for kotlin-stdlib FallbackThreadLocalRandom's per-thread Random holder (kind 1).
package f4

import java.util.Random

class ThreadLocalHolder(kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = Random()
}
