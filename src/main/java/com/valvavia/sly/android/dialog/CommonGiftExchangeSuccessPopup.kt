/*
 * Shows a centered success popup after a gift exchange, with a message, a list of gift items and a
 * background sized to the number of items. onCreate binds the layout and then calls initView,
 * which reads the constructor's exchangeInfo and type; only after that are the two buttons wired
 * to this popup. Both buttons go through onClick, which passes the tapped view to the listener
 * from setOnMyClickListener and then dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GiftSuccessAdapter
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.databinding.DialogCommonGiftSuccessBinding
import android.view.View

class CommonGiftExchangeSuccessPopup(
    context: Context,
    val exchangeInfo: GiftExchangeBean?,
    val type: Int = 0
) : CenterPopupView(context), View.OnClickListener {
    private var clickListener: ClickListener? = null
    /**
     * Set in onCreate from popupImplView; initView depends on it, so it must be assigned before
     * initView runs.
     */
    private var binding: DialogCommonGiftSuccessBinding? = null
    private var adapter: GiftSuccessAdapter? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_gift_success
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.login_reward_popup_width)
    }

    fun initView() {
        // With any other type and a null exchangeInfo, msg1 is null and the message view gets null
        // text.
        val msg1 = when(type){
            1 -> "\u8bf7\u5230\u201c\u6211\u7684\u5361\u5305\u201d\u4e2d\u67e5\u770b"
            2 -> "\u5956\u52b1\u5df2\u81ea\u52a8\u5230\u8d26"
            else -> exchangeInfo?.name
        }
        binding?.tvMessage?.text = msg1

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter gets the item layout and the raw items list, which may be null.
        adapter = GiftSuccessAdapter(R.layout.item_gift_success_v2, exchangeInfo?.items)
        binding?.recyclerView?.adapter = adapter

        // itemCount chooses one of three sizes. Null items count as 1 and use the _1 background
        // and height. A count of 2 uses the _2 pair. Any other count, including 0 for an empty
        // list and 3 or more, uses the _3 background and keeps the layout's own height.
        if (itemCount == 1 ){
            binding?.bgView?.setBackgroundResource(if(type == 1||type == 2) R.mipmap.receive_welfare_1 else R.mipmap.gift_exchange_reward_bg_1)
            // The layout params are read, changed and set back, because the new height only takes
            // effect once they are reassigned.
            val params = binding?.bgView?.layoutParams as FrameLayout.LayoutParams
            params.height = resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_bg_1)
            binding?.bgView?.layoutParams = params
        }else if (itemCount == 2 ){
            binding?.bgView?.setBackgroundResource(if(type == 1||type == 2) R.mipmap.receive_welfare_2 else R.mipmap.gift_exchange_reward_bg_2)
            val params = binding?.bgView?.layoutParams as FrameLayout.LayoutParams
            params.height = resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_bg_2)
            binding?.bgView?.layoutParams = params
        }else{
            binding?.bgView?.setBackgroundResource(if(type == 1||type == 2) R.mipmap.receive_welfare_3 else R.mipmap.gift_exchange_reward_bg_3)
        }
        // Only types 1 and 2 change these; for other types the button label and close-button
        // visibility stay as the layout defines them.
        if (type == 1 || type == 2) {
            binding?.btnCheck?.text = "\u7acb\u5373\u67e5\u770b"
            binding?.btnClose?.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by btnCheck and btnClose. The listener runs before dismiss and receives the view, so
     * the caller can compare ids to see which button was tapped.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogCommonGiftSuccessBinding.bind(popupImplView)
        initView()
        binding?.btnCheck?.setOnClickListener(this)
        binding?.btnClose?.setOnClickListener(this)
    }

    fun setOnMyClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    private val itemCount// 礼品条目数，无数据时按 1 计
        get() = exchangeInfo?.items?.size ?: 1
}
