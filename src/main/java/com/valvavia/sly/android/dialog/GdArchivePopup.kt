/*
 * Shows a bottom sheet with three archive pages, one GdArchiveFragment per tab label, all for the
 * same game and society. onCreate first builds the fragments through the lazy adapter. The
 * mediator then titles each tab with the label and icon at the same position in two parallel
 * arrays. Finally the pager opens on currentItem. A page can close the whole sheet through its
 * callback, and so can the close view.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.PopupGdArchiveBinding
import com.valvavia.sly.android.fragment.game.GdArchiveFragment
import com.lxj.xpopup.XPopup
import app.listener.ViewClickListener

class GdArchivePopup(
    context: Context, private val gameId: Long, private val societyNo: String?, private val currentItem: Int = 0
) : BottomPopupView(context) {

    private var binding: PopupGdArchiveBinding? = null

    /**
     * Order matters: each label also becomes that page's tab_key and pairs with the drawable at
     * the same index.
     */
    private val tabTexts by lazy { arrayOf("个人存档", "社团存档", "试玩存档") }

    private val tabDrawableIds by lazy {
        arrayOf(
            R.drawable.selector_my_archive,
            R.drawable.selector_offical_archive,
            R.drawable.selector_socity_archive
        )
    }

    private val adapter by lazy {
        // The host must be a SlyActivity, or this cast throws when the adapter is first built.
        val adapter = MyViewPager2Adapter(activity as SlyActivity)
        tabTexts.forEach {
            val fragment = GdArchiveFragment.newInstance(Bundle().apply {
                putString("tab_key", it)
                putLong("game_id", gameId)
                // A null societyNo is passed as an empty string, so the key is always present in
                // the bundle.
                putString("society_no", societyNo ?: "")
            })
            // Whenever the fragment invokes this callback, the whole sheet is dismissed, not just
            // that page.
            fragment.callback = { dismiss() }
            adapter.addFragment(fragment)
        }
        adapter
    }

    private fun setTabText(tab: TabLayout.Tab, i: Int) {
        val customView = tab.customView
        customView?.findViewById<TextView?>(R.id.content)?.apply {
            text = tabTexts[i]
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                this, tabDrawableIds[i], 0, 0, 0
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding = PopupGdArchiveBinding.bind(popupImplView)
        binding?.viewPager?.apply {
            adapter = this@GdArchivePopup.adapter
        }?.let { viewPager ->
            binding?.tabLayout?.apply {
                // Only a single-tab list switches to scrollable, start-aligned tabs. With more
                // tabs the layout's own mode and gravity stay in effect.
                if (tabTexts.size == 1) {
                    tabMode = TabLayout.MODE_SCROLLABLE
                    tabGravity = TabLayout.GRAVITY_START
                }

            }?.let { tabLayout ->
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    setTabText(tab, position)
                }.attach()
            }

            // Set after the mediator is attached, so the matching tab is selected as well. With
            // the default 0, the first tab opens.
            viewPager.currentItem = currentItem
        }

        binding?.closeView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
    }

    fun showPopup() {
        XPopup.Builder(context).hasBlurBg(true).hasStatusBarShadow(false).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gd_archive
    }
}
