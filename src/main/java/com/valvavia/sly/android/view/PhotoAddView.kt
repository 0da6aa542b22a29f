/*
 * A horizontal RecyclerView that shows picked images or image URLs as square thumbnails, followed
 * by an add-button footer, up to maxCount entries. Tapping the footer hides the keyboard and asks
 * for storage permissions through PermissionX; once both are granted, Matisse opens with only the
 * slots that are still free. The picker result reaches this view through an EventBus EventMessage
 * carrying a Pair of request code and Intent, and onReceiveEvent appends the paths it gets from
 * it. The footer is removed when the list reaches maxCount and added back after deletions or
 * replacements. The adapter and footer are created lazily and shared by every path, and init reads
 * the attributes before setupRecyclerView uses them.
 */
package com.valvavia.sly.android.view

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import eventbus.EventBusHub
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * @className : PhotoAddView
 * @description : 发布贴子自定义View，用以展示和选取图片
 */
class PhotoAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 选择图片后，最多可显示的数量.
     */
    private var maxCount: Int = 3

    /**
     * 选择图片后，图片展示的大小，默认 60dp.
     */
    private var itemSize: Int = SizeUtils.dp2px(60f)

    /**
     * 添加图片按钮的图片资源
     */
    private var footerImageResId: Int = 0

    /**
     * footer view的实例，完成懒加载
     */
    private val footerLazy = lazy {
        // Created on first access; its image resource and click listener are set in
        // setupRecyclerView and createAdapter, not here.
        ImageView(context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The first access runs createAdapter, which also wires the footer's click listener and
     * attaches the footer.
     */
    private val adapterLazy = lazy {
        createAdapter()
    }

    /**
     * Lets onAttachedToWindow tell a re-attach apart from the first attach, since init already
     * registered this view with EventBusHub.
     */
    private var detachedFromWindow = false

    init {
        // Attributes are read before setupRecyclerView, because it applies footerImageResId when
        // it builds the list.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoAddView)
        footerImageResId = typedArray.getResourceId(R.styleable.PhotoAddView_resid, 0)
        maxCount = typedArray.getInt(R.styleable.PhotoAddView_max_count, 3)
        itemSize = typedArray.getDimension(R.styleable.PhotoAddView_item_size, itemSize.toFloat()).toInt()
        typedArray.recycle()
        // Registers right away so the view can receive the picker result event, and
        // onDetachedFromWindow undoes it.
        EventBusHub.register(this)
        setupRecyclerView()
    }

    //region 权限管理

    /**
     * 获取读取存储权限回调
     */
    private fun onStoragePermissionResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        // 释放显示在应用顶层的浮窗
        AppUtil.hideMsgFloatWindow()

        if (allGranted) {
            // The picker is only offered the free slots, e.g. with maxCount 3 and one image
            // already shown, maxSelectable becomes 2.
            val selectImageSize = getMAdapter().data.size
            openImagePicker(maxCount - selectImageSize)
        } else {
            ToastHelper.showUnusualTip(context.getString(R.string.permission_storage))
        }
    }

    /**
     * 申请读、写权限
     */
    private fun requestStoragePermission() {
        // The explanatory float window appears only when at least one permission is missing, but
        // the request below is always made; onStoragePermissionResult hides the window again.
        if (!PermissionX.isGranted(context, READ_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(
                context,
                WRITE_EXTERNAL_STORAGE
            )
        ) {
            val floatTitle = context.getString(R.string.permission_storage_float_title)
            val floatDesc = context.getString(R.string.permission_storage_float_desc)
            AppUtil.showMsgFloatWindow(floatTitle, floatDesc)
        }
        // The host context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        PermissionX.init(context as FragmentActivity)
            .permissions(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->
                onStoragePermissionResult(
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }

    //endregion

    //region 选择图片

    /**
     * 调用 Matisse 选择图片
     *
     * @param selectImageSize 可选择图片的数量
     */
    private fun openImagePicker(selectImageSize: Int) {
        // The authority is built from the package name, so it has to match a FileProvider declared
        // with that authority for camera capture to work.
        val local = CaptureStrategy(true, "${context.packageName}.fileprovider", "acmeapp")
        // The result is delivered to the host Activity under REQUEST_CODE, and this view only gets
        // it through onReceiveEvent.
        Matisse
            .from((context as Activity))
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(local)
            .capture(true)
            .maxSelectable(selectImageSize)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .addFilter(ImageSizeFilter())
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_CODE)
    }

    /**
     * 过滤超出10M的图片给提示
     */
    private class ImageSizeFilter : Filter() {
        // 允许选择的图片类型
        override fun constraintTypes(): Set<MimeType> {
            // Only these image types are checked by this filter's size limit.
            return setOf(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
        }

        override fun filter(context: Context?, item: Item?): IncapableCause? {
            item?.let {
                // Items whose size exceeds 10 * 1024 * 1024 = 10,485,760 are refused with a message.
                // A null item is never refused.
                if (item.size > 10 * 1024 * 1024) {
                    return IncapableCause("图片最大支持10M！")
                }
            }
            return null
        }
    }

    //endregion

    //region adapter 和 footer view

    /**
     * 选择添加更多图片的 Adapter，注意 data 放置 url 或者是 filePath
     */
    private inner class PhotoAddAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_photo) {
        /**
         * Each item is either an http(s) URL or a local file path, and the branch below is chosen
         * by its prefix.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            val photoView = helper.getView<RoundedImageView>(R.id.iv_photo)
            val layoutParams = photoView.layoutParams
            // The params are only reassigned when the size differs, which avoids a needless layout
            // pass on each bind.
            if (layoutParams.width != itemSize || layoutParams.height != itemSize) {
                layoutParams.width = itemSize
                layoutParams.height = itemSize
                photoView.layoutParams = layoutParams
            }
            if (item.startsWith("http://") || item.startsWith("https://")) {
                Glide.with(context)
                    .load(item)
                    .placeholder(R.mipmap.place_holder)
                    .into(helper.getView<ImageView>(R.id.iv_photo))
            } else {
                // Local files skip both Glide caches, so a file rewritten at the same path is
                // loaded again rather than shown stale.
                Glide.with(context)
                    .load(File(item))
                    .placeholder(R.mipmap.place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(helper.getView<ImageView>(R.id.iv_photo))
            }
        }
    }

    /**
     * 手动添加 Footer View 任务
     */
    private class AddFooterTask(
        private val adapter: PhotoAddAdapter,
        private val view: PhotoAddView
    ) : Runnable {
        override fun run() {
            // Checked again because onReceiveEvent or setUploadImages may have added the footer
            // during the 150 ms delay.
            if (!adapter.hasFooterLayout()) {
                adapter.addFooterView(view.getMFooterView())
            }
        }
    }

    private fun createAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        val mAdapter = PhotoAddAdapter()
        mAdapter.addChildClickViewIds(R.id.iv_delete)
        // Keeps the footer visible while the list is empty, so the user can always add the first
        // image.
        mAdapter.setFooterWithEmptyEnable(true)
        // The footer click is the only entry into the permission request and then the picker.
        getMFooterView().setOnClickListener {
            KeyboardUtils.hideSoftInput(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
            requestStoragePermission()
        }
        mAdapter.addFooterView(getMFooterView())

        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.removeAt(position)
            // With maxCount 3 and three images, the footer is absent; deleting one leaves two, so
            // the footer is posted back after 150 ms.
            if (mAdapter.data.size < maxCount && !mAdapter.hasFooterLayout()) {
                // 延时重新添加 footer
                postDelayed(AddFooterTask(mAdapter, this@PhotoAddView), 150)
            }
        }
        return mAdapter
    }

    private fun setupRecyclerView() {
        // Falls back to resource 0 when the resid attribute is absent.
        getMFooterView().setImageResource(footerImageResId)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(SpacingDecoration(SizeUtils.dp2px(10f), 0, false))
        adapter = getMAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers only after a real detach, so the first attach does not register a second
        // time after init.
        if (detachedFromWindow) {
            EventBusHub.register(this)
            detachedFromWindow = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in init or onAttachedToWindow.
        EventBusHub.unregister(this)
        detachedFromWindow = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            "EVENT_ON_ACTIVITY_RESULT" -> {
                // 只处理本 View 发起的选图请求
                if (event.data is Pair<*, *> && ((event.data as? Pair<*, *>)?.first as? Int) == REQUEST_CODE) {
                    // A null or empty result, such as a cancelled pick, leaves the list unchanged.
                    val data = Matisse.obtainCopiedPathResult((event.data as Pair<*, *>).second as? Intent) as? ArrayList<String>
                    if (data?.isNotEmpty() == true) {
                        getMAdapter().addData(data)
                        // With maxCount 3, one existing image and two picked ones give a size of
                        // 3, so the footer is removed; a size of 2 keeps or re-adds it.
                        if (getMAdapter().data.size == maxCount) {
                            getMAdapter().removeFooterView(getMFooterView())
                        } else if (!getMAdapter().hasFooterLayout()) {
                            getMAdapter().addFooterView(getMFooterView())
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * 获取所有选择的图片地址
     */
    fun getUploadImages(): List<String> {
        // Returns the adapter's own list, whose entries are URLs or local file paths in display
        // order.
        return getMAdapter().data
    }

    /**
     * 重新设置图片或图片地址
     */
    fun setUploadImages(urls: List<String>) {
        // Replaces the whole list, then applies the same footer rule as onReceiveEvent; an empty
        // list keeps the footer, which stays visible thanks to setFooterWithEmptyEnable.
        getMAdapter().setList(urls)
        if (getMAdapter().data.size == maxCount) {
            getMAdapter().removeFooterView(getMFooterView())
        } else if (!getMAdapter().hasFooterLayout()) {
            getMAdapter().addFooterView(getMFooterView())
        }
    }

    /**
     * Every path goes through this accessor, so the adapter is built once, on the first call.
     */
    private fun getMAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        return adapterLazy.value
    }

    private fun getMFooterView(): ImageView {
        return footerLazy.value
    }

    //endregion

    companion object {
        const val REQUEST_CODE = 0x10000
    }
}
