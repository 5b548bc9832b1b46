// Stand-in for kotlin.collections.CollectionsKt.toList that tracker/ConstraintController.kt calls.
package app.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    public static <T> List<T> toList(Set<T> set) {
        return new ArrayList<>(set);
    }
}
