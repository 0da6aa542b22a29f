/*
 * Shows the user's cards and coupons as a paged three-column grid and lets the user use a card or
 * give it away. Pages are fetched by requestData and passed to handleCardListLoaded. There
 * toOutfitBeans turns them into OutfitBeans and renderList shows them, diffing page 1 and
 * appending later pages. pageNo is the shared page cursor, and reloadFirstPage resets it before
 * every refresh. onActionBeanChanged fills the preview for the chosen card, and updateOutfitButton
 * builds its action bar, whose buttons lead to a use confirmation or to the gift flows. A gift
 * ends in a custom IM message from sendCardGiveMessage, after which the list reloads from page 1.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import app.listener.ClickListener
import app.listener.IMMessageCallback
import app.listener.OnShareCardListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.IndexOperationSearchActivityV2
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.bean.PhoneVerifyBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentCardSettingBinding
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.ShareCardConfirmPopup
import com.valvavia.sly.android.dialog.ShareCardPopup
import com.valvavia.sly.android.dialog.SimpleAttachPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class CardSettingFragment : BaseOutfitFragment<FragmentCardSettingBinding>() {

    /**
     * Holds the last page requested; requestData increments it before sending, so 0 means the next
     * request fetches page 1, and renderList treats pageNo 1 as a fresh list.
     */
    private var pageNo = 0
    private val pageSize = 20
    /**
     * 1 makes the gift message title say 卡, and any other value says 优惠券; set from the card's
     * card_type when its gift button is tapped.
     */
    private var cardType = 1

    fun currentCardType() = cardType
    fun updateCardType(value: Int) {
        cardType = value
    }

    /**
     * Resets the cursor and requests page 1 with the 0x400000 flag, so only the card list request
     * is sent.
     */
    private fun reloadFirstPage() {
        pageNo = 0
        requestData(0x400000)
    }

    /**
     * Sends the gift as a custom P2P IM message and, on success, shows a tip, hides the action bar
     * and reloads from page 1; it needs a logged-in IM client and a non-empty target.
     */
    fun sendCardGiveMessage(cardGiveBean: CardGiveBean, targetUserPhone: String?) {

        // When IM is not logged in, a login event is posted instead and this gift message is
        // dropped; nothing here retries it.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("WebViewActivity -> NIMClient.getStatus() is not login")
            showToast(getString(R.string.nim_not_login))
            EventBus.getDefault().post(
                DoNimLoginEvent(MainActivity::class.java)
            )
            return
        }

        if (TextUtils.isEmpty(targetUserPhone)) {
            showToast("请选择一个用户！")
            return
        }

        // The receiving account is built from the target phone and the account of the LoginInfo
        // cached under nim_login_account.
        val senderAccid = AppUtil.replaceLastUnderscoreSegment(
            targetUserPhone!!, (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account
        )
        // Order matters: the original title is copied into description before title is replaced
        // with the display name plus the card-or-coupon wording.
        cardGiveBean.description = cardGiveBean.title
        cardGiveBean.title = AppUtil.currentUser?.display_name + "送了一张" + if (cardType == 1) "卡" else "优惠券"

        val customMessage =
            ShareCardAttachment(cardGiveBean.url, cardGiveBean.image, cardGiveBean.title, cardGiveBean.description, targetUserPhone)
        customMessage.gift_log_id = cardGiveBean.gift_log_id

        // card_id stays unset for ids of 0 or below.
        if (cardGiveBean.id > 0) {
            customMessage.card_id = cardGiveBean.id.toString()
        }

        val nimMessage = MessageBuilder.createCustomMessage(
            senderAccid, SessionTypeEnum.P2P, cardGiveBean.title, customMessage
        )
        NimMessageSendUtil.attachPushInfo(nimMessage, null)
        NimMessageSendUtil.sendMessageSafely(nimMessage, object : IMMessageCallback {

            // This is the success path of the send: tip, action bar hidden, list reloaded.
            override fun onMessageResend(imMessage: IMMessage) {
                LogUtils.d("WebViewActivity -> sendTextMessage: onSuccess")
                showMessageWithIcon("赠送成功", R.mipmap.icon_tips_success)
                hideActionButton()
                reloadFirstPage()
            }

            // A failure only shows the error text, and only when it is non-empty; the list is left
            // unchanged.
            override fun onMessageSendError(imMessage: IMMessage, code: Int, errMsg: String) {
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(errMsg)
                }
            }

        })
    }

    override fun initListener() {
        super.initListener()
        setTag("CardSetting")
        currentType = Type.CARD

        // Pull-to-refresh starts again from page 1.
        this.binding?.refreshLayout?.setOnRefreshListener {
            reloadFirstPage()
        }

        this.binding?.recyclerView?.also { recyclerView ->
            recyclerView.setHasFixedSize(true)

            // Horizontal padding is five sixths of margin, e.g. a margin of 48 gives 40 on each
            // side.
            val padding_16 = this.margin * 5 / 6
            recyclerView.setPadding(padding_16, 0, padding_16, 0)
            recyclerView.addItemDecoration(this.itemDecoration)

            recyclerView.layoutManager = CardGridLayoutManager(recyclerView.context)

            this.listAdapter?.also { adapter ->
                adapter.setHasStableIds(true)
                adapter.setEmptyView(
                    (activity as BaseActivity).createEmptyView(
                        R.mipmap.gd_discuss_empty, "暂无卡券"
                    )
                )
            }

            recyclerView.adapter = this.listAdapter
        }
    }

    /**
     * Feeds a loaded page into the adapter and then into the base class through handleOutfitData;
     * the branch is chosen by the fragment's pageNo, not by the page argument.
     */
    private fun renderList(list: List<OutfitBean>?, total: Int?, page: Int) {

        // Wraps the page (an empty list for null) in a ResponseItem for the base class, then lets
        // it restore the selection; on page 1 this runs only after the differ has applied the new
        // list.
        val handleOutfitData = Runnable {
            val response_1st = ResponseItem<List<OutfitBean>>()
            response_1st.setData(if (null == list) arrayListOf() else list)

            super.onOutfitListLoaded(response_1st, page)
            super.updateSelectedItem(page)
        }

        // First page: replaces the whole list through the differ and installs the load-more rule
        // again.
        if (this.pageNo == 1) {

            this.binding?.previewLayout?.visibility = when (!list.isNullOrEmpty()) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            this.binding?.recyclerView?.also {

                // Reserves the preview's height as a margin on the list when there are cards, and
                // sets it to 0 when the list is empty.
                ViewUtils.setMargins(
                    it,
                    null,
                    when (!list.isNullOrEmpty()) {
                        true -> resources.getDimensionPixelSize(R.dimen.outfit_preview_height)
                        else -> 0
                    },
                    null,
                    null
                )
            }

            this.listAdapter?.also { adapter ->
                adapter.setDiffCallback(OutfitDiffCallback())
                // Old listeners are cleared first; otherwise each refresh would add one more, and
                // handleOutfitData would run several times per diff.
                adapter.getDiffer().clearAllListListener()
                adapter.getDiffer().addListListener { _, _ ->
                    handleOutfitData.run()
                }
                adapter.setDiffNewData(list)

                adapter.loadMoreModule.setOnLoadMoreListener() {

                    // Paging stops once pageNo * 10 exceeds total: with total 15, pageNo 1 gives
                    // 10, so page 2 is requested; pageNo 2 gives 20 > 15, so loadMoreEnd(true). A
                    // null total counts as 0.
                    if (pageNo * 10 > (total ?: 0)) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        requestData(0x400000)
                    }
                }
            }

        } else {

            // Later pages are appended without diffing, so handleOutfitData runs at once.
            this.listAdapter?.loadMoreModule?.loadMoreComplete()
            if (null != list) {
                this.listAdapter?.addData(list)
            }

            handleOutfitData.run()
        }
    }

    /**
     * Opens the phone-entry share popup; its send button goes through ShareCardClickListener to a
     * phone check for card_id.
     */
    fun showShareCardPopup(card_id: String) {
        val activity = ActivityUtils.getTopActivity()!!

        val attachPopup = ShareCardPopup(activity).also { popup ->

            popup.setOnMyClickListener(ShareCardClickListener(this@CardSettingFragment, card_id) { popup })
        }

        XPopup.Builder(activity).moveUpToKeyboard(true).hasBlurBg(false).asCustom(attachPopup).show()
    }

    /**
     * On every resume with nothing selected, tries to auto-select the first card.
     */
    override fun onResume() {
        super.onResume()
        if (null == selectedItem) {
            scrollToFirstCard()
        }
    }

    /**
     * Lets the user pick a follower and gives card_id to them with type 1; if no follower is
     * picked, the recipient list is null.
     */
    fun showFollowPickerPopup(card_id: String) {
        val activity = ActivityUtils.getTopActivity()!!
        val c = ChooseFollowPortraitPopup(activity, 1)

        c.setOnMyClickListener(object : ClickListener {

            override fun onClick(v: View?) {
                when {
                    v == null -> {}
                    v.id == R.id.btn_send -> {

                        HttpUtil.requestGiveCard(
                            this@CardSettingFragment, card_id, c.clickUserData?.userProfile?.id?.let { listOf(it) }, 1
                        )
                        c.dismiss()
                    }
                    else -> {}
                }
            }
        })

        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasBlurBg(false)
            .isRequestFocus(false)
            .asCustom(c)
            .show()
    }

    /**
     * Converts the server card list into OutfitBeans for the shared outfit UI; null data or a null
     * list gives an empty list.
     */
    private fun toOutfitBeans(data: MyCardListBean?): List<OutfitBean> {
        // Stores the server time in ms, which handleCardListLoaded sets before this call.
        data?.localTs?.also {
            SharedPreferenceUtil.setUtcMs(it)
        }

        val cardList = mutableListOf<OutfitBean>()

        val list = data?.data
        if (null != list) {

            // Sorts the response's own list in place, most remaining give times first; a single
            // card needs no sort.
            if (list.size > 1) {
                list.sortWith(CardRemainTimesComparator())
            }

            for (e in list) {

                val outfitBean = OutfitBean().also { outfitBean ->

                    outfitBean.id = e.id
                    outfitBean.name = e.goods_title
                    outfitBean.image = e.goods_image
                    // The image is also used as url, which is what onActionBeanChanged loads into
                    // the preview.
                    outfitBean.url = e.goods_image

                    outfitBean.attr = e.attr
                    outfitBean.type = Type.CARD.ordinal
                    outfitBean.introduction = e.goods_description
                    outfitBean.background = "{\"bg_color\":\"#333741\"}"

                    // The source line names the giver's phone when there is one, and falls back to
                    // source_type_txt otherwise.
                    outfitBean.source = when (JsonTextUtils.isBlankOrNull(e.from_user?.phone)) {
                        true -> e.source_type_txt
                        else -> "${e.from_user?.phone}用户赠送给我"
                    }

                    // Keeps the raw card on the bean; the use, gift and game checks and the
                    // playtime tag all read it.
                    outfitBean.localCard = e
                    outfitBean.localAttr?.typeDesEnable = false
                }

                cardList.add(outfitBean)
            }
        }
        return cardList
    }

    override fun getActionButtonContainer(): LinearLayout? {
        return binding?.bottomCard?.actionContainer
    }

    /**
     * Handles a card list response: ends the refresh, turns ts from seconds to ms (ts 5 becomes
     * 5000), maps and renders the page, then auto-selects after 1 s; requestCode is passed on as
     * renderList's page.
     */
    fun handleCardListLoaded(response: ResponseItem<MyCardListBean>?, requestCode: Int) {

        this.binding?.refreshLayout?.finishRefresh()

        response?.data?.localTs = response?.ts?.times(1000)
        val outfitBeans = toOutfitBeans(response?.data)

        renderList(outfitBeans, response?.data?.total, requestCode)

        // Delayed so the new items can be laid out first; scrollToFirstCard does nothing while the
        // grid has no child.
        shopHandler.postDelayed(
            {
            scrollToFirstCard()
        }, 1000L
        )
    }

    /**
     * Selects the first card by simulating a click on the first grid child; does nothing when a
     * card is already selected or no child exists.
     */
    private fun scrollToFirstCard() {
        if (null == selectedItem) {
            // auto select first item
            this.binding?.recyclerView?.getChildAt(0)?.callOnClick()
        }
    }

    /**
     * Code 20121 opens the customer-service popup and codes 20156 and 20157 start face
     * certification with "recharge". Non-API errors, other codes and 20121 without a BaseActivity
     * on top all go to super.error.
     */
    override fun error(error: Throwable?, requestCode: Int) {
        binding?.refreshLayout?.finishRefresh()

        var isHandled = true
        when {
            error !is ApiException -> {
                isHandled = false
            }
            error.errorCode == 20121 -> {
                val activity = ActivityUtils.getTopActivity() as? BaseActivity
                if (activity != null) {
                    ContactCsPopup(activity, error.message).showPopup()
                } else {
                    isHandled = false
                }
            }
            error.errorCode == 20156 || error.errorCode == 20157 -> {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.showFaceCertify(error.errorCode, "recharge")
            }
            else -> {
                isHandled = false
            }
        }

        if (!isHandled) {
            super.error(error, requestCode)
        }
    }

    override fun initView() {
        loadData()
    }

    override fun requestData(requestCode: Int) {
        // page requests flagged 0x400000 skip the base request handling
        if ((requestCode and 0x400000) != 0x400000) {
            super.requestData(requestCode)
        }

        // The cursor advances before the request is sent, so a failed request still moves it; only
        // reloadFirstPage resets it.
        val nextPageNo = ++pageNo
        HttpUtil.requestMyCardList(
            this,
            4,
            nextPageNo,
            pageSize,
            "1"
        )
    }

    /**
     * Type 2 opens the share sheet, whose choices lead to the follower picker or the phone popup;
     * any other type sends the IM gift message to the first entry of phone, as text.
     */
    fun handleGiveResult(response: ResponseItem<CardGiveBean>?, phone: List<Long>?, type: Int) {
        val id = phone?.first().toString()

        when (type) {
            2 -> {
                ShareUtil.shareCard(
                    ActivityUtils.getTopActivity(),
                    id,
                    response?.data?.url ?: "",
                    response?.data?.title ?: "",
                    response?.data?.description ?: "",
                    object : OnShareCardListener {

                        override fun onGiveToFollower(card_id: String) {
                            showFollowPickerPopup(card_id)
                        }

                        override fun onGiveByPhone(card_id: String) {
                            showShareCardPopup(card_id)
                        }
                    }
                )
            }

            else -> {
                response?.data?.also { data ->
                    sendCardGiveMessage(data, id)
                }
            }
        }
    }

    /**
     * Asks the user to confirm giving card id to target_user_phone, titled with the goods title
     * from the phone check. OK requests the gift for target_user_id parsed as a Long, or for null
     * when it does not parse. Outside taps and back are ignored.
     */
    fun showShareCardConfirm(response: ResponseItem<PhoneVerifyBean>?, id: String, target_user_phone: String) {
        val activity = ActivityUtils.getTopActivity()

        val attachPopup: ShareCardConfirmPopup? = response?.data?.goods_title?.let { title ->
            ShareCardConfirmPopup(activity!!, title, target_user_phone, "取消", "确定").also { popup ->

                popup.setOnMyClickListener(object : ClickListener {

                    override fun onClick(v: View?) {
                        when {
                            v == null -> {}
                            v.id == R.id.btn_ok -> {

                                HttpUtil.requestGiveCard(
                                    this@CardSettingFragment,
                                    id,
                                    response?.data?.target_user_id?.toLongOrNull()?.let { listOf(it) }
                                )
                            }
                            else -> {}
                        }
                    }
                })
            }
        }

        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(attachPopup)
            .show()
    }

    /**
     * Success reloads page 1, shows a tip and hides the action bar; failure shows the server
     * message only when it is not blank; type is not read.
     */
    fun handleUseCardResult(response: ResponseItem<MyCardListBean>?, type: Int) {
        when (response?.isSuccess) {

            true -> {
                reloadFirstPage()
                ToastHelper.showSuccessTip("使用成功")
                hideActionButton()
            }

            else -> {
                if (!JsonTextUtils.isBlankOrNull(response?.message)) {
                    ToastHelper.showUnusualTip(response?.message)
                }
            }
        }
    }

    /**
     * Treats any fetch response as a successful gift; the response itself is not read.
     */
    fun handleCardFetch(response: ResponseItem<CardGiveBean>?) {

        showMessageWithIcon("赠送成功", R.mipmap.icon_tips_success)
        hideActionButton()
        reloadFirstPage()
    }

    fun activateCard(type: Int, cardId: String? = null, target: String? = null, result: String? = null, requestCode: Int = 0) {
        HttpUtilV2.activateCard(this, type, cardId, target, result, requestCode)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentCardSettingBinding {
        return FragmentCardSettingBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Sets up the action bar in view from three flags. enable comes from canUseCard, gift means
     * status 0 and remain_give_times > 0, and game means playtime_type 4 with a game_category_id.
     * For example, status 0 with 2 gives left makes the card both usable and giftable, so the gift
     * button shows and the use button hides.
     */
    override fun updateOutfitButton(view: View?, bean: OutfitBean?, consumer: Consumer<Any?>?) {
        if (view == null || bean == null) {
            return
        }
        view.also { containerView ->
            this.actionButtonView = containerView

            val enable = canUseCard(bean)
            val gift = bean.localCard?.status == 0 && (bean.localCard?.remain_give_times ?: 0) > 0
            val game = bean.localCard?.extension?.playtime_type == 4 && bean.localCard?.extension?.game_category_id != null

            val confirmRunnable = Runnable {
                showUseCardConfirm(enable, bean, containerView)
            }

            // The secondary button shows for gift or game cards; gift wins over game for both the
            // label and the click.
            containerView.findViewById<View?>(R.id.outfit_pay_0_container).also { container ->
                container?.visibility = when (gift || game) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                container?.findViewById<TextView?>(R.id.outfit_pay_0).also { payView ->
                    payView?.text = when {
                        gift -> "赠送好友"
                        game -> "可用游戏"
                        else -> ""
                    }
                }
                container?.setOnClickListener(object : ViewClickListener() {

                    override fun onViewClick(view: View?) {
                        when {
                            gift -> {
                                val id = bean.id
                                // Stores the card's card_type (1 when missing) before requesting,
                                // so sendCardGiveMessage later words the title as card or coupon.
                                updateCardType(bean.localCard?.card_type ?: 1)
                                when (id != 0) {
                                    true -> {
                                        // Type 2 asks for the share flow; a card id of 0 only
                                        // logs.
                                        HttpUtil.requestGiveCard(this@CardSettingFragment, id.toString(), null, 2)
                                    }
                                    else -> {
                                        Log.e(logTag, "unknown outfit_pay_0_container card_id=$id")
                                    }
                                }
                            }
                            game -> {
                                Log.e(logTag, "unknown outfit_pay_0_container category_id=${bean.localCard?.extension?.game_category_id}")
                                bean.localCard?.extension?.game_category_id?.also {
                                    IndexOperationSearchActivityV2.start(ActivityUtils.getTopActivity(), null, null, it.toString(), "可用游戏")
                                }
                            }
                            else -> {
                                Log.e(logTag, "unknown outfit_pay_0_container")
                            }
                        }
                    }
                })
            }

            // This container shares visibility with the secondary button and opens the use
            // confirmation.
            containerView.findViewById<View?>(R.id.outfit_pay_container).also { container ->
                container?.visibility = when (gift || game) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                container?.setOnClickListener(RunnableClickListener(confirmRunnable))
            }

            containerView.findViewById<View?>(R.id.outfit_confirm_button_active).also { confirmButton ->
                confirmButton?.setBackgroundResource(
                    when {
                        enable && !gift && !game -> R.drawable.selector_shop_popup_btn_status_0
                        else -> 0
                    }
                )
                confirmButton?.setOnClickListener(ConfirmButtonClickListener(confirmRunnable))
            }

            containerView.findViewById<Button?>(R.id.outfit_confirm_button_action).also { actionButton ->
                actionButton?.visibility = when {
                    enable && !gift && !game -> View.VISIBLE
                    else -> View.GONE
                }
                actionButton?.text = when (enable) {
                    true -> "立即使用"
                    else -> {
                        ""
                    }
                }
            }

            containerView.findViewById<TextView?>(R.id.outfit_confirm_button_des).also { textView ->
                (textView?.layoutParams as? ConstraintLayout.LayoutParams).also {
                    it?.startToStart = 0
                    it?.endToEnd = 0
                    textView?.layoutParams = it
                }

                // The hint shows only when the card can be neither used, given nor played; e.g.
                // status 1, auto_activate 1, no gives left and playtime_type 2 shows it.
                textView?.visibility = when {
                    enable || gift || game -> View.GONE
                    else -> View.VISIBLE
                }
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                textView?.setTextColor(textView.resources.getColor(R.color.color_999999))

                textView?.text = "当前商品仅支持前往「房间详情-礼物」中进行打赏赠送"
            }
        }
    }

    /**
     * For usable cards, opens a confirmation with the card name in the accent colour, and OK goes
     * to UseCardClickListener; unusable cards are only logged.
     */
    private fun showUseCardConfirm(enable: Boolean, bean: OutfitBean, container: View) {
        if (enable) {

            val confirmContent = SpannableStringBuilder("确定要使用 ").also {
                // The span starts after the prefix "确定要使用 " (6 chars), so a name of "VIP" is
                // coloured from 6 to 9.
                val start = it.length
                it.append(bean.name.toString())

                val end = it.length
                val color = container.resources.getColor(R.color.colorAccent)
                it.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                it.append(" 吗？")
            }

            CommonPopupV2(ActivityUtils.getTopActivity()!!, "温馨提示", confirmContent, "取消", "确定").also { popup ->

                popup.setClickListener(UseCardClickListener(bean, this@CardSettingFragment))
                popup.showPopup()
            }
        } else {
            Log.e(logTag, "can not use = {${bean.localCard?.id}, ${bean.name}}")
        }
    }

    /**
     * Shows the card introduction in a popup anchored just below container.
     */
    private fun showIntroductionPopup(bean: OutfitBean?, container: View) {
        val activity = ActivityUtils.getTopActivity()
        val location = IntArray(2)
        container.getLocationInWindow(location)

        // Only the rect's bottom is used: the container's top in the window plus its measured
        // height, less 4 dp. The width and the last argument scale with getMinSize(); for 1080
        // they are 840 and 321.
        val attachPopup: SimpleAttachPopup = SimpleAttachPopup(
            activity!!,
            bean?.introduction ?: "",
            (ViewUtils.getMinSize() * 0.7777777777777778f).toInt(),
            Rect(
                location[0],
                location[1],
                location[0] + container.measuredWidth,
                location[1] + container.measuredHeight
            ).bottom - SizeUtils.dp2px(4f),
            SizeUtils.dp2px(260f),
            0,
            (ViewUtils.getMinSize() * 0.29722222222222222f).toInt()
        )

        attachPopup.showWithBundle(
            Bundle().also { b -> b.putBoolean("needLightSB", false) }
        )
    }

    /**
     * Refreshes the preview for the chosen card: media from url (mp4 allowed), name, source, the
     * introduction button and the playtime tag.
     */
    override fun onActionBeanChanged(bean: OutfitBean?) {
        super.onActionBeanChanged(bean)

        binding?.animView?.root?.also { root ->

            GlideImageLoader.getInstance().loadImage(
                root, requireActivity(), bean?.url, 0, 4, Bundle().also {
                    it.putBoolean("containMp4", true)
                }
            )
        }
        binding?.nameText?.text = bean?.name ?: ""
        binding?.sourceText?.text = bean?.source ?: ""

        binding?.introductionButton?.also { container ->
            container.visibility = when (JsonTextUtils.isBlankOrNull(bean?.introduction)) {
                true -> View.GONE
                else -> View.VISIBLE
            }

            container.setOnClickListener {
                showIntroductionPopup(bean, it)
            }
        }

        binding?.playtimeTag?.also { tag ->
            tag.visibility = when (bean?.localCard?.extension?.playtime_type) {
                2 -> View.VISIBLE
                4 -> View.VISIBLE
                else -> View.GONE
            }
            tag.text = when (bean?.localCard?.extension?.playtime_type) {
                2 -> "免费时长"
                4 -> "专属时长"
                else -> ""
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    companion object {

        /**
         * Equals the three columns that CardGridLayoutManager sets.
         */
        const val SPAN_COUNT = 3

        fun newInstance(): CardSettingFragment {
            return CardSettingFragment()
        }
    }

    /**
     * After the base shows the bar, runs updateOutfitButton on the fragment's root view for this
     * item.
     */
    override fun showActionButton(item: OutfitBean) {
        super.showActionButton(item)
        updateOutfitButton(view, item)
    }

    /**
     * A card counts as usable when either its status or its auto_activate is 0.
     */
    private fun canUseCard(bean: OutfitBean?): Boolean {
        return bean?.localCard?.status == 0 || bean?.localCard?.auto_activate == 0
    }
}
