// Stand-in for the completion lambda of Deferred.asListenableFuture (unidentified library), named by the decompiled merged class TaskDispatcher.
package app.common;
public class CompletionCallback { public CompletionCallback(Object completer, int type, Object job) {} }
