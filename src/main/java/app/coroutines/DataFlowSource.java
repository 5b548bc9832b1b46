/*
 * Source that exposes a FlowSource and runs a two-argument block as a suspending call.
 */
package app.coroutines;

import app.flow.impl.FlowSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface DataFlowSource {
    Object runWithBlock(Function2 block, ContinuationImpl continuation);

    FlowSource getData();
}
