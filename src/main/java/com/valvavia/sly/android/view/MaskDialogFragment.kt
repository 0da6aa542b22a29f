package com.valvavia.sly.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A full-screen overlay (a guide mask) over the page: the subclass gives its layout, binds its
 * views in [initViews] and fills them in [initData].
 */
abstract class MaskDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        initViews(view)
        initData()
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Closes the overlay unless it is already gone. */
    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
