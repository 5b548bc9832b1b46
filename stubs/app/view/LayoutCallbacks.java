// Stands in for the unidentified interface of the ConstraintLayout subclass behind ConstraintBaseView.
package app.view;

public interface LayoutCallbacks {
}
