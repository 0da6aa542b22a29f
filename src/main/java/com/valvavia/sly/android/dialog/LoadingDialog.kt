/*
 * Loading dialog that appears after a short delay, closes itself after a maximum time, and can
 * also be closed by a reference count or when an observed lifecycle is destroyed. Builder inflates
 * the layout and attaches an optional Bundle as arguments. onCreate, show and hideNavigationBar
 * later read that bundle for background, size, focus and timeout settings. Every delayed action
 * goes through one main-thread Handler with two reusable runnables, and the plain dismiss removes
 * both, so a pending show or timeout cannot fire after the dialog is closed.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvavia.sly.android.R

class LoadingDialog : UiDialog, LifecycleEventObserver {

    constructor(context: Context?) : super(context!!, 0, 0)

    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId, 0)

    companion object {
        const val TAG = "LoadingDialog"

        // Builds and schedules in one call. With a null bundle the dialog is not cancelable and
        // appears after 750 ms; a bundle can change this through LOADING_CANCELABLE and
        // LOADING_TIME.
        fun show4(
            hostActivity: Activity,
            msg: String = hostActivity.getString(R.string.loading),
            bundle: Bundle? = null,
        ): LoadingDialog {
            val dialog = Builder(hostActivity)
                .setCancelable(bundle?.getBoolean("LOADING_CANCELABLE") ?: false)
                .setCanceledOnTouchOutside(false)
                .setMessage(msg)
                .build(bundle)
            dialog.showDelayed(bundle?.getLong("LOADING_TIME", 750L) ?: 750L)
            return dialog
        }
    }

    /**
     * Created on first use and bound to the context's main looper, so both runnables run on the UI
     * thread whichever thread posted them.
     */
    private val mainHandler: Handler by lazy {
        Handler(context.mainLooper)
    }

    private val dismissRunnable = Runnable {
        dismiss(dismissAnimation = true)
    }

    private val showRunnable = Runnable {
        show()
    }

    private var arguments: Bundle? = null

    /**
     * Any assignment of zero or less closes the dialog at once, for example going from 1 to 0 or
     * even to -1. Raising the count never shows the dialog.
     */
    var refCount: Int = 0
        set(value) {
            field = value
            if (value <= 0) {
                dismiss(true)
            }
        }

    /**
     * The animation flag only picks the return value: null when true, this otherwise, so callers
     * can write ref = dialog.dismiss(true) to drop their reference. A positive delay posts the
     * dismiss runnable instead of closing now.
     */
    fun dismiss(dismissAnimation: Boolean, delayMillis: Long = 0): LoadingDialog? {
        Log.i(TAG, "dismiss $dismissAnimation")
        if (delayMillis <= 0) {
            dismiss()
        } else {
            mainHandler.postDelayed(dismissRunnable, delayMillis)
        }
        return if (dismissAnimation) {
            null
        } else {
            this
        }
    }

    override fun dismiss() {
        // Clearing both pending runnables keeps a delayed show from reopening the dialog and a
        // stale timeout from firing later.
        mainHandler.removeCallbacks(showRunnable)
        mainHandler.removeCallbacks(dismissRunnable)
        try {
            super.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "dismiss", e)
        }
    }

    private fun getResourceName(id: Int): String {
        return try {
            context.resources.getResourceEntryName(id)!!
        } catch (e: Exception) {
            ""
        }
    }

    private fun hideNavigationBar() {
        val decorView = window!!.decorView as ViewGroup
        decorView.run {
            val count = childCount
            for (i in 0 until count) {
                val node = getChildAt(i)
                val id = node.id
                if (id != View.NO_ID) {
                    // Hides the navigation bar backdrop among the decor view's direct children.
                    // INVISIBLE keeps its layout space; a failed name lookup returns an empty
                    // string and never matches.
                    if ("navigationBarBackground" == getResourceName(id)) {
                        node.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // The default of true applies only when there are no arguments. A bundle without
        // FLAG_NOT_FOCUSABLE makes getBoolean return false, so the flag is then not set.
        if (arguments?.getBoolean("FLAG_NOT_FOCUSABLE") ?: true) {
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        var flag = decorView.systemUiVisibility
        flag = flag or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        decorView.systemUiVisibility = flag
    }

    fun showDelayed(delayMillis: Long) {
        // Removing first restarts the timer instead of stacking shows. Calls at 0 ms and 500 ms,
        // each with 750 ms, show the dialog once, at 1250 ms.
        mainHandler.removeCallbacks(showRunnable)
        mainHandler.postDelayed(showRunnable, delayMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on arguments having been set before creation, which build does before it returns
        // the dialog.
        hideNavigationBar()
        val bundle = arguments
        if (bundle != null) {
            if (bundle.getBoolean("background", true)) {
                // Missing keys give -1 or 0, which fail the positive checks below and leave the
                // theme's background and size untouched.
                val resId = bundle.getInt("bgRes", -1)
                val bgW = bundle.getInt("bgW")
                val bgH = bundle.getInt("bgH")
                window?.apply {
                    if (resId > 0) {
                        setDimAmount(0.0f)
                        setBackgroundDrawableResource(resId)
                    }
                    if (bgW > 0) {
                        attributes.width = bgW
                    }
                    if (bgH > 0) {
                        attributes.height = bgH
                    }
                }
            } else {
                window?.setDimAmount(0.0f)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY targets a state below CREATED, so the dialog closes when an owner it
        // observes is destroyed.
        if (!event.targetState.isAtLeast(Lifecycle.State.CREATED)) {
            dismiss(dismissAnimation = true)
        }
    }

    override fun show() {
        try {
            if (context is Activity) {
                val hostActivity = context as Activity
                if (hostActivity.isFinishing || hostActivity.isDestroyed) {
                    return
                }
            }
            super.show()
            // Each successful show arms the timeout: 30000 ms unless MAX_TIME_LOADING_DISMISS says
            // otherwise. A bundle that lacks that key also gives 30000 ms.
            mainHandler.postDelayed(dismissRunnable, arguments?.getLong("MAX_TIME_LOADING_DISMISS", 30000L) ?: 30000L)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to show dialog", e)
        }
    }

    class Builder(private val context: Context) {
        private var message: String? = null
        private var showTip: Boolean = true
        private var cancelable = false
        private var canceledOnTouchOutside = false
        private var bundle: Bundle? = null

        fun build(bundle: Bundle? = null): LoadingDialog {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_v2, null)
            val tipTextView = view.findViewById<TextView>(R.id.tipTextView2)
            // With showTip left at its default of true, the message is shown and a null message
            // leaves the tip empty. Otherwise the tip is removed from the layout with GONE.
            if (showTip) {
                tipTextView.text = message
            } else {
                tipTextView.visibility = View.GONE
            }
            val dialog = LoadingDialog(context, R.style.LoadingDialogStyle)
            dialog.arguments = bundle
            dialog.setContentView(view)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        fun setCanceledOnTouchOutside(value: Boolean): Builder {
            canceledOnTouchOutside = value
            return this
        }

        fun setCancelable(value: Boolean): Builder {
            cancelable = value
            return this
        }

        fun setMessage(value: String?): Builder {
            message = value
            return this
        }

        fun setShowTip(value: Boolean): Builder {
            showTip = value
            return this
        }
    }
}
