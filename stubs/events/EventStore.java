// Stand-in for datatransport's SynchronizationGuard (transport-runtime), named by the decompiled merged class f0_2.
package events;
public class EventStore { public Object enqueue(Object criticalSection) { return null; } }
