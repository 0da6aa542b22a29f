/*
 * Runs a full-screen touch-gesture tutorial in which a phase number decides which practice view,
 * title row and finish panel are visible. The menu and finish-panel buttons move the phase through
 * updateUIByPhase2, while each practice view signals completion through its onNextStep callback.
 * That callback swaps the view for the finish panel without changing the phase. The phase counter
 * is the state all handlers share: the finish buttons read it to replay, step back or advance.
 * onCreate binds the layout and then renders the stored phase, and dismissing records that the
 * guide was shown.
 */
package com.valvavia.sly.android.dialog.game

import android.content.Context
import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupMousePointerGuideV2Binding
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class MousePointerGuidePopupV2(context: Context) :
    FullScreenPopupView(context) {

    companion object {
        private const val logTag: String = "MousePointerGuidePopupV2"
        /**
         * Public read-only alias of logTag, used in the completion-callback log lines.
         */
        val tag: String
            get() = logTag
    }

    // -1/2/4 = 选择教程, 0 = 滑动, 1 = 滚动页面, 3 = 点击, 5 = 键盘, 6 = 全部完成
    private var phaseIndex = -1
    /**
     * Null until onCreate binds the layout, so before that every view access is a no-op;
     * updateUIByPhase2 still stores the phase, and onCreate then renders it.
     */
    private var binding: PopupMousePointerGuideV2Binding? = null

    fun showPopup(callback: XPopupCallback? = null) {
        // The optional callback receives XPopup's lifecycle events, the instance is destroyed on
        // dismiss, and touching outside does not close it.
        XPopup.Builder(context).setPopupCallback(callback)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .dismissOnTouchOutside(false)
            .asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout XPopup inflated from getImplLayoutId.
        binding = PopupMousePointerGuideV2Binding.bind(popupImplView)
        binding?.imgTopClose?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                dismiss()
            }
        })
        binding?.imgTopInfo?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Anchors the info popup to the tapped icon and passes it the current phase.
                MmInfoPopup(context, phaseIndex).showAtView(view)
            }
        })
        // The three menu options start the slide (0), click (3) and keyboard (5) tutorials.
        binding?.operationGuideArea?.optionOne?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                updateUIByPhase2(0)
            }
        })
        binding?.operationGuideArea?.optionTwo?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                updateUIByPhase2(3)
            }
        })
        binding?.operationGuideArea?.optionThree?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                updateUIByPhase2(5)
            }
        })
        binding?.tvFinishLastStep?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Only the scroll tutorial's callback makes this button visible, so in practice
                // this goes from phase 1 back to phase 0.
                updateUIByPhase2(phaseIndex - 1)
            }
        })
        binding?.tvFinishAgain?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // At phase 6 (all done) this restarts from the full menu at -1; otherwise it
                // re-renders the current phase, which shows the practice view again, resets it for
                // 0, 1 and 5, and hides the finish panel.
                if (phaseIndex >= 6) {
                    updateUIByPhase2(-1)
                } else {
                    updateUIByPhase2(phaseIndex)
                }
            }
        })
        binding?.tvFinishNextStep?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // At 6 this closes the popup; otherwise it advances one phase: 0 to 1 (scroll
                // after slide), 1 to 2 (menu without slide), 3 to 4 (keyboard only), 5 to 6 (all
                // done).
                if (phaseIndex >= 6) {
                    dismiss()
                } else {
                    updateUIByPhase2(phaseIndex + 1)
                }
            }
        })
        // Completion callbacks leave phaseIndex unchanged, so the finish buttons act on the phase
        // just practised; they hide the finished view and show the finish panel.
        binding?.mousePointerView?.onNextStep = {
            LogUtils.d("$tag -> mousePointerView?.onNextStep")
            binding?.mousePointerView?.visibility = View.GONE
            binding?.finishArea?.visibility = View.VISIBLE
            binding?.dtFinishHint?.text = "恭喜你学会了"
            binding?.tvFinishLastStep?.visibility = View.GONE
        }
        // Shows the last-step button, the only callback that does, so the user can return from
        // scrolling to sliding.
        binding?.doubleFingerSlidingView?.onNextStep = {
            LogUtils.d("$tag -> doubleFingerSlidingView?.onNextStep")
            binding?.doubleFingerSlidingView?.visibility = View.GONE
            binding?.finishArea?.visibility = View.VISIBLE
            binding?.dtFinishHint?.text = "恭喜你学会了"
            binding?.tvFinishLastStep?.visibility = View.VISIBLE
        }
        binding?.touchScreenView?.onNextStep = {
            LogUtils.d("$tag -> touchScreenView?.onNextStep")
            binding?.touchScreenView?.visibility = View.GONE
            binding?.finishArea?.visibility = View.VISIBLE
            binding?.dtFinishHint?.text = "恭喜你学会了"
            binding?.tvFinishLastStep?.visibility = View.GONE
        }
        // Supplies the step icon and title for the keyboard tutorial, because phase 5 in
        // updateUIByPhase2 sets neither.
        binding?.guideKeyboardView?.onStepChanged = { stepIcon, title ->
            binding?.ivStep?.setImageResource(stepIcon)
            binding?.tvStepTitle?.text = title
        }
        binding?.guideKeyboardView?.onNextStep = {
            LogUtils.d("$tag -> guideKeyboardView?.onNextStep")
            binding?.guideKeyboardView?.visibility = View.GONE
            binding?.finishArea?.visibility = View.VISIBLE
            binding?.dtFinishHint?.text = "恭喜你学会了"
            binding?.tvFinishLastStep?.visibility = View.GONE
        }
        binding?.tvTopKeyboard?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The button is made visible only in phase 5 and hidden in the menu phases.
                binding?.guideKeyboardView?.toggleKeyboard()
            }
        })
        // Renders -1, the menu, unless updateUIByPhase2 stored another phase earlier.
        updateUIByPhase2(phaseIndex)
    }

    /**
     * 按阶段切换引导界面
     */
    fun updateUIByPhase2(phase: Int) {
        // Any int is stored; a value outside -1..6 matches no branch, so the screen stays as it
        // was.
        phaseIndex = phase
        LogUtils.d("$logTag -> updateUIByPhase(), mPhaseIndex:$phaseIndex")
        // The menu phases share one branch that hides the title row and the top icons and shows
        // the option area.
        when (phaseIndex) {
            -1, 2, 4, 6 -> {
                binding?.operationGuideArea?.root?.visibility = View.VISIBLE
                binding?.finishArea?.visibility = View.GONE
                binding?.imgTopInfo?.visibility = View.GONE
                binding?.tvTopKeyboard?.visibility = View.GONE
                binding?.tvTopText?.visibility = View.GONE
                binding?.titleArea?.visibility = View.GONE
                // Options shrink as tutorials are done. -1 shows all three, 2 (after slide and
                // scroll) drops slide, and 4 (after click) keeps only keyboard. 6 hides them all
                // and turns the finish panel into the all-done screen.
                when (phaseIndex) {
                    -1 -> {
                        binding?.operationGuideArea?.optionOne?.visibility = View.VISIBLE
                        binding?.operationGuideArea?.optionTwo?.visibility = View.VISIBLE
                        binding?.operationGuideArea?.optionThree?.visibility = View.VISIBLE
                        // Restores the labels that phase 6 replaced, so a restarted guide shows
                        // the normal finish buttons.
                        binding?.tvFinishAgain?.text = "再来一次"
                        binding?.tvFinishNextStep?.text = "下一步"
                    }
                    2 -> {
                        binding?.operationGuideArea?.optionOne?.visibility = View.GONE
                        binding?.operationGuideArea?.optionTwo?.visibility = View.VISIBLE
                        binding?.operationGuideArea?.optionThree?.visibility = View.VISIBLE
                    }
                    4 -> {
                        binding?.operationGuideArea?.optionOne?.visibility = View.GONE
                        binding?.operationGuideArea?.optionTwo?.visibility = View.GONE
                        binding?.operationGuideArea?.optionThree?.visibility = View.VISIBLE
                    }
                    6 -> {
                        binding?.operationGuideArea?.optionOne?.visibility = View.GONE
                        binding?.operationGuideArea?.optionTwo?.visibility = View.GONE
                        binding?.operationGuideArea?.optionThree?.visibility = View.GONE
                        binding?.finishArea?.visibility = View.VISIBLE
                        binding?.dtFinishHint?.text = "恭喜你学会了全部教程"
                        binding?.tvFinishLastStep?.visibility = View.GONE
                        binding?.tvFinishAgain?.visibility = View.VISIBLE
                        // The next-step handler treats phase 6 as close, matching this label.
                        binding?.tvFinishNextStep?.text = "关闭页面"
                        binding?.tvFinishAgain?.text = "重新学习"
                    }
                }
            }
            0 -> {
                binding?.operationGuideArea?.root?.visibility = View.GONE
                binding?.finishArea?.visibility = View.GONE
                binding?.imgTopInfo?.visibility = View.VISIBLE
                binding?.titleArea?.visibility = View.VISIBLE
                binding?.mousePointerView?.visibility = View.VISIBLE
                // Restarts the slide exercise each time the phase is entered, including a replay
                // from its finish panel.
                binding?.mousePointerView?.reset()
                binding?.doubleFingerSlidingView?.visibility = View.GONE
                binding?.touchScreenView?.visibility = View.GONE
                binding?.ivStep?.setImageResource(R.drawable.icon_guide_step1)
                binding?.tvStepTitle?.text = "滑动"
            }
            // Entered by advancing from phase 0. It relies on phase 0 having shown the title row
            // and info icon, and on the slide view having hidden itself in its callback.
            1 -> {
                binding?.doubleFingerSlidingView?.visibility = View.VISIBLE
                binding?.doubleFingerSlidingView?.reset()
                binding?.finishArea?.visibility = View.GONE
                binding?.ivStep?.setImageResource(R.drawable.icon_guide_step2)
                binding?.tvStepTitle?.text = "滚动页面"
            }
            3 -> {
                binding?.operationGuideArea?.root?.visibility = View.GONE
                binding?.finishArea?.visibility = View.GONE
                // The click view is shown without a reset, unlike the other exercises.
                binding?.touchScreenView?.visibility = View.VISIBLE
                binding?.imgTopInfo?.visibility = View.VISIBLE
                binding?.titleArea?.visibility = View.VISIBLE
                binding?.ivStep?.setImageResource(R.drawable.icon_guide_step1)
                binding?.tvStepTitle?.text = "点击"
            }
            5 -> {
                binding?.operationGuideArea?.root?.visibility = View.GONE
                binding?.finishArea?.visibility = View.GONE
                binding?.titleArea?.visibility = View.VISIBLE
                binding?.guideKeyboardView?.visibility = View.VISIBLE
                // After the reset, the step icon and title arrive through onStepChanged.
                binding?.guideKeyboardView?.reset()
                binding?.imgTopInfo?.visibility = View.VISIBLE
                binding?.tvTopKeyboard?.visibility = View.VISIBLE
                binding?.tvTopText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 返回自定义弹窗的布局
     */
    override fun getImplLayoutId(): Int {
        // XPopup inflates this into popupImplView, which onCreate binds.
        return R.layout.popup_mouse_pointer_guide_v2
    }

    override fun onDismiss() {
        // Runs on every dismissal, whether from the close icon or the all-done close button, and
        // marks the mouse guide as no longer first-show.
        SharedPreferenceUtil.setFirstShowMouseGuide(false)
    }

}
