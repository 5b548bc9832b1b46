// Stand-in for kotlin.jvm.internal.markers.KMutableList (obfuscated name) that app/collections/AbstractIndexedList.java names.
package k9;

public interface b {
}
