/*
 * Shows the names of AttachItemBean entries in a popup placed below an anchor view. The tapped
 * row's position and name go to an optional OnSelectListener, and then the popup closes. The list
 * adapter is built in onCreate from the data passed to the constructor.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyAttachListAdapter
import com.valvavia.sly.android.bean.AttachItemBean

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.OnSelectListener

class MyAttachListPopup(
    context: Context,
    private val data: List<AttachItemBean>,
    private val listener: OnSelectListener? = null
) : AttachPopupView(context) {

    /**
     * Reads the item back from the adapter at the tapped position, so the reported name matches
     * the adapter's current row.
     */
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = (adapter as MyAttachListAdapter).data[position] as AttachItemBean
        listener?.onSelect(position, item.name)
        dismiss()
    }

    /**
     * Places the popup below anchorView and leaves the background undimmed.
     */
    fun showAt(anchorView: View?) {
        XPopup.Builder(context)
            .atView(anchorView)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .popupPosition(PopupPosition.Bottom)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MyAttachListAdapter(R.layout.attach_list_item_view, data as MutableList<AttachItemBean>).apply {
                setOnItemClickListener { adapter, view, position ->
                    onItemClicked(adapter, view, position)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.attach_list_view
    }
}
