// Stands in for Material appbar.ViewOffsetHelper (package-private there).
package app.offset;

public final class OffsetHelper {
    public final Object view;
    public int layoutTop;
    public int layoutLeft;

    public OffsetHelper(Object view) {
        this.view = view;
    }
}
