/*
 * A fragment holding the red-packet inputs: an amount field, a count field, a claim-condition
 * entry and a receive-time choice. Text watchers keep the amount within 1–200 and the count at
 * least 1. The count is also capped so that each share is not below 0.01. A valid amount is
 * reported to the listener held by popup. Public fields such as popup, packetType, hintText and
 * goods are set from outside, and the inputs are read back through getAmountInput and
 * getCountInput.
 */
package com.valvavia.sly.android.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.databinding.FragmentAybRedPacketBinding
import com.valvavia.sly.android.dialog.SendRedPacketPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ToastHelper

class AybRedPacketFragment() : VbBaseFragment<FragmentAybRedPacketBinding>() {

    companion object FACTORY {

        fun newInstance(): AybRedPacketFragment {
            return AybRedPacketFragment()
        }
    }

    var popup: SendRedPacketPopup? = null
    var packetType = 0
    var hintText: String? = null
        set(value) {
            // Before the view exists only the field is set; initView applies it to the view.
            field = value
            binding?.tvHint?.setText(value)
        }
    var packetId: String? = null
    var goods: SectionGoodBean.GoodsBean? = null
    /**
     * Holds 1 or 2, following the checked receive-time radio button, and starts at 1.
     */
    var receiveTime = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAybRedPacketBinding {
        return FragmentAybRedPacketBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        hintText?.let { binding?.tvHint?.setText(it) }
    }

    override fun initData() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Empty text is ignored. Typing 0 resets the field to 1, and typing 350 resets it to
            // 200. That setText runs this watcher again with the clamped value, which then takes
            // the last branch.
            override fun afterTextChanged(amount: Editable?) {
                if (!TextUtils.isEmpty(amount.toString())) {
                    if (amount.toString().toInt() < 1) {
                        ToastHelper.showUnusualTip("红包金额最小为1爱游币")
                        binding?.etAmount?.setText("1")
                        // Puts the cursor at the end after the text is replaced.
                        binding?.etAmount?.setSelection(binding?.etAmount?.length() ?: 0)
                    } else if (amount.toString().toInt() > 200) {
                        ToastHelper.showUnusualTip("红包金额最大为200爱游币")
                        binding?.etAmount?.setText("200")
                        binding?.etAmount?.setSelection(binding?.etAmount?.length() ?: 0)
                    } else {
                        // A new valid amount clears the count. The count watcher skips empty text,
                        // so the count is checked against the new amount only when it is typed
                        // again.
                        binding?.etCount?.text = null
                        popup?.mOnSendRedPacketListener?.onSendMoneyConfirm(amount.toString())

                    }
                }
            }

        }
        binding?.etAmount?.addTextChangedListener(textWatcher)
        binding?.etCount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(count: Editable?) {
                if (!TextUtils.isEmpty(count.toString())) {
                    // A count entered before any amount is rejected and cleared.
                    if (TextUtils.isEmpty(binding?.etAmount?.text)) {
                        ToastHelper.showUnusualTip("请输入红包金额")
                        binding?.etCount?.text = null
                    } else {
                        // A count of 0 is replaced by 1.
                        if (count.toString().toInt() < 1) {
                            ToastHelper.showUnusualTip("红包个数至少为1个")
                            binding?.etCount?.setText("1")
                            binding?.etCount?.setSelection(binding?.etCount?.length() ?: 0)
                        } else {
                            //判断单个红包不可低于0.01爱游币
                            if (0.01 * count.toString().toInt() > (binding?.etAmount?.text?.toString()?.toInt()
                                    ?: 1)
                            ) {
                                ToastHelper.showUnusualTip("单个红包不可低于0.01爱游币")
                                // For example, amount 2 allows at most 2 / 0.01 = 200 shares, so a
                                // count of 250 (250 × 0.01 = 2.5 > 2) is replaced by 200. The
                                // fallback amount of 1 applies only when the amount reads as null.
                                binding?.etCount?.setText(
                                    (((binding?.etAmount?.text?.toString()?.toInt() ?: 1)) / 0.01).toInt()
                                        .toString()
                                )
                                binding?.etCount?.setSelection(binding?.etCount?.length() ?: 0)
                            }
                        }
                    }

                }
            }

        })
        binding?.viewClaimCondition?.run {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // Passes the current packetType to the listener held by popup.
                    popup?.mOnSendRedPacketListener?.onClickClaimCondition(packetType)
                }
            })
        }

        binding?.rgReceiveTime?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_receive_time_01 -> receiveTime = 1
                R.id.rb_receive_time_02 -> receiveTime = 2
            }
        }
    }

    /**
     * Keeps only the first goods entry. A null bean or an empty list leaves goods unchanged.
     */
    fun setGoodsFromBean(bean: SectionGoodBean?) {
        if (bean?.goods?.isNotEmpty() == true) {
            goods = bean.goods?.get(0)
        }
    }

    /**
     * Follows the same rule as setGoodsFromBean, but reads the list from the response data.
     */
    fun setGoodsFromResponse(item: ResponseItem<SectionGoodBean>?) {
        if (item?.data?.goods?.isNotEmpty() == true) {
            goods = item.data?.goods?.get(0)
        }

    }

    /**
     * Returns null while the binding does not exist.
     */
    fun getAmountInput(): String? {
        return binding?.etAmount?.text?.toString()
    }

    fun getCountInput(): String? {
        return binding?.etCount?.text?.toString()
    }
    //----------接口相关--------------

    fun requestRoomRedPackets() {
        // Requests section goods under the key room_coin_red_packets, passing this fragment to
        // HttpUtil.
        HttpUtil.requestSectionGoods(this, "room_coin_red_packets")
    }

}
