/*
 * Shows the room rank rules text that was cached on disk under the key room_rank_rules_explain, in
 * the scrolling text view b. The cache is read once in initView, and when nothing is cached the
 * view gets an empty string.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.databinding.FragmentSocietyRankExplanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class RoomLiveExplainFragment : VbBaseFragment<FragmentSocietyRankExplanBinding>() {
    companion object {
        fun newInstance(bundle: Bundle? = null): RoomLiveExplainFragment {
            val fragment = RoomLiveExplainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSocietyRankExplanBinding {
        return FragmentSocietyRankExplanBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        setTag("RoomLiveExplainFragment")
        val rewardExplain = CacheDiskUtils.getInstance().getString("room_rank_rules_explain", "")

        binding?.apply {
            // ScrollingMovementMethod lets long rule text scroll inside the text view's own bounds
            // instead of needing a surrounding scroll container.
            b.movementMethod = ScrollingMovementMethod()
            b.text = rewardExplain
        }
    }
}
