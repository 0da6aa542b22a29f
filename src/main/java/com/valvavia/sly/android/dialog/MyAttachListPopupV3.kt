/*
 * Shows a list of strings in a popup that scales in above an anchor view. The tapped position and
 * string go to an optional OnSelectListener before the popup closes. useHsLayout switches both the
 * row layout and the horizontal offset between two sets of resources.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyAttachListAdapterV3

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.OnSelectListener

class MyAttachListPopupV3(
    context: Context,
    private val data: List<String>,
    private val useHsLayout: Boolean? = false,
    private val listener: OnSelectListener? = null
) : AttachPopupView(context) {

    /**
     * Looks up the string in the adapter at the tapped position and passes it unchanged as the
     * selected text.
     */
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = (adapter as MyAttachListAdapterV3).data[position] as String
        listener?.onSelect(position, item)
        dismiss()
    }

    /**
     * The X offset is negated, so the popup shifts left by the chosen dimension, while
     * attach_v3_offset_y is applied as it is.
     */
    fun showAt(anchorView: View?) {
        XPopup.Builder(context)
            .atView(anchorView)
            .hasShadowBg(false)
            .offsetY(context.resources.getDimensionPixelOffset(R.dimen.attach_v3_offset_y))
            .offsetX(
                -context.resources.getDimensionPixelOffset(
                    if (useHsLayout == true) R.dimen.attach_v3_hs_offset_x else R.dimen.attach_v3_offset_x
                )
            )
            .popupPosition(PopupPosition.Top)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The row layout follows the same useHsLayout test as the offset in showAt, so the two
            // always agree.
            adapter =
                MyAttachListAdapterV3(
                    if (useHsLayout == true) R.layout.attach_list_item_hs_view_v3 else R.layout.attach_list_item_view_v3,
                    data as MutableList<String>
                ).apply {
                    setOnItemClickListener { adapter, view, position ->
                        onItemClicked(adapter, view, position)
                    }
                }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.attach_list_view_v3
    }
}
