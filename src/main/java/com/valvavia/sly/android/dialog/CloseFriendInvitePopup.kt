/*
 * A centered popup for an intimate-relation invitation between the current user and `userProfile`.
 * It serves two modes: composing a new invitation (`isReceiver` false) or viewing an existing one
 * (`isReceiver` true). `onCreate` places the two avatars according to `isInviteSelf` and builds a
 * styled sentence from the remark or display name plus the relation type. It also picks a
 * background and a start-then-loop animation by `faceValue`, and shows either action buttons or a
 * status tag. For relation types 5 and 6 in compose mode, two choice items appear, and tapping one
 * sets `mShipReverse`. Every other tap is forwarded to the external `ClickListener`, which can
 * then read `mShipReverse`.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.webp.WebPDrawable
import app.listener.ClickListener
import com.lxj.xpopup.XPopup

class CloseFriendInvitePopup(context: Context,
                             private val faceValue: Int, //关系类型: 1-好友 2-CP 3-兄弟 4-闺蜜 5-蓝颜红颜 6-师徒
                             private val userProfile: UserProfile?, //邀请人或被邀请人的资料[用于显示]
                             private val reverse: Int = -1, //关系方向, 仅针对蓝颜红颜和师徒
                             private val isReceiver: Boolean = false, //是否为查看已有邀请
                             private val status: Int = 0, //仅isReceiver=true才生效: 0-等待回复 1-接受邀请 2-拒绝邀请 3-邀请失效
                             private val isInviteSelf: Boolean = false) : CenterPopupView(context), View.OnClickListener {

    //选中的关系方向: 0-第一项 1-第二项
    var mShipReverse = -2//默认值
        /**
         * Only `onClick` changes it, so it stays at -2 until one of the two items is tapped, which
         * tells the caller that no direction was chosen.
         */
        private set
    private var myClickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_close_friend_invite
    }

    /**
     * Clears both items so that, after the following `setSelected`, exactly one item shows as
     * selected.
     */
    fun clearSelection() {
        findViewById<TextView>(R.id.item_01).isSelected = false
        findViewById<TextView>(R.id.item_02).isSelected = false
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_close_friend_invite_width)
    }

    /**
     * Viewing always uses the `_h` height. Composing uses `_n` for types up to 4 and `_h` above 4,
     * because types 5 and 6 show the extra item row.
     */
    override fun getMaxHeight(): Int {
        return if (isReceiver) {
            resources.getDimensionPixelSize(R.dimen.popup_close_friend_invite_height_h)
        } else {
            if (faceValue <= 4) {
                resources.getDimensionPixelSize(R.dimen.popup_close_friend_invite_height_n)
            } else {
                resources.getDimensionPixelSize(R.dimen.popup_close_friend_invite_height_h)
            }
        }
    }

    //先播放一次开场动画, 结束后循环播放
    fun setUpLinkAnim(iv: ImageView?, faceId: Int) {
        // Both stay 0 for any `faceId` outside 1–6, which triggers the early return below and
        // leaves the image untouched.
        var startResId = 0
        var loopResId = 0
        when (faceId) {
            1 -> {
                startResId = R.drawable.ic_intimate_friend_start
                loopResId = R.drawable.ic_intimate_friend_loop
            }
            2 -> {
                startResId = R.drawable.ic_intimate_cp_start
                loopResId = R.drawable.ic_intimate_cp_loop
            }
            3 -> {
                startResId = R.drawable.ic_intimate_brother_start
                loopResId = R.drawable.ic_intimate_brother_loop
            }
            4 -> {
                startResId = R.drawable.ic_intimate_ladybro_start
                loopResId = R.drawable.ic_intimate_ladybro_loop
            }
            5 -> {
                startResId = R.drawable.ic_intimate_confidant_start
                loopResId = R.drawable.ic_intimate_confidant_loop
            }
            6 -> {
                startResId = R.drawable.ic_intimate_mentorship_start
                loopResId = R.drawable.ic_intimate_mentorship_loop
            }
        }
        if (startResId == 0 && loopResId == 0) {
            return
        }
        if (null != iv) {
            // The start animation is limited to one loop; its end callback swaps in the loop
            // drawable.
            val animWebp = WebPDrawable.fromResource(context, startResId)
            animWebp.setLoopLimit(1)
            animWebp.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    val loopWebp = WebPDrawable.fromResource(context, loopResId)
                    loopWebp.setLoopLimit(-1)
                    iv.setImageDrawable(loopWebp)
                    // Unregistering inside the callback stops the start drawable from firing the
                    // swap a second time.
                    animWebp.unregisterAnimationCallback(this)
                }
            })
            iv.setImageDrawable(animWebp)
        }
    }

    /**
     * Item taps only update the selection and `mShipReverse` and do not notify the listener.
     * Cancel, OK, close and cancel-invite all go to `myClickListener`. In view mode they also
     * dismiss the popup; in compose mode it stays open and the caller decides.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_01 -> {
                clearSelection()
                findViewById<TextView>(R.id.item_01).setSelected(true)
                mShipReverse = 0
            }
            R.id.item_02 -> {
                clearSelection()
                findViewById<TextView>(R.id.item_02).setSelected(true)
                mShipReverse = 1
            }
            else ->{
                if (null != myClickListener) {
                    myClickListener!!.onClick(v)
                }
                if (isReceiver) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val rootLayout: LinearLayout = findViewById<LinearLayout>(R.id.root_ll)
        val bothConnectImg: ImageView = findViewById<ImageView>(R.id.both_connect_img)
        val itemLayout: LinearLayout = findViewById<LinearLayout>(R.id.item_ll)
        val item01: TextView = findViewById<TextView>(R.id.item_01)
        val item02: TextView = findViewById<TextView>(R.id.item_02)
        val msgTv: TextView = findViewById<TextView>(R.id.message_tv)
        val cancelTv: TextView = findViewById<TextView>(R.id.cancel_tv)
        val okTv: TextView = findViewById<TextView>(R.id.ok_tv)
        val closeImg: ImageView = findViewById<ImageView>(R.id.close_img)
        val btnLayout: LinearLayout = findViewById<LinearLayout>(R.id.btn_ll)
        val tagLayout: LinearLayout = findViewById<LinearLayout>(R.id.status_ll)
        val tagTv: TextView = findViewById<TextView>(R.id.status_tv)
        val cancelInviteTv: TextView = this.findViewById<TextView>(R.id.cancel_invite_tv)

        //头像处理
        val glideManager = GlideImageLoader.getInstance()
        val currentUser = AppUtil.currentUser
        // When `isInviteSelf` is true, the current user takes the giver slot; otherwise the two
        // users swap slots.
        if (isInviteSelf) {
            glideManager.loadImage(context, currentUser?.avatar, findViewById<ImageView>(R.id.giver_avatar), R.drawable.place_holder_avatar)
            glideManager.loadImage(context, userProfile?.avatar, findViewById<ImageView>(R.id.receiver_avatar), R.drawable.place_holder_avatar)
        } else {
            glideManager.loadImage(context, currentUser?.avatar, findViewById<ImageView>(R.id.receiver_avatar), R.drawable.place_holder_avatar)
            glideManager.loadImage(context, userProfile?.avatar, findViewById<ImageView>(R.id.giver_avatar), R.drawable.place_holder_avatar)
        }
        // Falls back to an empty name when `userProfile` is null; a non-empty remark overrides
        // `displayName`.
        var remarkName = userProfile?.displayName ?: ""
        val rdm = RemarkDBManager.getInstance()
        // A null profile looks up user id 0.
        val remarkDBInfo = rdm?.findByUserId(userProfile?.id
                ?: 0L)
        if (!remarkDBInfo?.remark.isNullOrEmpty()) {
            remarkName = remarkDBInfo?.remark!!
        }
        // `SpanUtils` collects segments, and `setForegroundColor` and `setBold` style the segment
        // appended just before them. Nothing reaches `msgTv` until `create()` is called.
        val spanUtils = SpanUtils.with(msgTv)
        // Composing, and viewing one's own invitation, both start with the "you want to become"
        // phrase. Viewing someone else's invitation starts with their name.
        if (isReceiver) {
            closeImg.visibility = VISIBLE
            if (isInviteSelf) {
                spanUtils.append("你想成为 ").append(remarkName).setForegroundColor(android.graphics.Color.parseColor("#000000")).setBold().append(" 的 ")
            } else {
                spanUtils.append(remarkName).setForegroundColor(android.graphics.Color.parseColor("#000000")).setBold().append(" 想成为你的 ")
            }
        } else {
            closeImg.visibility = GONE
            spanUtils.append("你想成为 ").append(remarkName).setForegroundColor(android.graphics.Color.parseColor("#000000")).setBold().append(" 的 ")
        }

        when (faceValue) {
            1 -> {
                rootLayout.setBackgroundResource(R.drawable.cfi_hy_bg)
                spanUtils.append("好友").setForegroundColor(android.graphics.Color.parseColor("#973AFF")).setBold()
            }
            2 -> {
                rootLayout.setBackgroundResource(R.drawable.cfi_cp_bg)
                spanUtils.append("CP").setForegroundColor(android.graphics.Color.parseColor("#FF3D60")).setBold()
            }
            3 -> {
                rootLayout.setBackgroundResource(R.drawable.cfi_brother_bg)
                spanUtils.append("兄弟").setForegroundColor(android.graphics.Color.parseColor("#FF7E10")).setBold()
            }
            4 -> {
                rootLayout.setBackgroundResource(R.drawable.cfi_ladybro_bg)
                spanUtils.append("闺蜜").setForegroundColor(android.graphics.Color.parseColor("#FF3D60")).setBold()
            }
            5 -> {
                rootLayout.setBackgroundResource(R.drawable.cfi_confidant_bg)
                // When viewing, `reverse` 0 selects the first label and any other value selects
                // the second. When composing, no relation word is appended; the item row supplies
                // the choice instead.
                if (isReceiver) {
                    val colorName = if (reverse == 0) "蓝颜" else "红颜"
                    spanUtils.append(colorName).setForegroundColor(android.graphics.Color.parseColor("#C475FF")).setBold()
                } else {
                    itemLayout.visibility = VISIBLE
                    item01.text = "蓝颜"
                    item02.text = "红颜"
                }
            }
            6 -> {
                rootLayout.setBackgroundResource(R.drawable.cfi_mentorship_bg)
                if (isReceiver) {
                    val colorName = if (reverse == 0) "师父" else "徒弟"
                    spanUtils.append(colorName).setForegroundColor(android.graphics.Color.parseColor("#00C4DC")).setBold()
                } else {
                    itemLayout.visibility = VISIBLE
                    item01.text = "师父"
                    item02.text = "徒弟"
                }
            }
        }
        //播放动画
        setUpLinkAnim(bothConnectImg, faceValue)

        // The closing question particle is added only when composing and `faceValue` is at most 4.
        // For types 5 and 6 the sentence ends at " 的 " and is followed by the item row.
        if (!isReceiver) {
            if (faceValue <= 4) {
                spanUtils.append(" 吗")
            }
        }
        // Must come after every append, since this is what applies the built text to `msgTv`.
        spanUtils.create()

        // In view mode, a status outside 0–3 leaves the button, tag and cancel-invite visibility
        // as the layout defines them.
        if (isReceiver) {
            when (status) {
                0 -> {
                    // On one's own pending invitation, the user sees a waiting tag and a
                    // cancel-invite control. On someone else's pending invitation, the user sees
                    // refuse and accept buttons.
                    if (isInviteSelf) {
                        btnLayout.visibility = GONE
                        tagLayout.visibility = VISIBLE
                        cancelInviteTv.visibility = VISIBLE
                        tagTv.text = "等待对方同意"
                    } else {
                        btnLayout.visibility = VISIBLE
                        tagLayout.visibility = GONE
                        cancelTv.text = "拒绝"
                        okTv.text = "同意"
                    }
                }
                1 -> {
                    btnLayout.visibility = GONE
                    tagLayout.visibility = VISIBLE
                    cancelInviteTv.visibility = View.GONE
                    tagTv.text = if (isInviteSelf) "对方已同意" else "已同意"
                }
                2 -> {
                    btnLayout.visibility = GONE
                    tagLayout.visibility = VISIBLE
                    cancelInviteTv.visibility = View.GONE
                    tagTv.text = if (isInviteSelf) "对方已拒绝" else "已拒绝"
                }
                3 -> {
                    btnLayout.visibility = GONE
                    tagLayout.visibility = VISIBLE
                    cancelInviteTv.visibility = View.GONE
                    tagTv.text = "已失效"
                }
            }

        } else {
            btnLayout.visibility = VISIBLE
            tagLayout.visibility = GONE
            cancelTv.text = "取消"
            okTv.text = "确定"
        }

        // All six views share the `onClick` above, which tells them apart by view id.
        item01.setOnClickListener(this)
        item02.setOnClickListener(this)
        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)
        closeImg.setOnClickListener(this)
        cancelInviteTv.setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.myClickListener = onClickListener
    }

    /**
     * Unlike the claim popup, back press and outside touch both dismiss this one. These dismissals
     * bypass `onClick`, so `myClickListener` is not notified.
     */
    fun showPopup() {
        XPopup.PopupBuilder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(this)
                .show()
    }
}
