// Stand-in for Material's R.styleable (material, obfuscated), named by the decompiled merged class AppComponentFactory.
package w4;
public class a_2 { public static final int[] q = com.google.android.material.R.styleable.MaterialCalendarItem; }
