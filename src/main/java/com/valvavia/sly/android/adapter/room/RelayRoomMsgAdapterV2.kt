/*
 * Binds live-room chat messages to RecyclerView rows, choosing each row's content by the message's
 * numeric type: entry and leave notices, gifts, user chat lines, red-packet claims, tips and HTML
 * text. Rows are filled in convert, while gift rows finish later when GiftImageLoadListener gets
 * the gift bitmap back and calls bindGiftSpans on the main thread. Several views carry the message
 * uuid in their tag, so that late image callbacks only touch a row still bound to the same
 * message. Name taps from every row type go to one MemberSelectListener, and the attached flag
 * decides whether refreshData also scrolls to the newest message.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.listener.MemberSelectListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.helper.ChatFaceHelper
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.StringUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class RelayRoomMsgAdapterV2 : StBaseAdapter<RelayMsg, BaseViewHolder> {
    constructor(layoutResIds: SparseIntArray, data: MutableList<RelayMsg>? = null) : super(layoutResIds, data)

    constructor(layoutResId: Int, data: MutableList<RelayMsg>? = null) : super(layoutResId, data)

    var activity: BaseStartGameActivity? = null

    /**
     * The loop runs over 0..n inclusive, so it yields n+1 spaces: the default n=1 gives two spaces
     * and n=0 gives one.
     */
    fun spaces(n: Int = 1): String {
        val sb = StringBuilder()
        for (i in 0..n) {
            sb.append(" ")
        }
        return sb.toString()
    }

    /**
     * Used by the red-packet row (type 105): a tap reports the sender's userId to the adapter's
     * listener, and ids of zero or below are ignored.
     */
    private class UserIdClickListener(
        private val msg: RelayMsg,
        private val adapter: RelayRoomMsgAdapterV2
    ) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            if (this.msg.msgBody.userId > 0) {
                this.adapter.clickListener?.onMemberSelected(this.msg.msgBody.userId)
            }
        }
    }

    /**
     * Keeps a reference to the current list, clears the adapter, then sets the same list again, so
     * every visible row is bound anew. The scroll is posted so it runs after the new layout pass,
     * and it targets the last index, which holds the newest message.
     */
    fun refreshData() {
        val items = data
        setNewInstance(null)
        setNewInstance(items)
        if (attached) {
            recyclerView.post {
                recyclerView.scrollToPosition(items.lastIndex)
            }
        }
    }

    private var attached = false

    /**
     * Acts only when the state actually changes. Only the switch to true refreshes, so repeated
     * attach calls do not rebind or scroll again.
     */
    fun setAttached(attached: Boolean) {
        if (this.attached != attached) {
            this.attached = attached
            if (attached) {
                refreshData()
            }
        }
    }

    /**
     * Attaching marks the adapter attached, which triggers refreshData and moves the list to its
     * last row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setAttached(true)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        setAttached(false)
    }

    var specialUserIds: List<Long>? = null

    var memberStyleEnabled = false

    /**
     * Returns false when no special id list has been set. Such users count as system senders in
     * convert and get the "超管" status label.
     */
    fun isSpecialUser(userId: Long?): Boolean {
        return specialUserIds?.contains(userId) == true
    }

    /**
     * Returns null for a null view, so callers can chain with ?. and skip the spans. Otherwise it
     * returns a SpanUtils builder bound to the view, which create() writes back to it.
     */
    fun spanUtilsFor(textView: TextView?, mode: Int): SpanUtils? {
        if (textView == null) {
            return null
        }
        return SpanUtils.with(textView)
    }

    /**
     * Registered on a chat text view that is already attached. On detach it unregisters itself and
     * clears the view's tag, so a stale uuid is not left on a view that has left the window.
     */
    private class AttachStateListener(private val attachedView: View) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            attachedView.removeOnAttachStateChangeListener(this)
            v.setTag(null)
        }
    }

    /**
     * Inserts at index 0, the top of the list, and reports one inserted row. A null message
     * changes nothing.
     */
    fun prependMessage(msg: RelayMsg?) {
        if (msg == null) {
            return
        }
        data.add(0, msg)
        notifyItemRangeInserted(0, 1)
    }

    /**
     * Inserts the whole batch at the top in its given order, so the list's first item becomes the
     * batch's first item. Null or empty input is ignored.
     */
    fun prependMessages(list: List<RelayMsg>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        data.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * Glide callback for a gift bitmap. Both outcomes post to the text view's thread and rebind
     * only if the view's tag still equals this message's uuid, because a recycled row may
     * meanwhile show another message.
     */
    private class GiftImageLoadListener(
        private val textView: TextView?,
        private val adapter: RelayRoomMsgAdapterV2,
        private val special: Boolean,
        private val msg: RelayMsg
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            // On failure the spans are built with a null bitmap, which puts the placeholder
            // drawable where the gift image would go.
            textView?.post {
                if (textView?.tag == msg.uuid) {
                    adapter.bindGiftSpans(special, textView, msg, null)
                }
            }
            // Returning false leaves the failure unhandled here, so Glide still goes on to its
            // normal target handling.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            textView?.post {
                if (textView?.tag == msg.uuid) {
                    adapter.bindGiftSpans(special, textView, msg, resource)
                }
            }
            return false
        }
    }

    /**
     * Builds one gift line as sender name, "赠送", receiver name, gift name, gift image and "xN"
     * count. Names come from the remark lookup, using the stored name as the default. A null view
     * or message does nothing.
     */
    fun bindGiftSpans(special: Boolean, textView: TextView?, msg: RelayMsg?, resource: Bitmap?) {
        if (textView == null || msg == null) {
            return
        }
        val userName = RemarkDBManager.getInstance()?.getRemarkOrDefault(msg.msgBody.userId, msg.msgBody.userName)
        val userNameB = RemarkDBManager.getInstance()?.getRemarkOrDefault(msg.msgBody.userIdB, msg.msgBody.userNameB)
        // Member colors are used only when memberStyleEnabled is set; otherwise an empty member
        // value is passed. Color type 4 is used for special or system senders and type 1 for
        // everyone else. Both name spans pass false as the second argument and open the member
        // card on tap.
        SpanUtils.with(textView)
            .append("$userName ")
            .setClickSpan(
                AppUtil.getMemberColorForType(
                    context,
                    if (!memberStyleEnabled) "" else msg.msgBody.member_using,
                    if (special) 4 else 1,
                    R.color.room_chat_item_name
                ), false
            ) {
                onGiftSenderClick(msg)
            }
            .append(" 赠送 ")
            .setForegroundColor(Color.WHITE)
            .append("$userNameB ")
            .setClickSpan(
                AppUtil.getMemberColorForType(
                    context,
                    if (memberStyleEnabled) msg.msgBody.member_using else "",
                    if (!special) 1 else 4,
                    R.color.room_chat_item_name
                ), false
            ) {
                onGiftReceiverClick(msg)
            }
            .append("${msg.msgBody.args?.getString("giftName")} ")
            .setForegroundColor(Color.parseColor("#FFFFE270"))
            .run {
                if (resource != null) {
                    appendImage(resource, SpanUtils.ALIGN_CENTER)
                } else {
                    appendImage(R.drawable.place_holder, SpanUtils.ALIGN_CENTER)
                }
            }
            .append(" x${msg.msgBody.args?.getInt("giftNum") ?: 1}")
            .setForegroundColor(Color.parseColor("#FFFFE270"))
            .create()
    }

    fun setOnMyClickListener(clickListener: MemberSelectListener) {
        this.clickListener = clickListener
    }

    /**
     * Set through setOnMyClickListener. While it is null, every name and avatar tap is ignored.
     */
    private var clickListener: MemberSelectListener? = null

    /**
     * Target size for gift bitmaps, 27dp by 27dp, converted to pixels on first use and then
     * reused.
     */
    val giftSize: Pair<Int, Int> by lazy {
        Pair(SizeUtils.dp2px(27f), SizeUtils.dp2px(27f))
    }

    /**
     * Both gift handlers ignore ids of zero or below, so a missing sender or receiver produces no
     * selection.
     */
    private fun onGiftSenderClick(msg: RelayMsg) {
        if (msg.msgBody.userId > 0) {
            clickListener?.onMemberSelected(msg.msgBody.userId)
        }
    }

    private fun onGiftReceiverClick(msg: RelayMsg) {
        if (msg.msgBody.userIdB > 0) {
            clickListener?.onMemberSelected(msg.msgBody.userIdB)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RelayMsg) {
        // A message counts as system when its status is 1 (a null status is treated as 0) or its
        // sender is in specialUserIds. System rows hide fan, VIP, badge and society decorations
        // and use the special styling.
        val isSystem = (item.msgBody.status ?: 0) == 1 || isSpecialUser(item.msgBody.userId)
        when (item.type) {
            // Entry notice: the "系统消息：" prefix, then the name in the name color, then "进入了房间".
            106 ->
                holder.getViewOrNull<TextView>(R.id.msg_content)?.let { view ->
                    val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userId, item.msgBody.userName)
                    spanUtilsFor(view, 0)?.apply {
                        append("系统消息：").append(name ?: "").setForegroundColor(view.context.resources.getColor(R.color.room_chat_item_name))
                            .append(" 进入了房间")
                            .create()
                    }
                }
            // The tag is set before the load starts, so GiftImageLoadListener can compare it with
            // this message's uuid when the bitmap arrives. isSystem is passed as the special flag
            // for the name colors.
            102 -> {
                holder.getViewOrNull<TextView>(R.id.gift_des).let {
                    it?.tag = item.uuid
                    GlideImageLoader.getInstance().loadBitmap(context, item.msgBody.args?.getString("giftImage"), GiftImageLoadListener(it, this, isSystem, item), giftSize)
                }
            }
            // Ordinary chat line. vipLevel drives both the visibility and the image level of the
            // member icon.
            0 -> {
                val vipLevel = AppUtil.getVipLevel(item.msgBody.member_using, item.msgBody.member_flag)
                holder.getViewOrNull<Avatar>(R.id.avatar)?.run {
                    (this.getView<View>(256) as ImageView?)?.let {
                        it.tag = item.uuid
                        Glide.with(this.context).clear(it)
                        GlideImageLoader.getInstance().loadImage(this.context, item.msgBody.userAvatar, it, R.drawable.place_holder_avatar)
                    }
                    setOnClickListener {
                        if (item.msgBody.userId > 0) {
                            clickListener?.onMemberSelected(item.msgBody.userId)
                        }
                    }
                }
                holder.getViewOrNull<TextView>(R.id.tv_user_name)?.let {
                    it.text = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userId, item.msgBody.userName)
                    it.setOnClickListener {
                        if (item.msgBody.userId > 0) {
                            clickListener?.onMemberSelected(item.msgBody.userId)
                        }
                    }
                }
                holder.getViewOrNull<TextView>(R.id.user_fan_owner)?.run {
                    // The owner label shows only for owners (isOwner == 1) who are not system
                    // senders.
                    visibility = if (item.msgBody.isOwner == 1 && !isSystem) View.VISIBLE else View.GONE
                }
                holder.getViewOrNull<ViewGroup>(R.id.user_fan_team)?.run {
                    // The fan-team chip shows only for non-owners with a fans card. The clamped
                    // level picks both the name background's drawable level and the level icon.
                    if (!TextUtils.isEmpty(item.msgBody.fansCard) && !isSystem && item.msgBody.isOwner == 0) {
                        visibility = View.VISIBLE
                        val fanLevel = AppUtil.clampMaxCount(item.msgBody.level)
                        findViewById<TextView>(R.id.user_fan_team_name).apply {
                            text = item.msgBody.fansCard
                            background.level = fanLevel
                        }
                        findViewById<ImageView>(R.id.user_fan_team_level).setImageLevel(fanLevel)
                    } else {
                        visibility = View.GONE
                    }
                }
                holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.run {
                    // The nameplate needs a non-empty nameplate value, a non-system sender and a
                    // growthLevel of at least 0.
                    if (!TextUtils.isEmpty(item.msgBody.nameplate) && !isSystem && item.msgBody.growthLevel >= 0) {
                        visibility = View.VISIBLE
                        setImageLevel(item.msgBody.growthLevel)
                    } else {
                        this.visibility = View.GONE
                    }
                }
                holder.getViewOrNull<ImageView>(R.id.user_member)?.run {
                    visibility = if (!isSystem && vipLevel > 0) View.VISIBLE else View.GONE
                    setImageLevel(vipLevel)
                }
                // The badge view is cleared and reloaded on every bind, and it is hidden for empty
                // badge values and system senders.
                holder.getViewOrNull<ImageView>(R.id.user_badge)?.run {
                    if (!TextUtils.isEmpty(item.msgBody.badge) && !isSystem) {
                        visibility = View.VISIBLE
                        tag = item.uuid
                        Glide.with(this.context).clear(this)
                        GlideImageLoader.getInstance().loadImage(this.context, item.msgBody.badge, this, 0)
                    } else {
                        visibility = View.GONE
                    }
                }
                // Visible only for system rows. Special users read "超管" with the super background,
                // while status-1 senders who are not special users read "官方".
                holder.getViewOrNull<TextView>(R.id.user_status)?.apply {
                    visibility = if (isSystem) View.VISIBLE else View.GONE
                    text = if (this@RelayRoomMsgAdapterV2.isSpecialUser(item.msgBody.userId)) "超管" else "官方"
                    setBackgroundResource(if (this@RelayRoomMsgAdapterV2.isSpecialUser(item.msgBody.userId)) R.drawable.shape_label_super else R.drawable.bg_button_offical)
                }

                // Society decorations are hidden as a group for system senders. For others, level
                // picks the shadow color, the background level and the level icon.
                holder.getViewOrNull<ViewGroup>(R.id.user_society)?.run {
                    val level = item.msgBody.societyLevel
                    visibility = if (isSystem) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.user_society_nameplate)?.let { nameplate ->
                        nameplate.visibility =
                            if (TextUtils.isEmpty(item.msgBody.societyNameplate)) View.GONE else View.VISIBLE
                        // getOrNull gives null for a level outside the color array, for example
                        // -1. parseColor then throws, the exception is caught, and no shadow is
                        // set.
                        val shadowColor = nameplate.resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                        val intShadowColor = try {
                            Color.parseColor(shadowColor)
                        } catch (e: Exception) {
                            null
                        }
                        if (intShadowColor != null) {
                            nameplate.setShadowLayer(1f, 0f, 0.5f, intShadowColor)
                        }
                        nameplate.text = item.msgBody.societyNameplate
                        nameplate.background?.level = level
                    }
                    findViewById<ImageView>(R.id.user_society_level)?.let {
                        it.setImageLevel(level)
                        // A negative level hides the level icon, although its image level has
                        // already been set above.
                        it.visibility = if (level >= 0) View.VISIBLE else View.GONE
                    }
                }

                var tv: TextView? = null
                holder.getViewOrNull<TextView>(R.id.tv_message)?.run {
                    visibility = View.VISIBLE
                    text = item.msgBody.content

                    // The background is reset before the new resource is set, so a dress
                    // background from a previous bind does not stay on a recycled view.
                    background = null
                    setBackgroundResource(
                        if (isSystem) {
                            R.drawable.room_msg_special_bg
                        } else if (activity is PartyRoomActivity) {
                            R.drawable.party_room_msg_default_bg
                        } else {
                            R.drawable.room_msg_default_bg
                        }
                    )

                    // The face image is hidden first on every bind. When a face URL is present,
                    // the text is hidden instead and the face is loaded into the image view.
                    holder.setGone(R.id.iv_image_face, true)
                    val faceUrl = item.msgBody.faceUrl
                    if (faceUrl.isNotEmpty()) {
                        holder.setGone(R.id.tv_message, true)
                        ChatFaceHelper.loadFace(context, faceUrl, holder.getView(R.id.iv_image_face))
                    }
                    // Clear the tag once the view leaves the window
                    if (!ViewCompat.isAttachedToWindow(this)) {
                        tag = null
                    } else {
                        addOnAttachStateChangeListener(AttachStateListener(this))
                    }
                    tv = this
                }

                // Color type 2 with the content default color is the base text color, and a dress
                // font color may replace it below.
                val memberColor = AppUtil.getMemberColorForType(
                    context,
                    if (!memberStyleEnabled) "" else item.msgBody.member_using,
                    2, R.color.room_chat_item_content
                )
                // Without a sender name or content, only the base color is applied and the dress
                // lookup is skipped.
                if (item.msgBody.userName.isNullOrEmpty() || item.msgBody.content.isNullOrEmpty()) {
                    tv?.setTextColor(memberColor)
                    return
                }
                val messageView = tv
                // Runs at once, on this thread, through run(). It clears the tag and then picks a
                // dress background and font color for non-system senders.
                Runnable {
                    messageView?.tag = null
                    var textColor = memberColor
                    if (!isSystem) {
                        // Looks up the sender's type-3 dress by its id in the shared dress-info
                        // map, whose keys are the id as a string.
                        val hash = item.msgBody.getDressIdByType(3)
                        val dressInfos = SlyActivity.getDressInfos()
                        val content = dressInfos[hash.toString()] as String?
                        val image = JsonUtils.getString(content, "img")
                        // When no info is cached yet, the activity is asked to fetch it for this
                        // row's index. localStatus is then set to 1, so each message requests the
                        // info only once.
                        if (JsonTextUtils.isBlankOrNull(content) && hash != null && item.msgBody.localStatus == 0) {
                            activity?.requestDressInfo(hash.toString(), data.indexOf(item), 0x2023)
                            item.msgBody.localStatus = 1
                        } else if (!TextUtils.isEmpty(content) && !JsonTextUtils.isBlankOrNull(content)) {
                            // When the dress info has an image, the view is tagged with the uuid,
                            // cleared, and given the image as a high-priority background load that
                            // also carries the uuid.
                            if (!JsonTextUtils.isBlankOrNull(image) && messageView != null) {
                                messageView.tag = item.uuid
                                Glide.with(context).clear(messageView)
                                GlideImageLoader.getInstance().loadBackground(context, image, messageView, Priority.HIGH, true, item.uuid)
                            }
                        } else {
                            // Without dress info, VIP members get the member background, and
                            // others get the party-room or default background depending on the
                            // host activity.
                            messageView?.setBackgroundResource(
                                if (AppUtil.isVipMember(item.msgBody.member_using)) {
                                    R.drawable.room_msg_member_bg
                                } else if (activity is PartyRoomActivity) {
                                    R.drawable.party_room_msg_default_bg
                                } else {
                                    R.drawable.room_msg_default_bg
                                }
                            )
                        }
                        // A missing or unparseable fontColor throws inside parseColor, and the
                        // catch keeps the base member color.
                        val fontColor = JsonUtils.getString(content, "fontColor")
                        try {
                            textColor = Color.parseColor(fontColor)
                        } catch (ex: Exception) {
                        }
                    }
                    messageView?.setTextColor(textColor)
                }.run()
            }
            // Type 1 binds nothing; the row shows whatever its layout holds.
            1 -> {
            }
            // Two-name row. Each name opens its own user's card when its id is above zero, and
            // system senders get color type 4 instead of 1.
            2 -> {
                holder.getViewOrNull<TextView>(R.id.user_a)?.let { nameView ->
                    nameView.text = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userId, item.msgBody.userName)
                    nameView.setTextColor(AppUtil.getMemberColorForType(nameView.context, if (!memberStyleEnabled) "" else item.msgBody.member_using, if (isSystem) 4 else 1, R.color.room_chat_item_name))
                    nameView.setOnClickListener {
                        if (item.msgBody.userId > 0) {
                            clickListener?.onMemberSelected(item.msgBody.userId)
                        }
                    }
                }
                holder.getViewOrNull<TextView>(R.id.user_b)?.let { nameView ->
                    nameView.text = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userIdB, item.msgBody.userNameB)
                    nameView.setTextColor(AppUtil.getMemberColorForType(nameView.context, if (memberStyleEnabled) item.msgBody.member_using else "", if (isSystem) 4 else 1, R.color.room_chat_item_name))
                    nameView.setOnClickListener {
                        if (item.msgBody.userIdB > 0) {
                            clickListener?.onMemberSelected(item.msgBody.userIdB)
                        }
                    }
                }

            }
            // Plain text notice showing the content as it is.
            101 -> {
                holder.getViewOrNull<TextView>(R.id.msg_content)?.apply {
                    setText(item.msgBody.content)
                }
            }
            // Leave notice. When the remark lookup returns null, the name falls back to userName,
            // and the !! throws if that is also null.
            103 -> {
                holder.getViewOrNull<TextView>(R.id.msg_content)?.apply {
                    val isPartyRoom = activity is PartyRoomActivity
                    val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userId, item.msgBody.userName)
                        ?: item.msgBody.userName!!
                    spanUtilsFor(this, 0)?.apply {
                        append(
                            name
                        ).setForegroundColor(context.resources.getColor(R.color.room_chat_item_name))
                            .append(" 离开了房间"
                            )
                            .create()
                    }
                }
            }
            // Shows the resolved name followed by the message content, separated by a space.
            104 -> {
                holder.getViewOrNull<TextView>(R.id.msg_content)?.run {
                    text = "${RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userId, item.msgBody.userName)} ${item.msgBody.content}"
                }
            }
            // Red-packet notice. The name shows "你" when the logged-in user sent it and is hidden
            // when userName is empty.
            105 -> {
                holder.getViewOrNull<TextView>(R.id.item_nick)?.let {
                    val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.msgBody.userId, item.msgBody.userName)
                    it.visibility = if (!TextUtils.isEmpty(item.msgBody.userName)) View.VISIBLE else View.GONE
                    val user = AppUtil.getLoginUser()
                    it.text = if (user != null && user.uid == item.msgBody.userId) "你" else name
                    it.setOnClickListener(UserIdClickListener(item, this))
                }
                // An empty userName picks the "fully claimed" text; otherwise the row reads that
                // the packet was claimed.
                holder.getViewOrNull<TextView>(R.id.item_content)?.text =
                    if (TextUtils.isEmpty(item.msgBody.userName)) "你发的红包已被领完" else "领取了你的红包"
            }
            // Tip row: the tip icon, two spaces, the tip call in gray, then the content.
            2005 -> {
                holder.getViewOrNull<TextView>(R.id.msg_content)?.let { view ->
                    spanUtilsFor(view, 0)?.apply {
                        appendImage(R.mipmap.room_msg_tip_icon, SpanUtils.ALIGN_CENTER).append("  ")
                            .append(item.msgBody.tipCall ?: "")
                            .setForegroundColor(view.context.resources.getColor(R.color.room_chat_item_tip_gray))
                            .append(item.msgBody.content ?: "")
                            .create()
                    }
                }
            }
            else -> {
                // Any other type is rendered as HTML, with its lines trimmed afterwards. API 24
                // and up uses compact mode, and older releases use the single-argument form.
                holder.getViewOrNull<TextView>(R.id.msg_content)?.apply {
                    if (Build.VERSION.SDK_INT >= 24)
                        text = StringUtil.trimLines(Html.fromHtml(item.msgBody.content, Html.FROM_HTML_MODE_COMPACT))
                    else
                        text = StringUtil.trimLines(Html.fromHtml(item.msgBody.content))
                }
            }
        }
    }
}
