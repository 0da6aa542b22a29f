/*
 * Shows a centered membership-expiry popup whose artwork, title colour and wording come from bits
 * of expireType: the 1 shl 3 bit selects the already-expired look, 1 shl 2 the expiring artwork,
 * and 1 shl 1 the VVIP variant. Text and privileges come from the MemberExpireBean picked lazily
 * from AppUtil, with built-in privilege items as a fallback. Tapping the action image records
 * dismiss type 2 and starts a member_expire request with this popup as the listener. Every other
 * click records type 1 and is handed to the base class. onSectionLoaded opens the action's target
 * and closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.MemberExpireBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.XPopupCallback

class MemberExpirePopup(private val hostActivity: Activity, val expireType: Int) :
    BaseCenterPopupView(hostActivity), LoadingRequestListener {

    /**
     * Picks the first configured entry whose expireType equals expireType masked to the 1 shl 2
     * bit or to the 1 shl 3 bit. For expireType 6 the masks give 4 and 0, so an entry of type 4 or
     * of type 0 matches. The value is null when AppUtil returns no list or nothing matches.
     */
    val mData: MemberExpireBean? by lazy {
        AppUtil.getMemberExpireList()?.firstOrNull {
            ((expireType and (1 shl 2)) == it.expireType) or ((expireType and (1 shl 3)) == it.expireType)
        }
    }

    /**
     * Receives false after every dismissal, whichever way the popup was closed.
     */
    var mCallback: Consumer<Any>? = null
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        mCallback?.accept(false)
    }

    /**
     * Touching outside does not close the popup, and callback, if given, receives the XPopup
     * lifecycle events.
     */
    fun showDialog(callback: XPopupCallback? = null) {
        XPopup.Builder(hostActivity).setPopupCallback(callback).dismissOnTouchOutside(false)
            .asCustom(this).show()
    }

    /**
     * Set to 1 by a non-action click and to 2 by a tap on the action image; null until a click
     * happens.
     */
    var mDismissType: Int? = null
    /**
     * A non-null response replaces mData's action with the first returned image (null if the list
     * is empty) and shows it in actionView. Whether or not a response came, any action now on
     * mData is opened, with a missing or non-numeric target_type passed as 0, and the popup is
     * then dismissed.
     */
    fun onSectionLoaded(result: ResponseItem<SectionImageBean>?, section: String) {
        result?.data?.let { data ->
            mData?.action = data.images?.getOrNull(0)
            GlideImageLoader.getInstance()
                .load(hostActivity, mData?.action?.image, actionView)
        }
        mData?.action?.let {
            AppUtil.openTarget(hostActivity, it.target_type?.toIntOrNull() ?: 0, it.title, it.target_value)
        }
        dismiss()
    }

    override fun onClick(v: View?) {
        if (v != actionView) {
            mDismissType = 1
            super.onClick(v)
        } else {
            mDismissType = 2
            HttpUtil.requestMemberExpire(this, "member_expire")
        }
    }

    /**
     * Assigned in onCreate; onClick compares against it by identity, so if button1 is absent every
     * non-null click takes the dismiss branch.
     */
    private var actionView:ImageView? = null

    /**
     * Read only in onCreate, so it has to be set before the popup is shown; null counts as 0 when
     * choosing the expires-today text.
     */
    var mLastDays:Long? = null

    override fun onCreate() {
        super.onCreate()
        // For the background, the 1 shl 2 bit is checked before 1 shl 3, and then 1 shl 1 picks
        // VVIP over VIP: expireType 6 gives the VVIP art, 8 gives the expired art, and 0 falls
        // back to VIP.
        Log.i("MemberExpirePopup", "expireType=$expireType")
        (findViewById<ImageView>(android.R.id.background))?.setImageResource(
            when {
                (expireType and (1 shl 2)) == (1 shl 2) -> (if (((expireType and (1 shl 1)) == (1 shl 1))) R.drawable.ic_member_expire_vvip else R.drawable.ic_member_expire_vip)
                (expireType and (1 shl 3)) == (1 shl 3) -> R.drawable.ic_member_expired
                else -> com.valvavia.sly.android.R.drawable.ic_member_expire_vip
            }
        )
        (findViewById<TextView>(android.R.id.title))?.run {
            // The expired colour takes priority; otherwise the 1 shl 1 bit gives the dark brown
            // colour and anything else gives white.
            setTextColor(
                context.resources.getColor(
                    when (expireType and (1 shl 3)) {
                        (1 shl 3) -> R.color.member_expired_title_color
                        else -> if ((expireType and (1 shl 1)) == (1 shl 1)) R.color.color_543110 else R.color.white
                    }
                )
            )
            // Without the expired bit, zero, negative or null days show the expires-today text.
            // For mLastDays 3 and no expired bit, the title shows the remaining prefix, then " 3 "
            // at 24sp, then the days-to-expiry suffix.
            if ((expireType and (1 shl 3)) != (1 shl 3) && (mLastDays ?: 0L) <= 0L) {
                SpanUtils.with(this).append("您的会员今天到期").create()
            } else{
                SpanUtils.with(this).append(
                    if (
                        (expireType and (1 shl 3)) == (1 shl 3)
                    ) "您的会员已过期"
                    else "您的会员还有"
                ).append(" $mLastDays ").setFontSize(24, true).append(
                    if (
                        (expireType and (1 shl 3)) == (1 shl 3)
                    ) "天"
                    else "天到期"
                ).create()
            }
        }
        mData?.privilegeHint?.let {
            (findViewById<TextView>(android.R.id.hint))?.text = it
        }
        (findViewById<RecyclerView>(android.R.id.list))?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false)
            // Uses the bean's privilege list when there is one; otherwise four built-in items that
            // carry drawable ids instead of icon URLs.
            adapter = object : StBaseAdapter<MemberExpireBean.MemberPrivilegeItem, BaseViewHolder>(
                R.layout.item_view_member_expire,
                mData?.memberPrivilegeList ?: listOfNotNull(
                    MemberExpireBean.MemberPrivilegeItem().apply {
                        privilegeIconRes = R.drawable.ic_member_duration
                        privilegeName = "专属时长"
                    },
                    MemberExpireBean.MemberPrivilegeItem().apply {
                        privilegeIconRes = R.drawable.ic_member_queue
                        privilegeName = "会员通道"
                    },
                    MemberExpireBean.MemberPrivilegeItem().apply {
                        privilegeIconRes = R.drawable.ic_member_handup
                        privilegeName = "专属挂机"
                    },
                    MemberExpireBean.MemberPrivilegeItem().apply {
                        privilegeIconRes = R.drawable.ic_member_outfit
                        privilegeName = "个性装扮"
                    },
                ).toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: MemberExpireBean.MemberPrivilegeItem) {
                    val iconView = holder.getViewOrNull<ImageView>(android.R.id.icon)
                    // A positive drawable id wins; otherwise the icon is loaded from privilegeIcon
                    // through Glide.
                    if (item.privilegeIconRes > 0) {
                        iconView?.setImageResource(item.privilegeIconRes)
                    } else {
                        GlideImageLoader.getInstance().load(hostActivity, item.privilegeIcon, iconView)
                    }
                    holder.getViewOrNull<TextView>(android.R.id.message)?.text =
                        item.privilegeName
                }
            }
        }
        mData?.message?.let {
            (findViewById<TextView>(android.R.id.content))?.text = it
        }
        actionView = findViewById<ImageView>(android.R.id.button1)?.apply {
            setOnClickListener(this@MemberExpirePopup)
        }
        findViewById<ImageView>(android.R.id.closeButton)?.apply {
            setOnClickListener(this@MemberExpirePopup)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_member_expire

    /**
     * Caps the width at 300dp, converted to pixels for the screen density.
     */
    override fun getMaxWidth(): Int = com.blankj.utilcode.util.SizeUtils.dp2px(300.0f)

}
