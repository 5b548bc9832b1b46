// Stand-in for kotlin.collections.AbstractList.Companion's index checks that app/collections files call.
package app.collections;

public final class ListChecks {
    public static void checkRange(int fromIndex, int toIndex, int size) {
    }

    public static void checkIndex(int index, int size) {
    }

    public static void checkPositionIndex(int index, int size) {
    }
}
