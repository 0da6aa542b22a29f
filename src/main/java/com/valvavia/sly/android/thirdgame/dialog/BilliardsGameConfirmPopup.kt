/*
 * A centered popup that asks the user to confirm either standing up from a seat or quitting the
 * party game, chosen by confirmType. All of its artwork comes from per-game files looked up
 * through GameResourceUtil by gameId. The cancel button only dismisses the popup. The confirm
 * button only calls onConfirmClick, so the caller decides what happens next, including whether to
 * dismiss.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil

/**
 * 弹窗-确认站起/退出游戏
 */

@SuppressLint("ViewConstructor")
class BilliardsGameConfirmPopup constructor(
    context: Context,
    var gameId: String,
    var confirmType: Int,
) : CenterPopupView(context) {

    /**
     * Set this before the user taps confirm. If it is left null, the confirm button does nothing.
     */
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()

        val ivPopupBg = findViewById<ImageView>(R.id.iv_popup_bg)
        ivPopupBg.setViewSize(280, 203)
        // When getResourceFile returns null, the view is given a null URI and shows no image.
        ivPopupBg.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup")?.let { Uri.fromFile(it) })
        val ivTitle = findViewById<ImageView>(R.id.iv_title)
        ivTitle.setViewSize(180, 45)
        // Type 1 picks the stand-up title, text and button. Any other value, including 0, picks
        // the quit-game variant.
        if (confirmType == 1) {
            ivTitle.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_seat_up")?.let { Uri.fromFile(it) })
        } else {
            ivTitle.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_quit_game")?.let { Uri.fromFile(it) })
        }
        // This id comes from the xpopupext library's id set and is null-checked, so a layout
        // without this view simply keeps its default text.
        val tvContent = findViewById<TextView>(com.lxj.xpopupext.R.id.tv_content)
        if (tvContent != null) {
            tvContent.text = if (confirmType == 1) "站起后你将会变为游客，确定要\n站起吗？" else "确定要退出当前派对游戏吗？"
        }
        // Unlike tv_content and iv_ok, this lookup is not null-checked, so the layout has to
        // contain this iyoucloud view.
        val ivCancel = findViewById<ImageView>(com.valvavia.iyoucloud.R.id.iv_cancel)
        ivCancel.setViewSize(110, 42)
        ivCancel.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_continue_play")?.let { Uri.fromFile(it) })
        ivCancel.setOnClickListener {
            dismiss()
        }
        val ivOk = findViewById<ImageView>(R.id.iv_ok)
        if (ivOk != null) {
            ivOk.setViewSize(110, 42)
            ivOk.setImageURI(GameResourceUtil.getResourceFile(gameId, if (confirmType == 1) "btn_popup_seat_up" else "btn_popup_quit_now")?.let { Uri.fromFile(it) })
            ivOk.setOnClickListener {
                onConfirmClick?.invoke()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_billiards_game_confirm
    }

}
