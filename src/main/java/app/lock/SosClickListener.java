package app.lock;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.belnezo.ChildAlertHandler;
import com.elravex.parentalcontrol.bottosheets.SOSBottomSheetFragment;

/**
 * Action 0 only closes the sheet. Any other action also closes it first and then dispatches
 * the "SosAlert" alert.
 */
public final class SosClickListener implements View.OnClickListener {
    public final int action;
    public final SOSBottomSheetFragment sheetFragment;

    public SosClickListener(SOSBottomSheetFragment sOSBottomSheetFragment, int i) {
        this.action = i;
        this.sheetFragment = sOSBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SOSBottomSheetFragment sOSBottomSheetFragment = this.sheetFragment;
        switch (i) {
            case 0:
                sOSBottomSheetFragment.dismiss();
                return;
            default:
                sOSBottomSheetFragment.dismiss();
                ((MutableLiveData<Object>) ChildAlertHandler.VIEWMODEL_DISPATCHER.getValue()).postValue("SosAlert");
                return;
        }
    }
}
