package common;

import android.view.LayoutInflater;
import android.view.View;

import com.elravex.parentalcontrol.R;

/** View binding of R.layout.login_error: the close cross and the try-again button. */
public final class LoginErrorBinding {
    public final View root;
    public final View ivCross;
    public final View btnTryAgain;

    private LoginErrorBinding(View root) {
        this.root = root;
        this.ivCross = root.findViewById(R.id.iv_cross);
        this.btnTryAgain = root.findViewById(R.id.btn_try_again);
    }

    public static LoginErrorBinding inflate(LayoutInflater inflater) {
        return new LoginErrorBinding(inflater.inflate(R.layout.login_error, null, false));
    }
}
