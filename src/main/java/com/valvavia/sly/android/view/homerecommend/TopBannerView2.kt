/*
 * Shows one home section either as a paged image carousel or as a four-column grid of at most
 * eight entries, filled from a section-image response. initData runs first: it hides the root,
 * shows a placeholder and sets up the grid's layout. bindBanner then reveals the root and removes
 * the placeholder once images arrive. requestData and requestSection ask HttpUtil for the section
 * with this view as the receiver. The grid's adapter is created lazily and wired to
 * BannerGridItemClickListener.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.TopBannerAdapter2
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.databinding.TopBannerView2Binding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ScaleInTransformer

class TopBannerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<TopBannerView2Binding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): TopBannerView2Binding {
        return TopBannerView2Binding.inflate(inflater, container, attachToParent)
    }

    /**
     * The carousel is set up only when the images list is non-null. Afterwards the view itself
     * becomes VISIBLE if at least one image came and GONE otherwise. For example, an empty list
     * still installs the adapter and removes the placeholder, but the view ends GONE.
     */
    fun bindBanner(item: ResponseItem<SectionImageBean?>?, sectionKey: String) {
        item?.let {
            it.data?.images?.let { list ->
                viewBinding?.root?.visibility = View.VISIBLE
                removePlaceHolder()

                viewBinding?.banner?.apply {
                    LogUtils.d("TopBannerView", "TopBannerAdapter(it.toMutableList())")
                    setIntercept(false)
                    setAdapter(TopBannerAdapter2(list.toMutableList()))
                    setIndicator(CircleIndicator(context))
                    setPageTransformer(ScaleInTransformer())
                    // Uses the same login gate as the grid listener. A login-only entry with no
                    // stored token opens login; otherwise the target opens, with type 0 when
                    // target_type is null.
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

    /**
     * The adapter is reused across calls. sectionKey is stored only on the first bind, while the
     * RecyclerView has no adapter yet, and later calls only replace the list. take(8) caps the
     * grid at two rows of four columns, and a null response passes null to setList.
     */
    fun bindRecycler(item: ResponseItem<SectionImageBean?>?, sectionKey: String) {
        viewBinding?.recyclerView?.let {
            viewBinding?.root?.visibility = View.VISIBLE

            val list = item?.data?.images?.take(8)
            if (it.adapter == null) {
                adapter.sectionKey = sectionKey
                it.adapter = adapter
            }

            adapter.setList(list)
            Log.i(mTag, it.toString() + ", " + adapter.data.size + ", " + it.layoutManager)
        }
    }

    override fun initData() {
        mTag = "TopBannerView2"

        viewBinding?.root?.visibility = View.INVISIBLE

        showPlaceHolder()

        viewBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
        }

    }

    fun requestData(sectionKey: String) {
        HttpUtil.getSectionImage(this, sectionKey)
    }

    fun requestSection(sectionKey: String) {
        HttpUtil.getSectionImage(this, sectionKey, 2)
    }

    /**
     * Created on first access, which happens in bindRecycler. The listener receives both the
     * adapter, for its sectionKey, and this view, for its statistics category.
     */
    private val adapterLazy = lazy {
        BannerGridAdapter(context).apply {
            setOnItemClickListener(BannerGridItemClickListener(this, this@TopBannerView2))
        }
    }
    private val adapter by adapterLazy

    companion object {
        /** Gives the grid item click listener access to the protected statistics category. */
        fun statisticsCategoryOf(view: TopBannerView2) = view.statisticsCategory
    }
}
