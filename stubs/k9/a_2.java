// Stand-in for kotlin.jvm.internal.markers.KMutableSet (obfuscated name) that app/collections/AbstractImmutableSet.java names.
package k9;

public interface a_2 {
}
