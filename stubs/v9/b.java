// Stand-in for kotlinx.coroutines.channels.ReceiveChannel (obfuscated name) that app/flow/impl/StateFlowContinuation.java names.
package v9;

public interface b {
}
