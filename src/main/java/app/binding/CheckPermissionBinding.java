package app.binding;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elravex.parentalcontrol.R;

/** View binding of R.layout.check_permission: the list of missing permissions and its empty state. */
public final class CheckPermissionBinding {
    public final View permissionsLayout;
    public final View emptyStateLayout;
    public final RecyclerView recyclerView;

    public CheckPermissionBinding(View permissionsLayout, View emptyStateLayout, RecyclerView recyclerView) {
        this.permissionsLayout = permissionsLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.recyclerView = recyclerView;
    }

    /** Sets the layout as the activity's content and binds its views. */
    public static CheckPermissionBinding setContent(Activity activity) {
        activity.setContentView(R.layout.check_permission);
        return new CheckPermissionBinding(activity.findViewById(R.id.permissions_layout),
                activity.findViewById(R.id.empty_state_layout), activity.findViewById(R.id.rv_permissions));
    }
}
