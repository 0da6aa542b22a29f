/*
 * Base activity whose binding is lateinit and non-null. onCreateContentView fills it from
 * inflateBinding, which falls back to getViewBinding, and that throws unless a screen overrides
 * it.
 */
package com.valvavia.sly.android.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingBaseActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var viewBinding: VB

    /**
     * Reading binding before onCreateContentView has run throws
     * UninitializedPropertyAccessException.
     */
    val binding: VB get() = viewBinding

    /** A screen overrides inflateBinding or getViewBinding. */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): VB = getViewBinding(inflater, container)

    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): VB =
        throw IllegalStateException("$className builds no view binding")

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        viewBinding = inflateBinding(inflater, container)
    }

    override fun getLayoutResId(): Int = 0
}
