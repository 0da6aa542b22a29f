/*
 * Renders a chat-room gift message as one line of styled text: sender, the 赠送 label, receiver,
 * gift name, gift image and count. convert clears the row and starts an asynchronous bitmap load.
 * GiftImageListener receives the result, posts back through the view, and calls buildGiftText only
 * if the view is still tagged with the same item. buildGiftText reads names, ids and gift fields
 * from the item's args. A failed load still builds the text, with a placeholder drawable where the
 * image would be.
 */
package com.valvavia.sly.android.nim.provider

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.util.AppUtil
import listener.ClickListener

class RoomGiftTextProvider(var clickListener: ClickListener? = null) :
    BaseItemProvider<IMessageBean>() {
    /**
     * The requested bitmap size, 20dp by 20dp, converted to pixels on first use.
     */
    private val giftSize by lazy { SizeUtils.dp2px(20f) to SizeUtils.dp2px(20f) }
    /**
     * When false, an empty member value goes to the color lookup instead of the user's member
     * field.
     */
    var showMemberName = false

    class GiftImageListener(
        private val textView: TextView,
        private val provider: RoomGiftTextProvider,
        private val isSystem: Boolean,
        private val item: IMessageBean
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            // Rows are recycled, so the identity check against the tag drops results for a view
            // that has since been bound to another item.
            textView.post {
                if (textView.tag === item) {
                    provider.buildGiftText(isSystem, textView, item, null)
                }
            }
            // Returning false leaves Glide to handle the failure its normal way.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            textView.post {
                if (textView.tag === item) {
                    provider.buildGiftText(isSystem, textView, item, resource)
                }
            }
            return false
        }

    }


    override fun getLayoutId(): Int = R.layout.item_room_msg_gift

    /**
     * The fixed view type under which the adapter routes gift items to this provider.
     */
    override fun getItemViewType(): Int = 3

    private fun buildGiftText(
        isSystem: Boolean,
        textView: TextView?,
        item: IMessageBean?,
        resource: Bitmap?
    ) {
        if (textView == null || item == null) {
            return
        }
        // When args is null, these fall back to id 0, empty names, an empty gift name and a count
        // of 1. An id of 0 also keeps the matching name from firing clicks below.
        val userIdA = item.args?.getLong("userIdA") ?: 0L
        val userNameA = item.args?.getString("userNameA") ?: ""
        val userIdB = item.args?.getLong("userIdB") ?: 0L
        val userNameB = item.args?.getString("userNameB") ?: ""
        val giftName = item.args?.getString("giftName") ?: ""
        val giftNum = item.args?.getInt("giftNum") ?: 1


        // Each name goes through getRemarkOrDefault, with the name from the message as the
        // default.
        val nameA = RemarkDBManager.Companion.fetchInstance()?.getRemarkOrDefault(userIdA, userNameA)
        val nameB = RemarkDBManager.Companion.fetchInstance()?.getRemarkOrDefault(userIdB, userNameB)

        // Both names get the same click color, looked up with type 4 for system rows and 1
        // otherwise. Each click handler fires only for a positive id.
        SpanUtils
            .with(textView)
            .append("$nameA ")
            .setClickSpan(
                AppUtil.getMemberColorForType(
                    context,
                    if (showMemberName) item.userInfo?.member else "",
                    if (isSystem) 4 else 1,
                    R.color.color_room_chat_system
                ), false
            ) {
                if (userIdA > 0) {
                    clickListener?.onUserClick(userIdA)
                }
            }
            .append(" 赠送 ").setForegroundColor(Color.WHITE)
            .append("$nameB ")
            .setClickSpan(
                AppUtil.getMemberColorForType(
                    context,
                    if (showMemberName) item.userInfo?.member else "",
                    if (isSystem) 4 else 1,
                    R.color.color_room_chat_system
                ), false
            ) {
                if (userIdB > 0) {
                    clickListener?.onUserClick(userIdB)
                }
            }
            .append("$giftName ").setForegroundColor(Color.parseColor("#FFFFE270"))
            .let {
                // A null bitmap, which is what the failure callback passes, shows the placeholder
                // drawable instead.
                if (resource == null) {
                    it.appendImage(R.drawable.place_holder, 2)
                } else {
                    it.appendImage(resource, 2)
                }
            }
            .append(" x${giftNum}").setForegroundColor(Color.parseColor("#FFFFE270"))
            .create()

    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        val targetUser = item.userInfo
        val noShowName = targetUser?.status == 1

        // A status of 1 or a true shouldShowMember makes the row use the system color type. With
        // no clickListener, only the status counts.
        val isSystem = noShowName || clickListener?.shouldShowMember(targetUser?.userid) ?: false
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // convert only clears tvContent and tags it with the item. The text appears only from the
        // image callback for the item it is still bound to.
        tvContent.text = ""
        tvContent.tag = item
        val imageListener = GiftImageListener(tvContent, this, isSystem, item)

        GlideImageLoader.Companion.getInstance().loadBitmap(
            context, item.args?.getString("giftImage"),
            imageListener, giftSize
        )

    }
}
