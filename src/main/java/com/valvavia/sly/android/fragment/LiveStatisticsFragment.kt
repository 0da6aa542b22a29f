/*
 * Shows end-of-live statistics as a single list, chosen by the "Type" argument: gift logs for any
 * type other than 0, and prop logs for 0. newInstance packs the bean and the type into arguments,
 * and initListener reads them back and builds the matching adapter with its own empty-state
 * message. Nothing is shown when the bean is missing.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.room.LiveEndCountAdapter
import com.valvavia.sly.android.adapter.room.LiveEndPropAdapter
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.databinding.RecyclerViewBinding

class LiveStatisticsFragment :
        VbBaseFragment<RecyclerViewBinding>() {

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
    ) = RecyclerViewBinding.inflate(inflater, container, attachToRoot)

    companion object FACTORY {
        // type defaults to 1, which selects the gift list.
        fun newInstance(liveEndCount: LiveEndCountBean, type: Int = 1): LiveStatisticsFragment {
            val fragment = LiveStatisticsFragment()
            val bundle = Bundle()
            bundle.putSerializable("LiveEndCountBean", liveEndCount)
            bundle.putInt("Type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initListener() {
        super.initListener()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        val liveEndCountBean = arguments?.get("LiveEndCountBean") as? LiveEndCountBean
        // A missing Type reads as null and is treated like a nonzero type, so the gift list is
        // shown.
        val type = arguments?.get("Type") as? Int

        liveEndCountBean?.let { live ->
            if (type == null || type != 0) {
                val adapter =
                        LiveEndCountAdapter(
                                R.layout.lec_gift_item_view,
                                live.giftLogList?.toMutableList()
                        )
                // The hard cast requires the host activity to be a BaseActivity.
                adapter.setEmptyView(
                        (activity as BaseActivity).createEmptyView(
                                R.drawable.ic_data_empty_black, "本次直播未收到礼物，下次加油呀~"
                        )
                )
                binding?.recyclerView?.adapter = adapter
            } else {
                // Type 0 shows prop logs with a different empty-state message; both branches use
                // the same item layout.
                val adapter = LiveEndPropAdapter(
                        R.layout.lec_gift_item_view,
                        live.propLogList?.toMutableList()
                )
                adapter.setEmptyView(
                        (activity as BaseActivity).createEmptyView(
                                R.drawable.ic_data_empty_black, "本次直播未召唤英雄，下次加油呀~"
                        )
                )
                binding?.recyclerView?.adapter = adapter

            }
        }

    }

    override fun initView() {
    }

}
