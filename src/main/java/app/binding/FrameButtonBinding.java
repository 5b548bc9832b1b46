package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

/** View binding of a step screen padded through its frame (the accessibility step). */
public final class FrameButtonBinding {
    public final FrameLayout frame;
    public final AppCompatButton button;

    public FrameButtonBinding(FrameLayout frame, AppCompatButton button) {
        this.frame = frame;
        this.button = button;
    }
}
