package app.tabs

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import app.util.AppUtils
import com.google.android.material.tabs.TabLayout
import l5.UnitConverter
import tagpair.ActivityScopeHelper
import callbacks.BlockAppCallback
import org.json.JSONObject
import x4.IndicatorMath

class TabIndicatorUpdater : BlockAppCallback {
    /**
     * Nothing is done with result here.
     */
    override fun onResult(result :String) {
    }

    /**
     * Stores data.passcode under "passcode" only when present and non-empty. The finally block is
     * empty, so exceptions from these lookups reach the caller.
     */
    override fun savePasscode(response :JSONObject) {
        try {
            val dataObject = response.getJSONObject("data")
            if (dataObject.has("passcode")) {
                val passcode = dataObject.getString("passcode")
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
     * positionOffset through IndicatorMath.lerp. The top and bottom stay as they are.
     */
    fun updateIndicator(
        layout: TabLayout, tab: View?, tab2: View?, positionOffset: Float,
        indicator: Drawable
    ) {
        val start = tabBounds(layout, tab)
        val end = tabBounds(layout, tab2)
        indicator.setBounds(
            IndicatorMath.lerp(start.left.toInt(), positionOffset, end.left.toInt()),
            indicator.bounds.top,
            IndicatorMath.lerp(start.right.toInt(), positionOffset, end.right.toInt()),
            indicator.bounds.bottom
        )
    }

    companion object {
        @JvmStatic
        fun tabBounds(layout: TabLayout, tab: View?): RectF {
            // A null tab yields an all-zero RectF, so that edge of the indicator is drawn toward x
            // 0.
            if (tab == null) return RectF()

            if (!layout.isTabIndicatorFullWidth && tab is AdminHolder) {
                val indicatorWidth = tab.indicatorWidth
                val indicatorHeight = tab.indicatorHeight

                // Width never falls below 24dp as converted by UnitConverter.dpToPx, so a narrow
                // tab still shows a visible indicator.
                val width = if (indicatorWidth < UnitConverter.dpToPx(
                        tab.getContext(),
                        24
                    )
                ) {
                    UnitConverter.dpToPx(
                        tab.getContext(),
                        24
                    )
                        .toInt()
                } else {
                    indicatorWidth
                }

                // Integer division rounds the centre down: left 10 and right 15 give 12.
                val x = (tab.left + tab.right) / 2   // center X
                val y = (tab.top + tab.bottom) / 2   // center Y

                return RectF(
                    (x - width / 2).toFloat(),
                    (y - indicatorHeight / 2).toFloat(),
                    (x + width / 2).toFloat(),
                    (y + indicatorHeight / 2).toFloat()
                )
            }

            // Other views, or any tab when layout.D is set, use the whole view bounds.
            return RectF(
                tab.left.toFloat(), tab.top.toFloat(),
                tab.right.toFloat(), tab.bottom.toFloat()
            )
        }
    }
}
