// Stand-in for org.bouncycastle.jce.provider.BouncyCastleProvider that crypto/provider/ProviderServiceAction.java names.
package crypto.provider;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;

public class ServiceProvider {
    public final Map<String, Provider.Service> services = new HashMap<>();

    public static Provider.Service lookupService(ServiceProvider provider, String type, String algorithm) {
        return null;
    }

    public static void initialize(ServiceProvider provider, Provider.Service service) {
    }

    public Object remove(Object key) {
        return null;
    }
}
