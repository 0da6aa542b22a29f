package com.valvavia.sly.android.fragment.shop

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.outfit.OutfitSectionImageAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.databinding.FragmentShopHotBinding
import com.valvavia.sly.android.databinding.ItemViewShopRecommendBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * 商城"热门"页：推荐位图片轮播，点击按推荐位的目标跳转
 */
class ShopHotFragment : ShopBaseFragment<FragmentShopHotBinding>() {
    companion object {
        const val SECTION_KEY = "shop_hot"

        fun newInstance(args: Bundle? = null) = ShopHotFragment().apply { arguments = args }
    }

    /** 允许手动翻页 */
    private var pageEnabled = false
    private var sections: List<SectionBean>? = null

    fun setPageEnabled(enabled: Boolean) {
        pageEnabled = enabled
        showSections()
    }

    /** May run before the view exists: the answer is kept and shown in initView. */
    fun requestRecommend() {
        HttpUtil.getSectionImage(this, SECTION_KEY, 0)
    }

    fun onSectionLoaded(item: ResponseItem<SectionImageBean>?, key: String, type: Int) {
        if (key != SECTION_KEY) return
        sections = item?.data?.images
        showSections()
    }

    override fun initView() {
        showSections()
    }

    private fun showSections() {
        val container = binding?.containerShopHot ?: return
        container.removeAllViews()
        val images = sections?.takeIf { it.isNotEmpty() } ?: return
        val item = ItemViewShopRecommendBinding.inflate(layoutInflater, container, true)
        item.banner.setAdapter(OutfitSectionImageAdapter(images))
        item.banner.setUserInputEnabled(pageEnabled)
        item.banner.setOnBannerListener { obj, _ -> openSection(obj as? SectionBean) }
    }

    private fun openSection(bean: SectionBean?) {
        val activity = activity ?: return
        if (bean?.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (activity as? BaseActivity)?.forceLogout()
            return
        }
        AppUtil.openTargetByType(
            activity,
            bean?.target_type?.toIntOrNull() ?: 0,
            bean?.title,
            bean?.target_value,
            "${SECTION_KEY}_${bean?.title}",
            Bundle()
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentShopHotBinding = FragmentShopHotBinding.inflate(inflater, container, attachToRoot)
}
