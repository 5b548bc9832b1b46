/*
 * Click handler for the pick-me sheet buttons. The action code fixed at construction decides
 * whether a click only dismisses the fragment or also posts a string to the MutableLiveData held
 * by ChildAlertHandler.ALERT_EVENTS.
 */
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

    public PickMeClickListener(PickMeBottomSheetFragment sheetFragment, int action) {
        this.action = action;
        this.sheetFragment = sheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PickMeBottomSheetFragment sheetFragment = this.sheetFragment;
        switch (action) {
            case 0:
                sheetFragment.dismiss();
                return;
            default:
                // The sheet is dismissed first. postValue then hands the string to the main
                // thread, so observers receive it after this handler returns. The cast throws
                // ClassCastException if ALERT_EVENTS yields anything other than a MutableLiveData.
                sheetFragment.dismiss();
                ((MutableLiveData<Object>) ChildAlertHandler.ALERT_EVENTS.getValue()).postValue("PickMeUp");
                return;
        }
    }
}
