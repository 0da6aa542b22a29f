/*
 * Handles taps on grid cells. If an entry needs login and no token is stored, the user is sent to
 * the login screen. Any other tap opens the entry's target by its type, passing the adapter's
 * sectionKey and the banner view's statistics category as extras.
 */
package com.valvavia.sly.android.view.homerecommend

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

class BannerGridItemClickListener (
    private val gridAdapter: BannerGridAdapter,
    private val bannerView: TopBannerView2
) : StBaseAdapter.ItemClickListener() {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // When ActivityUtils.getTopActivity() returns null, the tap does nothing.
        ActivityUtils.getTopActivity()?.let { act ->
            val item = quickAdapter.getItemOrNull(i) as? SectionBean
            // A null item skips the login check and falls through to opening with type 0 and a
            // null title and target. This happens when the position is out of range or the item is
            // not a SectionBean.
            if (item?.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (act as BaseActivity).toLogin()
            } else {
                val openType = item?.target_type?.toInt() ?: 0
                val pageUrl = gridAdapter.sectionKey
                val extras = Bundle().apply {
                    putString("dssp_report_category", TopBannerView2.statisticsCategoryOf(bannerView))
                }
                AppUtil.openTargetByType(act, openType, item?.title, item?.target_value,
                    pageUrl, extras
                )
            }
        }
    }
}
