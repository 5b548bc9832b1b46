// Stand-in for the parent of the kotlin.collections.CollectionsKt facade that app/collections/ListUtils.java extends.
package app.collections;

public abstract class ListUtilsBase {
}
