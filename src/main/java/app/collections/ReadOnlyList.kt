/*
 * Provides a base for lists whose contents can be read but never changed: every mutating method of
 * MutableList throws UnsupportedOperationException, while reading goes through IteratorImpl and
 * ReadOnlyListIterator over the subclass's own size and indexed access. Searching, equality and
 * hashing are all built on iteration rather than on indexes, and sub-ranges come from
 * ImmutableSubList.
 */
package app.collections


private val maxArraySize = 2147483639

abstract class ReadOnlyList : AbstractCollection<Any?>, MutableList<Any?> {
    constructor() : super()

    constructor(ignored: Int) : super()

    override fun iterator(): MutableIterator<Any?> {
        return IteratorImpl(this)
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        return ImmutableSubList(this, fromIndex, toIndex)
    }

    /**
     * Walks the list from the front with a counter, so the first match wins; comparison uses ==,
     * so a null element matches a null argument. Returns -1 when nothing matches, including on an
     * empty list.
     */
    override fun indexOf(element: Any?): Int {
        var i = 0
        for (each in this) {
            if (each == element) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Starts an iterator past the last element and steps backward; after previous() returns the
     * element at i, nextIndex() is i. For a three-element list matching at 1, previous() moves the
     * cursor from 3 to 2, then from 2 to 1 and matches, giving 1.
     */
    override fun lastIndexOf(element: Any?): Int {
        val listIterator = listIterator(size)
        while (listIterator.hasPrevious()) {
            if (listIterator.previous() == element) {
                return listIterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Each mutator below throws before touching anything, so the list keeps the contents it was
     * built with.
     */
    override fun add(element: Any?): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun add(index: Int, element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun clear() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(element: Any?): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun removeAt(index: Int): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun set(index: Int, element: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Equal to any List with the same elements in the same order, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        // Comparing sizes first means the other iterator has an element for every pass of the loop
        // below.
        if (size != other.size) {
            return false
        }
        val otherIterator = other.iterator()
        for (thisItem in this) {
            if (thisItem != otherIterator.next()) {
                return false
            }
        }
        return true
    }

    /**
     * Follows the List hash formula, so equal lists hash alike and null counts as 0. For [1, 2], 1
     * becomes 31*1+1 = 32, then 31*32+2 = 994.
     */
    override fun hashCode(): Int {
        var result = 1
        for (each in this) {
            result = 31 * result + (each?.hashCode() ?: 0)
        }
        return result
    }
}
