/*
 * Binds each message of a one-to-one chat into a list row. It first hides every optional section,
 * because rows are reused. It then picks the left or right avatar and bubble from the message
 * direction and fills the section that matches the message type or the custom attachment class;
 * unknown kinds show an upgrade tip instead. After that it styles the bubble from the sender's
 * cached dress data; a missing profile is fetched through loadUserProfile, onUserProfileLoaded
 * stores it, and both it and onDressesLoaded end in notifyDataSetChanged so convert runs again
 * with the filled caches. Taps and long presses go to the OnMessageClickListener, to chatFragment
 * or to activities, and AudioMessageListener swaps the voice icon of rows as playback changes.
 */
package com.valvavia.sly.android.adapter.nimmessage

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import app.listener.ClickListener
import listener.OnMessageClickListener
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.ait.AitSpanUtils
import com.valvavia.sly.android.api.FriendshipValueAttachment
import com.valvavia.sly.android.api.InviteFriendshipAttachment
import com.valvavia.sly.android.api.P2PCustomAttachment
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.api.PersonalCardAttachment
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.api.ShareRoomAttachment
import com.valvavia.sly.android.api.ShareTeamAttachment
import com.valvavia.sly.android.api.ShareVbAttachment
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.db.UserProfile3 as UserProfileInfo
import com.valvavia.sly.android.dialog.MessageListActionPopup
import com.valvavia.sly.android.enum_.P2PMessageSubtype
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.helper.AudioMessagePlayer
import com.valvavia.sly.android.helper.ChatFaceHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.CommonUtil2 as DateTimeUtil
import com.blankj.utilcode.util.TimeUtils
import com.valvavia.sly.android.view.PartyGameInviteMsgView
import com.valvavia.sly.android.view.PersonalCardMsgView
import com.valvavia.sly.android.view.RichEditor
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SizeUtils
import app.push.getFaceUrl

/**
 * otherAvatar is drawn only on incoming rows and myAvatar only on outgoing rows; a null or empty
 * url skips the load, so the Avatar keeps whatever image it already holds. The class is open, so a
 * subclass can override convert or the bind helpers.
 */
open class P2PMessageAdapter(layoutResId: Int, data: List<IMMessage>, val otherAvatar: String?, val myAvatar: String?) : BaseMessageAdapter(layoutResId, data) {

    /**
     * Set from outside after construction; share card claims and team joins call it with a safe
     * call, so while it is null those taps do nothing.
     */
    var chatFragment: P2PChatFragment? = null
    /** The listener set through setOnMyClickListener, with the message actions. */
    private val clickListener get() = mOnClickListener as? OnMessageClickListener<IMMessage>
    /**
     * Maps a sender id to the number of dress-list requests sent for it. convert sets it to 1
     * before requesting and only requests while it is 0 or absent, so each user gets at most one
     * request until onUserProfileLoaded removes the entry.
     */
    private val dressRequestCounts = mutableMapOf<Long, Int>()
    // 存储用户Dress信息
    private val userProfiles = mutableMapOf<Long, UserProfileInfo>()
    // 正在加载的用户ID
    private val pendingUserIds = mutableListOf<Long>()

    /**
     * Rows are reused, so the order matters: reset shared sections, set direction styling, fill
     * the type-specific section, then the time header, dress styling, send status and listeners,
     * and last the top hint, which reads the visibility left by all earlier steps.
     */
    override fun convert(helper: BaseViewHolder, item: IMMessage?) {
        if (item == null) {
            return
        }


        // Every section a previous message may have shown is hidden here, so a row never keeps a
        // stub or card from the item it was bound to before.
        helper.getView<LinearLayout>(R.id.message_item_content).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.message_item_tip).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_share_vb).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_audio).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_game_invite).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_personal_card).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_friendship).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_ship_invite).visibility = View.GONE
        helper.getView<ViewStub>(R.id.view_stub_voice_invite).visibility = View.GONE
        helper.getView<LinearLayout>(R.id.ll_share_card_msg_body).visibility = View.GONE
        helper.getView<LinearLayout>(R.id.ll_share_room_msg_body).visibility = View.GONE
        // isIncoming is the adapter-scoped extension also used by AudioMessageListener; it picks
        // which avatar shows and which bubble drawable and text color the text body gets.
        if (item.isIncoming()) {
            //收到的信息
            helper.getView<Avatar>(R.id.message_item_avater_left).visibility = View.VISIBLE
            helper.getView<Avatar>(R.id.message_item_avater_right).visibility = View.GONE
            //背景
            helper.getView<TextView>(R.id.tv_text_msg_body).background = ContextCompat.getDrawable(context, R.drawable.shape_message_list_content_bg)
            helper.getView<TextView>(R.id.tv_text_msg_body).setTextColor(ContextCompat.getColor(context,R.color.color_333333))
            //头像
            if (!TextUtils.isEmpty(otherAvatar)) {
                GlideImageLoader.getInstance().loadImage(context, otherAvatar, helper.getView<Avatar>(R.id.message_item_avater_left).getView<View>(256) as ImageView, R.drawable.place_holder_avatar)
            }
        } else {
            helper.getView<Avatar>(R.id.message_item_avater_left).visibility = View.GONE
            helper.getView<Avatar>(R.id.message_item_avater_right).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_text_msg_body).background = ContextCompat.getDrawable(context, R.drawable.shape_message_list_content_my_bg)
            helper.getView<TextView>(R.id.tv_text_msg_body).setTextColor(ContextCompat.getColor(context,R.color.white))
            if (!TextUtils.isEmpty(myAvatar)) {
                GlideImageLoader.getInstance().loadImage(context, myAvatar, helper.getView<Avatar>(R.id.message_item_avater_right).getView<View>(256) as ImageView, R.drawable.place_holder_avatar)
            }
        }
        // Plain text shows the text bubble and hides the face image; the same row also serves
        // sticker messages, decided by the face url below.
        if (item.msgType == MsgTypeEnum.text) {
            helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.iv_image_face).visibility = View.GONE
            helper.setText(R.id.tv_text_msg_body, item.content)
            // The text bubble passes true to the popup and the face image passes false, so
            // MessageListActionPopup is built in a different mode for each.
            helper.getView<TextView>(R.id.tv_text_msg_body).setOnLongClickListener { view ->
                showMessageActions(view, item, true)
                true
            }
            helper.getView<ImageView>(R.id.iv_image_face).setOnLongClickListener { view ->
                showMessageActions(view, item, false)
                true
            }
            // A non-empty face url from the remote extension makes this a sticker: the text body
            // is hidden and ChatFaceHelper loads the image into iv_image_face, which was set GONE
            // just above.
            val emotionUrl = getFaceUrl(item.remoteExtension)
            if (emotionUrl.isNotEmpty()) {
                helper.setGone(R.id.tv_text_msg_body, true)
                ChatFaceHelper.loadFace(context,emotionUrl,helper.getView(R.id.iv_image_face))
            }
        } else if (item.msgType == MsgTypeEnum.audio){
            helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_image_face).visibility = View.GONE
            // Making a ViewStub VISIBLE inflates it, so this must run before bindAudioItem looks
            // up the views inside the audio layout.
            helper.getView<ViewStub>(R.id.view_stub_audio).visibility = View.VISIBLE
            bindAudioItem(helper, item)
        }else if (item.msgType == MsgTypeEnum.custom) {
            helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_image_face).visibility = View.GONE
            val attachment = item.attachment
            if (attachment is ShareCardAttachment){
                helper.getView<LinearLayout>(R.id.ll_share_card_msg_body).visibility = View.VISIBLE
                helper.setText(R.id.tv_share_card_title,attachment.getTitle())
                helper.setText(R.id.tv_share_card_content,attachment.getDesc())
                // 套装
                if (attachment.gift_type == "5"){
                    helper.getView<ImageView>(R.id.iv_share_card_image_outfit).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_share_card_image).visibility = View.GONE
                    GlideImageLoader.getInstance().loadImage(context, attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_card_image_outfit))
                }else{
                    helper.getView<ImageView>(R.id.iv_share_card_image_outfit).visibility = View.GONE
                    helper.getView<ImageView>(R.id.iv_share_card_image).visibility = View.VISIBLE
                    GlideImageLoader.getInstance().loadImage(context, attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_card_image))
                }
                helper.getView<LinearLayout>(R.id.ll_share_card_msg_body).setOnLongClickListener { view ->
                    showMessageActions(view, item, false)
                    true
                }
                // gift_type is parsed on each tap; a non-numeric value throws and the catch below
                // swallows it, so the tap does nothing. Values 0 to 7 return at once. For other
                // values, the sender opens their own record page, and anyone else either claims
                // the card through chatFragment or, with an empty card_id, gets the
                // showFaceCertify prompt. Example: gift_type "8", sent by another user with
                // card_id "abc", calls claimCard("abc").
                helper.getView<LinearLayout>(R.id.ll_share_card_msg_body).setOnClickListener { view ->
                    try {
                        val giftType = attachment.gift_type.toInt()
                        if (giftType in 0..7){
                            return@setOnClickListener
                        }else{
                            // Compared with the current user's uid to tell whether the viewer is
                            // the one who shared the card; with no current user the other-user
                            // path is taken.
                            val fromUserId = AppUtil.getAccountId(item.fromAccount).toLong()
                            val currentUser = AppUtil.currentUser
                            // 查看自己分享的
                            if (currentUser != null && fromUserId == currentUser.uid){
                                WebViewActivity.start(
                                    context as BaseActivity,
                                    HttpUtil.buildUrl("/user/card/new/record"),
                                    context.getString(R.string.my_wallet_used)
                                )
                            }else{
                                // 领取别人分享的
                                if (TextUtils.isEmpty(attachment.card_id)){
                                    (context as? SlyActivity)?.showFaceCertify(2)
                                }else{
                                    chatFragment?.claimCard(attachment.card_id)
                                }
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            } else if (attachment is ShareRoomAttachment){
                helper.getView<LinearLayout>(R.id.ll_share_room_msg_body).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.ll_share_room_bottom).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_join).visibility = View.VISIBLE
                helper.setText(R.id.tv_share_room_title,attachment.getTitle())
                GlideImageLoader.getInstance().loadImage(context,attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_room_image))
                helper.setText(R.id.tv_share_room_desc,attachment.getDesc())
                GlideImageLoader.getInstance().loadImage(context,attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_room_game_image))
                helper.setText(R.id.tv_share_room_game_name,attachment.gameName)
                helper.getView<LinearLayout>(R.id.ll_share_room_top).setOnLongClickListener { view ->
                    showMessageActions(view, item, false)
                    true
                }
                helper.getView<LinearLayout>(R.id.ll_share_room_top).setOnClickListener { view->
                    (context as BaseActivity).enterRoom(attachment.roomMode.toString(), attachment.roomID)
                    // The click is tracked after enterRoom, with the top activity and the room id.
                    MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "房间位置", "私信页-房间分享", attachment.roomID)
                }
                helper.getView<LinearLayout>(R.id.ll_share_room_bottom).setOnClickListener { view ->
                    val activity = ActivityUtils.getTopActivity() as? SlyActivity
                    // roomMode 32 sends Int.MAX_VALUE as associated_type and any other mode sends
                    // 1; gameID is converted to Long, e.g. roomMode 32 and gameID 12 give
                    // associated_type Int.MAX_VALUE and gameId 12.
                    activity?.routeTarget(1, Bundle().apply {
                        putInt("associated_type", if (attachment.roomMode == 32) Int.MAX_VALUE else 1)
                        putLong("gameId", attachment.gameID.toLong())
                    })
                }
            }else if (attachment is ShareTeamAttachment){
                helper.getView<LinearLayout>(R.id.ll_share_room_msg_body).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.ll_share_room_bottom).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_join).visibility = View.VISIBLE
                helper.setText(R.id.tv_share_room_title,attachment.getTitle())
                GlideImageLoader.getInstance().loadImage(context,attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_room_image))
                helper.setText(R.id.tv_share_room_desc,attachment.getDesc())
                helper.getView<LinearLayout>(R.id.ll_share_room_top).setOnLongClickListener { view ->
                    showMessageActions(view, item, false)
                    true
                }
                helper.getView<LinearLayout>(R.id.ll_share_room_top).setOnClickListener { view->
                    chatFragment?.joinTeam(attachment.teamID,attachment.inviteCode)
                }
            }else if (attachment is ShareGameAttachment){
                helper.getView<LinearLayout>(R.id.ll_share_room_msg_body).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.ll_share_room_bottom).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_join).visibility = View.GONE
                helper.setText(R.id.tv_share_room_title, attachment.title)
                if (attachment.subtype == "activity"){
                    // Only the activity subtype passes R.mipmap.ic_launcher as the extra drawable
                    // argument, the slot the avatar loads use for their placeholder.
                    GlideImageLoader.getInstance().loadImage(context, attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_room_image),R.mipmap.ic_launcher)
                }else{
                    GlideImageLoader.getInstance().loadImage(context, attachment.getUrl_image(), helper.getView<ImageView>(R.id.iv_share_room_image))
                }
                val tvDesc: TextView? = helper.getViewOrNull(R.id.tv_share_room_desc)
                // Post shares build the description in steps: trim lines, render links, mark
                // mentions, then swap in face images. Truncation waits for the face parsing
                // callback, because the final line count is known only after spans change the
                // text.
                if (attachment.subtype == "post") {
                    // 如果是帖子分享，设置带Emoji和贴纸的文本
                    tvDesc?.let { tv ->
                        val text = JsonTextUtils.trimLines(attachment.getDesc() ?: ""  ) as String
                        AppUtil.renderSummaryWithLinks(tv,text)
                        // 根据内容设置召唤昵称
                        AitSpanUtils.parseAitText(tv)
                        // 设置表情文本
                        FaceSpanUtil.parseGifText(tv,  FaceSpanUtil.faceSizeSmall_22){
                            // 在绘制前检测是否需要截断
                            tv.doOnPreDraw {
                                if (tv.lineCount > tv.maxLines) {
                                    // 计算最后一行的结束位置
                                    val lineEnd: Int = tv.layout.getLineEnd(tv.maxLines - 1)
                                    var text: CharSequence
                                    var replace: String
                                    // If lineEnd is under 2, subSequence throws; the catch keeps
                                    // the full text and an empty suffix, so the text is set back
                                    // unchanged.
                                    try {

                                        text = tv.text.subSequence(0, lineEnd - 2)
                                        replace = "..."
                                    } catch (e: Exception) {
                                        // 如果截断过程中出现错误，退回到原始文本
                                        text = tv.text
                                        replace = ""
                                    }
                                    // The ellipsize mode decides where the suffix goes: in front
                                    // for START, between the two halves for MIDDLE, and at the end
                                    // for all other modes.
                                    if (tv.ellipsize == TextUtils.TruncateAt.START) {
                                        tv.text = replace
                                        tv.append(text)
                                    } else if (tv.ellipsize == TextUtils.TruncateAt.MIDDLE) {
                                        tv.text = text.subSequence(0, text.length / 2)
                                        tv.append(replace)
                                        tv.append(text.subSequence(text.length / 2, text.length))
                                    } else {
                                        tv.text = text
                                        tv.append(replace)
                                    }
                                }
                            }
                        }


                    }
                } else {
                    // 普通文本分享，直接设置文本
                    tvDesc?.setText(attachment.getDesc())
                }
                helper.getView<LinearLayout>(R.id.ll_share_room_top).setOnLongClickListener { view ->
                    showMessageActions(view, item, false)
                    true
                }
                // gameID is used as the target id for the game, post and group subtypes; activity
                // opens jump_url in a web view, titled only when showTitle is "1". Any other
                // subtype ignores the tap.
                helper.getView<LinearLayout>(R.id.ll_share_room_top).setOnClickListener { view->
                    if (attachment.subtype == "game"){
                        (context as? BaseActivity)?.routeTarget(1, Bundle().apply {
                            // associated_type is a string; null or non-numeric values fall back to
                            // 1, e.g. "3" gives 3 and "x" gives 1.
                            putInt("associated_type", attachment.associated_type?.toIntOrNull() ?: 1)
                            putLong("gameId", attachment.gameID.toLong())
                        })
                    }else if (attachment.subtype == "post"){
                        PostDetailActivity.start(context as BaseActivity,attachment.gameID.toLong())
                    }else if (attachment.subtype == "group"){
                        CommunityGroupActivity.start(context as BaseActivity,attachment.gameID.toLong())
                    }else if (attachment.subtype == "activity"){
                        if (attachment.showTitle == "1"){
                            WebViewActivity.start(context as BaseActivity,attachment.jump_url,attachment.title)
                        }else{
                            WebViewActivity.start(context as BaseActivity,attachment.jump_url)
                        }
                    }
                }
            }else if (attachment is ShareVbAttachment){
                helper.getView<ViewStub>(R.id.view_stub_share_vb).visibility = View.VISIBLE
                helper.setText(R.id.tv_share_vb_title, attachment.title)
                val richEditor = helper.getView<RichEditor>(R.id.rich_editor_vb)
                val riv = helper.getView<RoundedImageView>(R.id.iv_vb_area)
                riv.visibility = View.VISIBLE
                richEditor.visibility = View.GONE
                // The old "android" bridge is removed before a new one is added, because a reused
                // row's editor may still hold the JsBridge built for its previous message and
                // views.
                richEditor.removeJavascriptInterface("android")
                val jsBridge = JsBridge(context as SlyActivity, richEditor, riv)
                richEditor.addJavascriptInterface(jsBridge, "android")
                // The share id is appended directly to the H5 article path.
                richEditor.setLoadURL(HttpUtil.buildH5Url("/commonh5/article/vb/") + attachment.getShareId())
            } else if (attachment is PartyGameInviteAttachment) {
                helper.getView<ViewStub>(R.id.view_stub_game_invite).visibility = View.VISIBLE
                helper.getView<PartyGameInviteMsgView>(R.id.view_game_invite).bindMessage(item,extraTag)
                helper.getView<View>(R.id.tv_invite_agree).setOnClickListener {
                    clickListener?.onAgree(item)
                }
                helper.getView<View>(R.id.tv_invite_refuse).setOnClickListener {
                    clickListener?.onRefuse(item)
                }
                helper.getView<View>(R.id.tv_status_btn).setOnClickListener {
                    clickListener?.onStatus(item)
                }
            } else if (attachment is PersonalCardAttachment) {
                helper.getView<ViewStub>(R.id.view_stub_personal_card).visibility = View.VISIBLE
                val personalCardMsgView = helper.getView<PersonalCardMsgView>(R.id.view_personal_card)
                personalCardMsgView.bindMessage(item)
                personalCardMsgView.setOnClickListener {
                    clickListener?.onPersonalCard(item)
                }
            } else if (attachment is P2PCustomAttachment) {
                helper.getView<Avatar>(R.id.message_item_avater_left).visibility = View.GONE
                helper.getView<Avatar>(R.id.message_item_avater_right).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.message_item_content).visibility = View.GONE

                bindCustomTip(helper, attachment)
            }else if (attachment is FriendshipValueAttachment){
                helper.getView<Avatar>(R.id.message_item_avater_left).visibility = View.GONE
                helper.getView<Avatar>(R.id.message_item_avater_right).visibility = View.GONE
                helper.getView<ViewStub>(R.id.view_stub_friendship).visibility = View.VISIBLE
                helper.setText(R.id.item_tv_01,attachment.friendshipTitle)
                helper.setText(R.id.item_tv_02,attachment.friendshipTips)
                helper.getViewOrNull<View>(R.id.ship_value_ll)?.setOnClickListener {
                    clickListener?.onShipValue(item)
                }
            }else if (attachment is InviteFriendshipAttachment){
                helper.getView<ViewStub>(R.id.view_stub_ship_invite).visibility = View.VISIBLE
                // Status 2 shows the message's pushContent as plain text, status 1 shows the
                // agreed image, and any other value shows the invite image with an expiry line.
                // ship 1 to 6 picks the drawable; other ship values set no image.
                when (attachment.status) {
                    2 ->{
                        //已经结束
                        helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.VISIBLE
                        helper.setText(R.id.tv_text_msg_body,item.pushContent)
                        helper.getViewOrNull<ImageView>(R.id.agreeShipImg)?.visibility = View.GONE
                        helper.getViewOrNull<ImageView>(R.id.inviteShipImg)?.visibility = View.GONE
                        helper.setGone(R.id.expiresDayLl,true)
                    }
                    1 ->{
                        //同意了cp
                        helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.GONE
                        helper.getViewOrNull<ImageView>(R.id.agreeShipImg)?.visibility  = View.VISIBLE
                        helper.getViewOrNull<ImageView>(R.id.inviteShipImg)?.visibility = View.GONE
                        when(attachment.ship){
                            1 -> {
                                helper.setImageResource(R.id.agreeShipImg,R.drawable.iv_hy_ship_agree)
                            }
                            2 -> {
                                helper.setImageResource(R.id.agreeShipImg,R.drawable.iv_cp_ship_agree)
                            }
                            3 -> {
                                helper.setImageResource(R.id.agreeShipImg,R.drawable.iv_xd_ship_agree)
                            }
                            4 -> {
                                helper.setImageResource(R.id.agreeShipImg,R.drawable.iv_gm_ship_agree)
                            }
                            5 -> {
                                helper.setImageResource(R.id.agreeShipImg,R.drawable.iv_zj_ship_agree)
                            }
                            6 -> {
                                helper.setImageResource(R.id.agreeShipImg,R.drawable.iv_st_ship_agree)
                            }
                        }
                        helper.setGone(R.id.expiresDayLl,true)
                        helper.getViewOrNull<ImageView>(R.id.agreeShipImg)?.setOnClickListener {
                            clickListener?.onShipAgree(item)
                        }
                    }
                    else ->{
                        //邀请中
                        helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.GONE
                        helper.getViewOrNull<ImageView>(R.id.agreeShipImg)?.visibility  = View.GONE
                        helper.getViewOrNull<ImageView>(R.id.inviteShipImg)?.visibility = View.VISIBLE
                        when(attachment.ship){
                            1 -> {
                                helper.setImageResource(R.id.inviteShipImg,R.drawable.iv_hy_ship_invite)
                            }
                            2 -> {
                                helper.setImageResource(R.id.inviteShipImg,R.drawable.iv_cp_ship_invite)
                            }
                            3 -> {
                                helper.setImageResource(R.id.inviteShipImg,R.drawable.iv_xd_ship_invite)
                            }
                            4 -> {
                                helper.setImageResource(R.id.inviteShipImg,R.drawable.iv_gm_ship_invite)
                            }
                            5 -> {
                                helper.setImageResource(R.id.inviteShipImg,R.drawable.iv_zj_ship_invite)
                            }
                            6 -> {
                                helper.setImageResource(R.id.inviteShipImg,R.drawable.iv_st_ship_invite)
                            }
                        }
                        helper.setGone(R.id.expiresDayLl,false)
                        // expiresDay is put into the text as is, e.g. 7 gives "7天内未操作将失效".
                        helper.setText(R.id.expiresDayTv,"${attachment.expiresDay}天内未操作将失效")
                        helper.getViewOrNull<ImageView>(R.id.inviteShipImg)?.setOnClickListener {
                            clickListener?.onShipInvite(item)
                        }
                    }
                }
            }else {
                helper.getView<Avatar>(R.id.message_item_avater_left).visibility = View.GONE
                helper.getView<Avatar>(R.id.message_item_avater_right).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.message_item_content).visibility = View.GONE

                helper.getView<TextView>(R.id.message_item_tip).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.message_item_tip).text = "收到新消息，请升级版本后查看."
            }
        } else {
            helper.getView<TextView>(R.id.tv_text_msg_body).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_image_face).visibility = View.GONE
            helper.getView<TextView>(R.id.message_item_tip).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.message_item_tip).text = "收到新消息，请升级版本后查看."
        }


        // isMarked decides whether this message gets a time header; the timestamp is formatted
        // first and then turned into a relative date string.
        if (isMarked(item)) {
            helper.getView<TextView>(R.id.message_item_time).visibility = View.VISIBLE
            helper.setText(R.id.message_item_time, AppUtil.formatRelativeDateTime(DateTimeUtil.formatTimestamp(item.time)))
        } else {
            helper.getView<TextView>(R.id.message_item_time).visibility = View.GONE
        }

        val userId = AppUtil.getAccountId(item.fromAccount).toLong()
        // 异步加载用户Dress信息
        val profile = loadUserProfile(userId,item)
        if (profile != null) {
            val bubbleImageView = helper.getViewOrNull<TextView>(R.id.tv_text_msg_body)
            // 查找type=3的dress
            val bubbleDress = GsonUtils.fromJson<List<Dress>>(profile.dresses, object: TypeToken<List<Dress>>(){}.type)?.find { it.type == 3 }
            // dressListMap is a shared cache keyed by dress id whose values are JSON text; "img"
            // gives the bubble image and "fontColor" the text color.
            val diskUrl = SlyActivity.dressListMap[bubbleDress?.id?.toLong()]
            val processedUrl = JsonUtils.getString(diskUrl,"img")

            // 加载气泡样式
            if (JsonTextUtils.isBlankOrNull(diskUrl) && bubbleDress?.id != null) {
                val requestCount = dressRequestCounts[profile.userid] ?: 0
                if (requestCount <= 0){
                    dressRequestCounts[profile.userid] = 1
                    HttpUtil.requestDressList(this, bubbleDress?.id.toString(),data.indexOf(item))
                }

            }else if (!TextUtils.isEmpty(diskUrl) && !JsonTextUtils.isBlankOrNull(diskUrl)) {
                GlideImageLoader.getInstance().loadBackground(context,processedUrl,bubbleImageView, Priority.HIGH, true)
            }

            // 设置气泡里文字的字体颜色
            val hexColor = JsonUtils.getString(diskUrl,"fontColor")
            // fontColor is parsed with Color.parseColor, e.g. "#FF3366"; a missing or malformed
            // value throws, the catch gives null, and the bubble keeps the direction color set
            // earlier in convert.
            val color = try {
                Color.parseColor(hexColor)
            } catch (e: Exception) {
                null  // 解析失败，返回 null
            }
            if (color != null && bubbleImageView != null) {
                bubbleImageView.setTextColor(color)
            }
        }

        // A failed send shows the alert icon; I_BLACK_HIM and HE_BLACK_ME get their own hint,
        // HE_REJECT_ME gets the same hint as HE_BLACK_ME, and any other failure shows only the
        // icon. Sending shows the progress bar, and every other status hides all three.
        if (item.status == MsgStatusEnum.fail) {
            helper.getView<ImageView>(R.id.message_item_alert).visibility = View.VISIBLE
            helper.getView<ProgressBar>(R.id.message_item_progress).visibility = View.GONE
            if (item.subtype == P2PMessageSubtype.I_BLACK_HIM.value || item.subtype == P2PMessageSubtype.HE_BLACK_ME.value) {
                helper.getView<TextView>(R.id.message_item_error_hint).visibility = View.VISIBLE
                var text = ""
                if (item.subtype == P2PMessageSubtype.I_BLACK_HIM.value) {
                    text = "已拉黑该用户，无法发送消息"
                } else {
                    text = "由于对方设置，无法发送消息"
                }
                helper.getView<TextView>(R.id.message_item_error_hint).text = text
            } else if (item.subtype == P2PMessageSubtype.HE_REJECT_ME.value) {
                helper.getView<TextView>(R.id.message_item_error_hint).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.message_item_error_hint).text = "由于对方设置，无法发送消息"
            } else {
                helper.getView<TextView>(R.id.message_item_error_hint).visibility = View.GONE
            }
        } else if (item.status == MsgStatusEnum.sending) {
            helper.getView<ImageView>(R.id.message_item_alert).visibility = View.GONE
            helper.getView<TextView>(R.id.message_item_error_hint).visibility = View.GONE
            helper.getView<ProgressBar>(R.id.message_item_progress).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.message_item_alert).visibility = View.GONE
            helper.getView<TextView>(R.id.message_item_error_hint).visibility = View.GONE
            helper.getView<ProgressBar>(R.id.message_item_progress).visibility = View.GONE
        }

        // These listeners are set on every bind, whatever is visible, and read clickListener at
        // tap time.
        helper.getView<ImageView>(R.id.message_item_alert).setOnClickListener {
            clickListener?.onAlert(item)
        }
        helper.getView<View>(R.id.message_item_avater_left).setOnClickListener {
            clickListener?.onAvatar(item)
        }
        helper.getView<View>(R.id.message_item_avater_right).setOnClickListener {
            clickListener?.onAvatar(item)
        }

        // Must stay after every step above, since it reads the visibility those steps left on the
        // time, error hint and tip views.
        if (helper.getView<TextView>(R.id.message_item_time).visibility == View.VISIBLE ||
            helper.getView<TextView>(R.id.message_item_error_hint).visibility == View.VISIBLE ||
            helper.getView<TextView>(R.id.message_item_tip).visibility == View.VISIBLE
        ) {
            helper.getView<LinearLayout>(R.id.ll_top_hint).visibility = View.VISIBLE
        } else {
            helper.getView<LinearLayout>(R.id.ll_top_hint).visibility = View.GONE
        }
    }

    /**
     * 加载用户Dress信息
     */
    fun loadUserProfile(userId: Long,message: IMMessage): UserProfileInfo? {
        // A fetch starts only for a positive id that is neither cached nor pending; its callback
        // goes to onUserProfileLoaded. The return value is the cache state before the fetch, so
        // the profile shows up only on a later bind.
        var profile = userProfiles[userId]
        if (userId > 0 && profile == null && !pendingUserIds.contains(userId)) {
            pendingUserIds.add(userId)
            UserProfileUtil.getInstance().fetchProfile(userId,0,message.uuid,true){
                onUserProfileLoaded(it)
            }
        }

        return profile
    }

    /**
     * Requires an AudioAttachment, since the cast throws for any other attachment; convert calls
     * it only for audio messages after inflating the audio stub. It labels the row with the
     * duration converted to seconds, e.g. "12s", mirrors the bubble and layout by direction, shows
     * the unread dot, sizes the bar from the seconds, and starts playback on tap.
     */
    fun bindAudioItem(helper: BaseViewHolder, item: IMMessage) {
        val audioAttachment = item.attachment as AudioAttachment
        val duration = audioAttachment.duration
        val s = TimeUtils.toSeconds(duration)
        helper.setText(R.id.tv_audio_time, "${s}s")

        if (item.isIncoming()) {
            //收到的信息
            //背景
            helper.getView<View>(R.id.audio_item).background = ContextCompat.getDrawable(context, R.drawable.shape_message_list_content_bg)
            helper.getView<TextView>(R.id.tv_audio_time).setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        } else {
            //背景
            helper.getView<View>(R.id.audio_item).background = ContextCompat.getDrawable(context, R.drawable.shape_message_list_content_my_bg)
            helper.getView<TextView>(R.id.tv_audio_time).setTextColor(ContextCompat.getColor(context,R.color.white))
        }

        val ivAudio = helper.getView<ImageView>(R.id.iv_audio_img)
        val tvAudioTime = helper.getView<TextView>(R.id.tv_audio_time)

        // Incoming rows pin the icon to the parent's start with the time to its right; outgoing
        // rows pin it to the parent's end with the time to its left. Each branch clears the
        // opposite constraint, so a reused row does not keep both.
        if (item.isIncoming()) {
            //收到的信息
            ivAudio.imageTintList = ColorStateList.valueOf(0xffffffff.toInt())
            val params = ivAudio.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            ivAudio.layoutParams = params
            val tvParams  = tvAudioTime.layoutParams as ConstraintLayout.LayoutParams
            tvParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            tvParams.startToEnd = ivAudio.id
            tvAudioTime.layoutParams = tvParams
        } else {
            ivAudio.imageTintList = ColorStateList.valueOf(0xffffffff.toInt())
            val params = ivAudio.layoutParams as ConstraintLayout.LayoutParams
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            ivAudio.layoutParams = params

            val tvParams  = tvAudioTime.layoutParams as ConstraintLayout.LayoutParams
            tvParams.endToStart = ivAudio.id
            tvParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            tvAudioTime.layoutParams = tvParams
        }
        // The red dot shows only for incoming messages that are not read yet; setVisible shows it
        // and setGone removes it from layout.
        if (item.status != MsgStatusEnum.read && item.isIncoming()) {
            helper.setVisible(R.id.view_red_dot,true)
        }else{
            helper.setGone(R.id.view_red_dot,true)
        }

        //调整宽度
        val audioView = helper.getView<View>(R.id.audio_item)
        val lp = audioView.layoutParams
        // calculateAudioItemWidth turns the seconds into the bar width, so longer clips get wider
        // bars.
        lp.width = calculateAudioItemWidth(s.toInt())
        audioView.layoutParams = lp

        // Each tap passes a new AudioMessageListener tied to this row's holder, then hands the
        // player the current list with nulls dropped as its playlist.
        audioView.setOnClickListener { view ->
            AudioMessagePlayer.getInstance().play(item,AudioMessageListener(this,item,helper))
            AudioMessagePlayer.getInstance().setPlaylist(data.filterNotNull())
        }
    }

    /**
     * Subtype 1 builds a follow line: when the current user is the follower, the target's name is
     * used, otherwise the follower's nickname. Any other subtype shows msg as sent.
     */
    fun bindCustomTip(helper: BaseViewHolder, item: P2PCustomAttachment) {
        helper.getView<TextView>(R.id.message_item_tip).visibility = View.VISIBLE
        if (item.subtype == 1) {
            //关注
            val user = AppUtil.currentUser
            if (user != null && item.userId == user.uid) {
                helper.getView<TextView>(R.id.message_item_tip).text = String.format("你关注了%s", item.targetUserName)
            } else {
                helper.getView<TextView>(R.id.message_item_tip).text = String.format("%s关注了你", item.nickName)
            }
        } else {
            helper.getView<TextView>(R.id.message_item_tip).text = item.msg
        }
    }

    /**
     * 显示聊天列表消息长按菜单
     * @param anchor 锚点视图
     */
    fun showMessageActions(anchor: View, message: IMMessage, isTextMessage: Boolean = true) {
        // 创建自定义菜单内容
        val popup = MessageListActionPopup(context,isTextMessage)
        // 设置点击事件
        popup.setOnMyClickListener(object : ClickListener{
            // Only the copy and delete ids are forwarded to the listener; taps on any other view
            // in the popup are ignored.
            override fun onClick(v: View?) {
                if (v?.id == R.id.tv_message_copy){
                    clickListener?.onCopy(message)
                }else if (v?.id == R.id.tv_message_delete){
                    clickListener?.onDelete(message)
                }
            }
        })

        // The popup is placed above the pressed view, shifted 60 on the y axis and centered on it,
        // without a dimmed background; it is destroyed on dismiss, so each long press builds a new
        // one.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .popupPosition(PopupPosition.Top)
            .offsetY(60)
            .isCenterHorizontal(true)
            .atView(anchor)  // 依附于所点击的View
            .hasShadowBg(false)  // 去掉半透明背景
            .asCustom(popup) // 传入弹窗
            .show()
    }

    /**
     * Stores each returned dress url under its id in the shared SlyActivity.dressListMap, where
     * convert looks up bubble styles. It redraws the whole list even for a null response or null
     * data, so rows bound before the answer pick up the new bubbles.
     */
    fun onDressesLoaded(it: ResponseItem<List<Dress>>?,requestTag: Long,index: Int) {
        if (it != null) {
            it.data?.forEach { dress ->
                SlyActivity.dressListMap[dress.id.toLong()] = dress.url
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Caches the profile by its userid, then clears that user's dress request count, so the next
     * bind may request the dress list again, and redraws all rows so pending senders get their
     * bubble style.
     */
    fun onUserProfileLoaded(it: UserProfileInfo) {
        // 更新用户资料缓存
        userProfiles[it.userid] = it
        dressRequestCounts.remove(it.userid)
        notifyDataSetChanged()
    }

    /**
     * type 0 sets the view height to 48dp; any other value sets it to 30dp.
     */
    fun setImageHeight(imageView: ImageView, type: Int = 0){
        val layoutParams = imageView.layoutParams
        if (type == 0){
            val height = SizeUtils.dp2px(48f)
            layoutParams.height = height
        }else{
            layoutParams.height = SizeUtils.dp2px(30f)
        }
        imageView.layoutParams = layoutParams
    }

    /**
     * 语音播放状态回调，切换语音条图标
     */
    class AudioMessageListener(
        private val adapter: P2PMessageAdapter,
        private val message: IMMessage,
        private val holder: BaseViewHolder
    ) : AudioMessagePlayer.PlaybackCallback {

        /**
         * When the paused message is this listener's own, the icon in the captured holder is
         * reset. Otherwise the paused message's position is looked up; getViewByPosition gives
         * null for a row not on screen, and then nothing is done, else its icon is reset and that
         * row is rebound.
         */
        override fun onPlaybackPaused(playing: IMMessage?) {
            if (message.isTheSame(playing)) {
                GlideImageLoader.getInstance().loadDrawable(adapter.context, R.drawable.ic_item_msg_audio, holder.getView<ImageView>(R.id.iv_audio_img))
            } else {
                val index = adapter.data.indexOf(playing)
                if (index != -1) {
                    val imageView = adapter.getViewByPosition(index, R.id.iv_audio_img) as? ImageView ?: return
                    GlideImageLoader.getInstance().loadDrawable(adapter.context, R.drawable.ic_item_msg_audio, imageView)
                    adapter.notifyItemChanged(index)
                }
            }
        }

        /**
         * The wave drawable goes to this listener's row when the started message is its own, or
         * else to the started message's on-screen row; both direction branches load the same
         * drawable. notifyItemChanged runs only when the message is found in the data.
         */
        override fun onPlaybackStarted(playing: IMMessage?) {
            val index = adapter.data.indexOf(playing)
            if (message.isTheSame(playing)) {
                if (with(adapter) { message.isIncoming() }) {
                    GlideImageLoader.getInstance().loadDrawable(adapter.context, R.drawable.ic_audio_wave, holder.getView<ImageView>(R.id.iv_audio_img))
                } else {
                    GlideImageLoader.getInstance().loadDrawable(adapter.context, R.drawable.ic_audio_wave, holder.getView<ImageView>(R.id.iv_audio_img))
                }
                if (index != -1) {
                    adapter.notifyItemChanged(index)
                }
            } else if (index != -1) {
                val imageView = adapter.getViewByPosition(index, R.id.iv_audio_img) as? ImageView ?: return
                if (with(adapter) { message.isIncoming() }) {
                    GlideImageLoader.getInstance().loadDrawable(adapter.context, R.drawable.ic_audio_wave, imageView)
                } else {
                    GlideImageLoader.getInstance().loadDrawable(adapter.context, R.drawable.ic_audio_wave, imageView)
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

}
