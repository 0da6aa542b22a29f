/*
 * Shows a scrollable block of text read from the disk cache under the string passed in the
 * arguments as "key". newInstance stores the given Bundle as the fragment's arguments, and
 * initView reads it back. With no arguments or no key, the text view is left untouched.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.databinding.FragmentExplanBinding

class ExplainFragment : VbBaseFragment<FragmentExplanBinding>() {

    companion object {
        fun newInstance(params: Bundle? = null): ExplainFragment {
            return ExplainFragment().apply {
                arguments = params
            }
        }
    }

  override  fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentExplanBinding {
        return FragmentExplanBinding.inflate(inflater, container, attachToRoot)
    }

    open override fun initView() {
        arguments?.apply {
            getString("key")?.let {
                // Text looked up by the passed key, empty when there is none
                val str = CacheDiskUtils.getInstance()?.getString(it, "")
                // binding is nullable, so this does nothing when no view is bound.
                binding?.contentText?.apply {
                    // ScrollingMovementMethod lets the TextView scroll its own text when it is
                    // taller than the view.
                    movementMethod = ScrollingMovementMethod()
                    text = str
                }
            }
        }
    }
}
