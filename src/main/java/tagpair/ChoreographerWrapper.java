// The app's merged class: the pick-me sheet's view binding, and an EditText helper (emoji2 views helper,
// probable) as the decompiled merged class DispatchCallback names it.
package tagpair;
public class ChoreographerWrapper {
    public ChoreographerWrapper(android.widget.EditText e) {}
    // Sheet binding (cus_pick_me_bottom_sheet): built from the root, the close row and the send-again row; keeps the rows.
    public android.view.View lvClose; public android.view.View lvSendAgain;
    public ChoreographerWrapper(android.view.View root, android.view.View lvClose, android.view.View lvSendAgain) {
        this.lvClose = lvClose; this.lvSendAgain = lvSendAgain;
    }
}
