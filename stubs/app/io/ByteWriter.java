// Stand-in for a byte sink of a bundled library that app/util/AppUtils.kt names.
package app.io;

public class ByteWriter {
    public void write(byte b) {
    }
}
