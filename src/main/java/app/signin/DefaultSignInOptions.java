/*
 * A singleton options value. `equals` accepts only `DefaultSignInOptions` and otherwise depends on
 * `OptionsUtil.areEqual` over null pairs. `hashCode` hashes a fixed array, so every instance
 * shares one hash.
 */
package app.signin;

import java.util.Arrays;

import api.ApiOptions;
import util.OptionsUtil;

public final class DefaultSignInOptions implements ApiOptions {

    public final static DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DefaultSignInOptions)) return false;
        if (OptionsUtil.areEqual(null, null) && OptionsUtil.areEqual(null, null) && OptionsUtil.areEqual(null, null) && OptionsUtil.areEqual(null, null) && OptionsUtil.areEqual(null, null)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
