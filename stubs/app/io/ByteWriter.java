// Stand-in for a byte sink of a bundled library that app/util/AppUtils.kt names: collects the bytes written.
package app.io;

import java.io.ByteArrayOutputStream;

public class ByteWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(byte b) {
        out.write(b);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
