package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the update sheet: its close and send-again rows and the current version text.
 */
public final class InfoBinding {
    public final View lvClose;
    public final View lvSendAgain;
    public final TextView tvCurrentVersion;

    /**
     * Both rows are plain Views, so keep lvClose before lvSendAgain.
     */
    public InfoBinding(ConstraintLayout rootView, View lvClose, View lvSendAgain, TextView tvCurrentVersion) {
        this.lvClose = lvClose;
        this.lvSendAgain = lvSendAgain;
        this.tvCurrentVersion = tvCurrentVersion;
    }
}
