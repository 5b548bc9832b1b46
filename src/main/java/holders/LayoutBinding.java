package holders;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Hand view binding of cus_emergency_lock_bottom_sheet (EmergencyLockBottomSheetFragment). */
public final class LayoutBinding {
    public final ConstraintLayout lvClose;
    public final ConstraintLayout lvSendAgain;
    public final AppCompatTextView tvAlertSent;
    public final AppCompatTextView tvAlertSentDes1;
    /** Where the parent's PIN is typed. */
    public final AppCompatEditText tvPassword;
    public final AppCompatTextView tvSendAgain;

    public LayoutBinding(ConstraintLayout root, ConstraintLayout lvClose, ConstraintLayout lvSendAgain,
                         AppCompatTextView tvAlertSent, AppCompatTextView tvAlertSentDes1,
                         AppCompatEditText tvPassword, AppCompatTextView tvSendAgain) {
        this.lvClose = lvClose;
        this.lvSendAgain = lvSendAgain;
        this.tvAlertSent = tvAlertSent;
        this.tvAlertSentDes1 = tvAlertSentDes1;
        this.tvPassword = tvPassword;
        this.tvSendAgain = tvSendAgain;
    }
}
