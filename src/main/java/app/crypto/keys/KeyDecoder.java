/*
 * Builds key objects from encoded key info, with one static parser for each key kind. Each parser
 * decodes y() with r_2.s. If the result is a u_2, the j bytes of its first two elements go to the
 * key constructor as a pair; otherwise the decoded object's own j bytes are passed alone. keyType
 * is only stored.
 */
package app.crypto.keys;

import fa.o_2;
import fa.r_2;
import fa.u_2;

import kb.d_2;

public final class KeyDecoder {
    public final int keyType;

    public KeyDecoder(int keyType) {
        this.keyType = keyType;
    }

    public static eb.c_2 parsePrivateKey(eb.a_2 parameters, fa.b privateKeyInfo) {
        try {
            r_2 parsedObject = r_2.s(privateKeyInfo.y());

            if (parsedObject instanceof u_2) {
                u_2 sequence = u_2.x(parsedObject);
                byte[] x = o_2.v(sequence.y(0)).j;
                byte[] y = o_2.v(sequence.y(1)).j;
                return new eb.c_2(parameters, x, y);
            } else {
                byte[] d = o_2.v(parsedObject).j;
                return new eb.c_2(parameters, d);
            }
        } catch (Exception e) {
            return new eb.c_2(parameters, privateKeyInfo.y());
        }
    }

    public static d_2 parsePublicKey(kb.b parameters, fa.b publicKeyInfo) {
        try {
            r_2 parsedObject = r_2.s(publicKeyInfo.y());

            if (parsedObject instanceof u_2) {
                u_2 sequence = u_2.x(parsedObject);
                byte[] x = o_2.v(sequence.y(0)).j;
                byte[] y = o_2.v(sequence.y(1)).j;
                return new d_2(parameters, x, y);
            } else {
                byte[] q = o_2.v(parsedObject).j;
                return new d_2(parameters, q);
            }
        } catch (Exception e) {
            return new d_2(parameters, publicKeyInfo.y());
        }
    }
}
