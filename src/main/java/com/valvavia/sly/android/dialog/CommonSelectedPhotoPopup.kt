/*
 * Bottom popup offering three options; it binds its layout and sends every option's clicks to the
 * click handling it inherits from BaseBottomPopupView.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.DialogCommonSelectePhotoBinding

class CommonSelectedPhotoPopup(context: Context) :
        BaseBottomPopupView(context) {

    var binding: DialogCommonSelectePhotoBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogCommonSelectePhotoBinding.bind(popupImplView)
        binding?.firstOption?.setOnClickListener(this)
        binding?.secondOption?.setOnClickListener(this)
        binding?.thirdOption?.setOnClickListener(this)
        // New ids let a click handler tell photo from camera by view id; the third option keeps
        // its layout id.
        binding?.firstOption?.id = R.id.photo_selected
        binding?.secondOption?.id = R.id.camera_selected
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_selecte_photo
    }
}
