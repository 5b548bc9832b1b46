// Stand-in for kotlin.collections.AbstractCollection that app/collections/ReadOnlyList.kt extends.
package app.collections

abstract class ReadOnlyCollection : AbstractCollection<Any?>()
