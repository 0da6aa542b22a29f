/*
 * A confirm dialog that shows a chosen avatar image loaded from path and hands a click on either
 * button to one optional caller listener before closing itself.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.DialogChangeAvatarConfirmBinding

open class ChangeAvatarConfirmPopup(context: Context, private val path: String?) :
    CenterPopupView(context), View.OnClickListener {

    private var myClickListener: ClickListener? = null

    private var binding: DialogChangeAvatarConfirmBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_avatar_confirm
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onCreate() {
        super.onCreate()

        // Binds the already inflated popup view, then loads the image at path into avatarImage.
        binding = DialogChangeAvatarConfirmBinding.bind(this.popupImplView)

        GlideImageLoader.getInstance().loadImage(
            context,
            path,
            binding?.avatarImage
        )

        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnOk?.setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.myClickListener = onClickListener
    }

    /**
     * Both buttons land here; the listener gets the clicked view so it can tell cancel from ok by
     * its id, and the dialog closes either way.
     */
    override fun onClick(view: View?) {
        if (myClickListener != null) {
            myClickListener?.onClick(view)
        }
        dismiss()
    }

}
