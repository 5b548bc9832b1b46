// Stand-in for Material's AnimationUtils.lerp (material, obfuscated), named by the decompiled merged class TabIndicatorUpdater.
package x4;
public class IndicatorMath { public static int lerp(int start, float fraction, int end) { return com.google.android.material.animation.AnimationUtils.lerp(start, end, fraction); } }
