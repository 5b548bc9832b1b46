// Stands in for Play services Api.ClientKey (the int is R8's merge discriminator).
package client;

public final class ClientKey {
    public ClientKey(int kind) {
    }
}
