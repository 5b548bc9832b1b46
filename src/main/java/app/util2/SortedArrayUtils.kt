package app.util2

/**
 * Binary searches over sorted primitive arrays and shared empty arrays.
 */
object SortedArrayUtils {

    /**
     * A pre-allocated empty array of int values.
     */
    val EMPTY_INTS = IntArray(0)

    /**
     * A pre-allocated empty array of Objects.
     */
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Searches the first [size] elements of [array] for [value]. Returns its index,
     * or the bitwise complement of the insertion point when it is absent.
     */
    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows Int.
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]

            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid // value found
            }
        }

        // Searching 5 in [1, 3, 7] ends with lo = 2 and returns -3. A size of 0 returns -1. With
        // duplicates, any matching index may be returned. The first size elements must be sorted
        // ascending.
        return lo.inv() // value not found
    }

    /**
     * Searches the first [size] elements of [array] for [value]. Returns its index,
     * or the bitwise complement of the insertion point when it is absent.
     */
    fun binarySearchLongs(size: Int, value: Long, array: LongArray): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]

            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid // value found
            }
        }

        return lo.inv()// value not found
    }
}
