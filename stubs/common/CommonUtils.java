// Stand-in for Material's MaterialAttributes (theme attribute lookups) and BouncyCastle's
// SubjectPublicKeyInfoFactory, merged under one name that app/util/AppUtils.kt calls.
package common;

import android.content.Context;
import android.util.TypedValue;
import app.crypto.AsymmetricKey;
import com.google.android.material.resources.MaterialAttributes;
import java.security.spec.X509EncodedKeySpec;

public final class CommonUtils {
    public static TypedValue resolveAttribute(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    public static TypedValue resolveViewAttribute(Context context, String componentName, int attr) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, componentName);
    }

    public static X509EncodedKeySpec toSubjectPublicKeyInfo(AsymmetricKey key) {
        return new X509EncodedKeySpec(key.keyData);
    }
}
