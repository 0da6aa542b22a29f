package com.valvavia.sly.android.fragment.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.fragment.BaseFragment
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.http.ResponseItem

/**
 * 首页手游专区：承载手游列表（[MobileGameHotThemeFragment]，标签取自参数 tag，否则为本页 tab 的标题），
 * 收到所选游戏的安装包信息后，已安装则启动，否则申请存储权限后下载。
 */
class MobileGameAreaFragment : BaseFragment() {

    companion object {
        fun newInstance(tag: String? = null): MobileGameAreaFragment = MobileGameAreaFragment().apply {
            if (tag != null) arguments = android.os.Bundle().apply { putString("tag", tag) }
        }
    }

    /** 1dp，列表间距按它的倍数计算。 */
    val mDpSize: Int by lazy { SizeUtils.dp2px(1f) }

    /** 当前点选、等待安装包信息的游戏。 */
    var currentHybrid: RecommendHybridBean.HybridsBean? = null
    var hybridsBean: RecommendHybridBean.HybridsBean? = null

    override fun getLayoutId(): Int = 0

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, b: Boolean): View {
        return FrameLayout(inflater.context).apply { id = android.R.id.primary }
    }

    override fun initView() {
        if (childFragmentManager.findFragmentById(view?.id ?: return) == null) reloadData()
    }

    fun reloadData() {
        val container = view ?: return
        childFragmentManager.beginTransaction()
            .replace(container.id, MobileGameHotThemeFragment.newInstance(arguments?.getString("tag") ?: tabTitle()))
            .commitAllowingStateLoss()
    }

    /** The title of this page's tab: HomeFragment names page i's tab after its getTabItems()[i]. */
    private fun tabTitle(): String? {
        val home = parentFragment as? com.valvavia.sly.android.fragment.HomeFragment ?: return null
        val pages = (home.binding?.viewPager?.adapter as? com.valvavia.sly.android.adapter.MyViewPager2Adapter)?.fragments ?: return null
        return home.getTabItems().getOrNull(pages.indexOf(this))?.first
    }

    fun onPackageInfoLoaded(item: ResponseItem<List<GamePackageInfo>>?) {
        val info = item?.data?.getOrNull(0) ?: return
        if (DownloadHelper.isPackageInstalled(info.pkgName)) {
            AppUtils.launchApp(info.pkgName)
            return
        }
        val activity = activity ?: return
        DownloadHelper.requestStoragePermission(activity, PackageInfoDownloadAction(activity, this, info))
    }
}
