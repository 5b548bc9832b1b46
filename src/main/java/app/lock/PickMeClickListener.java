package app.lock;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.belnezo.ChildAlertHandler;
import com.elravex.parentalcontrol.bottosheets.PickMeBottomSheetFragment;

/**
 * Action 0 only closes the sheet. Any other action also closes it first and then dispatches
 * the "PickMeUp" alert.
 */
public final class PickMeClickListener implements View.OnClickListener {
    public final int action;
    public final PickMeBottomSheetFragment sheetFragment;

    public PickMeClickListener(PickMeBottomSheetFragment pickMeBottomSheetFragment, int i) {
        this.action = i;
        this.sheetFragment = pickMeBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PickMeBottomSheetFragment pickMeBottomSheetFragment = this.sheetFragment;
        switch (i) {
            case 0:
                pickMeBottomSheetFragment.dismiss();
                return;
            default:
                pickMeBottomSheetFragment.dismiss();
                ((MutableLiveData<Object>) ChildAlertHandler.VIEWMODEL_DISPATCHER.getValue()).postValue("PickMeUp");
                return;
        }
    }
}
