/*
 * Renders a ranking explanation from two disk-cached strings into one scrollable TextView using
 * spans. rankingExplain1 is split on "%s" into plain text segments, and rankingExplain2 is split
 * on commas into values. Each segment is followed by the value at the same index, drawn in the
 * accent color.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.FragmentSocietyRankExplanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.util.JsonTextUtils

class SocietyRankExplainFragment : VbBaseFragment<FragmentSocietyRankExplanBinding>() {
    companion object {
        fun newInstance(bundle: Bundle? = null): SocietyRankExplainFragment {
            return SocietyRankExplainFragment().apply {
                this.arguments = bundle
            }
        }
    }

    val tintColor: Int by lazy {
        resources.getColor(R.color.colorAccent)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) : FragmentSocietyRankExplanBinding{
        return FragmentSocietyRankExplanBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        setTag("SocietyRankExplain")
        // The "" defaults keep these non-null. An empty cache produces a single empty segment and
        // no colored text.
        val explain1 : String = CacheDiskStaticUtils.getString("rankingExplain1", "")!!
        val explain2 : String = CacheDiskStaticUtils.getString("rankingExplain2", "")!!
        Log.i(logTag, "rankingExplain1= $explain1, \nrankingExplain2= $explain2")
        val explain1Array = explain1.split("%s")
        val explain2Array = explain2.split(",")

        binding?.evgTitle?.movementMethod = ScrollingMovementMethod()
        val spanBuilder: SpanUtils = SpanUtils.with(binding?.evgTitle)
        // Segments and values pair by index: extra values are dropped and missing ones become "".
        // For example, "Rank %s by %s" splits into "Rank ", " by " and "", so a third value is
        // never needed.
        for (i in explain1Array.indices) {
            val bColor: String? =
                if (i in 0..explain2Array.lastIndex) explain2Array[i] else ""
            val key: String =
                if (i in 0..explain1Array.lastIndex) explain1Array[i] else ""
            var value: CharSequence? = JsonTextUtils.trimLines(bColor)
            if (!TextUtils.isEmpty(value)) {
                // After trimLines, one pair of surrounding double quotes is removed, so a trimmed
                // "\"A\"" is shown as A.
                if (value!!.startsWith("\"") && value.endsWith("\"")) {
                    value = value.subSequence(1, value.length - 1).toString()
                }
            }
            spanBuilder
                .append(key).apply {
                    // setForegroundColor applies only to the value just appended, so the segments
                    // keep the view's default color.
                    this.append(value ?: "").setForegroundColor(tintColor)
                }
        }
        // create() builds the spanned text and sets it on evgTitle, the TextView given to
        // SpanUtils.with.
        spanBuilder.create()
    }
}
