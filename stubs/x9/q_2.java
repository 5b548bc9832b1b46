// Stand-in for a kotlinx.coroutines.flow.internal collector (obfuscated name) that app/flow/impl/CollectFlowContinuation.java names.
package x9;

public interface q_2 {
}
