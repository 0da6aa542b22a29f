/*
 * Keeps the IM popup's tab badges in step with float status changes. A status with id 0 sets the
 * unread count on the first tab. Any other status either rebuilds the tabs, when the second tab is
 * missing and the status is in the foreground, or turns the second tab's badge into a plain dot.
 */
package com.valvavia.sly.android.dialog

import android.util.Log
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.IMFloatController
import com.valvavia.sly.android.util.ViewUtils

class FloatChangeListener(private val popup: IMPopup) : IMFloatController.Listener {
    override fun onStatusChanged(status: IMFloatController.FloatStatus?) {
        Log.i("IMPopup", "onChange ${status?.id}, " +
                "${status?.isForeground == true}, " +
                "${status?.num}")
        // With no ViewPager this falls back to page 0, so the second tab's dot can still show.
        val pageIndex = popup.mViewPager?.currentItem ?: 0
        if (status?.id == 0L) {
            popup.mTabLayout?.getTabAt(0)?.customView?.findViewById<TextView?>(R.id.msg_num)?.let { txt->
                txt.text = status?.num.let { if ((it ?: 0) > 99) "99+" else it?.toString() }
                // The badge is hidden when the count is null, zero or negative.
                txt.visibility = if ((status?.num ?: 0) <= 0) View.GONE else View.VISIBLE
            }
        } else if (popup.mTabLayout?.getTabAt(1) == null && status?.isForeground == true) {
            popup.refreshTabs(true)
        } else {
            popup.mTabLayout?.getTabAt(1)?.customView?.findViewById<TextView?>(R.id.msg_num)?.let { txt->
                txt.text = ""
                // The badge is blanked and shrunk to an 8dp square, so the same view shows as a
                // dot with no number.
                val size = SizeUtils.dp2px(8f)
                ViewUtils.setSize(txt, size, size)
                //不在该页时显示红点提示
                txt.visibility = if (pageIndex != 1 && status?.isForeground == true && (status?.num ?: 0) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
