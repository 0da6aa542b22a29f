/*
 * Connects a keyboard combination-key popup to the video view. Mouse taps add a virtual key of the
 * given type, and keyboard presses add one of type 100 that carries the key code. Both add a key
 * only while the list holds fewer than 15, and saving needs at least 2. Show, close and dismiss
 * handle the header and the list reload in the same way as the gamepad listener.
 */
package com.valvavia.sly.android.sdk.view

import android.view.View
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.popup.ZhjKeyboardPopup

class SlyVideoViewZhjListener(private val zhjKeyboardPopup: ZhjKeyboardPopup,
                              private val slyVideoView: SlyVideoView,
                              private val keyPressView: KeyPressViewNew?
)
    : ZhjKeyboardPopup.OnKeyClickListener {
    override fun onClickMouse(keyType: Int) {
        if(zhjKeyboardPopup.addZhjView.mVirtualKeyList.size < 15){
            val vk = VirtualKey()
            vk.type = keyType
            zhjKeyboardPopup.addZhjView.addVkToZhj(vk)
        }else {
            slyVideoView.showToast("最多只能组合15个按键")
        }
    }

    override fun onClose() {
        //初始化部分按键值
        keyPressView?.apply {
            zhjKeyboardPopup.addZhjView.setZhjList(zhjList)
        }
    }

    override fun onKey(primaryCode: Int) {
        // With 14 keys one more is accepted, making 15; at 15 the toast saying at most 15 keys can
        // be combined is shown instead.
        if(zhjKeyboardPopup.addZhjView.mVirtualKeyList.size < 15){
            val vk = VirtualKey()
            vk.type = 100
            vk.primaryCode = primaryCode
            zhjKeyboardPopup.addZhjView.addVkToZhj(vk)
        }else {
            slyVideoView.showToast("最多只能组合15个按键")
        }
    }

    override fun onShow() {
        slyVideoView.mCvkHead.visibility = View.GONE
        //初始化部分按键值
        keyPressView?.apply {
            zhjKeyboardPopup.addZhjView.setZhjList(zhjList)
        }
    }

    override fun onDismiss() {
        slyVideoView.mCvkHead.visibility = View.VISIBLE
    }

    override fun saveZhj() {
        if (zhjKeyboardPopup.addZhjView.mVirtualKeyList.size < 2) {
            slyVideoView.showToast("最少需要组合2个按键")
            return
        }
        // Only when there is no key-press view does the list become a new key via addKeyboard,
        // here with -105 where the gamepad listener passes -106.
        keyPressView?.apply {
            this.zhjList = zhjKeyboardPopup.addZhjView.mVirtualKeyList
        } ?: slyVideoView.addKeyboard(105,-105,
            zhjKeyboardPopup.addZhjView.mVirtualKeyList)
        zhjKeyboardPopup.dismiss()
    }
}
