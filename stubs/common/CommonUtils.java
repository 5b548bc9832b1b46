// Stand-in for Material's MaterialAttributes (theme attribute lookups) and BouncyCastle's
// SubjectPublicKeyInfoFactory, merged under one name that app/util/AppUtils.kt calls.
package common;

import android.content.Context;
import android.util.TypedValue;
import app.crypto.AsymmetricKey;
import java.security.spec.X509EncodedKeySpec;

public final class CommonUtils {
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static TypedValue resolveViewAttribute(Context context, String componentName, int attr) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(componentName + " requires a value for the attribute " + attr);
        }
        return value;
    }

    public static X509EncodedKeySpec toSubjectPublicKeyInfo(AsymmetricKey key) {
        return new X509EncodedKeySpec(key.keyData);
    }
}
