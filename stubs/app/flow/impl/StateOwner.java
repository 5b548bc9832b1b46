// Stand-in for kotlinx.coroutines.flow.FlowCollector as app/flow/impl continuations name it.
package app.flow.impl;

public interface StateOwner {
}
