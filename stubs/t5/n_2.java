// Stand-in for Material's ShapeAppearanceModel builder (material, obfuscated), named by the decompiled merged class AppComponentFactory.
package t5;
public class n_2 {
    public static n_2 a(android.content.Context c, int id, int overlay) { return new n_2(); }
    public Object a() { return null; }
}
