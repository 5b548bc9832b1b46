package com.elravex.parentalcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import com.elravex.parentalcontrol.R;

/** View binding of R.layout.activity_block_app: the limited app's icon. */
public final class ActivityBlockAppBinding {
    public final View root;
    public final AppCompatImageView ivAboutAppLimited;

    private ActivityBlockAppBinding(View root) {
        this.root = root;
        ivAboutAppLimited = root.findViewById(R.id.iv_about_app_limited);
    }

    public static ActivityBlockAppBinding inflate(LayoutInflater inflater) {
        return new ActivityBlockAppBinding(inflater.inflate(R.layout.activity_block_app, null, false));
    }
}
