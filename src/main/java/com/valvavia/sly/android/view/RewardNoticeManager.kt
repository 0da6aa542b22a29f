/*
 * Shows a popup at the bottom-end of the host activity's decor view that rotates award messages in
 * a marquee, and removes it on click or after a timeout. The view is inflated and attached in the
 * constructor, so creating an instance puts the empty popup on screen at once and registers it
 * with the activity through setSceneView. enqueueAward feeds messages into the marquee and, for
 * the first one, starts a one-second tick loop on the main-thread handler. The loop dismisses once
 * tickCount reaches maxTicks, and dismiss undoes the attach by removing the view, stopping the
 * ticks and clearing the scene view.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.TaskAwardBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.view.marquee.MyMarqueeView
import com.valvavia.sly.android.view.widget.AnimViewWrapper

/**
 *Describe: 中奖消息管理器.
 *
 *          在所属界面最顶上弹出中奖提示，点击后消失；如果有多个中奖消息，轮播，轮完了也会消失
 */
class RewardNoticeManager(val activity: Activity) {
    /**
     * Activity decor view, cast to FrameLayout so the popup can be added with gravity-based layout
     * params.
     */
    private var rootView: FrameLayout? = null
    /** 整个弹出tip根View. */
    private var noticeView: View? = null
    /** 中奖提示. */
    private var marqueeView: MyMarqueeView? = null

    /**
     * Ticks counted since the first award; it is never reset in this class, so the limit covers
     * the instance's whole life.
     */
    private var tickCount = 0
    private val handler: Handler

    /**
     * Tick limit before auto-dismiss; it starts at 3, about three seconds, and grows with the
     * message count.
     */
    private var maxTicks: Int = DEFAULT_REPEAT_COUNT

    init {
        // Bound to the main looper so ticks and the dismiss they trigger run on the UI thread that
        // owns the view hierarchy.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_TICK) {
                    tickCount++
                    if (tickCount >= maxTicks) {
                        dismiss()
                    } else {
                        // Re-posts itself, one tick per second, until the limit is reached.
                        sendEmptyMessageDelayed(MSG_TICK, 1000)
                    }
                }
            }
        }

        // Attaching here means the popup is shown before any award has been enqueued.
        attachView()
    }

    fun enqueueAward(taskAwardBean: TaskAwardBean) {
        val messages = marqueeView?.getMessages()
        // Only the first award into an empty list starts the marquee and the tick loop; later ones
        // just raise the limit. Example: a second award makes the list size 2, so maxTicks = 2 * 3
        // = 6, and the popup stays until the sixth tick, roughly six seconds after the first
        // award. If getMessages returns null, nothing is added but the tick loop still starts.
        if (messages.isNullOrEmpty()) {
            messages?.add(taskAwardBean)
            marqueeView?.showMessages(messages)
            handler.sendEmptyMessageDelayed(MSG_TICK, 1000)
        } else {
            messages.add(taskAwardBean)
            maxTicks = messages.size * DEFAULT_REPEAT_COUNT
        }
    }

    private fun attachView() {
        rootView = activity.window.decorView as FrameLayout
        // Inflated with a null parent; the layout params built below are the ones that apply once
        // it is added.
        noticeView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.reward_notice_view, null)
        marqueeView = noticeView?.findViewById(R.id.marquee_tip)
        marqueeView
            ?.setOnItemClickListener { i, view -> onMarqueeItemClick(i, view) }

        //动图
        val animWrapper =
            noticeView?.findViewById<AnimViewWrapper>(R.id.ip_img)?.also {
                it.mRelease = false
            }
        // The animated image is shown only when a URL was cached under this key; a missing or
        // empty value hides it.
        val showUrl =
            CacheDiskStaticUtils.getString("task_award_notification_url", null)
        if (TextUtils.isEmpty(showUrl)) {
            animWrapper?.setVisibility(View.GONE)
        } else {
            animWrapper?.setVisibility(View.VISIBLE)
            GlideImageLoader.getInstance().loadImage(animWrapper, activity.applicationContext, showUrl,
                R.mipmap.place_holder, 0, bundle = Bundle().apply {
                    putBoolean("fitCenter", true)
                    putBoolean("ninepatch", false)
                })
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The bottom margin is larger while a room's gift popup is showing; setBottomMargin
            // can change it later.
            gravity = Gravity.END or Gravity.BOTTOM
            if (activity is BaseRoomActivity && activity.isGiftPopupShowing()) {
                bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.toast_bottom_margin_gift)
            } else {
                bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.toast_bottom_margin)
            }
            marginEnd = activity.resources.getDimensionPixelOffset(R.dimen.toast_end_margin)
        }
        rootView?.addView(noticeView, layoutParams)

        // Dismiss passes null to the same setter to undo this registration.
        if(activity is BaseActivity) {
            activity.setSceneView(this)
        } else if(activity is BaseStartGameActivity) {
            activity.setSceneView(this)
        }
    }

    /**
     * 轮播item点击事件.
     */
    private fun onMarqueeItemClick(position: Int, view: TextView) {
        val messages = marqueeView?.getMessages()
        val bean = messages?.get(position)
        // Routes by task class; a null bean or an unmatched class opens nothing, but the popup is
        // still dismissed below.
        when (bean?.taskClass) {
            "newbieTask" -> {// 新手任务
                WebViewActivity.launch(
                    activity,
                    HttpUtil.toCommonH5Url("/welfareCenter")
                )
            }

            "growthTask" -> {// 等级任务
                WebViewActivity.launch(
                    activity,
                    HttpUtil.toCommonH5Url("/myGrowth"),
                    "我的成长等级"
                )
            }

            "pointTask" -> { // 会员任务
                WebViewActivity.launch(
                    activity,
                    HttpUtil.toCommonH5Url("/welfareCenter")
                )
            }

            "growthTaskV2" -> { // 成长值任务
                WebViewActivity.launch(
                    activity,
                    HttpUtil.toCommonH5Url("/welfareCenter")
                )
            }

            "societyTask" -> { // 公会任务
                // Only a SlyActivity host triggers this request; any other host just dismisses.
                if (activity is SlyActivity) {
                    HttpUtil.getSocietyMembershipSummary(
                        activity,
                        1000
                    )
                }
            }
        }

        dismiss()
    }

    fun dismiss() {
        rootView?.removeView(noticeView)
        // Cancelling pending ticks stops the loop from calling dismiss again later.
        handler.removeMessages(MSG_TICK)

        if(activity is BaseActivity) {
            activity.setSceneView(null)
        } else if(activity is BaseStartGameActivity) {
            activity.setSceneView(null)
        }
    }

    fun setBottomMargin(bottomMargin: Int) {
        // Casts the params assigned when the view was added; reassigning them makes the view lay
        // out again with the new margin.
        val lp = noticeView?.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = bottomMargin
        noticeView?.layoutParams = lp
    }

    companion object {
        private const val MSG_TICK = 1
        /**
         * Seconds of display per message, since one tick is posted per second.
         */
        private const val DEFAULT_REPEAT_COUNT = 3
    }
}
