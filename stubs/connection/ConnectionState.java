// Stand-in for a connection state (libadb-android), named by the decompiled merged class f0_2.
package connection;
public class ConnectionState { public boolean finished, cancelled; }
