/*
 * Adds view binding to the game base class. The content view comes from the subclass's
 * inflateBinding and is kept in binding, while the layout resource id is reported as 0.
 */
package com.valvavia.sly.android.activity.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class VbGameActivity<VB : ViewBinding> : BaseGameActivity() {
    var binding: VB? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        binding = inflateBinding(inflater, container)
    }

    override fun getLayoutResId(): Int = 0

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): VB
}
