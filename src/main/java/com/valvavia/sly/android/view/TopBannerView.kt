/*
 * Shows a section's banner images over a background image and keeps the background matched to the
 * page being scrolled. Construction leaves the view invisible with a placeholder. requestData
 * hands this view to HttpUtil along with the section key. bindSections takes the response and,
 * when it holds images, shows the content, sizes b and c, and loads the first background into b.
 * It then gives c an adapter, an indicator, a transformer, a scroll listener and a click listener.
 * Across scroll callbacks the listener keeps the previous offset in pageOffset, which tells it the
 * scroll direction.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.TopBannerAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.TopBannerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.ScaleInTransformer
import app.common.tools.util.MathUtils
class TopBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): VbFrameLayout<TopBannerViewBinding>(context, attrs) {


    fun adjustSize() {
        val layoutParams = viewBinding?.b?.layoutParams
        // The height keeps a 239:360 ratio to ScreenUtils.getScreenWidth(). For example, 1080 gives 1080 * 239 / 360 =
        // 717 (integer division).
        layoutParams?.height = ScreenUtils.getScreenWidth() * 239 / 360
        viewBinding?.b?.layoutParams = layoutParams

        val bannerLayoutParams = viewBinding?.c?.layoutParams
        // This uses the smaller of ScreenUtils.getScreenWidth() and ScreenUtils.getScreenHeight(), minus the margin, so it gives the same
        // value in either orientation.
        val width = MathUtils.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - context.resources.getDimensionPixelSize(R.dimen.margin_width)
        // Keeps a 223:336 ratio; for example, a width of 1000 gives 1000 * 223 / 336 = 663.
        bannerLayoutParams?.height = width * 223 / 336
        viewBinding?.c?.layoutParams = bannerLayoutParams
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): TopBannerViewBinding {
        return TopBannerViewBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Holds the offset from the previous onPageScrolled call. A new offset that is smaller than
     * this one means the scroll is moving back toward position.
     */
    private var pageOffset = 0f

    /**
     * Invoked from the VbFrameLayout init block right after inflation, so the view starts hidden
     * until bindSections finds images.
     */
    override fun initData() {
        viewBinding?.root?.visibility = View.INVISIBLE
        showPlaceHolder()
    }

    fun requestData(sectionKey: String) {
        HttpUtil.requestSectionBanner(this, sectionKey)
    }


    fun bindSections(item: ResponseItem<SectionImageBean>?, sectionKey: String){
        item?.data?.images?.takeIf { it.isNotEmpty() }?.let {
            viewBinding?.root?.visibility = View.VISIBLE
            removePlaceHolder()
            adjustSize()
            GlideImageLoader.getInstance().loadImage(
                context,
                it[0]?.image_background,
                viewBinding?.b,
                R.drawable.top_banner_bg_place
            )
            viewBinding?.c?.let { bannerView ->
                LogUtils.d("TopBannerView", "TopBannerAdapter(it.toMutableList())")
                bannerView.setIntercept(false)
                bannerView.setAdapter(TopBannerAdapter(it.toMutableList()))
                bannerView.setIndicator(CircleIndicator(bannerView.context))
                bannerView.setPageTransformer(ScaleInTransformer())
                // Cross-fades the background image while the banner pages scroll
                bannerView.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                        // Skips the fade when either the previous or the current offset is 0, for
                        // example on the first callback of a drag.
                        if (pageOffset > 0 && offset > 0
                        ) {
                            // Scrolling back: above 0.5, b's alpha follows the offset. Below it, b
                            // loads the image at position and fades in with 1 - offset, so an
                            // offset of 0.3 gives alpha 0.7.
                            if (pageOffset > offset) {
                                if (offset >= 0.5f) {
                                    viewBinding?.b?.alpha = offset
                                }else{
                                    GlideImageLoader.getInstance().loadImage(
                                        bannerView.context,
                                        it[position]?.image_background,
                                        viewBinding?.b,
                                        R.drawable.top_banner_bg_place
                                    )
                                    viewBinding?.b?.alpha = 1 - offset
                                }
                            } else {
                                if (offset >= 0.5f) {
                                    // Wraps from the last page to the first; with 3 images,
                                    // position 2 gives index 0.
                                    val nextIndex = if (position == it.size - 1) 0 else position + 1
                                    GlideImageLoader.getInstance().loadImage(
                                        bannerView.context,
                                        it[nextIndex]?.image_background,
                                        viewBinding?.b,
                                        R.drawable.top_banner_bg_place
                                    )
                                    viewBinding?.b?.alpha = offset
                                }else{
                                    viewBinding?.b?.alpha = 1 - offset
                                }
                            }
                        }
                        // Stored after the branches so that the next callback compares against
                        // this offset.
                        pageOffset = offset
                        // Restores full opacity once a page settles exactly.
                        if (offset == 0f) {
                            viewBinding?.b?.alpha = 1f
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) { }

                    override fun onPageSelected(position: Int) { }

                })
                // Runs only when ActivityUtils reports a top activity.
                bannerView.setOnBannerListener { data: Any?, position: Int ->
                    val activity = ActivityUtils.getTopActivity()
                    if (activity != null) {
                        // The safe cast gives null for any other data type. A null bean falls
                        // through to openTargetByType with target type 0 and null title and value.
                        val bean = data as? SectionImageBean.SectionBean
                        // Login is shown instead of navigating only when the item needs login and
                        // the stored token is empty or null.
                        if (bean?.need_login == true && TextUtils.isEmpty(
                                SharedPreferenceUtil.getToken()
                            )
                        ) {
                            (activity as BaseActivity).showLogin()
                        } else {
                            AppUtil.openTargetByType(
                                activity,
                                bean?.target_type?.toInt() ?: 0,
                                bean?.title,
                                bean?.target_value, sectionKey, Bundle().apply {
                                    // Sends the category from this view's tag, or "home" if no tag
                                    // is set.
                                    putString("dssp_report_category", this@TopBannerView.statisticsCategory)
                                }
                            )

                        }
                    }
                }

            }
        }
        // Sets this view's own visibility, not the root binding's, so a null item or an empty list
        // hides the whole banner.
        visibility = if((item?.data?.images?.size ?: 0) > 0){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

}
