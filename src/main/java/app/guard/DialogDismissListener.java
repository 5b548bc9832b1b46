package app.guard;

import android.view.View;

import dialogs.AlertDialog2;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog2 dialog;

    public DialogDismissListener(AlertDialog2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Action 0 and unknown actions dismiss unconditionally. Action 1 dismisses only while the
        // dialog is showing.
        switch (this.action) {
            case 0:
                AlertDialog2 dialogToClose = this.dialog;
                dialogToClose.dismiss();
                return;
            case 1:
                AlertDialog2 openDialog = this.dialog;
                if (openDialog.isShowing()) {
                    openDialog.dismiss();
                }
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
