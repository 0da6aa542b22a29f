/*
 * Base fragment whose createView stores the non-null ViewBinding built by the subclass's
 * createBinding, with binding and mBinding reading that same instance.
 */
package com.valvavia.sly.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Base fragment holding a ViewBinding [VB] created by [createBinding]
 */
@Suppress("UNCHECKED_CAST")
abstract class ViewBindingBaseFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * lateinit: reading it before createView throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewBinding: VB

    protected val binding: VB get() = viewBinding
    protected val mBinding: VB get() = viewBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View? {
        viewBinding = createBinding(inflater, container, attachToRoot)
        return viewBinding.root
    }

    override fun getLayoutId(): Int = 0
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB
}
