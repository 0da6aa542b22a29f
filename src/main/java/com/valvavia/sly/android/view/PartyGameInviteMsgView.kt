/*
 * Renders a party-game invite chat message and keeps its status display current. bindMessage loads
 * the logo and title, stops any running countdown and stores the message. For a pending invite it
 * fetches the server time before refreshInviteStatus picks a view state from the local
 * inviteGameStatus extension. A pending invite under 60 seconds old whose uuid matches the saved
 * one runs an InviteCountdownTimer, and that timer's finish calls bindMessage again. Stale invites
 * are rewritten to status 0 and saved. Detaching stops the timer and remembers whether it ran, so
 * attaching can rebind.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewGameInviteMsgBinding
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.NimMsgUtils
import com.valvavia.sly.android.util.PartyInviteUtils
import com.blankj.utilcode.util.TimeUtils
class PartyGameInviteMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingRequestListener {
    /**
     * Public because InviteCountdownTimer writes the remaining time and progress straight into
     * these views.
     */
    val binding: ViewGameInviteMsgBinding = ViewGameInviteMsgBinding.inflate(LayoutInflater.from(context), this, true)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards startCountdown against restarting a timer that is already running; only
     * cancelCountdown clears it.
     */
    private var countingDown = false

    /**
     * Set on detach only when a countdown was running, so reattaching rebinds and recomputes the
     * remaining time.
     */
    private var resumeOnAttach = false

    private var inviteMessage: IMMessage? = null
    private var inviteKey: String? = null
    /**
     * Stays 0 until loadServerTime answers in bindMessage, and is compared with the message time
     * to age a pending invite.
     */
    private var serverTime = 0L
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        countingDown = false
    }

    private fun showStatusButton() {
        binding.actionGroup.visibility = GONE
        binding.tvStatusBtn.visibility = VISIBLE
    }

    private fun enableInviteAgain() {
        binding.tvStatusBtn.isEnabled = true
        binding.tvStatusBtn.setBackgroundResource(R.drawable.shape_msg_invite_again)
        binding.tvStatusBtn.setTextColor(ContextCompat.getColor(context, R.color.c_FF742A))
        binding.tvStatusBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = com.blankj.utilcode.util.SizeUtils.dp2px(10f)
        }
    }

    private fun disableInviteButton() {
        binding.tvStatusBtn.isEnabled = false
        binding.tvStatusBtn.setBackgroundResource(0)
        binding.tvStatusBtn.setTextColor(ContextCompat.getColor(context, R.color.search_cancel_text))
        binding.tvStatusBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = com.blankj.utilcode.util.SizeUtils.dp2px(12f)
        }
    }

    private fun showInviteContent() {
        binding.actionGroup.visibility = VISIBLE
        binding.tvStatusBtn.visibility = GONE
    }

    /**
     * A new timer is built only when the field is null, and cancelCountdown nulls it, so every
     * start after a cancel uses the freshly computed duration.
     */
    private fun startCountdown(async: Long, message: IMMessage, inviteKey: String?) {
        if (countingDown) {
            return
        }
        if (countDownTimer == null) {
            countDownTimer = InviteCountdownTimer(async, this, message, inviteKey)
        }
        countDownTimer?.start()
        countingDown = true
    }

    private val mAppUserUid: String by lazy {
        AppUtil.currentUser?.uid?.toString() ?: ""
    }

    /**
     * Resets the shared label size, progress and support notice first, because each branch below
     * only sets what differs. Status 1 is pending, 2 agreed and 3 refused, and anything else or
     * absent shows as expired.
     */
    fun refreshInviteStatus() {
        val message = inviteMessage?:return
        val extension = message.localExtension ?: HashMap()
        val inviteStatus = extension["inviteGameStatus"]
        // Decides which side's wording and buttons to show; the sender sees a disabled status
        // button while waiting.
        val isMyMsg = AppUtil.getAccountId(message.fromAccount) == mAppUserUid
        binding.tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        binding.progressBar.setProgress(60f, false)
        binding.tvNotSupport.visibility = View.GONE
        if (inviteStatus == 1) {
            //判断是否已过期
            val diffTime = serverTime - message.time
            val uuid = PartyInviteUtils.loadSavedInviteUuid(inviteKey)
            // Pending only if the age is under 60 s and this message is the latest invite saved
            // for the key. For example, a message sent 15000 ms before server time is still
            // pending.
            if (diffTime < 60000 && message.uuid == uuid) {
                binding.tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                //没过期，正在等待确认
                startCountdown(
                    ((TimeUtils.toSeconds(60000 - diffTime) + 1) * 1000),
                    message,
                    inviteKey
                )
                if (isMyMsg) {
                    showStatusButton()
                    binding.tvStatusBtn.text = "等待对方同意"
                    disableInviteButton()
                } else {
                    showInviteContent()
                }
            } else {
                // Persists the expiry so later binds take the non-pending path without fetching
                // server time again.
                extension["inviteGameStatus"] = 0
                message.localExtension = extension
                NimMsgUtils.updateMessage(message)
                binding.tvLeftTime.text = "已失效"
                binding.tvStatusBtn.text = "再次邀请"
                enableInviteAgain()
                //已过期
                cancelCountdown()
                showStatusButton()
                if (isMyMsg){
                    MiniGameTracker.trackClick(
                        com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                        null,
                        "派对约玩",
                        "邀请",
                        "过期"
                    )
                }
            }
        } else if (inviteStatus == 2) {
            binding.tvLeftTime.text = "已同意"
            binding.tvStatusBtn.text = "再次邀请"
            enableInviteAgain()
            //已同意
            cancelCountdown()
            showStatusButton()

        } else if (inviteStatus == 3) {
            binding.tvLeftTime.text = "已拒绝"
            binding.tvStatusBtn.text = if (isMyMsg){
                "对方已拒绝"
            } else {
                "我已拒绝"
            }
            // Refused invites keep a disabled button for both sides, unlike the expired and agreed
            // states, which offer inviting again.
            disableInviteButton()
            cancelCountdown()
            showStatusButton()
        } else {
            binding.tvLeftTime.text = "已失效"
            binding.tvStatusBtn.text = "再次邀请"
            enableInviteAgain()
            //已过期
            cancelCountdown()
            showStatusButton()
        }
    }

    fun bindMessage(
        message: IMMessage,
        inviteKey: String?
    ) {
        // The cast throws if the message carries any other attachment type.
        val attachment = message.attachment as PartyGameInviteAttachment
        if (attachment.gameLogo.contains("?")) {
            //拼接裁剪参数
            val url = "${attachment.gameLogo.split("?")[0]}?width=800&height=800"
            GlideImageLoader.getInstance().loadImage(context, url, binding.ivGameLogo)
        } else  {
            GlideImageLoader.getInstance().loadImage(context, attachment.gameLogo, binding.ivGameLogo)
        }
        binding.tvGameName.text = PartyInviteUtils.buildInviteTitle(attachment)
        // Stopping the old timer also clears countingDown, so a recycled view or a timer's own
        // onFinish can start a new countdown.
        cancelCountdown()
        inviteMessage = message
        this.inviteKey = inviteKey
        val extension = message.localExtension ?: HashMap()
        val inviteStatus = extension["inviteGameStatus"]
        if (inviteStatus == 1) {
            //待确认，需要获取服务端时间
            HttpUtilV2.loadServerTime(this){
                serverTime = it
                refreshInviteStatus()
            }
        } else {
            refreshInviteStatus()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            inviteMessage?.let { bindMessage(it, inviteKey) }
        }
    }

    override fun onDetachedFromWindow() {
        // Records the running state before cancelCountdown clears it.
        resumeOnAttach = countingDown
        cancelCountdown()
        super.onDetachedFromWindow()
    }

    companion object {
        const val COUNTDOWN_MS = 60000L
    }

}
