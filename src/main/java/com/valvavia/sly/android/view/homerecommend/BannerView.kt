/*
 * Shows a single full-width banner carousel for one home section, showing a placeholder from
 * initData until data arrives. bindData acts only on a response with a non-null image list: it
 * removes the placeholder, resizes the banner, and then installs the adapter, circle indicator and
 * click listener, while visibility always follows the image count. A click goes to
 * onSectionBannerClick, which forces logout when login is required and no token is stored, or
 * otherwise opens the target with a key built from the section key and this view's title.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.TopBannerAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.databinding.BannerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout
import com.youth.banner.indicator.CircleIndicator
import app.common.tools.util.MathUtils
class BannerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<BannerViewBinding>(context, attrs) {

    // 埋点数据
    var title: String? = ""
    // Initialised once from statisticsCategory at construction, so later changes to
    // statisticsCategory do not reach it; it can be overwritten before a click to change the
    // report category.
    var reportCategory = statisticsCategory
    // Passed to the banner's setIntercept on every bindData, so it must be set before binding to
    // take effect.
    var intercept = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): BannerViewBinding {
        return BannerViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        showPlaceHolder()
    }

    /**
     * 调整样式
     */
    fun adjustSize() {
        val layoutParams = viewBinding?.banner?.layoutParams
        val w =
            MathUtils.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) -
                context.resources.getDimensionPixelSize(R.dimen.margin_width)
        // Height keeps a 336:64 ratio with integer division; e.g. a shorter edge of 1080 px and a
        // 32 px margin give 1048 * 64 / 336 = 199 after truncation.
        layoutParams?.height = w * 64 / 336
        viewBinding?.banner?.layoutParams = layoutParams
    }

    /**
     * 刷新数据
     */
    fun bindData(resData: ResponseItem<SectionImageBean>?, sectionKey: String) {
        // 有数据才更新
        resData?.data?.images?.let { groupedData ->
            // 先移除占位
            removePlaceHolder()

            // 再调整控件大小
            adjustSize()

            viewBinding?.banner?.let {
                it.setIntercept(intercept)
                // Each call replaces the previous adapter and indicator instead of adding to them.
                it.setAdapter(TopBannerAdapter(groupedData.toMutableList(), 1))
                it.setIndicator(CircleIndicator(it.context))
                it.setOnBannerListener { obj, i ->
                    onSectionBannerClick(sectionKey, obj, i)
                }
            }
        }

        // A null or empty image list gives GONE; an empty but non-null list still ran the block
        // above, so the placeholder is already gone when the view hides.
        val size = (resData?.data?.images?.size ?: 0)
        visibility = if (size <= 0) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun requestData(sectionKey: String) {
        HttpUtil.requestSectionData(this, sectionKey)
    }

    /**
     * Banner点击事件
     */
    private fun onSectionBannerClick(
        sectionKey: String,
        obj: Any?,
        i: Int
    ) {
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let {
            val sectionBean = obj as? SectionBean
            if (sectionBean?.need_login == true && TextUtils.isEmpty(
                    SharedPreferenceUtil.getToken()
                )
            ) {
                (it as BaseActivity).forceLogout()
            } else {
                // A missing target_type gives 0, and a non-numeric one makes Integer.parseInt
                // throw.
                val targetTypeInt =
                    sectionBean?.target_type?.let { targetType -> Integer.parseInt(targetType) }
                        ?: 0
                val targetValue = sectionBean?.target_value
                val title = sectionBean?.title
                // Uses the view's title property, not the clicked item's title; e.g. section
                // "home" and title "top" give "home_top", while a null title gives "home_null".
                val key = "${sectionKey}_${this@BannerView.title}"
                val bundle = Bundle()
                // Inside let the receiver is still the BannerView, so this.reportCategory reads
                // the view's field.
                bundle.putString("dssp_report_category", this.reportCategory)
                AppUtil.openTargetByType(
                    it,
                    targetTypeInt,
                    title,
                    targetValue,
                    key,
                    bundle
                )
            }
        }
    }
}
