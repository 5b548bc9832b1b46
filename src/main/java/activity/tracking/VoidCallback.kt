package activity.tracking

/** A callback that takes and returns nothing (NetworkListener's network-available / network-lost hooks). */
fun interface VoidCallback {
    fun invoke()
}
