/*
 * Click handler that closes a given AlertDialog; the action code only decides whether isShowing is
 * checked first. Action 1 dismisses only a showing dialog, while 0 and every other value dismiss
 * unconditionally.
 */
package app.guard;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                AlertDialog dialogToClose = this.dialog;
                dialogToClose.dismiss();
                return;
            case 1:
                AlertDialog openDialog = this.dialog;
                // This check keeps action 1 from dismissing a dialog that is already closed.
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
