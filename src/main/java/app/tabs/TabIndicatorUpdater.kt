/*
 * Stores a passcode taken from a server response and positions a tab indicator drawable.
 * savePasscode saves data.passcode in the app-wide helper store when it is present and non-empty,
 * and onResult ignores its input. updateIndicator asks tabBounds for the rectangles of two tabs
 * and interpolates the indicator's horizontal edges between them.
 */
package app.tabs

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import app.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.internal.ViewUtils
import tagpair.ActivityScopeHelper
import callbacks.BlockAppCallback
import org.json.JSONObject
import com.google.android.material.animation.AnimationUtils

class TabIndicatorUpdater : BlockAppCallback {
    override fun onResult(result :String) {
    }

    override fun savePasscode(response :JSONObject) {
        try {
            // getJSONObject throws a JSONException when the response has no data object, and
            // nothing here catches it.
            val dataObject = response.getJSONObject("data")
            if (dataObject.has("passcode")) {
                val passcode = dataObject.getString("passcode")
                // An empty passcode is skipped, so a previously saved one is kept.
                if (passcode != null && passcode.length != 0) {
                    AppUtils.getAppInstance().let {
                        ActivityScopeHelper.createActivityHelper(it).saveValue(
                            "passcode",
                            passcode
                        )
                    }
                }
            }
        } finally {

        }
    }

    /**
     * Moves the indicator's left and right edges between the bounds of tab and tab2 by
     * positionOffset through AnimationUtils.lerp. The top and bottom stay as they are.
     */
    fun updateIndicator(
        layout: TabLayout, tab: View?, tab2: View?, positionOffset: Float,
        indicator: Drawable
    ) {
        // A null tab yields an empty RectF, so that side's edges interpolate from or to 0. With
        // start.left 0, end.left 100 and positionOffset 0.25, the new left edge is 25.
        val start = tabBounds(layout, tab)
        val end = tabBounds(layout, tab2)
        indicator.setBounds(
            AnimationUtils.lerp(start.left.toInt(), end.left.toInt(), positionOffset),
            indicator.bounds.top,
            AnimationUtils.lerp(start.right.toInt(), end.right.toInt(), positionOffset),
            indicator.bounds.bottom
        )
    }

    companion object {
        @JvmStatic
        fun tabBounds(layout: TabLayout, tab: View?): RectF {
            // A missing tab gives a zero-size rectangle at the origin.
            if (tab == null) return RectF()

            // A centred indicator sized from the tab is used only when the layout's indicator is
            // not full width and the tab is an AdminHolder. In every other case the whole tab
            // bounds are returned.
            if (!layout.isTabIndicatorFullWidth && tab is AdminHolder) {
                val indicatorWidth = tab.indicatorWidth
                val indicatorHeight = tab.indicatorHeight

                // Width never falls below 24dp as converted by ViewUtils.dpToPx, so a narrow
                // tab still shows a visible indicator.
                val width = if (indicatorWidth < ViewUtils.dpToPx(
                        tab.getContext(),
                        24
                    )
                ) {
                    ViewUtils.dpToPx(
                        tab.getContext(),
                        24
                    )
                        .toInt()
                } else {
                    indicatorWidth
                }

                // Centre and half-sizes use integer division, so odd sizes lose a pixel. A tab
                // from 100 to 300 centres at 200, and a width of 80 spans 160 to 240.
                val x = (tab.left + tab.right) / 2   // center X
                val y = (tab.top + tab.bottom) / 2   // center Y

                return RectF(
                    (x - width / 2).toFloat(),
                    (y - indicatorHeight / 2).toFloat(),
                    (x + width / 2).toFloat(),
                    (y + indicatorHeight / 2).toFloat()
                )
            }

            // In the full-width case the indicator spans exactly the tab's own left, top, right
            // and bottom.
            return RectF(
                tab.left.toFloat(), tab.top.toFloat(),
                tab.right.toFloat(), tab.bottom.toFloat()
            )
        }
    }
}
