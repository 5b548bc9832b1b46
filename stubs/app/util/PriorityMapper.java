// Stand-in for datatransport's PriorityMapping (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.util;
public class PriorityMapper { public static Object fromValue(int value) { return null; } }
