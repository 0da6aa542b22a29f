/*
 * Lays out chat faces in a vertically scrolling grid whose column count (four or five) and side
 * padding are set from the screen width when the view is built. Attaching the view requests the
 * face list through HttpUtilV2.loadFaceList with mCode. setData installs the adapter that the tap
 * and long-press listeners read. A tap sends a bracketed name token and the image path to
 * mFaceItemViewContact.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ChatFaceAdapter
import com.valvavia.sly.android.bean.ChatFaceBean
import com.valvavia.sly.android.dialog.FacePreviewPopup
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.LoadingRequestListener

/**
 * 表情视图
 */
class ChatFaceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GridView(context, attrs, defStyleAttr), LoadingRequestListener {
    private lateinit var mChatFaceAdapter: ChatFaceAdapter
    //当前加载重试次数
    private var retryCount = 0

    private val mColumnWidth by lazy {
        SizeUtils.dp2px(60.0f)
    }

    private val mHorizontalSpacing by lazy {
        SizeUtils.dp2px(30.0f)
    }


    /**
     * loadFaces reads this, so it must be set before the view is attached.
     */
    var mCode: String = ""
    var mFaceItemViewContact: MessageListener? = null

    init {
        //设置背景色
        setBackgroundColor(resources.getColor(R.color.my_fragment_bg))
        //去掉底部选中样式
        setSelector(R.color.transparent)
        //主要是垂直展示
        numColumns = AUTO_FIT
        //设置列宽
        columnWidth = mColumnWidth
        //设置横向间隙
        horizontalSpacing = mHorizontalSpacing
        //设置竖向间隙
        verticalSpacing = SizeUtils.dp2px(8.0f)
        //设置拉伸模式
        stretchMode = STRETCH_SPACING
        clipToPadding = false
        bindItemListeners()
        // Runs after the AUTO_FIT setting above, so the fixed column count it sets replaces
        // AUTO_FIT.
        adjustLayout()
    }

    fun adjustLayout() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val total4 = mColumnWidth * 4
        //先从4列开始
        var defPadding = (screenWidth - total4) / 8
        var column = 4
        val spacing = defPadding * 2
        // If the gap between columns would be wider than 30dp, a fifth column fits. At density 3,
        // a 1080px screen gives padding 45 and spacing 90 and keeps four columns. A 1440px screen
        // gives spacing 180, so padding becomes (1440 − 900) / 10 = 54 with five columns.
        if (spacing > mHorizontalSpacing) {
            val total5 = mColumnWidth * 5
            defPadding = (screenWidth - total5) / 10
            column = 5
        }

        setPadding(defPadding, SizeUtils.dp2px(7.0f), defPadding, SizeUtils.dp2px(7.0f))
        numColumns = column
    }

    /**
     * +设置表情数据集合
     * @param data List<ChatFaceBean>?
     */
    fun setData(data: List<ChatFaceBean>?) {
        // When the listener reports enabled, the column count from adjustLayout is dropped in
        // favour of AUTO_FIT.
        if (mFaceItemViewContact?.isEnabled() == true) {
            //手动设置列数
            numColumns = AUTO_FIT
        }
        if (data != null && data.isNotEmpty()) {
            this.mChatFaceAdapter = ChatFaceAdapter(context, data)
            setAdapter(this.mChatFaceAdapter)
        }
    }

    fun bindItemListeners() {
        onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, position, id ->
            //长按点击
            val item = mChatFaceAdapter.getItem(position) as ChatFaceBean
            showImageDialog(view, item.dycImg)
            // Consumes the long press, so the tap listener does not also fire.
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
        // Runs on every attach, so reattaching requests the list again.
        loadFaces()
    }
}
