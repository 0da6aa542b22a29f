/*
 * Shows a list of AttachItemBean entries in a popup anchored below a given view. showAt configures
 * and shows this instance through XPopup. When it is created, onCreate fills a vertical
 * RecyclerView from the data. Tapping a row reports its position and name to the optional
 * selectListener and closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyAttachListAdapterV2
import com.valvavia.sly.android.bean.AttachItemBean

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

class MyAttachListPopupV2(context: Context, private val data: List<AttachItemBean>,
                          private val selectListener: OnSelectListener? = null) :
    AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.attach_list_view_v2

    /**
     * The negative offsets move the popup up and left from the anchor by the attach_v2 dimensions,
     * and it may still show while the app is in the background.
     */
    fun showAt(attachView: View?) {
        XPopup.Builder(context)
            .atView(attachView)
            .hasShadowBg(false)
            .offsetY(-context.resources.getDimensionPixelOffset(R.dimen.attach_v2_offset_y))
            .offsetX(-context.resources.getDimensionPixelOffset(R.dimen.attach_v2_offset_x))
            .enableShowWhenAppBackground(true)
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The adapter gets its own mutable copy of data, so changes made through the adapter do
        // not touch the caller's list.
        val adapter = MyAttachListAdapterV2(R.layout.attach_list_item_view_v2, data.toMutableList())
        // The name is read from the adapter's list at tap time, using the position of the tapped
        // row.
        adapter.setOnItemClickListener { adapter, _, position ->
            selectListener?.onSelect(position, (adapter as MyAttachListAdapterV2).data[position].name)
            dismiss()
        }

        recyclerView.adapter = adapter
    }
}
