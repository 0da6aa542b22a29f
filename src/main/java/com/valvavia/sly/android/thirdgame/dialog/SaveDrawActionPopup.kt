/*
 * Bottom popup offering two ways to save a doodle image, plus cancel. The album button saves the
 * file at drawSaveBean.path and dismisses once the save callback runs. The gallery button saves
 * the image and, given a url, sends it with gameId and drawSaveBean.userId to
 * HttpUtilV2.saveDrawRecord, passing this popup as the LoadingRequestListener. onCreate wires the
 * three buttons found in the layout from getImplLayoutId, and onSaveSuccess shows a success toast
 * and closes the popup.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.thirdgame.bean.DrawSaveBean
import com.valvavia.sly.android.util.ImagesUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil

/**
 * 描述：保存涂鸦
 */
@SuppressLint("ViewConstructor")
class SaveDrawActionPopup(context: FragmentActivity,
                          var gameId: Long,
                          var drawSaveBean: DrawSaveBean)
    : BottomPopupView(context), LoadingRequestListener {
    var context: FragmentActivity

    init {
        this.context = context
    }

    fun onSaveAlbumClick(v: View) {
        ImagesUtil.saveToAlbum(context, drawSaveBean.path) {
            dismiss()
        }
    }

    fun onSaveGalleryClick(v: View) {
        ImagesUtil.saveToGallery(context, drawSaveBean.path) { url ->
            if (url.isNullOrEmpty()) return@saveToGallery
            HttpUtilV2.saveDrawRecord(this,gameId,url,drawSaveBean.userId)
        }
    }

    fun onCancelClick(v: View) {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Views are looked up in onCreate, after the popup's layout has been inflated.
        findViewById<TextView>(R.id.tv_save_album).setOnClickListener { v -> onSaveAlbumClick(v) }
        findViewById<TextView>(R.id.tv_save_gallery).setOnClickListener { v -> onSaveGalleryClick(v) }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { v -> onCancelClick(v) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_save_draw_action
    }

    fun onSaveSuccess(){
        ToastUtil.showSuccessTip("保存成功！")
        dismiss()
    }
}
