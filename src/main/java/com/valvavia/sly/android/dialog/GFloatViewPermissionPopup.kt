/*
 * Shows a centred popup with cancel and OK buttons. Either button first records that the overlay
 * popup was shown, then passes the clicked view to the optional listener, then dismisses. The
 * layout binding is created in onCreate, and the listener can be set at any time before a click.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View

import app.listener.ClickListener

import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupGfloatViewPermissionBinding
import com.valvavia.sly.android.util.SharedPreferenceUtil

class GFloatViewPermissionPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    private var binding: PopupGfloatViewPermissionBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gfloat_view_permission
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupGfloatViewPermissionBinding.bind(popupImplView)
        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnOk?.setOnClickListener(this)
    }

    /**
     * Both buttons share this handler, so the preference is cleared whichever one is tapped. The
     * caller tells them apart through the view passed to its listener.
     */
    override fun onClick(v: View?) {
        SharedPreferenceUtil.setFirstShowOverlayPopup(false)
        clickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    /**
     * Caps the popup width at the leave_sort_popup_width dimension.
     */
    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }
}
