/*
 * Shows a full-screen popup for opening one red packet and switches it between states. onCreate
 * picks a layout from redPacketsInfo.status: all claimed, grabbing, or already claimed by this
 * user. In the grabbing state, a main-looper handler ticks a countdown once a second and
 * decrements redPacketsInfo.duration in place until the grab button becomes usable. A click after
 * the countdown plays a press animation and sends the open request. onOpenRedResponse and error()
 * then show the outcome, and both end by sliding in the result panel. onDismiss stops the
 * countdown loop.
 */
package com.valvavia.sly.android.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.listener.EntityListCallback
import app.listener.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.RedPacketsDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.bean.FanTeamInfoBean
import com.valvavia.sly.android.bean.OpenRedBean
import com.valvavia.sly.android.bean.RedPacketsInfo
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.event.RefreshRoomInfoEvent
import com.valvavia.sly.android.event.RefreshRoomRedPacketsEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * 拆红包组件
 * @see RedPacketsDetailActivity
 */
class ReceiveRedPacketsPopup(context: Context, private val redPacketsInfo: RedPacketsInfo, private val hostUserId: Long?) : FullScreenPopupView(context), LoadingRequestListener {

    /**
     * MSG_COUNTDOWN is the only message the countdown handler acts on.
     * REQUEST_CODE_OPEN_RED_PACKET tags the open request so that error() can pick out its
     * failures.
     */
    companion object {
        const val MSG_COUNTDOWN = 1
        const val REQUEST_CODE_OPEN_RED_PACKET = 17
    }

    /**
     * Hands the host two events: onOpenRedPacketsMessage gets redPacketsInfo.msg when a getMethod
     * 3 packet is grabbed, and onRedPacketsUnavailable fires on API error 140536.
     */
    interface OpenRedPacketsListener {
        fun onOpenRedPacketsMessage(msg: String?)
        fun onRedPacketsUnavailable()
    }

    /**
     * Optional; while it is null, both callbacks are skipped without notice.
     */
    var mOnOpenRedPacketsListener: OpenRedPacketsListener? = null

    /**
     * Assigned in onCreate; while it is null, the safe calls skip every image update.
     */
    private var grabRedButton: ImageView? = null

    /**
     * Runs on the main looper so it may touch views. Each tick either finishes or shows the
     * remaining time, decrements the shared info object's duration and posts itself one second
     * later. Example: duration 2 shows 2, then 1, and the third tick, two seconds after the first,
     * takes the finish branch.
     */
    private val countdownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_COUNTDOWN -> {
                    // Finishing hides the timer and gives the button the picture for the packet's
                    // getMethod. A value outside 0 to 3 leaves the current picture in place.
                    if (redPacketsInfo.duration <= 0) {
                        findViewById<TextView>(R.id.grab_rp_countdown).visibility = GONE
                        when (redPacketsInfo.getMethod) {
                            0 -> grabRedButton?.setImageResource(R.drawable.receive_grab_btn)
                            1 -> grabRedButton?.setImageResource(R.drawable.receive_gz_btn)
                            2 -> grabRedButton?.setImageResource(R.drawable.receive_fst_btn)
                            3 -> grabRedButton?.setImageResource(R.drawable.receive_dm_btn)
                        }
                    } else {
                        val findViewById = findViewById<TextView>(R.id.grab_rp_countdown)
                        findViewById.visibility = View.VISIBLE
                        findViewById.text = AppUtil.formatDurationHms(redPacketsInfo.duration)
                        // The empty-button picture only looks disabled. The click listener applies
                        // the real duration check.
                        grabRedButton?.setImageResource(R.drawable.receive_empty_btn)

                        redPacketsInfo.duration--
                        sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L)
                    }
                }
            }
        }
    }

    /**
     * Only failures of the open request are handled. Other request codes and throwables that are
     * not ApiException are dropped without any feedback.
     */
    override fun error(throwable: Throwable?, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_OPEN_RED_PACKET -> {
                if (throwable is ApiException) {
                    val code = throwable.errorCode
                    // Code 140535 asks the three room screens to refresh their packet lists and
                    // switches to the same no-packet result as status 0. Code 140536 goes to the
                    // listener. Any other API code shows its message as a toast.
                    if (code == 140535) {
                        EventBus.getDefault().post(RefreshRoomRedPacketsEvent(RoomDetailActivityV2::class.java))
                        EventBus.getDefault().post(RefreshRoomRedPacketsEvent(RaceRoomActivity::class.java))
                        EventBus.getDefault().post(RefreshRoomRedPacketsEvent(PartyRoomActivity::class.java))
                        findViewById<View>(R.id.grab_rp_ll).visibility = View.GONE
                        findViewById<ImageView>(R.id.rp_bg_img).setImageResource(R.drawable.receive_success_01)
                        findViewById<View>(R.id.result_fl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_rp_tv).visibility = View.VISIBLE
                        slideInResultPanel()
                    } else if (code == 140536) {
                        mOnOpenRedPacketsListener?.onRedPacketsUnavailable()
                    } else {
                        ToastHelper.showUnusualTip(throwable.message)
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_receive_red_packets
    }

    override fun onCreate() {
        super.onCreate()
        // A null sender id is passed on as 0 and is looked up like any other id.
        showSenderInfo(redPacketsInfo.userId ?: 0L)
        grabRedButton = findViewById(R.id.grab_rp_btn)
        val bgImg = findViewById<ImageView>(R.id.rp_bg_img)
        // A status other than 0, 1 or 2 only fills the sender info and wires the buttons, so the
        // panels stay as the layout defines them.
        when (redPacketsInfo.status) {
            0 -> { //已领完
                bgImg.setImageResource(R.drawable.receive_success_01)
                findViewById<View>(R.id.result_fl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.no_rp_tv).visibility = View.VISIBLE
                slideInResultPanel()
            }
            1 -> { //领取中
                bgImg.setImageResource(R.drawable.receive_red_bg)
                findViewById<View>(R.id.grab_rp_ll).visibility = View.VISIBLE
                val grabInfo = findViewById<TextView>(R.id.grab_rp_info)
                // The hint in grab_rp_info depends on the unlock method. Method 0 makes it
                // invisible but keeps its space, method 1 writes the host's name, method 2 only
                // sends a request and its text is set when showFanTeamCard is called, and method 3
                // shows the required message.
                when (redPacketsInfo.getMethod) {
                    0 -> {
                        grabInfo.visibility = View.INVISIBLE
                    }
                    1 -> { //关注主播
                        if (hostUserId != null) {
                            // type 1 makes showSenderInfo write only the follow hint and leave the
                            // avatars and names alone. With no hostUserId, the hint keeps its
                            // current text.
                            showSenderInfo(hostUserId, 1)
                        }
                    }
                    2 -> { //加入粉丝团
                        fetchSenderProfile()
                    }
                    3 -> { //发送弹幕
                        grabInfo.text = "发送弹幕：${redPacketsInfo.msg}"
                    }
                }

                // Sends the first tick at once. Only this status starts the countdown, so in the
                // other statuses duration is never decremented here.
                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN)
            }
            2 -> { //个人已领取
                bgImg.setImageResource(R.drawable.receive_success_01)
                findViewById<View>(R.id.result_fl).visibility = View.VISIBLE
                val redMoneyRecord = redPacketsInfo.record
                val type = redMoneyRecord?.type

                // A gift record shows its image and type 2 shows the amount. Any other type, or a
                // missing record, leaves the result panel without either.
                if (redMoneyRecord != null && type == 1) { //礼物
                    val giftImage = findViewById<ImageView>(R.id.gift_rp_img).apply {
                        visibility = View.VISIBLE
                    }
                    GlideImageLoader.getInstance()
                        .loadImage(giftImage.context, redMoneyRecord.image, giftImage)
                } else if (redMoneyRecord != null && type == 2) {
                    findViewById<View>(R.id.ayb_rp_ll).visibility = View.VISIBLE
                    val moneyText = findViewById<TextView>(R.id.ayb_rp_money)
                    moneyText.text = redMoneyRecord.valX.toString()
                }
                slideInResultPanel()
            }
        }

        // During the countdown a click only shows a toast, and after it a packet without a redId
        // does nothing. The id is narrowed to Int, so it must fit that range. The animation, the
        // request and the listener call all run in order without waiting on the response.
        grabRedButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (redPacketsInfo.duration > 0) {
                    ToastHelper.showUnusualTip("请在倒计时结束后抢红包~")
                } else {
                    redPacketsInfo.redId?.let {
                        playScaleAnimation(v)
                        sendGrabRedPacket(it.toInt())
                        // The message goes to the listener at once, before the open request has
                        // any outcome.
                        if (redPacketsInfo.getMethod == 3) {
                            mOnOpenRedPacketsListener?.onOpenRedPacketsMessage(redPacketsInfo.msg)
                        }
                    }
                }
            }
        })

        findViewById<View>(R.id.receive_success_detail).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                redPacketsInfo.redId?.let {
                    // The popup's context must be a SlyActivity, or this cast throws
                    // ClassCastException.
                    RedPacketsDetailActivity.start(context as SlyActivity, it.toInt())
                }
                // The popup closes even when redId is null and no detail screen opens.
                dismiss()
            }
        })

        findViewById<ImageView>(R.id.close_rp_img).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Because showPopup turns off outside-touch and back-press dismissal, this button
                // and the detail button are the ways this code closes the popup.
                dismiss()
            }
        })
    }

    /**
     * Reads the profile from the loader's cache. On a miss it asks the loader for that single user
     * and reruns itself in the callback, so the views fill in on a later pass. type 1 writes only
     * the follow hint, and any other type fills both avatars and both name labels. The remark
     * lookup is given the profile's display name as its default.
     */
    fun showSenderInfo(senderId: Long, type: Int = 0) {
        val userInfoLoader = UserInfoLoader.getInstance()
        val userProfile = userInfoLoader.getCachedProfile(senderId)
        val remarkDBManager = RemarkDBManager.getInstance()
        val userRemark = remarkDBManager?.getRemarkOrDefault(userProfile?.userid, userProfile?.displayName)
        if (userProfile != null) {
            if (type == 1) {
                findViewById<TextView>(R.id.grab_rp_info).apply {
                    text = "关注主播：$userRemark"
                }
            } else {
                GlideImageLoader.getInstance()
                    .loadImage(context, userProfile.avatar, findViewById(R.id.sender_head_01))

                GlideImageLoader.getInstance()
                    .loadImage(context, userProfile.avatar, findViewById(R.id.sender_head_02))

                findViewById<TextView>(R.id.sender_nick_01).apply {
                    text = "【${userRemark}】的红包"
                }

                findViewById<TextView>(R.id.sender_nick_02).apply {
                    text = "【${userRemark}】的红包"
                }
            }
        } else {
            userInfoLoader.loadUsers(listOf(senderId.toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(entities: List<UserProfile3>) {
                    showSenderInfo(senderId, type)
                }
            })
        }
    }

    /**
     * Sends no request when there is no host id.
     */
    private fun fetchSenderProfile() {
        if (hostUserId != null) {
            HttpUtil.fetchUserProfile(this, hostUserId)
        }
    }

    fun showPopup() {
        // Popups built here ignore outside touches and the back key, appear with a scale-alpha
        // animation from the centre, and are destroyed when dismissed.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    override fun onDismiss() {
        // Without this, the handler would keep reposting itself every second and updating the
        // views of a dismissed popup.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    private fun sendGrabRedPacket(requestCode: Int) {
        // The parameter carries the red packet id. The fixed REQUEST_CODE_OPEN_RED_PACKET is the
        // code error() matches on.
        HttpUtil.openRedPacket(this, requestCode, REQUEST_CODE_OPEN_RED_PACKET)
    }

    /**
     * Shrinks the tapped view to 80% and back over 200 ms with an overshoot. Only when that ends
     * does it show and play the Lottie background, whose AnimationLogListener hides it again when
     * it finishes.
     */
    private fun playScaleAnimation(view: View?) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 200L
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<LottieAnimationView>(R.id.grab_bg_anim).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.grab_bg_anim).playAnimation()
                findViewById<LottieAnimationView>(R.id.grab_bg_anim).addAnimatorListener(
                    AnimationLogListener(findViewById(
                    R.id.grab_bg_anim))
                )
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }

    /**
     * 滑入领取红包结果面板
     */
    private fun slideInResultPanel() {
        // Moves the success panel from an offset equal to the popup's width back to its resting
        // position over 300 ms. Every path that shows a result calls this last.
        val slideAnimator = ObjectAnimator.ofFloat(findViewById(R.id.receive_success_fl),
            "translationY", width.toFloat(), 0f)
        slideAnimator.duration = 300
        slideAnimator.interpolator = DecelerateInterpolator()
        slideAnimator.start()
    }

    fun onOpenRedResponse(response: ResponseItem<OpenRedBean>?) {
        // A null response or null data returns before any event is posted or any view changes.
        val openRedInfo = response?.data ?: return
        EventBus.getDefault().post(RefreshRoomRedPacketsEvent(RoomDetailActivityV2::class.java))
        EventBus.getDefault().post(RefreshRoomRedPacketsEvent(RaceRoomActivity::class.java))
        EventBus.getDefault().post(RefreshRoomRedPacketsEvent(PartyRoomActivity::class.java))

        // Only follow-to-grab packets also ask the room screens to refresh their room info, on top
        // of the packet lists refreshed above.
        if (redPacketsInfo.getMethod == 1) {
            EventBus.getDefault().post(RefreshRoomInfoEvent(RoomDetailActivityV2::class.java))
            EventBus.getDefault().post(RefreshRoomInfoEvent(RaceRoomActivity::class.java))
            EventBus.getDefault().post(RefreshRoomInfoEvent(PartyRoomActivity::class.java))
        }

        findViewById<View>(R.id.grab_rp_ll).visibility = View.GONE
        findViewById<ImageView>(R.id.rp_bg_img).setImageResource(R.drawable.receive_success_01)
        findViewById<View>(R.id.result_fl).visibility = View.VISIBLE
        // Unlike the status 2 path in onCreate, every type other than 1 is shown as an amount, not
        // just type 2.
        when (openRedInfo.type) {
            1 -> {
                val giftImg = findViewById<ImageView>(R.id.gift_rp_img).apply {
                    visibility = View.VISIBLE
                }
                GlideImageLoader.getInstance()
                        .loadImage(giftImg.context, openRedInfo.image, giftImg)
            }
            else -> {
                findViewById<View>(R.id.ayb_rp_ll).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ayb_rp_money).apply {
                    text = openRedInfo.valX.toString()
                }
            }
        }
        slideInResultPanel()
    }

    fun clickGrabButton() {
        // Goes through the same click listener, so the countdown guard, the animation and the
        // request all apply as for a tap.
        grabRedButton?.performClick()
    }

    fun showFanTeamCard(response: ResponseItem<FanTeamInfoBean>?) {
        // Overwrites the grab_rp_info hint with the fan card name without checking getMethod, so
        // the caller decides when this applies.
        findViewById<TextView>(R.id.grab_rp_info).apply {
            text = "加入粉丝团：${response?.data?.fansCard}"
        }
    }

}
