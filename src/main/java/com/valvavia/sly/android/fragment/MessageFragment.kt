/*
 * Shows the message screen from its fixed layout and can fill it with a placeholder view built by
 * the host activity.
 */
package com.valvavia.sly.android.fragment

import android.widget.LinearLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity

class MessageFragment : BaseFragment() {
    companion object {
        fun create(): MessageFragment {
            val fragment = MessageFragment()

            return fragment
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_message

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be called while the view exists and the host is MainActivity, otherwise view!! or the
     * cast throws; each call appends another full-size placeholder.
     */
    fun showEmptyView() {
        view!!.findViewById<LinearLayout>(R.id.message_ll).addView(
            (activity as MainActivity).createEmptyView(R.mipmap.empty_icon,"敬请期待"),
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

}
