// Stand-in for androidx.core's PermissionChecker (androidx.core), named by the decompiled merged class f0_2.
package permission;
public class PermissionChecker { public static int checkSelfPermission(android.content.Context c, String p) { return androidx.core.content.PermissionChecker.checkSelfPermission(c, p); } }
