/*
 * Renders system message rows by picking one panel per message from its code field. The panel is
 * filled from the message's JSON parameters (msgTepParam) and its template text (tplContent).
 * convert first hides every panel, then checks the isX predicates and binds the panel of the one
 * that matches; unmatched codes fall back to a generic card or a text layout. Clicks, long-press
 * copy and delete, and taps on links in the content are forwarded to myClickListener. Friendship
 * approvals, follows and reminder toggles go straight to HttpUtil, and the adapter itself is
 * passed as the LoadingRequestListener for the follow and remind-switch requests.
 */
package com.valvavia.sly.android.adapter

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import app.listener.EntityListCallback
import app.listener.ItemActionListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.GameUpdateBean
import com.valvavia.sly.android.bean.MessageServiceListBean.MessageList
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.LiveReminderPopup
import com.valvavia.sly.android.dialog.MessageListActionPopup
import com.valvavia.sly.android.enum_.OrderGiveJumpType
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonMapUtils
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

/**
 * sender defaults to 1 and is only read back through getSender. layoutResId must contain every id
 * that convert fetches with getView, because, unlike getViewOrNull, those lookups expect the view
 * to exist.
 */
class MessageListAdapter constructor(layoutResId: Int,
    data: List<MessageList>?,
    private val sender: Int = 1
) :
    BaseQuickAdapter<MessageList, BaseViewHolder>(layoutResId, data),
    LoadMoreModule, LoadingRequestListener {

    /**
     * Internal rather than private so that UrlClickSpan can forward link taps to it. While it is
     * null, item clicks, copy, delete and URL taps do nothing.
     */
    internal var myClickListener: ItemActionListener<MessageList>? = null

    fun setOnMyClickListener(onClickListener: ItemActionListener<MessageList>) {
        this.myClickListener = onClickListener
    }

    /**
     * Converts the HTML to spanned text, then replaces every URLSpan with an UrlClickSpan that
     * carries the message name, so link taps reach myClickListener. Callers also set
     * LinkMovementMethod on the TextView; without it, a ClickableSpan never receives taps.
     */
    private fun getClickableHtml(html: String, name: String): CharSequence {
        val sequenceHtml: CharSequence = Html.fromHtml(html)
        val spannableString = SpannableStringBuilder(sequenceHtml)
        val spans = spannableString.getSpans(0, sequenceHtml.length, URLSpan::class.java)
        for (span in spans) {
            Log.i(TAG, "getClickableHtml: ${span.url}")
            replaceUrlSpan(spannableString, span, name)
        }
        return spannableString
    }

    /**
     * The start, end and flags are read before removeSpan, because a detached span reports -1 for
     * its start and end. The UrlClickSpan then covers exactly the same range with the same flags.
     */
    private fun replaceUrlSpan(spannable: SpannableStringBuilder, span: URLSpan, name: String) {
        val urlSpan = UrlClickSpan(span, this, name)
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        spannable.removeSpan(span)
        spannable.setSpan(urlSpan, start, end, flags)
    }

    /**
     * Rows are recycled, so every panel and the more-action icon are reset to gone before the
     * branch for this message turns its own views back on. Without the reset, panels from a
     * previously bound message would stay visible.
     */
    override fun convert(holder: BaseViewHolder, data: MessageList) {
        val mIvMessageContent = holder.getView<View>(R.id.iv_message_content_view)
        val ivMessageCardView = holder.getView<LinearLayout>(R.id.iv_message_card_view)
        val llSystemGameUpvote = holder.getViewOrNull<View>(R.id.ll_system_game_upvote)
        // The upvote panel may be absent from the layout, hence getViewOrNull and the safe calls
        // on it.
        llSystemGameUpvote?.visibility = View.GONE
        val mllOperationNews = holder.getView<LinearLayout>(R.id.ll_system_notify_intimacy)
        val mOrderGiveView = holder.getView<LinearLayout>(R.id.ll_system_notify_order_give)
        val llGameUpdate = holder.getView<LinearLayout>(R.id.ll_system_game_update)
        val llContent = holder.getView<LinearLayout>(R.id.ll_system_notify_content)
        val tvListTime = holder.getView<TextView>(R.id.iv_message_list_time)
        tvListTime.text = AppUtil.formatRelativeDateTime(data.sendTime)
        holder.setGone(R.id.iv_more_action, true)
        mIvMessageContent.visibility = View.GONE
        ivMessageCardView.visibility = View.GONE
        mllOperationNews.visibility = View.GONE
        mOrderGiveView.visibility = View.GONE
        llGameUpdate.visibility = View.GONE
        llContent.visibility = View.GONE

        // Each predicate matches its own distinct set of codes, so at most one branch applies. Any
        // other code, including null or empty, falls through to the generic card or text layout at
        // the end.
        if (isUserUpvote(data)) {
            llSystemGameUpvote?.visibility = View.VISIBLE
            val tvContentGameUpvote = llSystemGameUpvote?.findViewById<TextView>(R.id.tv_content_game_upvote)
            
            tvContentGameUpvote?.let { tvContent ->
                val params = GsonUtils.fromJson(data.msgTepParam, Map::class.java) as Map<String, Any>?
                    ?: return
                val uidObj = params["uidList"] ?: return@let
                val uidListStr = uidObj.toString()
                // The uidList value is turned back into text and parsed again with UidListType to
                // get a typed List<Long> of user ids.
                val userIds = GsonUtils.fromJson<List<Long>>(uidListStr, UidListType().type)
                val userProfileUtil = UserProfileUtil.getInstance()
                // The message is stored as the view's tag so the profile callback, which may
                // arrive after the view was rebound, can detect a recycled view and drop the stale
                // result.
                tvContent.tag = data
                userProfileUtil.fetchProfiles(userIds.toMutableList()) { userInfos: List<UserProfile3> ->
                    if (tvContent.tag !== data) return@fetchProfiles
                    // The template is filled and then split around ${uidList}. Example:
                    // "${gameName}: ${uidList} liked it" with gameName "Go" becomes ["Go: ", "
                    // liked it"], and the names go between the two parts. Without the placeholder
                    // there is one part, and getOrNull(1) yields an empty tail.
                    val parts = data.tplContent
                        ?.replace("\${sendTime}", params["sendTime"]?.toString() ?: "", false)
                        ?.replace("\${gameName}", params["gameName"]?.toString() ?: "", false)
                        ?.split("\${uidList}")
                    val spanUtils = SpanUtils.with(tvContent).append(parts?.getOrNull(0) ?: "")
                    var shown = false
                    // Names follow the order of userIds, not the order of the returned profiles.
                    // Ids with no profile or no displayName are skipped, and "、" is written only
                    // before the second and later names. Example: ids [5, 7, 9] with no profile
                    // for 7 give "A、C".
                    userIds.forEach { uid ->
                        userInfos.find { it.userid == uid }?.let {
                            it.displayName?.let { nickname ->
                                if (shown) spanUtils.append("、")
                                shown = true
                                spanUtils.append(nickname)
                                    .setClickSpan(tvContent.context.resources.getColor(R.color.colorAccent), true) {
                                        PersonalPageActivity.start(tvContent.context as Activity, uid.toString())
                                    }
                            }
                        }
                    }
                    spanUtils.append(parts?.getOrNull(1) ?: "")
                    // create() writes the built text into tvContent, because SpanUtils was started
                    // with that view.
                    spanUtils.create()
                }
            }
        } else if (isFriendshipNotice(data)) {
            mllOperationNews.visibility = View.VISIBLE
            processIntimacyMessage(holder, data)
        } else if (isOrderGiveaway(data)) {
            mOrderGiveView.visibility = View.VISIBLE
            bindOrderGive(holder, data)
        }  else if (isRelayReminder(data)) {
            mIvMessageContent.visibility = View.VISIBLE
            // The icon is shown here first; bindLiveReminder then keeps it or hides it according
            // to isFans.
            holder.setVisible(R.id.iv_more_action, true)
            bindLiveReminder(holder, data)
        } else if (isGameUpdate(data)) {
            llGameUpdate.visibility = View.VISIBLE
            processGameUpdateMessage(holder, data)
        } else if (isGameFileDelete(data)) {
            llGameUpdate.visibility = View.VISIBLE
            processGameFileDeleteMessage(holder, data)
        } else if (isGuardReward(data)) {
            llContent.visibility = View.VISIBLE
            bindContentNotice(holder, data)
        } else if (isTaskActiveFinish(data)) {
            llContent.visibility = View.VISIBLE
            bindNoticeContent(holder, data)
        } else {
            mIvMessageContent.visibility = View.VISIBLE
            ivMessageCardView.visibility = View.VISIBLE

            if (!TextUtils.isEmpty(data.image)) {
                mIvMessageContent.visibility = View.GONE
                ivMessageCardView.visibility = View.VISIBLE

                // 内容
                val ivCard = holder.getView<ImageView>(R.id.iv_message_card_image)
                // The card image height is the screen width minus st_dp_30, scaled by 106/282 with
                // integer math. Example: on a 1080 px screen with st_dp_30 at 90 px, the width is
                // 990 and the height is 990*106/282 = 372.
                val pxWidth = ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.st_dp_30)
                val ivCardLP = ivCard.layoutParams
                ivCardLP.height = pxWidth * 106 / 282
                ivCard.layoutParams = ivCardLP
                GlideImageLoader.getInstance().loadImage(context, data.image, ivCard)

                // card title
                val ivCardTitle = holder.getView<TextView>(R.id.iv_card_title)
                ivCardTitle.text = data.name
                // card content
                val content = data.content
                if (content != null) {
                    val ivCardContent = holder.getView<TextView>(R.id.iv_card_content)
                    ivCardContent.movementMethod = LinkMovementMethod.getInstance()
                    ivCardContent.text = getClickableHtml(content, data.name)
                }
                // Long press opens the copy/delete popup and returns true to consume the event; a
                // plain click is forwarded as an item click.
                ivMessageCardView.setOnLongClickListener { view ->
                    showActionPopup(view, data) // 弹出窗口
                    true
                }
                ivMessageCardView.setOnClickListener {
                    myClickListener?.onItemClick(data)
                }
            } else {
                ivMessageCardView.visibility = View.GONE
                mIvMessageContent.visibility = View.VISIBLE
                // 内容
                val content = data.content
                if (content != null) {
                    val ivContent = holder.getView<TextView>(R.id.iv_message_content)
                    ivContent.movementMethod = LinkMovementMethod.getInstance()
                    ivContent.text = getClickableHtml(content, data.name)
                }
                val ivMessageTitle = holder.getView<TextView>(R.id.iv_message_title)
                val ivMoreDetail = holder.getView<LinearLayout>(R.id.iv_message_check_detail)
                if (TextUtils.isEmpty(data.name)) {
                    ivMessageTitle.visibility = View.GONE
                } else {
                    ivMessageTitle.visibility = View.VISIBLE
                    ivMessageTitle.text = data.name
                }
                val hasLink = !TextUtils.isEmpty(data.link)
                // The check-detail row is shown when any of these holds: the message has a link;
                // its code is one of the listed refund, report or maintenance codes; it is a KOC
                // reminder and a non-blank koc_game_star_detail_url is cached on disk; or both
                // target_type and target_value are set. Otherwise it is hidden.
                when {
                hasLink -> ivMoreDetail.visibility = View.VISIBLE
                data.code == "redPacketRefund" || data.code == "giftRedPacketRefund" ||
                            data.code == "report_submit" || data.code == "report_return" ||
                            data.code == "report_success" || data.code == "report_fail" ||
                            data.code == "gameMaintenanceNotice" ||
                            (!JsonTextUtils.isBlankOrNull(CacheDiskUtils.getInstance().getString("koc_game_star_detail_url")) && (data.code == "KOC_TaskUnFinishRemind" || data.code == "KOC_TaskUnclaimedRemind")) ->
                        ivMoreDetail.visibility = View.VISIBLE

                !TextUtils.isEmpty(data.target_type) && !TextUtils.isEmpty(data.target_value) ->
                        ivMoreDetail.visibility = View.VISIBLE

                else -> ivMoreDetail.visibility = View.GONE
                }
                mIvMessageContent.setOnLongClickListener { view ->
                    showActionPopup(view, data) // 弹出窗口
                    true
                }
                mIvMessageContent.setOnClickListener {
                    myClickListener?.onItemClick(data)
                }
            }
        }
    }

    private fun isUserUpvote(data: MessageList): Boolean {
        // TextUtils.equals treats a null code as unequal, so no separate empty check is needed
        // here.
        return TextUtils.equals(data.code, "userGameUpvoteNotify")
    }

    /**
     * A null or empty code never matches; the single-code predicates below follow the same rule.
     */
    private fun isFriendshipNotice(data: MessageList): Boolean {
        return !TextUtils.isEmpty(data.code) && (
                data.code == "friendshipApply"
                        || data.code == "friendshipRefuse"
                        || data.code == "friendshipApprove"
                        || data.code == "friendshipUnbind")
    }

    private fun isOrderGiveaway(data: MessageList): Boolean {
        return !TextUtils.isEmpty(data.code) && (
                data.code == "order_giveaways_0"
                        || data.code == "order_giveaways_1"
                        || data.code == "order_giveaways_2"
                        || data.code == "card_receive")
    }

    private fun isRelayReminder(data: MessageList): Boolean {
        return !data.code.isNullOrEmpty() && data.code.equals("relayReminder")
    }

    private fun isGameUpdate(data: MessageList): Boolean {
        return !data.code.isNullOrEmpty() && data.code.equals("gameUpdateNotice")
    }

    private fun isGameFileDelete(data: MessageList): Boolean {
        return !data.code.isNullOrEmpty() && data.code.equals("gameFileDeleteNotice")
    }

    private fun isGuardReward(data: MessageList): Boolean {
        return !data.code.isNullOrEmpty() && data.code.equals("guardReward")
    }

    private fun isTaskActiveFinish(data: MessageList): Boolean {
        return !data.code.isNullOrEmpty() && data.code.equals("taskActiveFinish")
    }

    /**
     * friendshipApply shows the title and the accept/reject row, and a tap on the panel opens the
     * invitation history screen. The other friendship codes hide both and render tplContent with a
     * clickable nickname.
     */
    private fun processIntimacyMessage(holder: BaseViewHolder, data: MessageList) {
        val tvIntimacy = holder.getView<TextView>(R.id.tv_intimacy_title)
        val tvIntimacyContent = holder.getView<TextView>(R.id.tv_intimacy_desc)
        val llIntimacyOperation = holder.getView<LinearLayout>(R.id.ll_operation_new_request)
        val llIntimacyClick = holder.getView<LinearLayout>(R.id.ll_system_notify_intimacy)

        // Clears any listener left from a previously bound message; only the friendshipApply
        // branch sets a new one.
        llIntimacyClick.setOnClickListener(null)

        if (data.code == "friendshipApply") {
            tvIntimacy.visibility = View.VISIBLE
            llIntimacyOperation.visibility = View.VISIBLE
            tvIntimacyContent.text = data.content
            // processStatus 0 means pending and shows the two buttons. 1 shows the agreed label, 2
            // shows the refused label, and any other value shows the expired label in place of the
            // buttons.
            if (data.processStatus == 0) {
                holder.setGone(R.id.tv_request_reject, false)
                holder.setGone(R.id.tv_request_ok, false)
                holder.setGone(R.id.tv_request_status, true)
            } else {
                holder.setGone(R.id.tv_request_reject, true)
                holder.setGone(R.id.tv_request_ok, true)
                holder.setGone(R.id.tv_request_status, false)
                holder.getView<TextView>(R.id.tv_request_status).text = when(data.processStatus){
                    1 -> "已同意"
                    2 -> "已拒绝"
                    else -> "已失效"
                }
            }
            llIntimacyClick.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", "邀请记录")
                CommonActivity.LAUNCHER.start(context, "IntimateHistory", bundle)
            }
            val objMap = GsonUtils.fromJson(
                data.msgTepParam,
                MutableMap::class.java
            ) as MutableMap<String, Any>? ?: return
            var applyId = 0L
            // Gson parses numbers in an untyped map as Double, hence the cast to Double before
            // toLong. The same applies to userId below.
            applyId = (objMap["applyId"] as Double).toLong()
            holder.getView<TextView>(R.id.tv_request_reject).setOnClickListener {
                HttpUtil.approveFriendship(context as BaseActivity, applyId, false, data.id, 11)
            }
            holder.getView<TextView>(R.id.tv_request_ok).setOnClickListener {
                HttpUtil.approveFriendship(context as BaseActivity, applyId, true, data.id, 22)
            }
        } else {
            tvIntimacy.visibility = View.GONE
            llIntimacyOperation.visibility = View.GONE
            // Missing keys, wrong value types and a null tplContent all raise exceptions inside
            // this block. They are caught and logged, so binding continues with the description
            // left unset.
            try {
                if (TextUtils.isEmpty(data.msgTepParam)) return
                val objMap = GsonUtils.fromJson(
                    data.msgTepParam,
                    MutableMap::class.java
                ) as MutableMap<String, Any>? ?: return

                var template = data.tplContent
                // The check looks for "{shipName}", which also matches the "${shipName}"
                // placeholder that is then replaced.
                if (data.tplContent!!.contains("{shipName}")) {
                    val shipName = objMap["shipName"] as String
                    template = data.tplContent?.replace("\${shipName}", shipName, false)
                }
                val nickname = objMap["nickname"] as String
                val userID = (objMap["userId"] as Double).toLong()
                // The template must split into exactly two parts around ${nickname}. Example: "You
                // and ${nickname} are friends" gives ["You and ", " are friends"], and the remark,
                // or else the nickname, becomes a clickable span between them. With no
                // placeholder, or more than one, nothing is written.
                val splits = template?.split("\${nickname}");
                if (!splits.isNullOrEmpty() && splits.size == 2) {
                    if (!TextUtils.isEmpty(nickname)) {
                        val remark =
                            RemarkDBManager.getInstance()?.getRemarkOrDefault(userID, nickname)
                        SpanUtils.with(tvIntimacyContent)
                            .append(splits[0])
                            .append(remark ?: nickname)
                            .setClickSpan(context.resources.getColor(R.color.colorAccent), false) {
                                PersonalPageActivity.start(
                                    context as Activity,
                                    userID.toString()
                                )
                            }
                            .append(" ")
                            .append(splits[1])
                            .create()
                    }
                }
            } catch (e: java.lang.Exception) {
                LogUtils.d("processIntimacyMessage:" + e.message)
            }
        }
    }

    /**
     * goods_type and auto_activate arrive as strings and are converted with toInt; when missing
     * they default to 0 and -1. Values 0 and 2 append a highlighted prompt and call routeTarget(2)
     * on tap. Value 1 links only when AppUtil maps goods_type to a jump type other than NONE. Any
     * other value, including -1, leaves the text untouched.
     */
    private fun bindOrderGive(holder: BaseViewHolder, data: MessageList) {
        val tvOrderGiveContent = holder.getView<TextView>(R.id.tv_order_give_desc)
        val rlOrderGive = holder.getView<LinearLayout>(R.id.ll_system_notify_order_give)
        // Clears the listener from a recycled row, since only some of the cases below set a new
        // one.
        rlOrderGive.setOnClickListener(null)
        val objMap = GsonUtils.fromJson(
            data.msgTepParam,
            MutableMap::class.java
        ) as MutableMap<String, Any>? ?: return
        val goodsType = (objMap["goods_type"] as String?)?.toInt() ?: 0
        val autoActivate = (objMap["auto_activate"] as String?)?.toInt() ?: -1
        val contentText = data.content

        contentText?.let { contentText ->
            when (autoActivate) {
                0, 2 -> {
                    SpanUtils.with(tvOrderGiveContent)
                        .append(contentText)
                        .append("立即前往")
                        .setForegroundColor(context.resources.getColor(R.color.colorAccent))
                        .create()
                    // The safe cast makes the tap do nothing when the adapter's context is not a
                    // SlyActivity.
                    rlOrderGive.setOnClickListener { (context as? SlyActivity)?.routeTarget(2) }
                }

                1 -> {
                    val orderGiveJumpType = AppUtil.getOrderGiveJumpType(goodsType)
                    if (orderGiveJumpType == OrderGiveJumpType.NONE) tvOrderGiveContent.text = contentText
                    else {
                        SpanUtils.with(tvOrderGiveContent)
                            .append(contentText)
                            .append("立即前往")
                            .setForegroundColor(context.resources.getColor(R.color.colorAccent))
                            .create()
                        rlOrderGive.setOnClickListener {
                            AppUtil.jumpToOrderGiveTarget(
                                orderGiveJumpType,
                                context as Activity
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * isFans 1 keeps the more-action icon visible; any other value hides it, overriding the
     * setVisible call in convert. The title is fixed, and the content is set as plain text without
     * HTML link handling. Tapping the icon follows the owner.
     */
    private fun bindLiveReminder(holder: BaseViewHolder, data: MessageList) {
        val tplMap = JsonMapUtils.parseMap(data.msgTepParam) ?: return
        val isFans = tplMap["isFans"].toString().toInt()
        if (isFans == 1) {
            holder.setVisible(R.id.iv_more_action, true)
        } else {
            holder.setGone(R.id.iv_more_action, true)
        }
        holder.setVisible(R.id.iv_message_check_detail, true)
        holder.setGone(R.id.iv_message_title, false)
        holder.setText(R.id.iv_message_title, "开播提醒")
        holder.setText(R.id.iv_message_content, data.content)
        val ivContent = holder.getView<View>(R.id.iv_message_content_view)
        ivContent.setOnLongClickListener { view ->
            showActionPopup(view, data) // 弹出窗口
            true
        }
        ivContent.setOnClickListener {
            myClickListener?.onItemClick(data)
        }
        holder.getView<View>(R.id.iv_more_action).setOnClickListener {
            followOwner(data)
        }
    }

    /**
     * Parses msgTepParam again at tap time and asks HttpUtil to follow ownerId, with this adapter
     * as the loading listener. No request is sent when the map or ownerId is missing.
     */
    private fun followOwner(data: MessageList) {
        val tplMap = JsonMapUtils.parseMap(data.msgTepParam) ?: return
        tplMap["ownerId"]?.toString()?.toLong()?.let {
            HttpUtil.requestFollowOwner(this, it)
        }
    }

    /**
     * Passes the popup whether the message has neither an image nor a link. Copy and delete taps
     * are forwarded by view id to myClickListener, and the popup is anchored above the pressed
     * view, centered and shifted by 36, and destroyed on dismiss.
     */
    private fun showActionPopup(view: View, item: MessageList) {
        val popupView = MessageListActionPopup(
            context,
            TextUtils.isEmpty(item.image) && TextUtils.isEmpty(item.link)
        )
        popupView.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v?.id == R.id.tv_message_copy) {
                    myClickListener?.onCopy(item)
                } else if (v?.id == R.id.tv_message_delete) {
                    myClickListener?.onDelete(item)
                }
            }
        })
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupPosition(PopupPosition.Top) //手动指定弹窗的位置
            .offsetY(36)
            .isCenterHorizontal(true)
            .atView(view) // view: 依附的View
            .hasShadowBg(false)
            .asCustom(popupView)
            .show()
    }

    /**
     * Loads the owner's profile and prefers a non-empty local remark over the displayName before
     * showing a LiveReminderPopup. Its change listener asks HttpUtil to set the switch to the
     * opposite of isOpenedRemind: 1 when it is off, 0 when it is on. Nothing is shown if the
     * loader returns an empty list.
     */
    fun showMoreActionPop(isOpenedRemind: Boolean, ownerId: Long) {
        UserInfoLoader.getInstance().loadUsersWithVersion(
            listOf(ownerId.toString()),
            object : EntityListCallback {
                override fun onEntitiesLoaded(list: List<UserProfile3>) {
                    list.getOrNull(0)?.let { userInfo ->
                        var name = userInfo.displayName
                        RemarkDBManager.getInstance()?.findByUserId( userInfo.userid)?.let{
                          name = if(it.remark.isNullOrEmpty()) name else it.remark.toString()
                        }
                        val moreActionPop = LiveReminderPopup(
                            context, isOpenedRemind, userInfo.avatar, name ?: ""
                        ).apply {
                            mRemindChangeListener = {
                                HttpUtil.requestRemindSwitch(this@MessageListAdapter, ownerId, if (isOpenedRemind) 0 else 1)
                            }
                        }
                        val popupBuilder = XPopup.Builder(context)
                            .isDestroyOnDismiss(true)

                        popupBuilder
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(moreActionPop)
                            .show()
                    }
                }
            }
        )


    }

    fun getSender(): Int {
        return sender
    }


    companion object {
        private const val TAG = "devlog"
    }

    /**
     * Binding needs updateCount in msgTepParam; without it the panel stays unbound. The title
     * falls back to a fixed text when name is empty. The games value is turned back into text and
     * parsed with GameUpdateListType.
     */
    private fun processGameUpdateMessage(holder: BaseViewHolder, data: MessageList) {
        val tplMap = JsonMapUtils.parseMap(data.msgTepParam) ?: return
        val updateCount = tplMap["updateCount"]?.toString()?.toLong() ?: return
        holder.getView<TextView>(R.id.tv_game_update_title).text =
            if (TextUtils.isEmpty(data.name)) "游戏更新提醒" else data.name
        val gameUpdateDesc = holder.getView<TextView>(R.id.tv_game_update_desc)
        val rvGameList = holder.getView<RecyclerView>(R.id.rcv_game_list)
        val contents = data.tplContent?.split("\${updateCount}")
        val games = GsonUtils.fromJson<MutableList<GameUpdateBean>>(
            tplMap["games"]?.toString(),
            GameUpdateListType().type
        )
        // The count is highlighted only when tplContent splits into exactly two parts. Example:
        // "You have ${updateCount} games to update" with updateCount 3 becomes "You have ", then
        // "3" in colorAccent, then " games to update".
        if (contents?.size == 2) {
            SpanUtils.with(gameUpdateDesc)
                .append(contents[0])
                .append("$updateCount")
                .setForegroundColor(context.resources.getColor(R.color.colorAccent))
                .append(contents[1])
                .create()
        }
        // A new layout manager and GameUpdateAdapter replace whatever the recycled row held, on
        // every bind.
        rvGameList?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = GameUpdateAdapter(games).apply {
                // getOrNull returns null for an index outside the list, and in that case a null id
                // is passed to GameDetailActivity.
                setOnItemClickListener { _, _, i ->
                    val bean = this.data.getOrNull(i)
                    GameDetailActivity.start(this@run.context as BaseActivity, bean?.id)
                }
            }
        }
    }

    /**
     * Works like the game update panel but takes no count. It binds nothing when msgTepParam does
     * not parse, and shows content as plain text. The games list is parsed with
     * GameFileDeleteListType.
     */
    private fun processGameFileDeleteMessage(holder: BaseViewHolder, data: MessageList) {
        val tplMap = JsonMapUtils.parseMap(data.msgTepParam) ?: return
        holder.getView<TextView>(R.id.tv_game_update_title).text =
            if (TextUtils.isEmpty(data.name)) "游戏存档删除提醒" else data.name
        holder.getView<TextView>(R.id.tv_game_update_desc).text = data.content
        val rvGameList = holder.getView<RecyclerView>(R.id.rcv_game_list)
        val games = GsonUtils.fromJson<MutableList<GameUpdateBean>>(
            tplMap["games"]?.toString(),
            GameFileDeleteListType().type
        )
        rvGameList?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = GameFileDeleteAdapter(games).apply {
                setOnItemClickListener { _, _, i ->
                    val bean = this.data.getOrNull(i)
                    GameDetailActivity.start(this@run.context as BaseActivity, bean?.id)
                }
            }
        }
    }

    /**
     * Appends a highlighted prompt to the content. When the context is a SlyActivity, a tap on the
     * panel opens the /welfareCenter H5 page in WebViewActivity. A null content binds nothing.
     */
    private fun bindNoticeContent(holder: BaseViewHolder, data: MessageList) {
        val rlOperation = holder.getView<LinearLayout>(R.id.ll_system_notify_content)
        val contentTextView = holder.getView<TextView>(R.id.tv_content)

        data.content?.let { contentText ->
            SpanUtils.with(contentTextView)
                .append(contentText)
                .append("立即前往")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                .create()

            rlOperation.setOnClickListener {
                (context as? SlyActivity)?.let {
                    WebViewActivity.launch(it, HttpUtil.toCommonH5Url("/welfareCenter"))
                }
            }
        }
    }

    /**
     * Appends the same highlighted prompt as bindNoticeContent, but a tap calls routeTarget(2) on
     * SlyActivity hosts. A null content binds nothing.
     */
    private fun bindContentNotice(holder: BaseViewHolder, data: MessageList) {
        val rlOperation = holder.getView<LinearLayout>(R.id.ll_system_notify_content)
        val contentTextView = holder.getView<TextView>(R.id.tv_content)

        data.content?.let { contentText ->
            SpanUtils.with(contentTextView)
                .append(contentText)
                .append("立即前往")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                .create()

            rlOperation.setOnClickListener {
                (context as? SlyActivity)?.let {
                    it.routeTarget(2)
                }
            }
        }
    }
}
