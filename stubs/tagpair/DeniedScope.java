// Stand-in for PermissionX's ForwardScope (permissionx), named by the decompiled merged class PermissionRationale; the same merged class is also the view binding of two bottom sheets.
package tagpair;
public class DeniedScope {
    public Object host; public Object task;
    public DeniedScope() {}
    // Sheet binding (update_no_bottom_sheet kind 22, cus_sync_app_bottom_sheet kind 21): the root and its two working views.
    public android.view.View root; public android.view.View primaryView; public android.view.View secondaryView; public int kind;
    public DeniedScope(android.view.View root, android.view.View primaryView, android.view.View secondaryView, int kind) {
        this.root = root; this.primaryView = primaryView; this.secondaryView = secondaryView; this.kind = kind;
    }
}
