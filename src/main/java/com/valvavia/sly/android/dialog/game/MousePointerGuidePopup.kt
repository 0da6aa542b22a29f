/*
 * A centered popup teaches mouse control in one of two modes, pointer (0) or touch (1), held in
 * `mode`. `updateSteps` shows the first step view for the current mode and hides the others. The
 * mode tabs change `mode` and restart. Each step view's `onNextStep` callback moves to the next
 * view or to the completion layout. `showPopup` opens it with XPopup so that only its own buttons
 * can close it. Any dismissal marks the guide as shown.
 */
package com.valvavia.sly.android.dialog.game

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupMousePointerGuideBinding
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup
import app.listener.ViewClickListener

class MousePointerGuidePopup(
    context: Context
) : CenterPopupView(context) {
    /**
     * 0 selects pointer mode, and any other value is handled as touch mode. The same value is
     * passed to `MmInfoPopup` so the info popup matches the selected tab.
     */
    private var mode: Int = 0
    private var binding: PopupMousePointerGuideBinding? = null

    override fun onCreate() {
        super.onCreate()
        // Binding must happen before `updateSteps` and the listener setup. While `binding` is
        // null, every safe call here silently does nothing.
        binding = PopupMousePointerGuideBinding.bind(getPopupImplView())
        updateSteps()
        binding?.ivClose?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                this@MousePointerGuidePopup.dismiss()
            }
        })

        binding?.ivInfo?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                MmInfoPopup(context, mode).showAtView(view)
            }
        })
        binding?.tvPointerMode?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Returning early means tapping the tab that is already selected keeps the user's
                // progress instead of restarting the steps.
                if (mode == 0) return
                mode = 0
                updateSteps()
            }
        })
        binding?.tvTouchMode?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (mode == 1) return
                mode = 1
                updateSteps()
            }
        })

        // 监听其中一步完成后的回调
        binding?.mousePointerView?.onNextStep = {
            binding?.mousePointerView?.visibility = View.GONE
            binding?.touchScreenView?.visibility = View.GONE
            binding?.doubleFingerSlidingView?.visibility = View.VISIBLE
        }
        // Touch mode has a single step, so finishing it goes straight to the completion layout.
        binding?.touchScreenView?.onNextStep = {
            binding?.mousePointerView?.visibility = View.GONE
            binding?.touchScreenView?.visibility = View.GONE
            binding?.layoutComplete?.root?.visibility = View.VISIBLE
            binding?.layoutComplete?.tvTitle?.text = "太棒了，你学会了触控模式操作"
        }
        // This is the second pointer step, reached after `mousePointerView`. All step views are
        // hidden before the completion layout is shown.
        binding?.doubleFingerSlidingView?.onNextStep = {
            binding?.mousePointerView?.visibility = View.GONE
            binding?.touchScreenView?.visibility = View.GONE
            binding?.doubleFingerSlidingView?.visibility = View.GONE
            binding?.layoutComplete?.root?.visibility = View.VISIBLE
            binding?.layoutComplete?.tvTitle?.text = "太棒了，你学会了指针模式操作"
        }
        binding?.layoutComplete?.tvRelearn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // This restarts the current mode from its first step and hides the completion
                // layout.
                updateSteps()
            }
        })
        binding?.layoutComplete?.tvFinish?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                dismiss()
            }
        })
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    override fun onDismiss() {
        // This runs for both the close icon and the finish button, so the guide counts as shown
        // even if it was never completed.
        SharedPreferenceUtil.setFirstShowMouseGuide(false)
    }

    private fun updateSteps() {
        if (mode == 0) {
            binding?.tvPointerMode?.isSelected = true
            binding?.tvTouchMode?.isSelected = false
            binding?.mousePointerView?.visibility = View.VISIBLE
            binding?.touchScreenView?.visibility = View.GONE
            binding?.doubleFingerSlidingView?.visibility = View.GONE
            binding?.layoutComplete?.root?.visibility = View.GONE
        } else {
            binding?.tvTouchMode?.isSelected = true
            binding?.tvPointerMode?.isSelected = false
            binding?.mousePointerView?.visibility = View.GONE
            binding?.touchScreenView?.visibility = View.VISIBLE
            binding?.doubleFingerSlidingView?.visibility = View.GONE
            binding?.layoutComplete?.root?.visibility = View.GONE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_mouse_pointer_guide
    }

    override fun getMaxWidth(): Int {
        // The popup's width is capped at a dimension resource.
        return resources.getDimensionPixelSize(R.dimen.dimen_440)
    }
}
