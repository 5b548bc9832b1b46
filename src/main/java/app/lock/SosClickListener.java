/*
 * Click handler for the SOS sheet buttons. The action code chosen at construction picks between a
 * plain dismissal and a dismissal followed by posting a string to the MutableLiveData from
 * ChildAlertHandler.ALERT_EVENTS.
 */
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

    public SosClickListener(SOSBottomSheetFragment sheetFragment, int action) {
        this.action = action;
        this.sheetFragment = sheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SOSBottomSheetFragment sheetFragment = this.sheetFragment;
        switch (action) {
            case 0:
                sheetFragment.dismiss();
                return;
            default:
                // The sheet closes before the post. Because postValue delivers on the main thread
                // later, observers see the alert only after this click returns. A
                // non-MutableLiveData value would fail the cast.
                sheetFragment.dismiss();
                ((MutableLiveData<Object>) ChildAlertHandler.ALERT_EVENTS.getValue()).postValue("SosAlert");
                return;
        }
    }
}
