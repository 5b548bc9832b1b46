// Stand-in for Material's ViewUtils.dpToPx (material, obfuscated), named by the decompiled merged class TabIndicatorUpdater.
package l5;
public class UnitConverter { public static float dpToPx(android.content.Context c, int dp) { return com.google.android.material.internal.ViewUtils.dpToPx(c, dp); } }
