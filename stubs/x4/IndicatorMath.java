// Stand-in for Material's AnimationUtils.lerp (material, obfuscated), named by the decompiled merged class TabIndicatorUpdater.
package x4;
public class IndicatorMath { public static int lerp(int start, float fraction, int end) { return start + Math.round(fraction * (end - start)); } }
