/*
 * Shows an H5 game page in a bottom popup by hosting a YsGameFragment inside the popup layout's
 * container view. When the popup is created, it registers a DismissReceiver, pins the bottom
 * container to bottom-center and then loads the fragment. showPopup builds the XPopup around this
 * view and shows it. The size depends on orientation: portrait is full width and 629dp tall, while
 * landscape uses ViewUtils.getMinSize for both sides. The container is clipped to an outline that
 * rounds only its top corners.
 */
package com.valvavia.sly.android.dialog.game

import android.content.res.Configuration
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.fragment.home.YsGameFragment
import com.valvavia.sly.android.util.DismissReceiver
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlin.math.roundToInt

/**
 * 游戏内嵌H5弹框
 */
class YsGamePopup(mHostActivity: SlyActivity, url: String) :
    BaseBottomPopupView(mHostActivity) {

    companion object {
        const val TAG = "YsGamePopup"
    }

    private val hostActivity: SlyActivity = mHostActivity
    val url: String = url

    /**
     * With a radius of 60px on a view 1000px tall, the rounded rect is 1060px tall, so the bottom
     * arcs fall outside the view and only the top two corners are cut.
     */
    class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // 底边下移一个圆角半径，只保留顶部圆角
            outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).roundToInt(), radius)
        }
    }

    /**
     * Does nothing if popup_ys_game has no view with id container; otherwise it rounds that view
     * and puts the game fragment into it.
     */
    private fun loadGameFragment() {
        val container: FrameLayout? = findViewById(R.id.container)
        if (container == null) {
            return
        }

        container.apply {
            this.clipToOutline = true
            outlineProvider = RoundOutlineProvider(SizeUtils.dp2px(20F).toFloat())
        }

        // Arguments read by YsGameFragment: the page url, plus flags that turn off its background
        // and its loading indicator.
        val fragment = YsGameFragment.newInstance(Bundle().apply {
            putBoolean("disableBg", true)
            putString("url", url)
            putBoolean("disableLoading", true)
        })

        //反射破解
        val field = Fragment::class.java.getDeclaredField("mContainer")
        // Assigns the container directly to the fragment's private mContainer field before the
        // transaction; getDeclaredField throws NoSuchFieldException if the Fragment class has no
        // field of that name.
        field.isAccessible = true
        field.set(fragment, container)

        // commitNowAllowingStateLoss runs the replace synchronously, so the fragment is attached
        // before onCreate returns, and it does not throw if the activity has already saved its
        // state.
        hostActivity.supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .replace(container.id, fragment, "YsGamePopup")
            .commitNowAllowingStateLoss()
    }

    /**
     * The listener may be null; returns this so the call can be chained.
     */
    fun showPopup(listener: XPopupCallback?): YsGamePopup {
        XPopup.Builder(hostActivity).setPopupCallback(listener)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(false)
            .asCustom(this)
            .show()
        return this
    }
    override fun onCreate() {
        super.onCreate()
        mDismissReceiver = DismissReceiver(
            this,
            hostActivity,
            hostActivity.getString(R.string.st_permission_action_dismiss_h5_popup)
        )

        // Bottom-center gravity is set only when the container's params are
        // FrameLayout.LayoutParams.
        bottomPopupContainer?.layoutParams = (bottomPopupContainer?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        // Runs after super.onCreate has inflated the layout, so the container lookup can find its
        // view.
        loadGameFragment()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_ys_game
    }

    override fun getPopupHeight(): Int {
        // In landscape both sides use the same value, which gives a square popup.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            SizeUtils.dp2px(629F)
        } else {
            ViewUtils.getMinSize()
        }
    }

    override fun getPopupWidth(): Int {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewUtils.getMinSize()
        }
    }
}
