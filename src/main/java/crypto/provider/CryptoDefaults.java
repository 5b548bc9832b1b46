/*
 * Creates six named ProviderSetting instances once, when the class is first initialized; none of
 * them is kept in a field here.
 */
package crypto.provider;

import config.ProviderSetting;

public final class CryptoDefaults
{
    static {
        new ProviderSetting("threadLocalEcImplicitlyCa");
        new ProviderSetting("ecImplicitlyCa");
        new ProviderSetting("threadLocalDhDefaultParams");
        new ProviderSetting("DhDefaultParams");
        new ProviderSetting("acceptableEcCurves");
        new ProviderSetting("additionalEcParameters");
    }
}
