// Stands in for androidx.profileinstaller DexProfileData.
package app.asset;

public final class AssetEntry {
}
