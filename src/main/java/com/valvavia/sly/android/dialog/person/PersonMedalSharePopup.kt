/*
 * Builds a shareable image of a user's medals and lets the user share or save it. When type is 1,
 * it inflates the single-medal stub and fills in one medal's image, name, condition and date; any
 * other type inflates the wall stub and adds rows of three medals. onCreate fills the views and
 * sets up the share-target grid. onShow captures the title block and medal container into bitmap
 * and shows it in preview. Tapping a share target passes that bitmap to mOnShareListener and
 * dismisses the popup; if the capture produced null, the tap does nothing.
 */
package com.valvavia.sly.android.dialog.person

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.ShareTypeAdapter
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ShareCallback
import com.valvavia.sly.android.util.ShareType
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils.setMargins
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lxj.xpopup.XPopup
import kotlin.math.min
import qrcode.QrCodeUtils

/**
 * 玩家勋章分享框
 *
 * @param hostActivity  弹框所用Activity
 * @param medalRecords  勋章列表
 * @param type          0, 个人主页勋章墙; 1, 单个勋章获得信息
 */
class PersonMedalSharePopup(
    val hostActivity: SlyActivity,
    val targetUserId: Long?,
    val medalRecords: List<MedalBean>?,
    val type: Int = 0     // 0, 个人主页勋章墙; 1, 单个勋章获得信息
) : BaseFullScreenPopupView(hostActivity) {

    private val logTag = "PersonMedalShare"

    /**
     * Set in onCreate and read by onShow as the source of the capture.
     */
    private var shareView: View? = null
    /**
     * Set in onShow; stays null if the capture failed, which turns share clicks into no-ops.
     */
    private var bitmap: Bitmap? = null

    /**
     * Returns null when contentView is null. Height is the logo height plus the content height,
     * minus 107dp for type 1 or 63dp otherwise. For example, with type 0 at density 3, a 600px
     * logo and scroll children of 900px and 300px, the bitmap is 600 + 1200 − 189 = 1611px tall,
     * using the content view's width.
     */
    private fun captureShareImage(logo: Bitmap?, contentView: View?): Bitmap? {
        val totalHeight: Int = logo?.height ?: 0
        // A scroll view's own height covers only the visible area, so the heights of its children
        // are summed instead.
        val totalHeight2: Int = if (contentView is NestedScrollView) {
            totalHeight + (0 until contentView.childCount).fold(0) { acc, i ->
                acc + contentView.getChildAt(i).height
            }
        } else {
            totalHeight + (contentView?.height ?: return null)
        }
        val contentHeight = totalHeight2 - SizeUtils.dp2px(if (type == 1) 107F else 63F)

        val result = Bitmap.createBitmap(contentView.width, contentHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.parseColor("#2B2C36"))
        logo?.let {
            canvas.drawBitmap(it, 0F, 0F, null)
            // The content is shifted down by a fixed 196dp or 240dp, not by the logo's pixel
            // height; without a logo it is drawn from the top.
            canvas.translate(0F, SizeUtils.dp2px(if (type == 1) 196F else 240F).toFloat())
        }
        contentView.draw(canvas)

        return result
    }

    /**
     * Slot ids inside one person_medal_wall row; the slot used is recordIndex % 3.
     */
    private val itemMedalIds = lazy {arrayListOf(
        R.id.item_medal_0,
        R.id.item_medal_1,
        R.id.item_medal_2
    )}

    private fun itemMadel(): ArrayList<Int> = itemMedalIds.value

    fun showShareDialog() {
        // 分享dialog
        XPopup.Builder(hostActivity)
            .isLightStatusBar(false)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()

        // Logs the fields of the first medal only.
        Log.i(logTag, "medalRecords=${medalRecords?.getOrNull(0)?.let { JsonTextUtils.dumpFields(it) }}")

        // Only the chosen stub is inflated, and shareView holds it for the capture in onShow.
        shareView = if (type == 1) {
            findViewById<ViewStub>(R.id.share_view)?.inflate()
        } else {
            findViewById<ViewStub>(R.id.share_view_all)?.inflate()
        }
        // The QR code, 86dp square, is made from the cached share_page_mobileLand string and is
        // skipped when that string is absent.
        CacheDiskUtils.getInstance().getString("share_page_mobileLand")?.also {
            findViewById<ImageView>(R.id.ic_logo)?.setImageBitmap(QrCodeUtils.createQrCode(it, SizeUtils.dp2px(86F)))
        }
        // 用户信息
        val profile3 =
            targetUserId?.let { UserInfoLoader.getInstance().getCachedProfile(it) }
        val remarkDBManager = RemarkDBManager.getInstance()
        // A stored remark for the user takes the place of the profile's display name.
        val displayName =
            remarkDBManager?.getRemarkOrDefault(profile3?.userid, profile3?.displayName)
        val avatar = profile3?.avatar
        GlideImageLoader.getLoader().load(hostActivity, avatar, findViewById<ImageView>(R.id.user_avatar),
            R.drawable.place_holder_avatar, Priority.IMMEDIATE)
        findViewById<TextView>(R.id.user_display_name)?.apply {
            text = if (type == 1) "$displayName  获得此勋章" else displayName
        }
        // 勋章数量
        val medalNum = medalRecords?.size ?: 0
        findViewById<TextView>(R.id.person_medal_des)?.apply {
            text = if (type == 1) {
                medalRecords?.getOrNull(0)?.name.toString()
            } else {
                "获得 $medalNum 枚勋章"
            }
        }
        // 勋章墙
        val container = findViewById<LinearLayoutCompat>(R.id.container)
        if (type == 1) {
            val record = medalRecords?.getOrNull(0)
            findViewById<ImageView>(R.id.medal_logo)?.also {
                GlideImageLoader.getLoader().load(hostActivity, record?.image, it,
                    0, Priority.IMMEDIATE)
            }
            // 勋章名称
            findViewById<TextView>(R.id.medal_name)?.also {
                it.text = record?.name
            }
            // 勋章介绍
            findViewById<TextView>(R.id.medal_intro)?.also {
                it.text = record?.condition
            }
            // 勋章时间
            findViewById<TextView>(R.id.medal_des)?.also {
                it.text = "${record?.done_at?.substringBefore(" ")} 获得"
            }
        } else {
            val columns = 3
            // Rows = ceil(min(10, medals / 3)), so at most 10 rows (30 medals) are shown. For
            // example, 7 medals → ceil(2.33) = 3 rows; 40 medals → 10 rows; 0 medals → no rows.
            val size = Math.ceil(min(10.0, (medalNum / columns.toDouble()))).toInt()
            var recordIndex = 0
            for (n in 0 until size) {
                val item =
                    LayoutInflater.from(hostActivity).inflate(R.layout.person_medal_wall, container, false)
                item?.apply {
                    // findViewById here runs on the inflated row, not the popup. Medals are taken
                    // in list order across slots. At the first missing medal, that slot is hidden
                    // and the loop stops, so later slots keep their layout default: with 7 medals,
                    // row 3 shows medal 6 in slot 0 and hides slot 1.
                    for (j in 0 until columns) {
                        val medalRecord = medalRecords?.getOrNull(recordIndex)
                        val viewId = itemMadel().getOrNull(recordIndex % columns)
                        val itemView = viewId?.let { findViewById<ViewGroup?>(it) }
                        if (itemView != null) {
                            if (medalRecord == null) {
                                itemView.visibility = View.INVISIBLE
                                break
                            }
                            // 勋章LOGO
                            itemView.visibility = View.VISIBLE
                            GlideImageLoader.getLoader().load(hostActivity, medalRecord.image,
                                itemView.findViewById(R.id.medal_icon), 0, Priority.IMMEDIATE)
                            // 勋章名称
                            itemView.findViewById<TextView>(R.id.medal_name)?.apply {
                                text = medalRecord.name
                            }
                            // 勋章描述(隐藏)
                            itemView.findViewById<TextView>(R.id.medal_des)?.apply {
                                visibility = View.GONE
                            }
                        }
                        // The index advances even when a slot view is not found, so that medal is
                        // skipped.
                        ++recordIndex
                    }
                }
                // Each row is inserted just before medal_space, so rows keep their order above the
                // spacer; if medal_space is missing, indexOfChild gives -1 and the row is appended
                // at the end.
                container?.addView(item, container.indexOfChild(findViewById(R.id.medal_space)))
                // The top margin is set after addView, once the row has layout params from the
                // container.
                item.setMargins(top = SizeUtils.dp2px(20F))
            }
        }

        findViewById<View>(R.id.ic_close)?.apply {
            // The popup itself handles clicks on the close icon.
            setOnClickListener(this@PersonMedalSharePopup)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Four columns, so the five share types fill one full row and one partial row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.setHasFixedSize(true)
        val shareTypeAdapter = ShareTypeAdapter(R.layout.share_type_item_view, shareTypes).also {
            recyclerView.adapter = it
        }
        // If bitmap is null, the click returns without sharing or dismissing.
        shareTypeAdapter.onItemClickListener = OnItemClickListener { adapter, _, position ->
            bitmap?.also {
                mOnShareListener.onShareImage((adapter as ShareTypeAdapter).data[position] as ShareType, it)
            } ?: return@OnItemClickListener
            dismiss()
        }
    }

    /**
     * The capture runs at show time, after onCreate has filled every view; the title container is
     * turned into the logo bitmap drawn at the top.
     */
    override fun onShow() {
        super.onShow()
        bitmap = shareView?.let {
            captureShareImage(
                ImageUtils.view2Bitmap(it.findViewById(R.id.medal_title_container)),
                it.findViewById(R.id.medal_container)
            )
        }

        if (bitmap == null) {
            Log.i(logTag, "bitmap null")
            return
        }
        findViewById<ImageView>(R.id.preview)?.apply {
            setImageBitmap(bitmap)
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_person_medal_share
    }

    /**
     * A public var, so callers can replace it. By default, SAVE_PICTURE writes a JPEG to the album
     * and shows a toast, the four social types go to ShareUtil, and any other type is ignored.
     */
    var mOnShareListener: ShareCallback = object : ShareCallback {
        override fun onShareImage(shareType: ShareType, bitmap: Bitmap) {
            when (shareType) {
                ShareType.SAVE_PICTURE -> {
                    // save2Album returns null when saving fails.
                    if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                        ToastHelper.showSuccessTip("已保存到相册")
                    } else {
                        ToastHelper.showUnusualTip("保存失败")
                    }
                }
                ShareType.QQ -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.QQ)
                ShareType.QQ_ZONE -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.QZONE)
                ShareType.WECHAT -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.WEIXIN)
                ShareType.WECHAT_CIRCLE -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE)
                else -> {}
            }
        }
    }

    /**
     * This list sets which targets appear in the grid and in what order.
     */
    private val shareTypes =
        listOf(ShareType.QQ, ShareType.QQ_ZONE, ShareType.WECHAT, ShareType.WECHAT_CIRCLE, ShareType.SAVE_PICTURE)
}
