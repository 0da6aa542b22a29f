/*
 * Renders society notification rows and routes taps on them to the matching screens. The row's
 * message type decides what is drawn: type 14 fills a report card, and every other type fills a
 * message card. Message cards with itemType 0 show plain or linked text from bindSpanMessage,
 * while itemType 1 covers join requests, impeachment invites and reward notices, each with its own
 * tap handler. Those handlers read the shared mySocietyBean through isInSociety and
 * canAccessSociety when the tap happens, so updateBean or replaceBean also change rows already on
 * screen. A long press opens a popup whose delete option goes to the listener set with
 * setOnMyClickListener.
 */
package com.valvavia.sly.android.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ClickListener
import app.listener.ItemActionListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.enums.PopupPosition
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.activity.society.ApplyClubActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyNotifyItemEntity
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.dialog.MessageListActionPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup

/**
 * The data list may be null. mySocietyBean describes the viewer's own society membership, and
 * every tap handler checks against it before opening a society screen.
 */
class SocietyNotifyAdapter(
    data: MutableList<SocietyNotifyItemEntity>?,
    mySocietyBean: MySocietyBean?
) : BaseMultiItemQuickAdapter<SocietyNotifyItemEntity, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Gets the tapped item when the user picks delete in the long-press popup. While it is null,
     * delete does nothing.
     */
    private var clickListener: ItemActionListener<SocietyNotifyItemEntity>? = null
    /**
     * Read when a tap happens rather than when the row is bound, so replacing it changes the
     * outcome of handlers that are already attached.
     */
    private var mySocietyBean: MySocietyBean? = mySocietyBean

    /**
     * Both item types use one layout, so convert shows or hides its report and message sections on
     * every bind instead of relying on separate layouts.
     */
    init {
        addItemType(0, R.layout.item_view_society_notify_default)
        addItemType(1, R.layout.item_view_society_notify_default)
    }

    override fun convert(holder: BaseViewHolder, item: SocietyNotifyItemEntity) {
        val llSocietyMessage = holder.getView<LinearLayout>(R.id.ll_society_message)
        val llSocietyReport = holder.getView<LinearLayout>(R.id.ll_society_report)
        // sendTime is read as epoch milliseconds, turned into a string in TimeUtils' default
        // pattern, and then reformatted as a relative time.
        holder.getView<TextView>(R.id.iv_message_list_time).text =
            AppUtil.instance.formatRelativeDateTime(TimeUtils.millis2String(item.notifyItem.sendTime))
        // msgType 14 is checked before itemType, so a report always gets the report card whatever
        // its itemType is.
        if (item.notifyItem.msgType == 14) {
            llSocietyMessage.visibility = View.GONE
            llSocietyReport.visibility = View.VISIBLE
            GlideImageLoader.instance.loadImage(
                context,
                item.notifyItem.society_udbi?.avatar,
                holder.getView(R.id.re_society_image)
            )
            // A local remark for the user wins over the server displayName. If RemarkDBManager has
            // no instance, the name is null and the TextView shows nothing.
            val displayName = RemarkDBManager.fetchInstance()?.getRemarkOrDefault(
                item.notifyItem.society_udbi?.userid,
                item.notifyItem.society_udbi?.displayName
            )
            holder.getView<TextView>(R.id.re_society_name).text = displayName
            holder.getView<TextView>(R.id.re_society_des).text = item.notifyItem.societyReport?.desc
            // Missing report fields count as 0, so the counters still show a formatted zero rather
            // than stale text.
            holder.getView<TextView>(R.id.re_add_active_val).text = AppUtil.instance.formatCountAbbrev(
                item.notifyItem.societyReport?.activeVal ?: 0
            )
            holder.getView<TextView>(R.id.re_join_society_count).text =
                AppUtil.instance.formatBadgeCount(item.notifyItem.societyReport?.joinCnt ?: 0)
            holder.getView<TextView>(R.id.re_quit_society_count).text =
                AppUtil.instance.formatBadgeCount(item.notifyItem.societyReport?.quitCnt ?: 0)
            // Up to three top-user avatars are filled. For example, a list of 2 loads avatars 1
            // and 2 and puts the placeholder in slot 3. Slots are reset on every bind because a
            // recycled holder would otherwise keep another row's images.
            val activeUsersList = item.notifyItem.societyReport?.activeUsers
            val avatar1 = holder.getView<RoundedImageView>(R.id.re_society_top_avatar_1)
            val avatar2 = holder.getView<RoundedImageView>(R.id.re_society_top_avatar_2)
            val avatar3 = holder.getView<RoundedImageView>(R.id.re_society_top_avatar_3)
            if ((activeUsersList?.size ?: 0) > 0) {
                when {
                    activeUsersList?.size == 1 -> {
                        GlideImageLoader.instance.loadImage(
                            context,
                            getAvatarUrl(activeUsersList.firstOrNull()?.userId),
                            avatar1
                        )
                        avatar2.setImageResource(R.mipmap.icon_society_message_top_avatar)
                        avatar3.setImageResource(R.mipmap.icon_society_message_top_avatar)
                    }
                    activeUsersList?.size == 2 -> {
                        GlideImageLoader.instance.loadImage(
                            context,
                            getAvatarUrl(activeUsersList.firstOrNull()?.userId),
                            avatar1
                        )
                        GlideImageLoader.instance.loadImage(
                            context,
                            getAvatarUrl(activeUsersList.getOrNull(1)?.userId),
                            avatar2
                        )
                        avatar3.setImageResource(R.mipmap.icon_society_message_top_avatar)
                    }
                    else -> {
                        GlideImageLoader.instance.loadImage(
                            context,
                            getAvatarUrl(activeUsersList?.get(0)?.userId),
                            avatar1
                        )
                        GlideImageLoader.instance.loadImage(
                            context,
                            getAvatarUrl(activeUsersList?.get(1)?.userId),
                            avatar2
                        )
                        GlideImageLoader.instance.loadImage(
                            context,
                            getAvatarUrl(activeUsersList?.get(2)?.userId),
                            avatar3
                        )
                    }
                }
            } else {
                avatar1.setImageResource(R.mipmap.icon_society_message_top_avatar)
                avatar2.setImageResource(R.mipmap.icon_society_message_top_avatar)
                avatar3.setImageResource(R.mipmap.icon_society_message_top_avatar)
            }
            // The detail URL carries the item's societyNo and reportDate. A null reportDate is
            // written into the query as the text "null" by Kotlin string templates.
            llSocietyReport.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    WebViewActivity.startWebView(
                        context as Activity,
                        HttpUtil.toCommonH5Url("/society/report/detail?societyNo=${item.notifyItem.societyNo}&reportDate=${item.notifyItem.societyReport?.reportDate}")
                    )
                }
            })
        } else {
            llSocietyMessage.visibility = View.VISIBLE
            llSocietyReport.visibility = View.GONE
            val messageTitle = holder.getView<TextView>(R.id.tv_message_title)
            val messageContent = holder.getView<TextView>(R.id.tv_message_content)
            val operationStatus = holder.getView<LinearLayout>(R.id.ll_message_check_detail)
            val messageContentLayout = holder.getView<LinearLayout>(R.id.ll_message_content_view)
            // The click listener is cleared first because only some branches below set one.
            // Without this, a recycled row of itemType 0, or of an unknown type, would keep the
            // handler of the row it last showed.
            messageContentLayout.setOnClickListener(null)
            // Returning true consumes the long press, so a normal click does not also fire after
            // the popup opens.
            messageContentLayout.setOnLongClickListener {
                showActionPopup(it, item)
                true
            }
            // itemType 0 rows are text-only, so the title and the operation area are hidden.
            if (item.itemType == 0) {
                messageTitle.visibility = View.GONE
                operationStatus.visibility = View.GONE
                if (item.notifyItem.msgType == 0) {
                    if (item.notifyItem.content != null) {
                        messageContent.text = item.notifyItem.content.toString()
                    }
                } else {
                    // Every msgType other than 0 in this item type gets its text from
                    // bindSpanMessage, which may add tappable user names.
                    bindSpanMessage(item, messageContent)
                }
            } else if (item.itemType == 1) {
                messageTitle.visibility = View.VISIBLE
                operationStatus.visibility = View.VISIBLE
                // Join request. The request section replaces the generic operation section.
                if (item.notifyItem.msgType == 1) {
                    holder.getView<LinearLayout>(R.id.ll_operation_new_request).visibility =
                        View.VISIBLE
                    holder.getView<LinearLayout>(R.id.ll_operation).visibility = View.GONE
                    messageTitle.text = ""
                    if (item.notifyItem.changer_udbi != null) {
                        val displayName = RemarkDBManager.fetchInstance()?.getRemarkOrDefault(item.notifyItem.changer_udbi?.userid,item.notifyItem.changer_udbi?.displayName)
                        messageContent.text = "$displayName"
                    } else {
                        messageContent.text = "有人申请加入社团，赶快去处理吧~"
                    }
                    // Status 0 means pending, so the reject and accept buttons show and the status
                    // label hides. Any other status hides the buttons and shows the label.
                    // setGone(id, true) hides the view.
                    if (item.notifyItem.applyStatus == 0) {
                        holder.setGone(R.id.tv_request_reject, false)
                        holder.setGone(R.id.tv_request_ok, false)
                        holder.setGone(R.id.tv_request_status, true)
                    } else {
                        holder.setGone(R.id.tv_request_reject, true)
                        holder.setGone(R.id.tv_request_ok, true)
                        holder.setGone(R.id.tv_request_status, false)
                        holder.getView<TextView>(R.id.tv_request_status).text =
                            if (item.notifyItem.applyStatus == 1)
                                ""
                            else if (item.notifyItem.applyStatus == 2)
                                ""
                            else
                                ""
                    }
                    // Access is checked first, and canAccessSociety shows its own toast when it
                    // fails. A failed check marks the request as status 3, which hides the action
                    // buttons, and redraws the row only if the status actually changed. This
                    // avoids needless rebinds on repeated taps.
                    messageContentLayout.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(v: View?) {
                            if (!canAccessSociety(item)) {
                                if (item.notifyItem.applyStatus != 3) {
                                    item.notifyItem.applyStatus = 3
                                    // The position is read when the tap happens, because a
                                    // position captured at bind time can be out of date after
                                    // items are inserted or removed.
                                    notifyItemChanged(holder.bindingAdapterPosition)
                                }
                                return
                            }
                            // A memberType of 2 blocks approval with a toast and marks the row as
                            // status 3. Any other value opens the application screen for this
                            // item's society.
                            if (mySocietyBean?.societyInfoResult?.memberType?.toInt() == 2) {
                                ToastHelper.showUnusualTip("您已不是该社团管理员，无法审批用户申请哦~")
                                if (item.notifyItem.applyStatus != 3) {
                                    item.notifyItem.applyStatus = 3
                                    notifyItemChanged(holder.bindingAdapterPosition)
                                }
                            } else {
                                ApplyClubActivity.start(
                                    context as Activity,
                                    item.notifyItem.societyNo.toString()
                                )
                            }
                        }
                    })
                } else if (item.notifyItem.msgType == 16) {
                    // Impeachment invitation. It uses the same request layout and status display
                    // as a join request.
                    holder.getView<LinearLayout>(R.id.ll_operation_new_request).visibility =
                        View.VISIBLE
                    holder.getView<LinearLayout>(R.id.ll_operation).visibility = View.GONE
                    messageTitle.text = "弹劾社团团长"
                    val displayName =
                        RemarkDBManager.fetchInstance()?.getRemarkOrDefault(item.notifyItem.changer_udbi?.userid,item.notifyItem.changer_udbi?.displayName)
                    // Server content takes priority. The built sentence is used only when content
                    // is null.
                    messageContent.text =
                        if (item.notifyItem.content == null) "$displayName 久未上线~邀你参与弹劾，为社团重新分配团长~" else item.notifyItem.content
                    if (item.notifyItem.applyStatus == 0) {
                        holder.setGone(R.id.tv_request_reject, false)
                        holder.setGone(R.id.tv_request_ok, false)
                        holder.setGone(R.id.tv_request_status, true)
                    } else {
                        holder.setGone(R.id.tv_request_reject, true)
                        holder.setGone(R.id.tv_request_ok, true)
                        holder.setGone(R.id.tv_request_status, false)
                        holder.getView<TextView>(R.id.tv_request_status).text =
                            if (item.notifyItem.applyStatus == 1)
                                ""
                            else if (item.notifyItem.applyStatus == 2)
                                ""
                            else
                                ""
                    }
                    messageContentLayout.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(v: View?) {
                            if (!canAccessSociety(item)) {
                                if (item.notifyItem.applyStatus != 3) {
                                    item.notifyItem.applyStatus = 3
                                    notifyItemChanged(holder.bindingAdapterPosition)
                                }
                                return
                            }
                            // The society number comes from currentBean, not from the item.
                            // Because canAccessSociety passed, isInSociety has confirmed that both
                            // numbers match as strings. If the bean has no number, the tap ends
                            // silently.
                            val societyNo = currentBean?.societyInfoResult?.society?.societyNo ?: return
                            // This starts from the top activity instead of casting the adapter
                            // context.
                            SocietyMainActivity.NAVIGATOR.start(ActivityUtils.getTopActivity(), societyNo)
                        }
                    })
                } else if (item.notifyItem.msgType == 2) {
                    // Reward notice. Only the generic operation section is shown.
                    holder.getView<LinearLayout>(R.id.ll_operation_new_request).visibility =
                        View.GONE
                    holder.getView<LinearLayout>(R.id.ll_operation).visibility = View.VISIBLE
                    messageTitle.text = "社团奖励到账"
                    holder.getView<TextView>(R.id.tv_operation).text = ""
                    if (item.notifyItem.operator_udbi != null) {
                        val displayName =
                            RemarkDBManager.fetchInstance()?.getRemarkOrDefault(item.notifyItem.operator_udbi?.userid,item.notifyItem.operator_udbi?.displayName)
                        messageContent.text = "$displayName 给你分配了社团奖励，快去你的资产中看看吧~"
                    } else {
                        messageContent.text = "有人给你分配了社团奖励，快去你的资产中看看吧~"
                    }
                    messageContentLayout.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(v: View?) {
                            // Unlike request rows, a failed access check here does not change
                            // applyStatus. It only shows the toast and stops.
                            if (!canAccessSociety(item)) {
                                return
                            }
                            //去查看奖励详情
                            WebViewActivity.startWebView(
                                context as Activity,
                                HttpUtil.toCommonH5Url("/user/assets")
                            )
                        }
                    })
                } else {
                    // Unknown msgType in itemType 1. The row falls back to text-only with the
                    // unknown-message string, and it has no click handler because the listener was
                    // cleared earlier.
                    messageTitle.visibility = View.GONE
                    operationStatus.visibility = View.GONE
                    messageContent.text = context.getString(R.string.society_notify_unknow_msg)
                }
            }
            // The society badge is shown only when the society profile exists and is valid. The
            // non-null assertions below rely on this same null check.
            if (item.notifyItem.society_udbi != null && item.notifyItem.society_udbi!!.isValid) {
                holder.getView<LinearLayout>(R.id.ll_society_bottom).visibility = View.VISIBLE
                //绑定底标
                GlideImageLoader.instance.loadImage(
                    context,
                    item.notifyItem.society_udbi!!.avatar,
                    holder.getView(R.id.iv_society_image)
                )
                holder.getView<TextView>(R.id.tv_society_name)
                    .setText(item.notifyItem.society_udbi!!.displayName)
            } else {
                holder.getView<LinearLayout>(R.id.ll_society_bottom).visibility = View.GONE
            }
            // The listener is attached even when the badge is hidden. A member of this exact
            // society goes to its main page, and anyone else goes to its public detail page.
            holder.getView<LinearLayout>(R.id.ll_society_bottom)
                .setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        if (isInSociety(item)) {
                            SocietyMainActivity.NAVIGATOR.start(
                                context as Activity,
                                item.notifyItem.societyNo.toString()
                            )
                        } else {
                            SocietyDetailActivity.start(
                                context as Activity, item.notifyItem.societyNo.toString()
                            )
                        }
                    }
                })
        }
    }

    /**
     * Builds rich text with SpanUtils. create() writes the result into messageContent. Each case
     * calls create() only when its required profiles or content exist, so otherwise the TextView
     * is left as it was.
     */
    fun bindSpanMessage(item: SocietyNotifyItemEntity, messageContent: TextView) {
        val  notifyItem = item.notifyItem
        when (notifyItem.msgType) {
            // Types 3 and 5 need both the changer and the operator profile. Each setClickSpan
            // applies to the name appended just before it, so each name opens its own user's
            // personal page.
            3, 5 -> {
                if (notifyItem.changer_udbi != null && notifyItem.operator_udbi != null) {
                    // Falls back to an empty name when no RemarkDBManager instance exists, so
                    // append never receives null.
                    val displayNameChanger = RemarkDBManager.fetchInstance()?.getRemarkOrDefault(notifyItem.changer_udbi?.userid,notifyItem.changer_udbi?.displayName)?: ""
                    val displayNameOperator = RemarkDBManager.fetchInstance()?.getRemarkOrDefault(notifyItem.operator_udbi?.userid,notifyItem.operator_udbi?.displayName)?: ""
                    val span = SpanUtils.with(messageContent)
                        .append(displayNameChanger)
                        .setClickSpan(context.resources.getColor(R.color.colorAccent), false, View.OnClickListener {
                            openPersonalPage(notifyItem.changeUid.toString())
                        })
                        .append("")
                        .append(displayNameOperator)
                        .setClickSpan(context.resources.getColor(R.color.colorAccent), false, View.OnClickListener {
                            openPersonalPage(notifyItem.operatorUid.toString())
                        })
                    if (notifyItem.msgType == 3) {
                        span.append("")
                    } else if (notifyItem.msgType == 5) {
                        span.append("")
                    }
                    span.create()
                }
            }
            // Types 4 and 6 name only the operator. The trailing text depends on which of the two
            // types it is.
            4, 6 -> {
                if (notifyItem.operator_udbi != null) {
                    val displayNameOperator = RemarkDBManager.fetchInstance()?.getRemarkOrDefault(notifyItem.operator_udbi?.userid,notifyItem.operator_udbi?.displayName)?: ""
                    val span = SpanUtils.with(messageContent).append("")
                        .append(displayNameOperator)
                        .setClickSpan(context.resources.getColor(R.color.colorAccent), false, View.OnClickListener {
                            openPersonalPage(notifyItem.operatorUid.toString())
                        })
                    if (notifyItem.msgType == 4) {
                        span.append("")
                    } else if (notifyItem.msgType == 6) {
                        span.append("")
                    }
                    span.create()
                }
            }
            // Types 7, 9 and 11 name only the changer, with a type-specific ending such as the
            // deputy leader promotion for type 9.
            7, 9, 11 -> {
                if (notifyItem.changer_udbi != null) {
                    val displayNameChanger = RemarkDBManager.fetchInstance()?.getRemarkOrDefault(notifyItem.changer_udbi?.userid,notifyItem.changer_udbi?.displayName)?: ""
                    val span = SpanUtils.with(messageContent).append(displayNameChanger)
                        .setClickSpan(context.resources.getColor(R.color.colorAccent), false, View.OnClickListener {
                            openPersonalPage(notifyItem.changeUid.toString())
                        })
                    if (notifyItem.msgType == 7) {
                        span.append("")
                    } else if (notifyItem.msgType == 9) {
                        span.append(" 成为副团长啦~")
                    } else if (notifyItem.msgType == 11) {
                        span.append("")
                    }
                    span.create()
                }
            }
            // The click span attaches to the segment appended after content, not to content
            // itself. Tapping it opens the outfit settings screen. If content is null, nothing is
            // built or applied.
            13 -> {
                var span: SpanUtils? = null
                val content = notifyItem.content
                if (content != null) {
                    span = SpanUtils.with(messageContent).append(content)
                        .append("")
                        .setClickSpan(context.resources.getColor(R.color.colorAccent), false, View.OnClickListener {
                            MineOutfitSettingActivity.start(context as Activity)
                        })
                }
                if (span != null) {
                    span.create()
                }
            }
            // These types show the server text as it is, with no tappable parts.
            15, 17, 18, 19, 20, 21 -> {
                messageContent.text = notifyItem.content
            }
            else -> messageContent.text = context.getString(R.string.society_notify_unknow_msg)
        }
    }

    /**
     * The popup is anchored above the long-pressed view, offset 36 pixels and centred
     * horizontally. It is destroyed on dismiss, so each long press builds a fresh one. Only a tap
     * on the delete view forwards the item.
     */
    private fun showActionPopup(it: View, item: SocietyNotifyItemEntity) {
        val popup = MessageListActionPopup(context, false)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v != null && v.id == R.id.tv_message_delete) {
                    clickListener?.onItemAction(item)
                }
            }
        })
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupPosition(PopupPosition.Top)
            .offsetY(36)
            .isCenterHorizontal(true)
            .atView(it)
            .hasShadowBg(false)
            .asCustom(popup)
            .show()
    }

    /**
     * True only when the bean reports an existing society and its number equals the item's
     * societyNo as a string. A null bean or a null society number gives false.
     */
    private fun isInSociety(item: SocietyNotifyItemEntity): Boolean {
        return if (mySocietyBean?.existSociety == true && mySocietyBean?.societyInfoResult?.society?.societyNo == item.notifyItem.societyNo.toString()) {
            true
        } else {
            false
        }
    }

    /**
     * Checks in order: a missing or invalid society profile counts as dissolved, and after that
     * the viewer must be in that society. Each failure shows a toast, so every call has a visible
     * side effect.
     */
    private fun canAccessSociety(item: SocietyNotifyItemEntity): Boolean {
        if (item.notifyItem.society_udbi == null || !item.notifyItem.society_udbi!!.isValid) {
            ToastHelper.showUnusualTip("社团已解散，无法查看哦~")
            return false
        } else if (!isInSociety(item)) {
            ToastHelper.showUnusualTip("您已不在该社团，无法查看哦~")
            return false
        }
        return true
    }

    /**
     * Replaces any earlier listener. Only one is kept.
     */
    fun setOnMyClickListener(listener: ItemActionListener<SocietyNotifyItemEntity>) {
        clickListener = listener
    }

    /**
     * Sets the membership that later taps check. This version accepts only a non-null bean.
     */
    fun updateBean(bean: MySocietyBean) {
        mySocietyBean = bean
    }

    /**
     * 替换社团信息
     */
    fun replaceBean(bean: MySocietyBean?) {
        // A null bean makes isInSociety false for every row, so later taps show the not-in-society
        // toast.
        mySocietyBean = bean
    }

    /**
     * 获取我的社团信息
     */
    val currentBean: MySocietyBean?
        get() = mySocietyBean

    /**
     * A null userId is looked up as 0. Only cached profiles are consulted, so an uncached user
     * gives a null URL.
     */
    fun getAvatarUrl(userId: Long?): String? {
        val u = UserInfoLoader.getInstance().getCachedProfile(userId?:0)
        return u?.avatar
    }

    /**
     * The adapter context must be an Activity, otherwise the cast throws a ClassCastException.
     */
    private fun openPersonalPage(uid: String?) {
        PersonalPageActivity.start(context as Activity,uid)
    }

}
