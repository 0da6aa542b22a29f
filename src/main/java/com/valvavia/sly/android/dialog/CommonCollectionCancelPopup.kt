/*
 * Shows a bottom popup with a cancel-collection action and a close icon; either click is passed to
 * the listener set through setOnMyClickListener and then closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.DialogCommonCollectionCancelBinding
import app.listener.ClickListener

open class CommonCollectionCancelPopup(context: Context) : BottomPopupView(context),
    View.OnClickListener {
    private var clickListener: ClickListener? = null
    private var binding: DialogCommonCollectionCancelBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_collection_cancel
    }

    /**
     * The listener runs first and dismiss always follows, even when no listener is set.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Binding happens in onCreate, so the binding and its listeners stay null until the popup
        // is created.
        binding = DialogCommonCollectionCancelBinding.bind(popupImplView)
        binding?.collectionCancel?.setOnClickListener(this)
        binding?.ivCancel?.setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }
}
