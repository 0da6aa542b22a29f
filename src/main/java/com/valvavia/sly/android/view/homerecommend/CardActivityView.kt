/*
 * Shows one card (image, title, subtitle) built from a section-images response, and hides itself
 * when that response has no images. initData puts up a placeholder and sizes the image before any
 * data arrives, requestData hands the section key to HttpUtil, and bindSection fills the card from
 * the first image and wires its click area. The title set through setTitle is read only when the
 * card is clicked, to build the report title, so it must be set before a click to appear there.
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
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.CardActivityViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ViewClickListener
import app.common.tools.util.MathUtils
class CardActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    VbFrameLayout<CardActivityViewBinding>(context, attrs) {
    private var titleText: String? = ""

    fun setTitle(title: String?) {
        titleText = title
    }

    fun adjustSize() {
        val v = viewBinding?.image
        val params = v?.layoutParams
        // The shorter screen side is used, so the height is the same in portrait and landscape;
        // with a side of 1080 px and a 36 px margin the height is (1080 - 72) * 188 / 336 = 564
        // px, multiplied before dividing so integer division loses less.
        val screenSide = MathUtils.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val padding = context.resources.getDimensionPixelSize(R.dimen.margin_12)
        if (params != null) {
            // keep the card image at a 336:188 ratio
            params.height = (screenSide - padding * 2) * 188 / 336
        }
        v?.layoutParams = params
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): CardActivityViewBinding {
        return CardActivityViewBinding.inflate(inflater, container, attachToParent)
    }

    fun requestData(sectionKey: String) {
        HttpUtil.requestSectionImages(this, sectionKey)
    }

    override fun initData() {
        showPlaceHolder()
        adjustSize()
    }

    fun bindSection(get: ResponseItem<SectionImageBean>?, sectionKey: String) {
        val records = get?.data?.images
        // Size counts every record, though only the first is shown; a list whose first entry is
        // null still makes the view visible but keeps its placeholder.
        var size = records?.size ?: 0
        if (records != null) {
            val bean = records.firstOrNull()
            if (bean != null) {
                removePlaceHolder()
                val loader = GlideImageLoader.getInstance()
                loader.loadImage(context, bean.image, viewBinding?.image, bundle = Bundle().apply {
                    putBoolean("asDrawable", true)
                })
                viewBinding?.title?.text = bean.title
                viewBinding?.subtitle?.text = bean.subtitle
                // A new listener is attached on each bind, so a click always uses the latest bean
                // and section key.
                viewBinding?.clickArea?.setOnClickListener(SectionClickListener(bean, sectionKey, this))
            }

        }
        // A null response, null data or empty image list all give size 0 and hide the card.
        visibility = if (size <= 0) View.GONE else View.VISIBLE
    }

    /**
     * The position field holds the section key passed to bindSection and becomes the prefix of the
     * report title.
     */
    class SectionClickListener(
        private val bean: SectionImageBean.SectionBean,
        private val position: String,
        private val view: CardActivityView
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // A click does nothing unless ActivityUtils.getTopActivity() is a BaseActivity.
            val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
            // A null need_login counts as false; a null or empty token sends the user to the login
            // screen instead of the target.
            if ((bean.need_login ?: false) && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.showLogin()
            } else {
                // A missing target_type becomes 0; a value that is not a whole number makes toInt
                // throw.
                val type = bean.target_type?.toInt() ?: 0
                val name = bean.title
                val url = bean.target_value
                // For example, key "banner" and title "Events" give "banner_Events", and a null
                // title gives "banner_null".
                val dsspReportTitle: String = position + "_" + view.titleText
                val extra = Bundle()
                extra.putString("dssp_report_category", view.statisticsCategory)
                AppUtil.openTargetByType(activity, type, name, url, dsspReportTitle, extra)
            }
        }
    }
}
