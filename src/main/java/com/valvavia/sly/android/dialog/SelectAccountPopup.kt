/*
 * Shows a centered list of stored accounts with a footer action. Picking a row reports that
 * account, tapping the footer reports onFooterClick, and the close image just dismisses. Each path
 * notifies the listener first and then closes the popup. Back and outside taps are disabled, and
 * without a listener every tap simply closes it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.AssistantAdapter
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.lxj.xpopup.XPopup

class SelectAccountPopup(context: Context, private val accounts: List<MyAccountDBInfo>?) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.close_img).setOnClickListener(object :ViewClickListener(){
            override fun onViewClick(v: View?) {
                dismiss()
            }


        })

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Copies the accounts into a new mutable list, and null becomes empty, so only the footer
        // shows. The trailing 1 is passed to AssistantAdapter as it stands.
        val adapter = AssistantAdapter(R.layout.item_gun_view, accounts?.toMutableList()?: mutableListOf(),1)
        adapter.setOnItemClickListener { _, _, position ->
            selectListener?.onAccountSelected(adapter.data[position])
            dismiss()
        }
        //加入尾部视图
        val footerView = LayoutInflater.from(context).inflate(R.layout.footer_view_v7, null)
        footerView.findViewById<TextView>(R.id.item_tv).setOnClickListener(object :ViewClickListener(){
            override fun onViewClick(v: View?) {
                selectListener?.onFooterClick()
                dismiss()
            }
        })
        // The footer sits after the account rows.
        adapter.setFooterView(footerView)
        recyclerView.adapter = adapter
    }

    private var selectListener: OnSelectAccountClickListener? = null

    fun setOnSelectAccountClickListener(onClickListener: OnSelectAccountClickListener) {
        selectListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_account
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.select_account_popup_height)
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.select_account_popup_width)
    }

    /**
     * Covers the two outcomes that carry a choice; closing through the image reports neither.
     */
    interface OnSelectAccountClickListener {
        fun onAccountSelected(accountInfo: MyAccountDBInfo)

        fun onFooterClick()
    }

    /**
     * Hides status and navigation bar space and ignores back and outside taps, so only a row, the
     * footer or the close image can close the popup.
     */
    fun showPopup() {
        XPopup.PopupBuilder(context)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
