// Stand-in for androidx.work.impl.constraints.ConstraintListener that tracker/ConstraintController.kt names.
package tracker;

public interface ConstraintListener<T> {
    void onConstraintChanged(T newValue);
}
