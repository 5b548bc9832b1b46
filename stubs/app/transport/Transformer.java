// Stand-in for datatransport's Transformer (transport-api), named by the decompiled merged class TaskDispatcher.
package app.transport;
public interface Transformer<T, U> { U apply(T value); }
