/*
 * Bottom sheet for sending red packets, with one ViewPager2 page per section whose key is the gift
 * or the coin red packet type. The lazy tab-title list and the lazy adapter walk the same list in
 * the same order, so a tab's position matches its fragment's position. Each fragment gets a
 * back-reference to this popup plus its section data. The shared send_ayb_money label shows either
 * the gift price or the coin amount: each property writes it when set, and page changes restore it
 * from the stored value. Clicks on the recharge, rule and send views go to the ClickListener
 * without dismissing.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.fragment.AybRedPacketFragment
import com.valvavia.sly.android.fragment.GiftRedPacketFragment
import app.listener.ClickListener

class SendRedPacketPopup(
    context: Context,
    private val balance: String?,
    private val redPacketsSectionBatchData: List<SectionGoodBean>
) :
    BottomPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.popup_send_red_packet

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    fun showBalance(balance: String?) {
        // A null balance shows "0"; the ?. writes nothing when the view is not found.
        findViewById<TextView>(R.id.ayb_money_tv)?.text = balance ?: "0"
    }

    var mGoodsDetailBean: GoodsDetailBean? = null
        set(value) {
            field = value
            // This setter and the one for mAybRedPacketMoney write the same label whatever page is
            // showing, so the last value set wins until the page changes.
            findViewById<TextView>(R.id.send_ayb_money)?.text = value?.retail_price
        }

    var mAybRedPacketMoney: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.send_ayb_money)?.text = value
        }

    /**
     * An unknown sectionKey adds no title here and no fragment in mAdapter, which keeps titles and
     * pages at matching indices.
     */
    private val mTabTexts by lazy {
        ArrayList<String>().apply {
            redPacketsSectionBatchData.forEach { sectionGoodBean ->
                when (sectionGoodBean.sectionKey) {
                    "room_gift_red_packets" -> add("礼物红包")
                    "room_coin_red_packets" -> add("爱游币红包")
                }
            }
        }
    }

    private val mAdapter by lazy {
        // Built on first access, from onCreate, so each popup instance creates its fragments once
        // with their section data.
        MyViewPager2Adapter(activity as FragmentActivity).apply {
            redPacketsSectionBatchData.forEach { sectionGoodBean ->
                when (sectionGoodBean.sectionKey) {
                    "room_gift_red_packets" -> {
                        GiftRedPacketFragment.FACTORY.newInstance().apply {
                            this.popup = this@SendRedPacketPopup
                            loadGoodsFromSection(sectionGoodBean)
                            addFragment(this)
                        }
                    }

                    "room_coin_red_packets" -> {
                        AybRedPacketFragment.FACTORY.newInstance().apply {
                            this.popup = this@SendRedPacketPopup
                            setGoodsFromBean(sectionGoodBean)
                            addFragment(this)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val viewPager2 = findViewById<ViewPager2>(R.id.view_pager)
        viewPager2.adapter = mAdapter

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 1 is taken as the coin page and any other page as the gift page. With
                // sections in gift-then-coin order, page 0 shows retail_price and page 1 shows
                // mAybRedPacketMoney.
                if (position == 1) {
                    findViewById<TextView>(R.id.send_ayb_money)?.text = mAybRedPacketMoney
                } else {
                    findViewById<TextView>(R.id.send_ayb_money)?.text =
                        mGoodsDetailBean?.retail_price
                }
            }
        })

        TabLayoutMediator(
            findViewById(R.id.tab_layout),
            viewPager2
        ) { tab, position -> configureTab(tab, position) }.attach()


        findViewById<View>(R.id.ayb_recharge_ll)
            .setOnClickListener(this)

        findViewById<View>(R.id.rule_tv)
            .setOnClickListener(this)

        findViewById<View>(R.id.send_red_ll)
            .setOnClickListener(this)

        showBalance(balance)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A tab without a custom view gets no title from this code.
        tab.customView?.findViewById<TextView>(R.id.content)?.text = mTabTexts[position]
    }

    fun getGiftRedPacketFragment() = mAdapter.fragments[0] as GiftRedPacketFragment

    /**
     * Checks index 0 first and otherwise takes index 1, so the coin fragment is found both as the
     * only page and as the second page.
     */
    fun getAybRedPacketFragment() =
        if (mAdapter.fragments[0] is AybRedPacketFragment) mAdapter.fragments[0] as AybRedPacketFragment
        else mAdapter.fragments[1] as AybRedPacketFragment

    /**
     * When the coin fragment sits at index 0 this reports 1, the coin page's position in the
     * gift-then-coin layout; otherwise it returns the pager's real current item.
     */
    fun getCurrentItem() = if (mAdapter.fragments[0] is AybRedPacketFragment) 1 else
        findViewById<ViewPager2>(R.id.view_pager).currentItem

    /**
     * Unlike the other popups here, clicks do not dismiss, so the sheet stays open after the
     * recharge, rule or send taps.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    fun showPopup() {
        XPopup.Builder(context)
            .hasBlurBg(true)
            .autoFocusEditText(false)
            .isRequestFocus(false)
            .hasStatusBarShadow(false)
            .hasStatusBar(true)
            .hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    /**
     * Held here for other code to call; nothing in this class invokes it.
     */
    var mOnSendRedPacketListener: OnSendRedPacketListener? = null

    interface OnSendRedPacketListener {

        fun onSendMoneyConfirm(amount: String)

        /**
         * roomId is null when callers omit it.
         */
        fun onClickClaimCondition(index: Int, roomId: String? = null)

        fun onGoodsDetailClick(goodsDetailBean: GoodsDetailBean)
    }
}
