// Stand-in for datatransport's SynchronizationGuard.CriticalSection (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.synchronization;
public interface CriticalSection<T> { T execute(); }
