package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import com.elravex.parentalcontrol.R;

/** View binding of R.layout.login: the six family-code boxes. */
public final class LoginBinding {
    public final View root;
    public final AppCompatEditText editText1, editText2, editText3, editText4, editText5, editText6;

    private LoginBinding(View root) {
        this.root = root;
        editText1 = root.findViewById(R.id.edit_text1);
        editText2 = root.findViewById(R.id.edit_text2);
        editText3 = root.findViewById(R.id.edit_text3);
        editText4 = root.findViewById(R.id.edit_text4);
        editText5 = root.findViewById(R.id.edit_text5);
        editText6 = root.findViewById(R.id.edit_text6);
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return new LoginBinding(inflater.inflate(R.layout.login, null, false));
    }
}
