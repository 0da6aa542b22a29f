/*
 * Shows a centered popup where the player types a room ID to search for. Every image comes from a
 * resource file looked up by gameId. The close and cancel buttons only dismiss the popup. The OK
 * button trims the input, shows a toast and stops if the result is empty, and otherwise passes the
 * text to onConfirmClick without dismissing.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import androidx.core.net.toUri
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.ToastUtil

class FlightChessGameSearchPopup(context: Context, var gameId: String) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_flight_chess_search

    override fun onCreate() {
        super.onCreate()

        // Same 250x219 frame as the confirm popup's background.
        findViewById<ImageView>(R.id.iv_popup_bg).apply {
            setViewSize(
                250,
                219,
            )
            setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup")?.toUri())
        }

        findViewById<ImageView>(R.id.iv_title).apply {
            setViewSize(
                111,
                32,
            )
            setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_search_room")?.toUri())
        }

        findViewById<ImageView>(R.id.iv_close).apply {
            setViewSize(
                30,
                30,
            )
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_close")?.toUri())
            setOnClickListener {
                dismiss()
            }
        }

        // A local variable captured by the OK click lambda. If et_content is not found it stays
        // null, and every OK tap then shows the empty-input toast.
        var editTextView: EditText? = null
        findViewById<EditText>(R.id.et_content)?.apply {
            editTextView = this

            setViewSize(
                196,
                25,
            )
            // The input box background is built from the file path, while the other views here use
            // image URIs.
            background = BitmapDrawable.createFromPath(GameResourceUtil.getResourceFile(gameId, "bg_popup_input")?.absolutePath)
        }


        findViewById<ImageView>(R.id.iv_cancel).apply {
            setViewSize(
                103,
                36,
            )

            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_cancel")?.toUri())
            setOnClickListener {
                dismiss()
            }
        }

        findViewById<ImageView>(R.id.iv_ok)?.apply {
            setViewSize(
                103,
                36,
            )

            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_sure")?.toUri())
            setOnClickListener {
                // Trimming means an input of "  123 " is sent as "123", and an input of only
                // spaces becomes empty and is rejected.
                val text = editTextView?.text?.toString()?.trim()
                if (text.isNullOrEmpty()) {
                    ToastUtil.showToast("请输入房间ID！")
                    return@setOnClickListener
                }
                // The popup stays open after a valid ID is entered, so the callback decides
                // whether to dismiss it.
                onConfirmClick?.invoke(text)
            }
        }

    }

    /**
     * Set by the caller before OK is tapped. While it is null, a valid room ID passes the empty
     * check and then does nothing.
     */
    var onConfirmClick: ((String) -> Unit)? = null

}
