/*
 * Shows the society task explanation text in a scrollable text view. The text is read from the
 * disk cache under "society_task_explain", with an empty string when nothing is cached. No request
 * is made, so content appears only if other code has already stored it under that key.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.databinding.FragmentSocietyRankExplanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class SocietyTaskExplainFragment : VbBaseFragment<FragmentSocietyRankExplanBinding>() {
    companion object {
        fun newInstance(bundle: Bundle? = null): SocietyTaskExplainFragment {
            return SocietyTaskExplainFragment().also { it.arguments = bundle }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSocietyRankExplanBinding {
        return FragmentSocietyRankExplanBinding.inflate(inflater, group, attachToParent)
    }

    override fun initView() {
        setTag("SocietyTaskExplain")
        val text = CacheDiskUtils.getInstance().getString("society_task_explain", "")
        Log.i(logTag, "societyTaskExplain= $text")

        binding?.tvContent?.also {
            // ScrollingMovementMethod lets the text view scroll long text by itself, without an
            // enclosing scroll container.
            it.setMovementMethod(ScrollingMovementMethod())
            it.text = text
        }
    }
}
