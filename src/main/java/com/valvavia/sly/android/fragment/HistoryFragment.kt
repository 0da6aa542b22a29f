/*
 * Shows a placeholder history screen. On view setup it fills the history_ll layout with the host
 * activity's empty-state view, whose button switches the bottom navigation to the item with id 0.
 * Views are found through an id-keyed cache that is emptied when the view is destroyed.
 */
package com.valvavia.sly.android.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import app.listener.ViewClickListener

class HistoryFragment :
    BaseFragment() {
    private val mViewCache = HashMap<Int, View?>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    /**
     * The host must be MainActivity and history_ll must be a LinearLayout, or the casts throw. The
     * empty view fills the whole container.
     */
    override fun initView() {
        (getCachedView(R.id.history_ll) as LinearLayout).addView(
            (activity as MainActivity).createEmptyView(
                iconRes = R.mipmap.empty_icon,
                message = "敬请期待",
                buttonText = "去逛逛",
                listener = object : ViewClickListener() {
                    // selectedItemId picks the menu item whose id is 0, not the item at position
                    // 0.
                    override fun onViewClick(v: View?) {
                        ((activity as MainActivity).findViewById<View>(
                            R.id.nav_view
                        ) as BottomNavigationView).selectedItemId = 0
                    }
                }),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    override fun clearViews() {
        mViewCache.clear()
    }

    /**
     * Returns null while there is no view. A null lookup is cached and tried again on the next
     * call.
     */
    override fun getCachedView(@IdRes resId: Int): View? {
        mViewCache[resId] ?: run {
            view ?: return null
            mViewCache[resId] = view?.findViewById(resId)
        }
        return mViewCache[resId]
    }

    /**
     * Clearing after super.onDestroyView drops the references to views of the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
