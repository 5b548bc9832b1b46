/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent through
 * BackEventAccessors at construction. Later reads never touch the event again, and toString prints
 * all five values.
 */
package app.belverix

import android.os.Build
import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {

    val touchX: Float = BackEventAccessors.getTouchX(backEvent)
    val touchY: Float = BackEventAccessors.getTouchY(backEvent)
    val progress: Float = BackEventAccessors.getProgress(backEvent)

    val swipeEdge: Int = BackEventAccessors.getSwipeEdge(backEvent)

    /**
     * The frame time is not read from the event and is always 0.
     */
    val frameTimeMillis: Long =
            0

    override fun toString(): String {
        return ("BackEventCompat{touchX=" +
                touchX +
                ", touchY=" +
                touchY +
                ", progress=" +
                progress +
                ", swipeEdge=" +
                swipeEdge +
                ", frameTimeMillis=" +
                frameTimeMillis +
                "}")
    }
}
