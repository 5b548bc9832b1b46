// Stand-in for kotlinx.coroutines.flow.Flow that app/flow/impl and app/coroutines name.
package app.flow.impl;

public interface FlowSource {
}
