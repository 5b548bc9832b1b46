// Stand-in for BouncyCastle's ProviderConfigurationPermission that crypto/provider/CryptoDefaults.java constructs.
package config;

public class ProviderSetting {
    public ProviderSetting(String name) {
    }
}
