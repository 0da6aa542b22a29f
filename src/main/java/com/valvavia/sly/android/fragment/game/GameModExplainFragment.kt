/*
 * Shows, in a scrolling text view, the explanation text stored in SPUtils preferences under
 * game_mod_explain; arguments passed to newInstance are attached, but initView does not read them.
 */
package com.valvavia.sly.android.fragment.game

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.valvavia.sly.android.databinding.FragmentSocietyRankExplanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class GameModExplainFragment : VbBaseFragment<FragmentSocietyRankExplanBinding>() {

    companion object {
        fun newInstance(bundle: Bundle? = null): GameModExplainFragment {
            val fragment = GameModExplainFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentSocietyRankExplanBinding {
        return FragmentSocietyRankExplanBinding.inflate(inflater, parent, attach)
    }

    override fun initView() {
        setTag("GameModExplain")
        // A missing key yields the empty string, so the view shows blank rather than failing.
        var content = SPUtils.getInstance().getString("game_mod_explain", "")
        Log.i(logTag, "game_mod_explain= $content")
        binding?.contentTv?.apply {
            // Lets the TextView scroll long text within its own bounds.
            movementMethod = ScrollingMovementMethod()
            text = content
        }
    }


}
