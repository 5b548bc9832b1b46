package app.log

import android.util.Log

/** The app's one logger over android.util.Log. */
object AppLog {
    @JvmStatic fun log(tag: String, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun debug(tag: String, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun info(tag: String, msg: String?) { Log.i(tag, msg.toString()) }
    @JvmStatic fun warn(tag: String, msg: String?) { Log.w(tag, msg.toString()) }
    @JvmStatic fun error(tag: String, msg: String?) { Log.e(tag, msg.toString()) }
}
