/*
 * Shows a home-recommend row of two banners side by side: a left carousel fed with every group-1
 * image and a right banner holding only the first group-2 image. initData sizes the row from the
 * screen's shorter edge before any data arrives, while requestData hands this view and a section
 * key to HttpUtil.requestSectionData. updateData installs both adapters and hides the whole row
 * unless both sides have items. Both click listeners pass the clicked item to handleBannerClick,
 * which either forces logout or opens the item's target, and then record a tracking click labelled
 * with the side.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.JsonUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.HomeRecommendActivityBannerAdapter
import com.valvavia.sly.android.adapter.TopBannerAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.databinding.BannerTwoViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout
import app.common.tools.util.MathUtils
/**
 * 首页推荐-左右两个banner
 */
class BannerTwoView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<BannerTwoViewBinding>(context, attrs) {


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): BannerTwoViewBinding {
        return BannerTwoViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        adjustSize()
    }

    /**
     * 调整样式
     */
    fun adjustSize() {
        // Each banner takes half of the shorter screen edge after subtracting the margin
        // dimension, so the result stays the same in landscape; e.g. a shorter edge of 1080 px and
        // a 40 px margin give (1080 - 40) / 2 = 520.
        val bannerWidth =
            (MathUtils.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - context.resources.getDimensionPixelSize(R.dimen.margin_width_banner)) / 2
        // Keeps a 164:90 width-to-height ratio with integer division, e.g. 520 * 90 / 164 = 46800
        // / 164 = 285 after truncation.
        val height = bannerWidth * 90 / 164

        // The params are assigned back after editing so the new height is applied; if the binding
        // or params are null this step is skipped without error.
        val containerParams = viewBinding?.bannerContainer?.layoutParams
        containerParams?.height = height
        viewBinding?.bannerContainer?.layoutParams = containerParams

        val leftParams = viewBinding?.bannerLeft?.layoutParams
        leftParams?.height = height
        viewBinding?.bannerLeft?.layoutParams = leftParams

        // The right side is sized through its container rather than through bannerRight itself.
        val rightParams = viewBinding?.bannerRightContainer?.layoutParams
        rightParams?.height = height
        viewBinding?.bannerRightContainer?.layoutParams = rightParams
    }

    /**
     * 刷新数据
     */
    fun updateData(resData: ResponseItem<SectionImageBean>?, sectionKey: String) {
        LogUtils.d("updateData size:" + resData?.data?.images?.size)
        // group 1 显示在左侧banner，第一个 group 2 显示在右侧banner
        val firstList =
            resData?.data?.images?.filter { s -> s.group == 1 }
        val secondData = resData?.data?.images?.find { s -> s.group == 2 }
        // A missing group-2 image becomes an empty list rather than null, so the size checks below
        // need no null handling.
        val secondList = listOfNotNull(secondData)

        // firstList is null only when the response, data or image list is null; an existing list
        // with no group-1 images still gets an empty adapter and is then hidden below.
        if (firstList != null) {
            viewBinding?.bannerLeft?.let {
                it.setAdapter(TopBannerAdapter(firstList.toMutableList(), 1))
                it.setOnBannerListener { obj, i ->
                    onLeftBannerClick(obj, i)
                }
            }
        }

        if (secondList.size > 0) {
            viewBinding?.bannerRight?.let {
                it.setAdapter(HomeRecommendActivityBannerAdapter(secondList.toMutableList()))
                // Swiping is turned off on the right banner, since it never holds more than one
                // item.
                it.setUserInputEnabled(false)
                it.setOnBannerListener { obj, i ->
                    onRightBannerClick(obj, i)
                }
            }
        }

        // The row shows only when both sides have items; e.g. three group-1 images and no group-2
        // image give GONE even though the left adapter was set.
        visibility =
            if ((firstList?.size ?: 0) > 0 && secondList.size > 0) {
                VISIBLE
            } else {
                GONE
            }
    }

    fun requestData(sectionKey: String) {
        HttpUtil.requestSectionData(this, sectionKey)
    }

    /**
     * 左侧banner事件
     */
    private fun onLeftBannerClick(obj: Any?, i: Int) {
        // The safe cast turns any non-SectionBean click payload into null, which handleBannerClick
        // then handles as target type 0 with no title or value.
        val sectionBean = obj as? SectionBean
        handleBannerClick(sectionBean)
        // Tracking runs after handleBannerClick whatever it did, including after a forced logout.
        MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                statisticsCategory,
                "广告banner（左）",
                sectionBean?.target_value
        )
    }

    /**
     * 右侧banner事件
     */
    private fun onRightBannerClick(obj: Any?, i: Int) {
        val sectionBean = obj as? SectionBean
        handleBannerClick(sectionBean)
        MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                statisticsCategory,
                "广告banner（右）",
                sectionBean?.target_value
        )
    }

    // Does nothing when there is no top activity; when login is required and no token is stored,
    // the top activity must be a BaseActivity so forceLogout can be called.
    fun handleBannerClick(obj: SectionBean?) {
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let {
            if (obj?.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                (it as BaseActivity).forceLogout()
            } else {
                // target_type arrives as a string; a missing value gives 0, while a non-numeric
                // string makes Integer.parseInt throw NumberFormatException.
                val targetTypeInt = obj?.target_type?.let { targetType ->
                    Integer.parseInt(
                        targetType
                    )
                } ?: 0
                val targetValue = obj?.target_value
                val title = obj?.title
                val bundle = Bundle()
                // The opened target receives this view's statisticsCategory under the
                // "dssp_report_category" key.
                bundle.putString("dssp_report_category", statisticsCategory)
                AppUtil.openTargetByType(
                    it,
                    targetTypeInt,
                    title,
                    targetValue,
                    bundle = bundle
                )

                // An extra room click is tracked only for target type 16 with a non-empty value.
                // Its id is JsonUtils.getString's result for targetValue and "roomId".
                if (targetTypeInt == 16 && !targetValue.isNullOrEmpty()) {
                    val roomId = JsonUtils.getString(targetValue, "roomId")
                    MiniGameTracker.trackClick(
                        it,
                        null,
                        "房间位置",
                        "首页-首页推荐banner-【一起玩派对游戏】", roomId
                    )

                }
            }
        }
    }
}
