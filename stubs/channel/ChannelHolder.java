// Stand-in for datatransport's WorkInitializer (transport-runtime), named by the decompiled merged class f0_2.
package channel;
public class ChannelHolder { public Object store; }
