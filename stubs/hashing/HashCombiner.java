// Stand-in for R8's outlined hash step of a data class's hashCode(): (seed + s.hashCode()) * multiplier.
package hashing;

public final class HashCombiner {
    public static int combine(int seed, int multiplier, String s) {
        return (seed + s.hashCode()) * multiplier;
    }
}
