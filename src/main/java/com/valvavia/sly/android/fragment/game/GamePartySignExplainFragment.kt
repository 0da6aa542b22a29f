/*
 * Displays explanation text loaded from the disk cache in a scrollable text view. It also writes a
 * flag to the memory cache each time its view is destroyed.
 */
package com.valvavia.sly.android.fragment.game

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.databinding.FragmentSocietyRankExplanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

class GamePartySignExplainFragment: VbBaseFragment<FragmentSocietyRankExplanBinding>() {
    companion object {
        fun newInstance(bundle: Bundle? = null): GamePartySignExplainFragment {
            val fragment = GamePartySignExplainFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentSocietyRankExplanBinding.inflate(inflater, container, attachToParent)

    override fun initView() {
        TAG = "GameModExplain"
        // When no entry is stored, the empty default is shown instead of a null.
        val str = CacheDiskUtils.getInstance().getString("game_party_sign_explain", "");
        Log.i(TAG, "game_party_sign_explain= " + str)
        binding?.tvContent?.apply {
            // Lets the text view scroll its content when the text is longer than the view.
            movementMethod = ScrollingMovementMethod()
            text = str
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stores "0" under "popup_game_party_sign_explanation" on every view teardown, overwriting
        // any earlier value.
        CacheMemoryStaticUtils.put("popup_game_party_sign_explanation", "0")
    }
}
