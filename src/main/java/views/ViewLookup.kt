package views

import android.view.View
import android.view.ViewGroup

/** Finds a view by id among a root's children, the way a generated view binding checks its layout. */
object ViewLookup {
    /** The first match under one of [root]'s children, or null when [root] is not a ViewGroup or none matches. */
    @JvmStatic
    fun findChildView(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
