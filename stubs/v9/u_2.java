// Stand-in for kotlinx.coroutines.channels.ChannelIterator (obfuscated name) that app/flow/impl/StateFlowContinuation.java names.
package v9;

public interface u_2 {
}
