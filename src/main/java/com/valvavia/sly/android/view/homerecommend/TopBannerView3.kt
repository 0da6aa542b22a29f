/*
 * Shows one home section as a paged image carousel filled from a section-image response. initData
 * hides the root, shows a placeholder and sizes the banner by ratio. requestData asks HttpUtil for
 * the section with this view as the receiver. bindBanner installs the adapter, indicator and page
 * transformer, plus a click handler that checks login-only entries before opening their target.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.TopBannerAdapter3
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.databinding.TopBannerView3Binding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.VbFrameLayout
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ScaleInTransformer

class TopBannerView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<TopBannerView3Binding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): TopBannerView3Binding {
        return TopBannerView3Binding.inflate(inflater, container, attachToParent)
    }

    /**
     * Nothing is set up when the response or its images list is null. The view then ends GONE, as
     * it does for an empty list, and it is VISIBLE only when at least one image came.
     */
    fun bindBanner(item: ResponseItem<SectionImageBean?>?, sectionKey: String) {
        item?.let {
            it.data?.images?.let { list ->
                viewBinding?.root?.visibility = View.VISIBLE
                removePlaceHolder()

                viewBinding?.banner?.apply {
                    setAdapter(TopBannerAdapter3(list.toMutableList()))
                    setIndicator(CircleIndicator(context))
                    setPageTransformer(ScaleInTransformer())
                    // A tap whose data is not a SectionBean leaves bean null. It then skips the
                    // login check and opens with type 0 and a null title and target.
                    setOnBannerListener { data, _ ->
                        ActivityUtils.getTopActivity()?.let { act ->
                            val bean = data as? SectionBean
                            if (bean?.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                (act as BaseActivity).toLogin()
                            } else {
                                val targetType = bean?.target_type?.toInt() ?: 0
                                val extras = Bundle().apply {
                                    putString("dssp_report_category", statisticsCategory)
                                }
                                AppUtil.openTargetByType(act, targetType, bean?.title, bean?.target_value, sectionKey, extras)
                            }
                        }
                    }
                }
            }
        }
        setVisibility(if ((item?.data?.images?.size ?: 0) > 0) View.VISIBLE else View.GONE)
    }

    override fun initData() {
        mTag = "TopBannerView3"

        viewBinding?.banner?.apply {
            // Sizing happens once here rather than in bindBanner, so every rebind keeps the same
            // banner size.
            ViewUtils.resizeByRatio(this, 0.93333334f, ViewUtils.getMinSize(),
                0.5952381f, false)
        }

        viewBinding?.root?.visibility = View.INVISIBLE

        showPlaceHolder()
    }

    fun requestData(sectionKey: String) {
        HttpUtil.getSectionImage(this, sectionKey)
    }
}
