package appcore

import com.elravex.parentalcontrol.app.ApplicationClass

/** The running application. */
object AppInstance {
    @JvmStatic
    fun get(): ApplicationClass = ApplicationClass.instance
}
