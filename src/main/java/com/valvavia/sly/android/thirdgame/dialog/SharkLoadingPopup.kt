package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.net.Uri
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupSharkLoadingBinding
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil

/** Shown while the game page of [gameId] loads: the game's logo from its resources, until the page is ready. */
class SharkLoadingPopup(context: Context, private val gameId: Long) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_shark_loading

    override fun onCreate() {
        super.onCreate()
        PopupSharkLoadingBinding.bind(popupImplView).sharkLogo
            .setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_logo")?.let { Uri.fromFile(it) })
    }
}
