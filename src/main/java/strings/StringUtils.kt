package strings

/** String helpers the Java-style callers reach statically. */
object StringUtils {
    /** [s] without any leading or trailing [quote] characters. */
    @JvmStatic
    fun trimQuotes(s: String, quote: Char): String = s.trim(quote)
}
