/*
 * A static initializer builds a `ClientKey` with argument 2 and constructs "profile" and "email"
 * scope objects.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import client.ClientKey;

public abstract class AuthScopes {

    public static final ClientKey CLIENT_KEY;

    static {
        ClientKey clientKey = new ClientKey(2);
        CLIENT_KEY = clientKey;
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
