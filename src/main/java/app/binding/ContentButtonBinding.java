package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

/** View binding of a step screen padded through its content column (the battery step). */
public final class ContentButtonBinding {
    public final LinearLayout content;
    public final AppCompatButton button;

    public ContentButtonBinding(LinearLayout content, AppCompatButton button) {
        this.content = content;
        this.button = button;
    }
}
