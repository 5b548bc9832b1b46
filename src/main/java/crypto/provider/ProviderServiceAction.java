/*
 * Privileged action that looks up a provider service by type and algorithm and caches it in the
 * owner's services map under the given key. It then removes the owner's entry named
 * "type.algorithm" and initializes the service. When no service or no class name is found, it
 * returns null and changes nothing.
 */
package crypto.provider;

import java.security.PrivilegedAction;
import java.security.Provider;

public final class ProviderServiceAction implements PrivilegedAction
{
    public final String algorithm;
    public final String key;
    public final ServiceProvider owner;
    public final String type;
    
    public ProviderServiceAction(final ServiceProvider owner, final String type, final String algorithm, final String key) {
        this.owner = owner;
        this.type = type;
        this.algorithm = algorithm;
        this.key = key;
    }
    
    @Override
    public final Object run() {
        final Provider.Service service = ServiceProvider.lookupService(this.owner, this.type, this.algorithm);
        if (service == null || service.getClassName() == null) {
            return null;
        }
        this.owner.services.put(this.key, service);
        // The removed entry name is built from the service's own type and algorithm, in the form
        // "Cipher.AES".
        this.owner.remove(String.valueOf(service.getType()) + "." + service.getAlgorithm());
        ServiceProvider.initialize(this.owner, service);
        return service;
    }
}
