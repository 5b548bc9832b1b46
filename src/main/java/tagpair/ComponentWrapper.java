// The app's merged class: the SOS sheet's view binding, and PermissionX's ExplainScope (permissionx) as the
// decompiled merged class PermissionRationale names it.
package tagpair;
public class ComponentWrapper {
    public Object host; public Object task;
    public ComponentWrapper() {}
    // Sheet binding (cus_sos_bottom_sheet): built from the root, the close row, the send-again row and a kind; keeps the rows.
    public android.view.View lvClose; public android.view.View lvSendAgain;
    public ComponentWrapper(android.view.View root, android.view.View lvClose, android.view.View lvSendAgain, int kind) {
        this.lvClose = lvClose; this.lvSendAgain = lvSendAgain;
    }
}
