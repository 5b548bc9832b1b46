// Stands in for androidx.activity BackEventCompat.Api34Impl.
package app.belverix

import android.window.BackEvent

object BackEventAccessors {
    fun getTouchX(backEvent: BackEvent): Float = backEvent.touchX
    fun getTouchY(backEvent: BackEvent): Float = backEvent.touchY
    fun getProgress(backEvent: BackEvent): Float = backEvent.progress
    fun getSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge
}
