// Stand-in for Play services' DynamiteModule.VersionPolicy, IVersions and SelectionResult (play-services-basement, obfuscated), named by the decompiled merged class AppComponentFactory and by app/util3/CompatUtils.kt (with getLocalVersion / getRemoteVersion).
package f4

import android.content.Context

interface d_2 { fun e(context: Context, moduleId: String, versions: b): c_2 }
interface b { fun d(context: Context, moduleId: String): Int; fun g(context: Context, moduleId: String, prefer: Boolean): Int }
class c_2 { @JvmField var a = 0; @JvmField var b = 0; @JvmField var c = 0 }
// DynamiteModule.getLocalVersion / getRemoteVersion: no module is present without Play services.
object e_2 {
    @JvmStatic fun a(context: Context, moduleId: String): Int = 0
    @JvmStatic fun d(context: Context, moduleId: String, prefer: Boolean): Int = 0
}
