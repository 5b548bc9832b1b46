/*
 * Runs a five-second progress display that fills a circular indicator about once per second and
 * swaps status messages, then shows a completed state. onTick writes elapsed milliseconds into the
 * indicator and hides the cancel layout; onFinish sets full progress, reveals the tick icon and
 * cancel layout, and sets the final text. Progress values are milliseconds out of 5000, so the
 * indicator's maximum has to be 5000 for it to fill exactly.
 */
package app.guard;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SyncCountDownTimer extends CountDownTimer {
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView statusText;
    public final ConstraintLayout cancelLayout;
    public final AppCompatImageView tickIcon;

    public SyncCountDownTimer(CircularProgressIndicator progressIndicator, AppCompatTextView statusText,
                              ConstraintLayout cancelLayout, AppCompatImageView tickIcon) {
        // 5000 ms total with a 1000 ms interval; the first tick arrives with just under 5000 ms
        // left, and later ticks follow about a second apart.
        super(5000, 1000);
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
        this.cancelLayout = cancelLayout;
        this.tickIcon = tickIcon;
    }

    @Override
    public final void onFinish() {
        // Progress is set explicitly because the last onTick fires before the countdown reaches
        // zero, leaving the indicator short of full.
        progressIndicator.setProgress(5000, true);
        tickIcon.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.VISIBLE);
        statusText.setText("Your app is Synced!");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Elapsed milliseconds; for example, 3000 ms left gives 2000.
        int elapsed = (int) (float) (5000 - millisUntilFinished);
        Log.d("DDD", "onTick: " + elapsed);
        progressIndicator.setProgress(elapsed, true);
        statusText.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.INVISIBLE);

        // Integer division floors, so 4999 ms left gives 4 and 2400 gives 2; on ticks that land in
        // other buckets the text is left as it was.
        long seconds = millisUntilFinished / 1000;

        if (seconds == 4) {
            statusText.setText("Your app is syncing all data from server.");
        } else if (seconds == 2) {
            statusText.setText("Service is going to restart.");
        }
    }
}
