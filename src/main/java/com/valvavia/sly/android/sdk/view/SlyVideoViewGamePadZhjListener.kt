/*
 * Connects a gamepad combination-key popup to the video view. Gamepad key taps become virtual keys
 * appended to the popup's list while it holds fewer than 15 keys, and saving needs at least 2.
 * Showing the popup hides the custom-key header and dismissing shows it again. Showing or closing
 * reloads the list from the key-press view being edited, if one was given.
 */
package com.valvavia.sly.android.sdk.view

import android.view.View
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.popup.ZhjGamePadPopup

class SlyVideoViewGamePadZhjListener(
    private val zhjGamePadPopup: ZhjGamePadPopup,
    private val slyVideoView: SlyVideoView,
    private val keyPressView: KeyPressViewNew?
) : ZhjGamePadPopup.OnZhjGamePadListener {
    override fun onClose() {
        //初始化部分按键值
        keyPressView?.apply {
            zhjGamePadPopup.addZhjView.setZhjList(zhjList)
        }
    }

    override fun onClickGpKey(keyType: Int) {
        if(zhjGamePadPopup.addZhjView.mVirtualKeyList.size < 15) {
            val vk = VirtualKey()
            vk.type = keyType
            zhjGamePadPopup.addZhjView.addVkToZhj(vk)
        }else {
            slyVideoView.showToast("最多只能组合15个按键")
        }
    }

    override fun onShow() {
        slyVideoView.mCvkHead.visibility = View.GONE
        //初始化部分按键值
        keyPressView?.apply {
            zhjGamePadPopup.addZhjView.setZhjList(zhjList)
        }
    }

    override fun onDismiss() {
        slyVideoView.mCvkHead.visibility = View.VISIBLE
    }

    override fun saveZhj() {
        if (zhjGamePadPopup.addZhjView.mVirtualKeyList.size < 2) {
            slyVideoView.showToast("最少需要组合2个按键")
            return
        }
        // apply returns its non-null receiver, so the elvis branch runs only when there is no
        // key-press view; then the list becomes a new key through addKeyboard instead of replacing
        // an existing key's list.
        keyPressView?.apply {
            this.zhjList = zhjGamePadPopup.addZhjView.mVirtualKeyList
        }?:slyVideoView.addKeyboard(
            105, -106, zhjGamePadPopup.addZhjView.mVirtualKeyList
        )
        zhjGamePadPopup.dismiss()
    }
}
