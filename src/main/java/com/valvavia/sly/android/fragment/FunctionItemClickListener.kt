/*
 * Routes taps on the "mine" page's function grid to the screen or action for each item by matching
 * the item's display name against string resources. Most branches record a click with
 * MiniGameTracker first, then check for a stored token: with no token the host activity's login
 * flow runs, otherwise a web page, activity or tab switch opens. Every branch reads its context
 * from the owning MyFragment (its activity, society data, binding and launcher), so it only works
 * while the fragment is attached. Names that match no branch are logged as errors.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.MineGameInstallActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.VisitRecordActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.MainTopBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * Compares display names, not ids, so an item does nothing unless its name equals one of these
 * localized strings exactly.
 */
class FunctionItemClickListener(private val fragment: MyFragment) :
    StBaseAdapter.ItemClickListener() {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Out-of-range positions and items that are not MainTopBean both leave name null, which
        // matches no getString result and so falls through to the error log.
        val item = adapter.getItemOrNull(position)
        val entity = item as? MainTopBean
        val name = entity?.name
        if (name == fragment.getString(R.string.mine_function_yodoo_recharge)) {
            // 油豆充值
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "充值", "")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as BaseActivity).toLogin()
            } else {
                // The analytics event is skipped when there is no top activity, but the payment
                // page below still opens.
                val currentActivity = ActivityUtils.getTopActivity()
                if (currentActivity != null) {
                    // The event carries the full H5 URL built by HttpUtil.toCommonH5Url, while
                    // openUrlPage below is given only the raw path.
                    ValvaviaDataAPI.sharedInstance()
                        .onEvent(
                            currentActivity,
                            null,
                            "付费",
                            "click",
                            "我的界面油豆充值",
                            HttpUtil.toCommonH5Url("/fastPay?key=shop_card_yoodo")
                        )
                }
                (fragment.activity as BaseActivity).openUrlPage(
                    "/fastPay?key=shop_card_yoodo"
                )
            }
        } else if (name == fragment.getString(R.string.mine_function_bag)) {
            // 卡包
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "卡包", "")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as BaseActivity).toLogin()
            } else {
                // Only a SlyActivity host can switch tabs; any other host makes a logged-in tap do
                // nothing.
                val activity = fragment.activity as? SlyActivity
                activity?.let {
                    // Index 2 is passed to switchTab as it stands.
                    activity.switchTab(2)
                }
            }
        } else if (name == fragment.getString(R.string.mine_function_welfare)) {
            // 福利中心
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "福利中心", "")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as BaseActivity).toLogin()
            } else {
                // Relative paths like "/welfareCenter" are turned into full page URLs by
                // HttpUtil.toCommonH5Url before launch.
                val url = HttpUtil.toCommonH5Url("/welfareCenter")
                WebViewActivity.launch(
                    fragment.activity as BaseActivity,
                    url
                )
            }
        } else if (name == fragment.getString(R.string.mine_function_coin)) {
            // 小金库
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "小金库", "")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as BaseActivity).toLogin()
            } else {
                val url = HttpUtil.toCommonH5Url("/goldCoin")
                // Unlike the welfare branch, this launch also passes a page title string.
                WebViewActivity.launch(
                    fragment.activity as BaseActivity, url,
                    fragment.getString(R.string.my_gold_coin)
                )
            }
        } else if (name == fragment.getString(R.string.mine_function_society)) {
            // 社团
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "社团", "")
            // The society number is read through a nullable chain, so a missing bean, result or
            // society all count as having no society.
            val society = fragment.mySocietyBean
            val mySocietyNo = society?.getSocietyInfoResult()?.getSociety()?.getSocietyNo()
            if (TextUtils.isEmpty(mySocietyNo)) {
                // With no society number, no page opens; the fragment is told to refresh its
                // society data with true instead.
                fragment.refreshSociety(true)
            } else {
                // The !! is reached only after isEmpty has ruled out null and empty numbers.
                SocietyMainActivity.start(fragment.activity as BaseActivity, mySocietyNo!!)
            }
        } else if (name == fragment.getString(R.string.mine_function_game_supermarket)) {
            // 超市
            val url = AppUtil.marketUrl
            // If AppUtil.marketUrl is null or empty, the tap does nothing, and no analytics event
            // is sent.
            if (!TextUtils.isEmpty(url)) {
                // The fragment's own webLauncher is passed, so the web page's result comes back
                // through the fragment.
                BridgeWebViewActivity.launch(fragment.requireActivity(), url, launcher = fragment.webLauncher)
                ValvaviaDataAPI.sharedInstance()
                    .onEvent(fragment.activity, view, "超市", "click", "超市", null)
            }
        } else if (name == fragment.getString(R.string.main_top_shop)) {
            // 装扮
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "装扮", "")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as BaseActivity).toLogin()
            } else {
                val activity = fragment.activity as? SlyActivity
                activity?.let {
                    // Index 7 is passed to switchTab as it stands, again only for a SlyActivity
                    // host.
                    activity.switchTab(7)
                }
            }
        } else if (name == fragment.getString(R.string.mine_function_my_honor)) {
            // 我的荣誉
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as? BaseActivity)?.toLogin()
            } else {
                // Simulates a tap on the medal container, so that view's existing click handler
                // decides what opens.
                fragment.binding.personMedalMyContainer.callOnClick()
            }
        } else if (name == fragment.getString(R.string.mine_function_safe_center)) {
            //安全中心
            val activity = fragment.activity as? SlyActivity
            // This branch has no login check and no tracking; it only needs the host to be a
            // SlyActivity.
            if (activity != null) {
                val url = HttpUtil.toCommonH5Url("/secureCenter")
                WebViewActivity.launch(activity, url)
            }
        } else if (name == fragment.getString(R.string.mine_function_my_mobile_game)) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as? BaseActivity)?.toLogin()
            } else {
                // Uses the fragment context, so a detached fragment silently skips the launch.
                fragment.context?.let { MineGameInstallActivity.start(it) }
            }
        } else if (name == fragment.getString(R.string.mine_function_visit_record)) {
            // 访问记录
            MiniGameTracker.trackClick(fragment.activity, view, "我的", "访问记录", "")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (fragment.activity as BaseActivity).toLogin()
            } else {
                // Starts VisitRecordActivity only while the fragment has an activity.
                fragment.activity?.let { VisitRecordActivity.start(it) }
            }
        } else {
            // Reached for null entities too, in which case the logged name is null.
            Log.e(fragment.logTag, "unknown event. name = " + entity?.name)
        }
    }
}
