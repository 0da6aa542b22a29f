/*
 * Base for dialog fragments that inflate a ViewBinding and show it in a window that is full width,
 * as tall as its content, centred, and with a transparent background. onViewCreated applies the
 * overridable size and gravity, lets a subclass adjust the window, then runs the hooks in order:
 * views, ready, data.
 */
package com.valvavia.sly.android.dialog.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding>: DialogFragment() {

    var onDestroyListener: OnDestroyListener? = null
    /**
     * Assigned in onCreateView, so reading viewBinding or binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB
    val binding: VB get() = viewBinding

    open fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, showContent: Boolean): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the framework's own destroy work; there is only one listener slot, so setting
        // it again replaces the earlier listener.
        onDestroyListener?.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            decorView.setBackgroundColor(Color.TRANSPARENT)

            // The attributes are read, changed and then assigned back, because the window applies
            // them only when they are set again.
            val attributes = attributes
            attributes.width = getWidth()
            attributes.height = getHeight()
            attributes.gravity = getGravity()
            this.attributes = attributes

            onConfigureWindow(this)
        }

        onInitViews()
        onViewReady()
        onInitData()
    }

    open fun onConfigureWindow(window: Window){

    }

    open fun onInitViews(){

    }

    fun onViewReady(){

    }

    open fun onInitData(){

    }
    interface OnDestroyListener {
        fun onDestroy()
    }
}
