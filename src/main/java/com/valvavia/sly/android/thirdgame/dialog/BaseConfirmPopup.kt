/*
 * Builds a game-specific confirmation popup whose images all come from files cached per gameId and
 * whose look and wording depend on confirmType. Subclasses supply the image and text views.
 * onCreate fills them in over several passes on confirmType: the icon, the tip text, the secondary
 * button, then the action button, and finally it wires an optional close button. Callers set
 * onConfirmClick and onCancelClick before the buttons are tapped. Each button runs its callback
 * and then dismisses the popup.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.enum_.ConfirmPopupType
import app.resource.ResourceCache

/**
 * 游戏中的弹窗必须使用资源文件进行美化，提供唯一且有必要的文本
 */
@SuppressLint("SetTextI18n")
abstract class BaseConfirmPopup(
    context: Context,
    var gameId: String,
    var confirmType: ConfirmPopupType,
    var tips: String? = null
) :
    CenterPopupView(context) {

    /**
     * Run by actionButton, before dismiss; when it is null, a tap only dismisses the popup.
     */
    var onConfirmClick: (() -> Unit)? = null
    /**
     * Run by confirmButton, not actionButton, despite its name; it never runs for TIP, where that
     * button is hidden, nor from the close button.
     */
    var onCancelClick: (() -> Unit)? = null

    /**
     * Defaults to null, so subclasses without a close control skip the close wiring at the end of
     * onCreate.
     */
    open val closeButton: ImageView?
        get() = null

    protected abstract val confirmButton: ImageView
    protected abstract val actionButton: ImageView

    protected abstract val backgroundView: ImageView
    protected abstract val iconView: ImageView

    protected abstract val tipsView: TextView

    /**
     * Every abstract view is read only after super.onCreate() returns, so subclasses must have
     * them available by then.
     */
    override fun onCreate() {
        super.onCreate()

        // A missing cached file yields a null Uri rather than an exception; the same holds for
        // every lookup below.
        backgroundView.setImageURI(
            ResourceCache.getCachedFile(gameId, "bg_popup")?.let { Uri.fromFile(it) }
        )

        when (confirmType) {
            ConfirmPopupType.QUIT -> iconView.setImageURI(
                ResourceCache.getCachedFile(gameId, "bg_popup_quit_game")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.STAND_UP -> iconView.setImageURI(
                ResourceCache.getCachedFile(gameId, "bg_popup_seat_up")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.ESCAPE -> iconView.setImageURI(
                ResourceCache.getCachedFile(gameId, "bg_popup_escape")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.INVITE_SIT_DOWN -> iconView.setImageURI(
                ResourceCache.getCachedFile(gameId, "bg_popup_invite_sit_down")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.TIP -> iconView.setImageURI(
                ResourceCache.getCachedFile(gameId, "bg_popup_tip")?.let { Uri.fromFile(it) }
            )
        }

        when (confirmType) {
            ConfirmPopupType.QUIT -> tipsView.text = "确定要退出当前派对游戏吗？"
            ConfirmPopupType.STAND_UP -> tipsView.text = "站起后你将会变为游客，确定要站起吗？"
            ConfirmPopupType.ESCAPE -> tipsView.text = "逃跑将无法获得奖励，并且无法再次进入本轮游戏。多次逃跑会导致一段时间无法游玩该游戏。"
            ConfirmPopupType.INVITE_SIT_DOWN -> tipsView.text = "邀请你坐下游戏，快来一起玩吧！"
            // tips is shown only for TIP; the other types use fixed text and ignore it.
            ConfirmPopupType.TIP -> tipsView.text = tips
        }
        // TIP gets a single-button layout: confirmButton is hidden and no click listener is
        // attached, so onCancelClick cannot fire.
        if (confirmType == ConfirmPopupType.TIP) {
            confirmButton.visibility = GONE
        } else {
            // INVITE_SIT_DOWN turns this button into a refusal, while QUIT, STAND_UP and ESCAPE
            // show continue-playing.
            when (confirmType) {
                ConfirmPopupType.INVITE_SIT_DOWN -> confirmButton.setImageURI(
                    ResourceCache.getCachedFile(gameId, "btn_popup_refuse")?.let { Uri.fromFile(it) }
                )
                else -> confirmButton.setImageURI(
                    ResourceCache.getCachedFile(gameId, "btn_popup_continue_play")?.let { Uri.fromFile(it) }
                )
            }
            confirmButton.setOnClickListener {
                onCancelClick?.invoke()
                dismiss()
            }
        }

        when (confirmType) {
            ConfirmPopupType.QUIT -> actionButton.setImageURI(
                ResourceCache.getCachedFile(gameId, "btn_popup_quit_now")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.STAND_UP -> actionButton.setImageURI(
                ResourceCache.getCachedFile(gameId, "btn_popup_seat_up")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.ESCAPE -> actionButton.setImageURI(
                ResourceCache.getCachedFile(gameId, "btn_popup_escape")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.INVITE_SIT_DOWN -> actionButton.setImageURI(
                ResourceCache.getCachedFile(gameId, "btn_popup_agree")?.let { Uri.fromFile(it) }
            )
            ConfirmPopupType.TIP -> actionButton.setImageURI(
                ResourceCache.getCachedFile(gameId, "btn_popup_ok")?.let { Uri.fromFile(it) }
            )
        }
        actionButton.setOnClickListener {
            onConfirmClick?.invoke()
            dismiss()
        }
        // Closing dismisses the popup without running either callback.
        closeButton?.let {
            it.setImageURI(
                ResourceCache.getCachedFile(gameId, "btn_popup_close")?.let { Uri.fromFile(it) }
            )
            it.setOnClickListener { dismiss() }
        }
    }

}
