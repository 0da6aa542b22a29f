/*
 * Handles a tap on a list row. Without a stored token it sends the user to login. Otherwise it
 * stores the tapped row's society number in the in-memory cache and requests the user's own
 * society. The fragment's requesting flag ignores further taps until handleSocietyInfo clears it
 * and compares the reply with the cached number.
 */
package com.valvavia.sly.android.fragment.society

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

internal class RankingItemClickListener(
    private val fragment: SocietyPersonalRankingFragment,
    private val rankingAdapter: RankingAdapter
) :
    StBaseAdapter.ItemClickListener() {
    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A fragment that is already detached has no activity, so the tap is ignored.
        val activity = fragment.activity ?: return
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as? BaseActivity)?.goLogin()
        } else {
            if (fragment.requesting) return
            val societyInfo = rankingAdapter.data[position].society
            // handleSocietyInfo reads this key when the reply arrives, so it must be stored before
            // the request starts.
            CacheMemoryStaticUtils.put("personal_ranking_societyNo", societyInfo?.societyNo)
            fragment.requesting = true
            HttpUtil.requestMySociety(fragment)
        }
    }
}
