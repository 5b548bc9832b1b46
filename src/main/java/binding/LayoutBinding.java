package binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Hand view binding of activity_un_lock_screen (UnLockScreenActivity). */
public final class LayoutBinding {
    public final AppCompatImageView ivAboutFeature;
    public final ConstraintLayout lvEmergencyUnlock;
    /** The SOS progress overlay (lv_sos_progress), shown while an SOS is being sent. */
    public final ConstraintLayout lvSosProgress;
    public final AppCompatImageView sosAlert;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvTitle;

    public LayoutBinding(ConstraintLayout root, AppCompatImageView ivAboutFeature, ConstraintLayout lvEmergencyUnlock,
                         ConstraintLayout lvSosProgress, AppCompatImageView sosAlert, AppCompatTextView tvDescription,
                         AppCompatTextView tvTitle) {
        this.ivAboutFeature = ivAboutFeature;
        this.lvEmergencyUnlock = lvEmergencyUnlock;
        this.lvSosProgress = lvSosProgress;
        this.sosAlert = sosAlert;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
