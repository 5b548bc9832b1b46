/*
 * Marker interface that combines FlowSource and StateOwner and adds no members of its own.
 */
package app.flow.impl;

public interface MutableStateSource extends FlowSource, StateOwner {
}
