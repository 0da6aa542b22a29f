/*
 * Shows the gift red-packet page of a live room: it records the receive-time choice, forwards
 * threshold clicks, requests red-packet goods and lists them so one can be picked. Goods codes are
 * joined with commas and passed to HttpUtil.getGoodsItemsBatch, and showGoodsList takes a goods
 * answer and builds the list. The title and the goods answer are kept in fields, so values that
 * arrive before the binding exists are applied later by initView. Clicks and selections go to
 * popup's mOnSendRedPacketListener, so nothing is reported while popup is null.
 */
package com.valvavia.sly.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.GiftRedPacketAdapter
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.databinding.FragmentGiftRedPacketBinding
import com.valvavia.sly.android.dialog.SendRedPacketPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import app.listener.ViewClickListener

/**
 * @describe 直播间赠送礼物红包Fragment
 */
class GiftRedPacketFragment : VbBaseFragment<FragmentGiftRedPacketBinding>() {

    companion object FACTORY {
        fun newInstance(): GiftRedPacketFragment {
            return GiftRedPacketFragment()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = FragmentGiftRedPacketBinding.inflate(inflater, container, attachToRoot)

    override fun initView() {
        // Applies values that arrived while binding was null, because the title setter and
        // showGoodsList only store them then.
        title?.let { binding?.receiveThresholdTv?.text = it }
        goodsList?.let { showGoodsList(it) }
    }

    var popup: SendRedPacketPopup? = null

    /**
     * 点击领取门槛时回传给监听器的类型
     */
    var sendType = 0

    /**
     * 红包领取时间：1、2 分别对应 rbReceiveTime01或者rbReceiveTime02
     */
    var receiveTime = 1

    var title: String? = null
        set(value) {
            field = value
            // Before the view binding exists this only stores the value; initView applies it.
            binding?.receiveThresholdTv?.text = value
        }

    var subtitle: String? = null

    override fun initData() {

        binding?.receiveThresholdLl?.setOnClickListener(object :ViewClickListener(){
            override fun onViewClick(v: View?) {
                // Passes the current sendType. This does nothing when popup or its listener is
                // null.
                popup?.mOnSendRedPacketListener?.onClickClaimCondition(sendType)
            }
        })

        // Maps the checked button to receiveTime: rb_receive_time_01 gives 1 and
        // rb_receive_time_02 gives 2. Any other id keeps the previous value, so it stays 1 until
        // the user picks.
        binding?.rgReceiveTime?.setOnCheckedChangeListener { group, checkedId ->
            run {
                when (checkedId) {
                    R.id.rb_receive_time_01 -> {
                        receiveTime = 1
                    }
                    R.id.rb_receive_time_02 -> {
                        receiveTime = 2
                    }
                    else -> {

                    }
                }
            }
        }
    }

    fun requestRedPacketList() {
        HttpUtil.requestRedPacketList(this, "room_gift_red_packets")
    }

    fun loadGoodsFromSection(section: SectionGoodBean?) {
        // Builds a comma-separated code list: goods with codes A, B and C give "A,B,C". A null
        // section or empty goods list still sends the request, with an empty string.
        val goodsCodes =
            StringBuilder()
        section?.goods?.forEachIndexed { index, it ->
            if (index == 0) {
                goodsCodes.append(it.code)
            } else {
                goodsCodes.append(",").append(it.code)
            }
        }
        HttpUtil.getGoodsItemsBatch(this, goodsCodes.toString())
    }

    fun loadGoodsFromResponse(redPacketList: ResponseItem<SectionGoodBean>?) {
        val goodsCodes = StringBuilder()
        // Joins codes the same way as loadGoodsFromSection, but reads the goods from the
        // response's data.
        redPacketList?.data?.goods?.forEachIndexed { index, item ->
            run {
                if (index == 0) {
                    goodsCodes.append(item.code)
                } else {
                    goodsCodes.append(",").append(item.code)
                }
            }
        }
        HttpUtil.getGoodsItemsBatch(this, goodsCodes.toString())
    }

    /** The goods answer, kept for when it comes before the page's views are made (initView shows it then). */
    private var goodsList: ResponseItem<List<GoodsDetailBean>>? = null

    fun showGoodsList(data: ResponseItem<List<GoodsDetailBean>>?) {
        // Stored before the binding check, so initView can build the list if the view is created
        // later.
        goodsList = data
        binding?.recyclerView?.let { rv ->
            rv.isNestedScrollingEnabled = false
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context)
            // A null answer or null data gives the adapter a null list.
            val adapter = GiftRedPacketAdapter(R.layout.item_gift_red_packet_view, data?.data?.toMutableList())
            adapter.setOnItemClickListener { _, view, position ->
                LogUtils.d(
                    "GiftRedPacketFragment",
                    "setOnItemClickListener position=$position, lastPosition=${adapter.lastPosition}"
                )
                // Tapping the row that is already selected does nothing. Otherwise the old view is
                // deselected, the tapped view is selected and remembered, and its item is
                // reported.
                if (adapter.lastPosition != position) {
                    adapter.lastPosition = position
                    adapter.currentView?.isSelected = false
                    view.isSelected = true
                    adapter.currentView = view
                    popup?.mOnSendRedPacketListener?.onGoodsDetailClick(adapter.data[position])
                    LogUtils.d("GiftRedPacketFragment", "onSwitchGiftRedPacket position=$position")
                }
            }
            // Reports the item at the adapter's starting lastPosition as the preselected one.
            // getOrNull skips this when that index is out of range, for example with an empty list
            // or a negative position.
            adapter.data.getOrNull(adapter.lastPosition)?.let {
                popup?.mOnSendRedPacketListener?.onGoodsDetailClick(it)
            }
            rv.adapter = adapter
        }
    }
}
