// Stand-in for datatransport's PriorityMapping (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.util;
public class PriorityMapper { public static d3.d_2 fromValue(int value) { return d3.d_2.values()[value]; } }
