/*
 * Attaches a dropdown of shared archives under an anchor view and highlights the entry that
 * matches both currentShareNo and useType. Tapping a different row reports it through
 * OnArchiveActionListener.onSelect and closes the dropdown. Tapping a row's delete icon shows a
 * notice if that archive is in use, or a confirmation dialog whose OK button reports onDelete.
 * showPopup sizes the dropdown to the anchor and shows it through XPopup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ShareArchiveAdapter
import com.valvavia.sly.android.bean.society.RowX
import com.lxj.xpopup.XPopup

class ArchivePartShadowPopup(
    context: Context,
    private val shareArchiveList: MutableList<RowX>,
    private val currentShareNo: String?,
    private val useType: Int
) :
    AttachPopupView(context) {

    private var listener: OnArchiveActionListener? = null

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val shareAdapter = ShareArchiveAdapter(R.layout.share_archive_item_view, shareArchiveList)
        // If several rows match, the last match wins because each one overwrites lastPosition. If
        // none match, lastPosition keeps the adapter's own default. TextUtils.equals treats two
        // nulls as equal, so a null currentShareNo matches archives whose shareNo is null.
        for ((index, archive) in shareArchiveList.withIndex()) {
            if (TextUtils.equals(archive.shareNo, currentShareNo)) {
                if (archive.useType == useType) {
                    shareAdapter.lastPosition = index
                }
            }
        }
        // Registering delete_img sends taps on the icon to the child-click listener instead of the
        // row-click listener.
        shareAdapter.addChildClickViewIds(R.id.delete_img)
        shareAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            handleItemClick(shareAdapter, baseQuickAdapter, view, i)
        }
        shareAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            handleItemChildClick(shareAdapter, baseQuickAdapter, view, i)
        }
        recyclerView.adapter = shareAdapter
    }

    private fun handleItemChildClick(
        shareAdapter: ShareArchiveAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val share = shareAdapter.data[i] as RowX
        // The in-use check reads the row's own isSelected flag, not the adapter's lastPosition
        // highlight.
        if (share.isSelected) {
            val text = resources.getString(R.string.i_know)
            // The empty cancel text makes this a single-button notice, and the dropdown stays
            // open.
            CommonPopupV2(context, "温馨提示", "当前存档正在使用中，无法删除", "", text).showPopup()
        } else {
            val popUp = CommonPopupV2(
                context,
                "删除存档",
                "确认要删除当前共享存档及其分类下的所有存档吗？",
                "取消",
                "确定"
            )
            // Only the OK button deletes and closes the dropdown. Any other button leaves it open
            // with nothing reported.
            popUp.setClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    if (v?.id == R.id.btn_ok) {
                        listener?.onDelete(share)
                        dismiss()
                    }
                }
            })
            popUp.showPopup()
        }
    }

    private fun handleItemClick(
        shareAdapter: ShareArchiveAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Tapping the row that is already highlighted does nothing: no callback fires and the
        // dropdown stays open.
        if (shareAdapter.lastPosition == i) return
        shareAdapter.lastPosition = i
        // A full refresh redraws both the old and the new highlighted rows.
        shareAdapter.notifyDataSetChanged()
        val share = shareAdapter.data[i] as RowX
        listener?.onSelect(share)
        dismiss()
    }

    fun setOnItemClickListener(listener: OnArchiveActionListener?) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_archive_part_shadow
    }

    interface OnArchiveActionListener {
        fun onSelect(share: RowX)

        fun onDelete(share: RowX)
    }

    /**
     * The anchor's width is used whenever attachView is non-null, so the width argument only
     * applies without an anchor. For example, a 900px anchor gives a 900px dropdown even when
     * width is 600. The vertical offset reuses the banner_radius dimension.
     */
    fun showPopup(attachView: View?, width: Int) {
        Log.i("ArchivePartShadowPopup", "showPopup: $width, screenWidth: ${ScreenUtils.getAppScreenWidth()}")
        XPopup.Builder(context)
            .atView(attachView)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .hasShadowBg(false)
            .offsetY(resources.getDimensionPixelOffset(R.dimen.banner_radius))
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .popupWidth(attachView?.width ?: width)
            .maxWidth(attachView?.width ?: width)
            .asCustom(this)
            .show()


    }
}
