/*
 * Builds a full-screen popup that renders a society's medals into one image and shares it through
 * social platforms or saves it to the album. onCreate inflates either the single-medal or the
 * medal-wall layout and fills it. onShow then captures the laid-out views into previewBitmap. A
 * share-type grid sends that bitmap to mOnShareListener and closes the popup. Because capture
 * needs measured views, the preview and every share action depend on onShow having run.
 */
package com.valvavia.sly.android.dialog.society

import android.app.Activity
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
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ShareTypeAdapter
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.util.JsonTextUtils as JsonUtil
import com.valvavia.sly.android.util.ShareCallback as OnShareListener
import com.valvavia.sly.android.util.ShareType
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA

import com.lxj.xpopup.XPopup

import kotlin.math.ceil
import kotlin.math.min

/**
 * A type of 1 selects the single-medal layout and uses only the first record. Any other value
 * shows the medal wall.
 */
class SocietyMadelSharePopup(
    val hostActivity: Activity,
    val societyName: String?,
    val societyLogo: String?,
    val medalRecords: List<Medal>?,
    val type: Int = 0//0全部展示，1分享单个 medal_item
) : BaseFullScreenPopupView(hostActivity) {

    /**
     * Stays null until onShow composes it, so share clicks before then are ignored.
     */
    private var previewBitmap: Bitmap? = null // 预览图bitmap
    /**
     * Root inflated from whichever ViewStub matches type. It is null if that stub is absent, which
     * leaves no preview.
     */
    private var shareView: View? = null

    /**
     * Public and replaceable. The default maps each platform ShareType to its SHARE_MEDIA
     * constant, saves SAVE_PICTURE as a JPEG, and ignores any other type.
     */
    var mOnShareListener: OnShareListener = object : OnShareListener {
        override fun onShareImage(shareType: ShareType, bitmap: Bitmap) {
            when (shareType) {
                ShareType.QQ -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.QQ)
                ShareType.WECHAT -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.WEIXIN)
                ShareType.WECHAT_CIRCLE -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE)
                ShareType.QQ_ZONE -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.QZONE)
                ShareType.SAVE_PICTURE -> {
                    // A non-null result from save2Album is treated as success.
                    if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                        ToastUtil.show("已保存到相册")
                    } else {
                        ToastUtil.show("保存失败")
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Order here sets the order of icons in the four-column share grid.
     */
    private val shareTypes = mutableListOf(ShareType.QQ, ShareType.QQ_ZONE, ShareType.WECHAT, ShareType.WECHAT_CIRCLE, ShareType.SAVE_PICTURE)


    /**
     * item 分享事件
     */
    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        // Guards clicks that arrive before onShow has produced a preview.
        previewBitmap ?: return

        // Position indexes the adapter's data, which is shareTypes.
        val data = (adapter as ShareTypeAdapter).data[position]
        mOnShareListener.onShareImage(data, previewBitmap!!)
        // The popup closes right after the share call, whatever the outcome.
        dismiss()
    }

    /**
     *    bitmap 生成分享图
     */
    private fun composeShareBitmap(bitmap: Bitmap?, view: View?): Bitmap? {
        // Without a content view there is nothing to draw, so the caller gets null and keeps no
        // preview.
        view ?: return null
        // Height is the title bitmap's height plus the content height, minus a fixed trim. For a
        // NestedScrollView the content height is the sum of its children, so off-screen content is
        // counted. For example, a 300px title, 1000px of content, type 0 and density 3 give 300 +
        // 1000 − 189 = 1111px.
        val dstBmpHeight = (bitmap?.height ?: 0) + if (view is NestedScrollView) {
            val count = view.childCount
            var result = 0
            for (i in 0 until count) {
                val childAt = view.getChildAt(i)
                result += childAt.height
            }
            result
        } else {
            view.height
        } - if (type == 1) {
            SizeUtils.dp2px(132f)
        } else {
            SizeUtils.dp2px(63f)
        }
        // Width and height come from measured views, so this must run after layout, as in onShow.
        val dstBmp = Bitmap.createBitmap(view.width, dstBmpHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dstBmp)
        // A solid fill is painted first, so areas the views leave transparent get a fixed
        // background.
        canvas.drawColor(Color.parseColor("#2B2C36"))
        bitmap?.let {
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // The title bitmap sits at the top, and the canvas is shifted down by a fixed offset
            // so the content is drawn below it.
            canvas.translate(0f, if (type == 1) SizeUtils.dp2px(171f).toFloat() else SizeUtils.dp2px(240f).toFloat())
        }
        view.draw(canvas)
        return dstBmp
    }

    /**
     * Shows this popup with a dark status bar style.
     */
    fun showDialog() {
        XPopup.Builder(hostActivity).isLightStatusBar(false).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_society_madel_share
    override fun onCreate() {
        super.onCreate()
        Log.i(
            "ShareMadelPopup", "societyName=$societyName, " +
                    "societyLogo=$societyLogo, medalRecords=${medalRecords?.getOrNull(0)?.let { JsonUtil.toJson(it) }}"
        )


        // 分享内容
        shareView = if (type == 1) {
            // Only one of the two stubs is inflated, so only one layout exists in the hierarchy.
            findViewById<ViewStub?>(R.id.share_view)?.inflate()
        } else {
            findViewById<ViewStub?>(R.id.share_view_all)?.inflate()
        }

        // 社团信息
        GlideImageLoader.getInstance().loadImage(
            hostActivity,
            societyLogo,
            findViewById(R.id.society_icon),
            0,
            Priority.IMMEDIATE
        )
        findViewById<TextView?>(R.id.society_name)?.text = societyName
        val medalCount = medalRecords?.size ?: 0
        // For the wall, the count covers all records, even those beyond the pages that are drawn.
        findViewById<TextView?>(R.id.society_madel_des)?.text =
            if (type == 1) "获取此勋章" else "获得 ${medalCount} 枚勋章"

        val container = findViewById<LinearLayoutCompat?>(R.id.container)
        /**
         *    单个勋章分享展示
         */
        if (type == 1) {
            val medal = medalRecords?.getOrNull(0)
            findViewById<ImageView?>(R.id.madel_logo)?.let {
                GlideImageLoader.getInstance().loadImage(
                    hostActivity,
                    medal?.logo,
                    it,
                    0,
                    Priority.IMMEDIATE
                )
            }
            findViewById<TextView?>(R.id.madel_name)?.text = medal?.name
            findViewById<TextView?>(R.id.madel_intro)?.text = "社团累计${medal?.briefIntro}"
            // Keeps the text before the first space, for example the date part of a date-time
            // string. A string with no space is kept whole.
            val mTime = medal?.createTime?.substringBefore(" ")
            findViewById<TextView?>(R.id.madel_des)?.text = "${mTime}获得"
        } else {
            var madelIndex = 0
            /**
             *  勋章墙展示
             */
            val pageSize = 3 // 每页展示勋章个数
            // Pages hold three medals each and are capped at 10. For example, 7 medals give
            // ceil(2.33) = 3 pages, while 40 medals give 10 pages, so at most 30 medals show.
            val pageCount = ceil(min(10.0, medalCount / pageSize.toDouble())).toInt()
            for (pageIndex in 0 until pageCount) {
                val mView = LayoutInflater.from(hostActivity)
                    .inflate(R.layout.society_madel_wall, container, false)
                mView?.findViewById<View?>(R.id.madel_type_title_container)?.visibility = View.GONE
                mView?.findViewById<View?>(R.id.madel_type_tip_container)?.visibility = View.GONE
                for (itemIndex in 0 until pageSize) {
                    val medal = medalRecords?.getOrNull(madelIndex)
                    // madelIndex advances once per slot, so madelIndex % pageSize always equals
                    // itemIndex and picks slot 0, 1 or 2.
                    val itemType = itemMadel.getOrNull(madelIndex % pageSize)
                    madelIndex += 1
                    itemType ?: continue
                    val itemView = mView?.findViewById<ViewGroup?>(itemType) ?: continue

                    // When the records run out, this slot is hidden and the loop stops. Any later
                    // slots on the page keep their layout default.
                    if (medal == null) {
                        itemView.visibility = View.INVISIBLE
                        break
                    }
                    itemView.visibility = View.VISIBLE
                    GlideImageLoader.getInstance().loadImage(
                        hostActivity,
                        medal.logo,
                        itemView.findViewById(R.id.medal_icon),
                        0,
                        Priority.IMMEDIATE
                    )
                    itemView.findViewById<TextView?>(R.id.medal_name)?.text = medal.name
                    itemView.findViewById<TextView?>(R.id.medal_des)?.text = medal.briefIntro
                }
                // Each page is inserted at the bottom view's current index, so pages keep their
                // order above it.
                container?.addView(mView, container.indexOfChild(findViewById(R.id.society_madel_bottom)))
            }
        }

        findViewById<View?>(R.id.ic_close)?.setOnClickListener(this)

        //分享
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.setHasFixedSize(true)
        val adapter = ShareTypeAdapter(R.layout.share_type_item_view, shareTypes)
        adapter.setOnItemClickListener(this::handleItemClick)
        recyclerView.adapter = adapter

    }

    /**
     * Holds the view ids of the three slots in each wall page, in slot order.
     */
    private val itemMadel by lazy {
        arrayListOf(R.id.item_madel_0, R.id.item_madel_1, R.id.item_madel_2)
    }

    override fun onShow() {
        super.onShow()
        // Runs in onShow because the views are laid out by then, so their sizes are non-zero when
        // captured.
        val bitmap1 = shareView?.let { ImageUtils.view2Bitmap(it.findViewById(R.id.madel_title_container)) }
        val bitmap: Bitmap? = shareView?.let {
            composeShareBitmap(
                bitmap1, it.findViewById(R.id.madel_container)
            )
        }
        // The preview shown here is the same bitmap that handleItemClick later shares.
        previewBitmap = bitmap
        if (bitmap == null) {
            Log.i("ShareMadelPopup", "bitmap null")
            return
        }
        findViewById<ImageView?>(R.id.preview)?.setImageBitmap(previewBitmap)
    }
}
