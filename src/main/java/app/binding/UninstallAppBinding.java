package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Hand view binding of activity_uninstall_app (UninstallAppActivity's PIN pad). */
public final class UninstallAppBinding {
    public final AppCompatButton button0, button1, button2, button3, button4,
            button5, button6, button7, button8, button9;
    public final ImageView ivBackPress;
    public final TextView noteText;
    public final TextView pin1, pin2, pin3, pin4;
    public final AppCompatButton uninstallButton;

    public UninstallAppBinding(ConstraintLayout root, AppCompatButton button0, AppCompatButton button1,
                               AppCompatButton button2, AppCompatButton button3, AppCompatButton button4,
                               AppCompatButton button5, AppCompatButton button6, AppCompatButton button7,
                               AppCompatButton button8, AppCompatButton button9, ImageView ivBackPress,
                               TextView noteText, TextView pin1, TextView pin2, TextView pin3, TextView pin4,
                               AppCompatButton uninstallButton) {
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.ivBackPress = ivBackPress;
        this.noteText = noteText;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.uninstallButton = uninstallButton;
    }
}
