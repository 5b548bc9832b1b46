/*
 * Adds backward movement and index queries to the forward iterator for a ReadOnlyList, sharing one
 * cursor, index, with IteratorImpl. set and add throw, so the list stays unchanged.
 */
package app.collections

import java.util.NoSuchElementException

class ReadOnlyListIterator(val list: ReadOnlyList, index: Int)
    : IteratorImpl(list), MutableListIterator<Any?> {
    /**
     * The start position is checked against the list size before it becomes the cursor.
     */
    init {
        ListChecks.checkPositionIndex(index, list.size)
        this.index = index
    }

    override fun hasPrevious(): Boolean {
        return index > 0
    }

    override fun nextIndex(): Int {
        return index
    }

    override fun previousIndex(): Int {
        return index - 1
    }

    /**
     * Decrements before reading, so from index 2 it returns list[1] and leaves the cursor at 1. At
     * 0 it throws NoSuchElementException.
     */
    override fun previous(): Any? {
        if (hasPrevious()) {
            return list[--index]
        } else {
            throw NoSuchElementException()
        }
    }

    override fun set(element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun add(element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
