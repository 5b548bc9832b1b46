/*
 * Holds a version, a validity flag and a byte array, each set once by the constructor.
 */
package app.asset;

/** immutable load result */
public final class LoadResult {

    public final int version;
    public final boolean valid;
    public final byte[] bytes;

    public LoadResult(int version, boolean valid, byte[] bytes) {
        this.version = version;
        this.bytes = bytes;
        this.valid = valid;
    }

}
