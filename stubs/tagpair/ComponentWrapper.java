// Stand-in for PermissionX's ExplainScope (permissionx), named by the decompiled merged class PermissionRationale; the same merged class is also the SOS sheet's view binding.
package tagpair;
public class ComponentWrapper {
    public Object host; public Object task;
    public ComponentWrapper() {}
    // Sheet binding (cus_sos_bottom_sheet): the root, the close row and the send-again row.
    public android.view.View root; public android.view.View lvClose; public android.view.View lvSendAgain; public int kind;
    public ComponentWrapper(android.view.View root, android.view.View lvClose, android.view.View lvSendAgain, int kind) {
        this.root = root; this.lvClose = lvClose; this.lvSendAgain = lvSendAgain; this.kind = kind;
    }
}
