/*
 * Bottom popup with three options; each click lands in onClick, which passes the view to an
 * optional ClickListener, then dismisses. With no listener set, a click only dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.DialogCommonSelecteSexBinding

open class CommonSelectedSexPopup(context: Context) :
    BottomPopupView(context), View.OnClickListener {

    var binding: DialogCommonSelecteSexBinding? = null

    var clickListener: ClickListener? = null

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }

    /**
     * The listener runs before dismiss is called.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogCommonSelecteSexBinding.bind(popupImplView)
        binding?.firstOption?.setOnClickListener(this)
        binding?.secondOption?.setOnClickListener(this)
        binding?.thirdOption?.setOnClickListener(this)
        // New ids let the listener tell boy from girl by v.id; the third option keeps its layout
        // id.
        binding?.firstOption?.id = R.id.sex_selected_boy
        binding?.secondOption?.id = R.id.sex_selected_girl
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_selecte_sex
    }
}
