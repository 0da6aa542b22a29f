/*
 * Shows one row of chat faces in a GridView whose column count equals the list size, so the row
 * grows sideways instead of wrapping. Attaching the view calls loadFaces, which passes this view
 * and a cached code to HttpUtilV2.loadFaceList. setData builds the adapter that both item
 * listeners read. A tap sends a bracketed token to the listener, and a long press opens a preview
 * popup.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ChatFaceAdapter
import com.valvavia.sly.android.bean.ChatFaceBean
import com.valvavia.sly.android.dialog.FacePreviewPopup
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ViewUtils

/**
 * 表情视图
 */
class ChatFaceHorizontalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GridView(context, attrs, defStyleAttr), LoadingRequestListener {
    private lateinit var mChatFaceAdapter: ChatFaceAdapter
    //当前加载重试次数
    private var retryCount = 0

    private val mColumnWidth by lazy {
        SizeUtils.dp2px(48.0f)
    }

    private val mHorizontalSpacing by lazy {
        SizeUtils.dp2px(8.0f)
    }

    /**
     * Read from the disk cache once, on first use, and kept for the life of the view, so later
     * changes to the cache are not seen.
     */
    private val mCode by lazy {
        CacheDiskUtils.getInstance().getString("face_recommend_code", "")
    }

    var mFaceItemViewContact: MessageListener? = null

    init {
        //去掉底部选中样式
        setSelector(R.color.transparent)
        //设置列宽
        columnWidth = mColumnWidth
        //设置横向间隙
        horizontalSpacing = mHorizontalSpacing
        //设置拉伸模式
        stretchMode = STRETCH_COLUMN_WIDTH
        clipToPadding = false
        bindItemListeners()
    }


    /**
     * +设置表情数据集合
     * @param data List<ChatFaceBean>?
     */
    fun setData(data: List<ChatFaceBean>?) {
        val size = data?.size ?: -1
        //手动设置列数
        numColumns = size
        // Width follows the column count: five faces give 5 × 48dp plus 4 × 8dp, because gaps sit
        // only between columns.
        ViewUtils.setWidth(this, mColumnWidth * size + (size - 1) * mHorizontalSpacing)
        // A null or empty list leaves any earlier adapter in place.
        if (data != null && data.isNotEmpty()) {
            this.mChatFaceAdapter = ChatFaceAdapter(context, data)
            //是否显示表情的汉字
            this.mChatFaceAdapter.showName = false
            setAdapter(this.mChatFaceAdapter)
        }
    }

    fun bindItemListeners() {
        // Returning true consumes the long press, so the tap listener does not also fire.
        onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, position, id ->
            //长按点击
            val item = mChatFaceAdapter.getItem(position) as ChatFaceBean
            showImageDialog(view, item.dycImg)
            true
        }
        onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            //短按点击
            val face = mChatFaceAdapter.getItem(position) as ChatFaceBean
            //1、.png .gif
            val imgType = face.dycImg.substringAfterLast(".")
            //2、[name.gif]
            val value = "[${face.name}.${imgType}]"
            mFaceItemViewContact?.dispatchMessage(value, face.dycImg)
        }
    }

    fun loadFaces() {
        HttpUtilV2.loadFaceList(this, mCode)
    }

    /**
     * 重试加载
     *
     */
    fun retryLoadFaces() {
        // Allows at most three retries over the view's life, since retryCount is never reset.
        if (retryCount < 3) {
            loadFaces()
            retryCount++
        }
    }

    fun showImageDialog(view: View, photoUrl: String) {
        //使用PopupWindow预览图片
        FacePreviewPopup(context).showFacePreview(view, photoUrl)
    }


    //检测当前GridView是否加入到窗口
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so reattaching the view requests the list again.
        loadFaces()
    }
}
