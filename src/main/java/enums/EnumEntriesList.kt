/*
 * Read-only list view over an enum's constants that finds elements by ordinal instead of scanning.
 */
package enums

import app.collections.ReadOnlyList
import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) :
    AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // Enums are compared by identity
        val ordinal = element.ordinal
        // This assumes entries is in ordinal order, so that each constant sits at its own ordinal
        // and the lookup takes constant time.
        return ordinal in entries.indices && entries[ordinal] == element
    }

    override fun get(index: Int): T {
        java.util.Objects.checkIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Ordinals are unique, so the first and last index are the same.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }
}
