// Stands in for androidx.viewbinding's ViewBinding (androidx.databinding:viewbinding, not served by the
// registry here), which PermissionX's generated dialog bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
