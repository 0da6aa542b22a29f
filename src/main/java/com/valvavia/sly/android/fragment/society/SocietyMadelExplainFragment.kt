/*
 * Shows the text cached on disk under society_madel_explain in a text view that scrolls on its
 * own.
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

class SocietyMadelExplainFragment : VbBaseFragment<FragmentSocietyRankExplanBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean
    ): FragmentSocietyRankExplanBinding {
        return FragmentSocietyRankExplanBinding.inflate(inflater, container, savedInstanceState)
    }
    companion object {
        fun newInstance(args: Bundle? = null
        ): SocietyMadelExplainFragment
        {
            return SocietyMadelExplainFragment().apply {
                arguments = args
            }
        }
    }

    override fun initView() {
        setTag("SocietyMadelExplain")
        // A missing cache entry falls back to an empty string, so the view is blank rather than
        // showing null. Nothing here fetches or refreshes the text.
        var  societyMadelExplain : String? = CacheDiskUtils.getInstance().getString("society_madel_explain",
            "")
        Log.i("${tag}", "societyMadelExplain= ${societyMadelExplain}")

        binding?.b?.apply {
            // ScrollingMovementMethod lets long text scroll inside the view instead of being cut
            // off.
            movementMethod = ScrollingMovementMethod()
            text = societyMadelExplain
        }
    }
}
