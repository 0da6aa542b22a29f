/*
 * Shows a bottom popup that hosts a view passed in by the caller, with a close button and a top
 * image, and caps its height at 560dp. onCreate registers the popup on the event bus and then
 * builds the view. beforeDismiss unregisters it, so the popup reacts to the close event only while
 * it is shown. The "appExit" scene swaps the top image and the background color.
 */
package com.valvavia.sly.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.eventbus.EventMessage
import eventbus.EventBusHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class LeLeRecommendPopup(context: Context, val contentView: View, val sceneCode: String) : BottomPopupView(context) {

    private val ivClose: View by lazy { findViewById(R.id.iv_close) }
    private val ivTopBg: ImageView by lazy { findViewById(R.id.iv_top_bg) }
    private val viewPopupBg: View by lazy { findViewById(R.id.popup_bg) }
    private val viewContainer: FrameLayout by lazy { findViewById(R.id.view_container) }

    /**
     * Converts 560dp to pixels for the current screen density, so the cap stays the same physical
     * size on every device.
     */
    override fun getMaxHeight(): Int {
        return SizeUtils.dp2px(560f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_lele_recommend
    }

    override fun onCreate() {
        EventBusHub.register(this)
        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventMessage) {
        // Every registered instance reacts, so one close message dismisses all open recommend
        // popups.
        if (eventMessage.code == "EVENT_CLOSE_LELE_RECOMMEND_POPUP") {
            dismiss()
        }
    }

    fun initView() {
        ivClose.setOnClickListener {
            dismiss()
        }

        // Only "appExit" changes the look; any other scene code keeps the layout's defaults.
        if (sceneCode == "appExit") {
            ivTopBg.setImageResource(R.drawable.ic_lele_close_pay_popup_top_yellow)
            viewPopupBg.setBackgroundColor(Color.parseColor("#FFF6DD"))
        }

        contentView.let {
            // contentView must not already have a parent, because addView rejects a child that is
            // attached elsewhere.
            viewContainer.addView(
                contentView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun beforeDismiss() {
        EventBusHub.unregister(this)
    }
}
