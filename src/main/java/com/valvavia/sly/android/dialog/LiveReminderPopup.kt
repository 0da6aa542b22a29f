/*
 * Bottom sheet that shows a user's avatar and name, with one button that toggles a live reminder
 * and one that cancels. The button label is chosen from isOpenedRemind when the view is created. A
 * tap on that button calls mRemindChangeListener and then closes the sheet, so the caller keeps
 * the real reminder state.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PopupLiveReminderBinding
import com.valvavia.sly.android.util.LoadingRequestListener

@SuppressLint("ViewConstructor")
class LiveReminderPopup(context: Context,
                        var isOpenedRemind: Boolean,
                        var userAvatar: String,
                        var userName: String): BottomPopupView(context), LoadingRequestListener {

    private var binding: PopupLiveReminderBinding? = null
    /**
     * Takes no argument, so the callback is not told which way the toggle went and must read or
     * flip the state itself. When it is null, a tap only dismisses.
     */
    var mRemindChangeListener: (() -> Unit)? = null


    override fun onCreate() {
        super.onCreate()
        binding = PopupLiveReminderBinding.bind(popupImplView)

        // The flag is read only here, so changing isOpenedRemind after creation does not relabel
        // the button.
        if (isOpenedRemind) {
            binding?.tvLiveRemind?.text = context.getString(R.string.str_close_remind)
        } else {
            binding?.tvLiveRemind?.text = context.getString(R.string.str_open_remind)
        }

        val imageLoader = GlideImageLoader.instance
        imageLoader.loadImage(context, userAvatar, binding?.ivAvatar)
        binding?.tvUserName?.text = userName

        binding?.tvLiveRemind?.setOnClickListener {
            onRemindClick(it)
        }

        binding?.tvCancel?.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onRemindClick(view: View) {
        mRemindChangeListener?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_live_reminder
    }
}
