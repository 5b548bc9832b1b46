// Stand-in for kotlinx.coroutines.channels.ProducerScope (obfuscated name) that app/flow/impl/ChainCollectContinuation.java names.
package v9;

public interface s_2 {
}
