package app.text

/** Substring test used when matching enabled accessibility services. */
object StringChecks {
    fun contains(text: String, part: String): Boolean = text.contains(part)
}
