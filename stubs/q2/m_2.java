// Stand-in for a library Flow implementation (obfuscated name) that app/flow/impl/CollectFlowContinuation.java names.
package q2;

public interface m_2 {
    Object collect(Object collector, kotlin.coroutines.Continuation<?> continuation);
}
