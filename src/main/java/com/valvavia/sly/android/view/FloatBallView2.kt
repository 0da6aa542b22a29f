/*
 * Shows a draggable floating ball with a game section and a room section, anchored bottom-right
 * over the activity's window decor view. The constructor inflates and attaches the layout and
 * registers it as the pending popup of a BaseActivity or BaseStartGameActivity host. It then
 * installs the touch handler and the close listeners; removeFromWindow undoes both the attach and
 * the registration. One touch listener on the whole layout tracks drags through shared offset
 * fields, tells short taps from drags, and routes taps and close clicks to GameFloatBallManager.
 * The last vertical offset is kept in an in-memory cache so restorePosition can reapply it, while
 * callers set avatars, hint text and section visibility.
 */
package com.valvavia.sly.android.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.gigamole.library.ShadowLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.FloatWindowRoomInfo
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GlideImageLoader

class FloatBallView2(val activity: Activity) {

    private var decorView: FrameLayout? = null
    private var floatLayout: LinearLayout? = null
    private var gameLayout: RelativeLayout? = null
    private var roomLayout: RelativeLayout? = null
    private var gameAvatar: ImageView? = null
    private var roomAvatar: ImageView? = null
    private var roomShadowLayout: ShadowLayout? = null
    private var gameShadowLayout: ShadowLayout? = null
    private var hintText: TextView? = null
    private var gameCloseView: ImageView? = null
    private var roomCloseView: ImageView? = null

    /**
     * Touch state is written on ACTION_DOWN and read on later events. offsetX and offsetY are the
     * running translations and persist across gestures.
     */
    private var touchDownTime = 0L
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var viewDownX = 0f
    private var viewDownY = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var dragging = false
    private var bounceAnimator: ValueAnimator? = null
    private var gameAvatarUrl = ""
    private var roomAvatarUrl = ""

    init {
        initViews()
        initTouchListener()
        initClickListeners()
    }

    fun initViews() {
        decorView = activity.window.decorView as FrameLayout

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        floatLayout = inflater.inflate(R.layout.layout_float_window, null) as LinearLayout?

        // Get references to views
        gameLayout = floatLayout?.findViewById(R.id.rl_game_float)
        roomLayout = floatLayout?.findViewById(R.id.rl_room_float)
        gameAvatar = floatLayout?.findViewById(R.id.civ_game)
        roomAvatar = floatLayout?.findViewById(R.id.civ_room)
        roomShadowLayout = floatLayout?.findViewById(R.id.shadow_layout_room)
        gameShadowLayout = floatLayout?.findViewById(R.id.shadow_layout_game)
        hintText = floatLayout?.findViewById(R.id.tv_hint)
        gameCloseView = floatLayout?.findViewById(R.id.iv_game_close)
        roomCloseView = floatLayout?.findViewById(R.id.iv_room_close)

        // Set layout params
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)

        // Anchored bottom-right, so a translationX of 0 puts the ball back at its right-margin
        // edge, and translationY moves it relative to this spot.
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // Takes the larger of the two values. If ScreenUtils.getAppScreenHeight() were 2400, the bottom margin is at least
        // 600.
        layoutParams.bottomMargin = Math.max(SizeUtils.dp2px(240f),
                ScreenUtils.getAppScreenHeight() * 1 / 4)
        layoutParams.rightMargin = activity.resources.getDimensionPixelOffset(R.dimen.in_app_fb_right_margin)

        decorView?.addView(floatLayout, layoutParams)

        if (activity is BaseActivity) {
            (activity as BaseActivity).setPendingPopup(this)
        } else if (activity is BaseStartGameActivity) {
            (activity as BaseStartGameActivity).setPendingPopup(this)
        }
    }

    fun initTouchListener() {
        floatLayout?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a running snap-back so its updates cannot overwrite the new drag's
                    // offsetX.
                    bounceAnimator?.cancel()
                    touchDownTime = System.currentTimeMillis()
                    // event.x and event.y are relative to the view. viewDownX and viewDownY hold
                    // its position including translation, which isClickGesture compares against
                    // later.
                    touchDownX = event.x
                    touchDownY = event.y
                    viewDownX = view.x
                    viewDownY = view.y
                }

                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    // Event coordinates stay relative to the view, which has already moved by the
                    // earlier deltas, so each move adds only the finger's new displacement from
                    // the down point.
                    offsetX = offsetX + event.x - touchDownX
                    offsetY = offsetY + event.y - touchDownY
                    view.translationX = offsetX
                    view.translationY = offsetY
                    view.bringToFront()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    Log.i("devlog", "initDrag: ${view.translationX}, ${view.translationY}")

                    // A cancel is never a click. An up counts as one only if isClickGesture
                    // accepts both the timing and the view's travel.
                    val isClick = event.action == MotionEvent.ACTION_UP && isClickGesture(view.x, view.y)
                    if (isClick) {
                        Log.i("devlog", "initDrag: isOnClickEvent")
                        onClickAt(event.y)
                    } else {
                        // Keeps the ball vertically inside the decor view: a negative y is pushed
                        // back down by that amount. With a 2400px decor and a 300px ball, the
                        // limit is 2100, so a y of 2200 lowers offsetY by 100.
                        if (view.y < 0) {
                            offsetY += Math.abs(view.y)
                            view.translationY = offsetY
                        }

                        val maxOffsetY = decorView!!.height - view.height.toFloat()
                        if (view.y > maxOffsetY) {
                            offsetY -= Math.abs(view.y - maxOffsetY)
                            view.translationY = offsetY
                        }

                        // The horizontal position always springs back to translation 0 over 1000ms
                        // with a bounce, so only the vertical offset survives a drag.
                        val valueAnimator = ValueAnimator.ofInt(view.translationX.toInt(), 0)
                        valueAnimator.duration = 1000
                        valueAnimator.repeatCount = 0
                        valueAnimator.interpolator = BounceInterpolator()
                        valueAnimator.addUpdateListener { animation ->
                            offsetX = (animation.animatedValue as Int).toFloat()
                            view.translationX = offsetX
                        }
                        bounceAnimator = valueAnimator
                        valueAnimator.start()
                        // Saved after clamping, under the same key that restorePosition reads.
                        CacheMemoryStaticUtils.put("in_app_fb_translation_y", offsetY)
                    }
                }
            }
            // Consumes every event so the rest of the gesture keeps reaching this listener after
            // ACTION_DOWN.
            true
        }
    }

    fun initClickListeners() {
        gameCloseView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                performCloseClick()
            }
        })

        roomCloseView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                closeRoom()
            }
        })
    }

    /**
     * With both sections visible, the outer layout draws a shared background and neither section
     * casts a shadow. With only the room visible, the background is transparent and the room gets
     * a 5dp shadow. Otherwise, including when neither section is visible, the game section gets
     * the 5dp shadow.
     */
    fun updateShadows() {
        if (gameLayout?.getVisibility() == View.VISIBLE &&
                roomLayout?.getVisibility() == View.VISIBLE) {
            this.floatLayout?.setBackgroundResource(R.drawable.shape_global_float_window_bg)
            gameShadowLayout?.setIsShadowed(false)
            gameShadowLayout?.setShadowRadius(0f)
            roomShadowLayout?.setIsShadowed(false)
            roomShadowLayout?.setShadowRadius(0f)
        } else if (roomLayout?.getVisibility() == View.VISIBLE) {
            this.floatLayout?.setBackgroundResource(R.color.transparent)
            roomShadowLayout?.setIsShadowed(true)
            roomShadowLayout?.setShadowRadius(SizeUtils.dp2px(5f).toFloat())
        } else {
            this.floatLayout?.setBackgroundResource(R.color.transparent)
            gameShadowLayout?.setIsShadowed(true)
            gameShadowLayout?.setShadowRadius(SizeUtils.dp2px(5f).toFloat())
        }
    }

    fun performCloseClick() {
        LogUtils.d("InAppFloatBall -> performCloseClick")

        // While the hint shows the network-disconnect string, the close tap is ignored and the
        // game is not exited; setHintText sets that text.
        if (TextUtils.equals(hintText?.text,
                        activity.resources.getString(R.string.float_network_disconnect))) {
            return
        }

        GameFloatBallManager.getInstance().exitGameFromBall()
    }

    /**
     * Counts as a click when the touch lasted under CLICK_TIME_LIMIT (150ms) and the view moved
     * less than 15px on each axis since ACTION_DOWN. For example, 100ms with 4px of travel is a
     * click, but 200ms is not.
     */
    fun isClickGesture(x: Float, y: Float) =
            System.currentTimeMillis() - touchDownTime < CLICK_TIME_LIMIT &&
                    Math.abs(x - viewDownX) < 15 && Math.abs(y - viewDownY) < 15

    fun onClickAt(y: Float) {
        // y is relative to the whole layout, so a top band as tall as gameLayout maps to the game
        // while it is visible. With a 150px game section, y 100 opens the game and y 200 opens the
        // room. With the game hidden, every tap goes to the room.
        if (gameLayout?.visibility == View.VISIBLE && y < gameLayout!!.height) {
            onGameClick()
        } else {
            onRoomClick()
        }
    }

    fun onGameClick() {
        GameFloatBallManager.getInstance().clickGameFloatBall()
    }

    fun onRoomClick() {
        GameFloatBallManager.getInstance().clickRoomFloatBall()
    }

    fun closeRoom() {
        GameFloatBallManager.getInstance().exitRoom()
    }

    // Public methods
    fun setGameAvatarUrl(url: String?) {
        // Null or empty URLs are ignored, and an unchanged URL is not reloaded, so repeated
        // updates do not restart the image load.
        if (TextUtils.isEmpty(url)) return

        if (url != gameAvatarUrl) {
            gameAvatarUrl = url!!
            GlideImageLoader.getInstance().loadImage(activity, gameAvatarUrl, gameAvatar)
        }
    }

    fun setRoomAvatarUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return

        if (url != roomAvatarUrl) {
            roomAvatarUrl = url!!
            GlideImageLoader.getInstance().loadImage(activity, roomAvatarUrl, roomAvatar)
        }
    }

    /**
     * Ranks above 1000 show the capped 999+ text, so 1001 shows 999+ while 1000 is shown as is.
     * The hint text is always turned white here.
     */
    fun setRankText(rank: Long) {
        val tvRank = floatLayout?.findViewById<TextView>(R.id.tv_hint)

        tvRank?.visibility = View.VISIBLE
        tvRank?.setTextColor(activity.resources.getColor(R.color.white))
        if (rank > 1000) {
            tvRank?.text = "排 999+ 位"
        } else {
            tvRank?.text = "排 $rank 位"
        }
    }

    fun setHintText(text: String?) {
        if (TextUtils.isEmpty(text)) return

        val tvRank = floatLayout?.findViewById<TextView>(R.id.tv_hint)
        tvRank?.visibility = View.VISIBLE

        // The disconnect string gets its own colour; the same string also makes performCloseClick
        // ignore close taps.
        if (TextUtils.equals(text, activity.resources.getString(R.string.float_network_disconnect))) {
            tvRank?.setTextColor(activity.resources.getColor(R.color.message_new_count))
        } else {
            tvRank?.setTextColor(activity.resources.getColor(R.color.float_window))
        }

        tvRank?.text = text
    }

    fun setCloseVisible(visible: Boolean) {
        if (visible) {
            gameCloseView?.setVisibility(View.VISIBLE)
            roomCloseView?.setVisibility(View.VISIBLE)
        } else {
            gameCloseView?.setVisibility(View.GONE)
            roomCloseView?.setVisibility(View.GONE)
        }
    }

    fun setGameVisible(visible: Boolean) {
        if (visible) {
            gameLayout?.setVisibility(View.VISIBLE)
        } else {
            gameLayout?.setVisibility(View.GONE)
        }

        // Update the shadow
        updateShadows()
    }

    fun setRoomVisible(visible: Boolean) {
        if (visible) {
            roomLayout?.setVisibility(View.VISIBLE)
            // When the room is shown, its avatar is refreshed from FloatWindowManager's room info
            // if that info carries a non-empty avatar.
            var roomInfo: FloatWindowRoomInfo? = FloatWindowManager.getInstance(activity.applicationContext).getRoomInfo()
            if (roomInfo != null && !roomInfo.avatar.isNullOrEmpty()) {
                setRoomAvatarUrl(roomInfo.avatar)
            }
        } else {
            roomLayout?.setVisibility(View.GONE)
        }

        // Update the shadow
        updateShadows()
    }

    fun isFloatBallViewVisible(): Boolean {
        return gameLayout?.visibility == View.VISIBLE || roomLayout?.visibility == View.VISIBLE
    }

    fun restorePosition() {
        // -1f is the default for a missing entry. The stored offset is applied only when it is
        // present, differs from the current one and no drag is in progress, so a restore never
        // moves the ball under a finger.
        val y = CacheMemoryStaticUtils.get("in_app_fb_translation_y", -1f)
        if (!dragging && y != -1f && y != offsetY) {
            offsetY = y!!
            floatLayout?.setTranslationY(offsetY)
        }
    }

    fun removeFromWindow() {
        // Also clears the pending popup registration made in initViews.
        decorView?.removeView(floatLayout)
        if (activity is BaseActivity) {
            (activity as BaseActivity).setPendingPopup(null)
        } else if (activity is BaseStartGameActivity) {
            (activity as BaseStartGameActivity).setPendingPopup(null)
        }
    }

    companion object {
        /**
         * Upper bound, in milliseconds, on a tap's duration in isClickGesture.
         */
        const val CLICK_TIME_LIMIT = 150
    }
}
