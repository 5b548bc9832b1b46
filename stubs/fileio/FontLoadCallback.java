// Stand-in for androidx.core's TypefaceCompatUtil.mmap (androidx.core), named by the decompiled merged class f0_2.
package fileio;
public class FontLoadCallback { public static java.nio.ByteBuffer mapFile(android.content.Context c, android.net.Uri uri) { return null; } }
