// Stand-in for gRPC's OkHttpWritableBuffer (grpc-okhttp, obfuscated), named by the decompiled merged class AppComponentFactory.
package k8;
public class v_2 { public v_2(okio.Buffer buffer, int capacity) {} }
