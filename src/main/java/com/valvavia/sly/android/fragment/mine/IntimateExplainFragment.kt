/*
 * Shows cached explanatory text: initView reads the "intimate_explain" entry from the disk cache,
 * logs it and puts it in a TextView that scrolls on its own. Nothing in this fragment fetches or
 * writes that cache entry.
 */
package com.valvavia.sly.android.fragment.mine

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.databinding.FragmentSocietyRankExplanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment

/**
 * 可创建密友圈的亲密度要求说明
 */
class IntimateExplainFragment :
    VbBaseFragment<FragmentSocietyRankExplanBinding>() {
    override fun factoryBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSocietyRankExplanBinding =
        FragmentSocietyRankExplanBinding.inflate(inflater, container, attachToParent)


    override fun initView() {
        tag = "IntimateExplain"
        // Falls back to an empty string when the cache has no such entry, so the view shows blank
        // text rather than failing.
        val content = CacheDiskUtils.getInstance().getString("intimate_explain", "")
        Log.i(tag, "intimate_explain= $content")
        vb?.apply {
            tvContent.apply {
                // Lets the TextView scroll long text itself.
                movementMethod = ScrollingMovementMethod()
                text = content
            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): IntimateExplainFragment =
            IntimateExplainFragment().apply {
                arguments = bundle
            }
    }
}
