// Stand-in for an R8-merged class (Tasks.forResult), named by the decompiled merged class DelegatingCallback.
package d4;
public class a_2 {
    public static Object q(Object result) { return null; }
    //public static android.content.res.ColorStateList s(android.content.Context c, android.content.res.TypedArray a, int index) { return com.google.android.material.resources.MaterialResources.getColorStateList(c, a, index); }
}
