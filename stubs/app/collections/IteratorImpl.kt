// Stand-in for kotlin.collections.AbstractList.IteratorImpl (private) that app/collections/ReadOnlyList*.kt name.
package app.collections

open class IteratorImpl(private val list: List<Any?>) : MutableIterator<Any?> {
    protected var index = 0

    override fun hasNext() = index < list.size

    override fun next() = list[index++]

    override fun remove() = throw UnsupportedOperationException()
}
