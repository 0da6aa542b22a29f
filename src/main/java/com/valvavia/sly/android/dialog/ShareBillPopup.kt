/*
 * Full-screen popup that renders a QR code for url onto a bill view and offers a four-column grid
 * of share targets. onCreate sets the QR bitmap first, then captures the bill view as a bitmap,
 * then wires the grid. Tapping a target passes that bitmap and the chosen ShareType to the
 * listener and dismisses; tapping the blank area only dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ShareTypeAdapter
import com.valvavia.sly.android.util.ShareCallback
import com.valvavia.sly.android.util.ShareType
import qrcode.QrCodeUtils

class ShareBillPopup(context: Context, private val url: String?) :
    FullScreenPopupView(context) {

    private val shareTypes = listOf(
        ShareType.QQ,
        ShareType.QQ_ZONE,
        ShareType.WECHAT,
        ShareType.WECHAT_CIRCLE,
        ShareType.SAVE_BILL
    )

    override fun getImplLayoutId(): Int = R.layout.popup_share_bill

    fun setOnShareBillListener(shareListener: ShareCallback) {
        this.shareListener = shareListener
    }

    override fun onCreate() {
        super.onCreate()

        val qrCodeHeight = resources.getDimensionPixelSize(R.dimen.qr_code_height)
        val bitmap = QrCodeUtils.createQrCode(url, qrCodeHeight)
        findViewById<ImageView>(R.id.qr_code_img).setImageBitmap(bitmap)

        findViewById<FrameLayout>(R.id.blank_space_fl).setOnClickListener { dismiss() }

        // Captured once here, after the QR image is set, so every share target receives this same
        // bitmap.
        val shareBitmap = ImageUtils.view2Bitmap(findViewById(R.id.bill_fl))

        findViewById<RecyclerView>(R.id.recycler_view).run {
            // The five share types fill a row of four, with the fifth alone on the next row.
            layoutManager = GridLayoutManager(context, 4)
            setHasFixedSize(true)

            val adapter = ShareTypeAdapter(R.layout.share_type_item_view, shareTypes).apply {
                setOnItemClickListener { adapter, view, position ->

                    shareListener?.let {
                        val shareType = (adapter as ShareTypeAdapter).data[position]
                        // With no listener set, the tap only dismisses.
                        it.onShareImage(shareType, shareBitmap!!)
                    }

                    dismiss()
                }
            }
            this.adapter = adapter
        }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasStatusBarShadow(false)
            .hasStatusBar(true)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    /**
     * A class property, so it is reachable from onCreate and the setter even though it is declared
     * last.
     */
    private var shareListener: ShareCallback? = null
}
