/*
 * Sorts a list in natural order with Collections.sort, leaving lists of zero or one element
 * untouched.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

public abstract class ListUtils extends ListUtilsBase {
    public static void sortList(List list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
