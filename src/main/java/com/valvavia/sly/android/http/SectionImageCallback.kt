/*
 * Delivers a section image (recommendation slot) response to whichever screen, popup, view or
 * helper requested it, choosing the handler by the target's runtime type and, for several targets,
 * by the slot key. Three gift game keys are handled first and return before any other branch. For
 * some keys the response data is also serialized with Gson and saved in shared preferences, so the
 * float ad, home dialog and splash ad outlive this call. Branches are tested in order and only the
 * first matching type runs, so a target matching two types is handled by the earlier one.
 */
package com.valvavia.sly.android.http

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.PartyGameListActivity
import com.valvavia.sly.android.activity.ShopActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.activity.society.SocietyRecruitActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.dialog.ExitPopup
import com.valvavia.sly.android.dialog.MemberExpirePopup
import com.valvavia.sly.android.dialog.YearVipGracePopup
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.fragment.RecommendFragmentV2
import com.valvavia.sly.android.fragment.RelayRoomFragment
import com.valvavia.sly.android.fragment.community.CommunityRecommendFragment
import com.valvavia.sly.android.fragment.shop.ShopHotFragment
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.TopBannerView
import com.valvavia.sly.android.view.homerecommend.BannerTwoView
import com.valvavia.sly.android.view.homerecommend.BannerView
import com.valvavia.sly.android.view.homerecommend.CardActivityView
import com.valvavia.sly.android.view.homerecommend.H5HotView
import com.valvavia.sly.android.view.homerecommend.TopBannerView2
import com.valvavia.sly.android.view.homerecommend.TopBannerView3
import com.valvavia.sly.android.view.partygametab.PartyGameListViewV2

import app.base.BaseView
import com.valvavia.sly.android.http.bf.CallbackTarget

/**
 * 获取推荐位
 */
class SectionImageCallback(
    target: BaseView,
    private val type: Int,
    private val key: String
) : BaseHttpCallback<ResponseItem<SectionImageBean>>(target, type) {
    /** With no key, only the party game list and the shop are served; type goes to the shop. */
    constructor(target: CallbackTarget, type: Int) : this(target, type, "")

    override fun onSuccess(item: ResponseItem<SectionImageBean>?, target: BaseView?) {
        // These three gift game keys return early, so a BaseActivity target with one of them never
        // reaches the float ad or splash branches below; a target that is neither activity type is
        // ignored.
        if (key == "gift_game_dialog" || key == "gift_game_countdown" || key == "gift_playtime_useup") {
            if (target is BaseActivity) {
                target.handleSectionImages(item, key)
            } else if (target is BaseStartGameActivity) {
                target.handleSectionImages(item, key)
            }
            return
        }
        if (target is BaseRoomActivity) {
            // Room activities save the float ad themselves, as JSON of the data, before the
            // activity is notified; other keys skip the save.
            if (key == "float_ad") {
                val json = GsonUtils.toJson(item?.data)
                SharedPreferenceUtil.setFloatAd(json)
            }
            target.onSectionImagesLoaded(item)
        } else if (target is RelayRoomFragment) {
            target.showActivityBanner(item, key)
        } else if (target is MyFragment) {
            // Only this exact key goes to the supermarket update; every other key, including an
            // empty one, updates the ad banner.
            if (key == "mine_super_market_new_top") {
                target.updateSupermarket(item.cast(), key)
            } else {
                target.updateAdBanner(item.cast(), key)
            }
        } else if (target is SocietyRecruitActivity) {
            target.onSectionImagesLoaded(item, key)
        } else if (target is SearchActivity) {
            target.onBannerLoaded(item)
        } else if (target is PartyGameListActivity) {
            target.showData(item)
        } else if (target is ShopActivity && key.isEmpty()) {
            target.updateData(item, type)
        } else if (target is CommunityRecommendFragment) {
            target.bindBanner(item, key)
        } else if (target is BaseActivity) {
            if (key == "float_ad") {
                val json = GsonUtils.toJson(item?.data)
                SharedPreferenceUtil.setFloatAd(json)
            } else if (key == "app_home_dialog") {
                val json = GsonUtils.toJson(item?.data)
                SharedPreferenceUtil.setAppHomeDialog(json)
                // If AppUtil.getAvailableFloatAd returns a bean, its image is preloaded with the
                // activity as the Context; a null bean skips the preload.
                val bean = AppUtil.getAvailableFloatAd()
                bean?.let {
                    GlideImageLoader.getInstance().preload(target as Context, bean.image)
                }
                if (target is MainActivity) {
                    target.showAppHomeDialog()
                }
            } else if (key == "splash_ad") {
                val bean = item?.data
                // The splash image is loaded from the response data before the same data is saved
                // as JSON; a null response passes null data to both calls.
                AppUtil.loadSplashImage(bean, target as Context)
                val json = GsonUtils.toJson(bean)
                SharedPreferenceUtil.setSplashAd(json)
            } else if (key == "app_exit") {
                if (target is MainActivity) {
                    // Non-main activities with the exit key get no call.
                    target.updateExitPopup(item, key)
                }
            } else if (key == "home_tab_h5") {
                if (target is MainActivity) {
                    target.openSectionImage(item, key, type)
                }
            }
        } else if (target is TopBannerView) {
            target.bindSections(item, key)
        } else if (target is TopBannerView2) {
            // Type 2 selects the recycler binding; any other type binds the banner.
            if (type == 2) {
                target.bindRecycler(item.cast(), key)
            } else {
                target.bindBanner(item.cast(), key)
            }
        } else if (target is TopBannerView3) {
            target.bindBanner(item.cast(), key)
        } else if (target is BannerView) {
            target.bindData(item, key)
        } else if (target is MemberExpirePopup) {
            target.onSectionLoaded(item, key)
        } else if (target is YearVipGracePopup) {
            target.handleSectionClick(item, key)
        } else if (target is HomeFragment) {
            // HomeFragment acts on four exact keys and ignores any other; only the top
            // advertisement handler receives neither key nor type.
            if (key == "home_super_market_new_top") {
                target.applyThirdMarketSection(item, key, type)
            } else if (key == "home_tab_mobile_game") {
                target.applyMobileGameSection(item, key, type)
            } else if (key == "Top_advertisement_banner") {
                target.applyTopAd(item)
            } else if (key == "home_tabs") {
                target.applyRecommendSection(item, key, type)
            }
        } else if (target is RecommendFragmentV2) {
            target.handleThirdMarketResponse(item, key, type)
        } else if (target is H5HotView) {
            target.showImageSection(item, key, type)
        } else if (target is BannerTwoView) {
            target.updateData(item, key)
        } else if (target is CardActivityView) {
            target.bindSection(item, key)
        } else if (target is CommunityPostBase) {
            target.updateRecommend(item)
        } else if (target is ExitPopup) {
            target.updateData(item, type)
        } else if (target is NativePayHelper) {
            target.handleSectionResponse(item, type)
        } else if (target is ShopHotFragment) {
            target.onSectionLoaded(item, key, type)
        } else if (target is PartyGameListViewV2) {
            target.bindSectionImages(item)
        } else if (target is LoadingRequestListener) {
            target.updateData(item, type);
        }
    }
}
