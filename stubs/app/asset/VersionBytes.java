// Stands in for androidx.profileinstaller ProfileVersion.
package app.asset;

public final class VersionBytes {
    public static final byte[] SDK_31 = {'0', '1', '5', 0};
    public static final byte[] SDK_26 = {'0', '0', '5', 0};
    public static final byte[] SDK_27 = {'0', '0', '9', 0};
    public static final byte[] SDK_28 = {'0', '1', '0', 0};
}
