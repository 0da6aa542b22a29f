package com.valvavia.sly.android.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingBaseActivity<VB : ViewBinding> : BaseActivity() {
    /**
     * Reading this before onCreateContentView throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): VB

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        viewBinding = inflateBinding(inflater, container)
    }

    /**
     * Content comes from the binding, so no layout id is used.
     */
    override fun getLayoutResId(): Int = 0
}
