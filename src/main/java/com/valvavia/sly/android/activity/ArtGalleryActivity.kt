/*
 * Shows a two-column grid of art gallery works for the game id passed in the launching intent,
 * with pull-to-refresh and an empty-state view. initData reads a stored topic id and then requests
 * the list through HttpRequestHelper. Responses come back through the public methods
 * updateGalleryData, removeItemById and shareToWorld, and error stops the refresh indicator when a
 * request fails. Tapping a work opens a PreviewPopup that can delete, share or reload. Tapping a
 * child view either deletes the work or opens its author's page.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ArtGalleryAdapter
import com.valvavia.sly.android.bean.ArtGalleryBean
import com.valvavia.sly.android.bean.JoinWorldChannelBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityArtGalleryBinding
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.PreviewPopup
import com.valvavia.sly.android.extend.dialog
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.SpacingDecoration
import java.io.File
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ArtGalleryActivity :
    ViewBindingBaseActivity<ActivityArtGalleryBinding>() {

    companion object {
        const val EXTRA_GAME_ID = "gameId"
        /**
         * The game id is stored under EXTRA_GAME_ID, which is where mGameId reads it.
         */
        fun start(context: Context, gameId: Long) {
            val intent = Intent(context, ArtGalleryActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            context.startActivity(intent)
        }
    }

    /**
     * The value is read once, on first access, and is 0 when the extra is missing.
     */
    val mGameId: Long by lazy {
        intent.getLongExtra(EXTRA_GAME_ID, 0)
    }

    val mAdapter: ArtGalleryAdapter by lazy {
        ArtGalleryAdapter()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initView() {
        super.initView()
        // 设置状态栏占位高度
        viewBinding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The status bar is transparent, so this margin keeps the back button below it.
            this.topMargin = ImmersionBar.getStatusBarHeight(this@ArtGalleryActivity)
        }

        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Grid items are spaced 12dp apart on both axes.
        viewBinding.recyclerView.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(12f), SizeUtils.dp2px(12f), true))

        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            val previewPopup = PreviewPopup(this, data)
            previewPopup.setListener(object : PreviewPopup.Listener {
                override fun onDelete() {
                    // After the user confirms, the popup closes before the delete request is sent.
                    // The list itself only shrinks when removeItemById is called with this id.
                    dialog(title = "温馨提示", msg = "确定要删除该作品吗？") {
                        previewPopup.dismiss()
                        HttpRequestHelper.deleteArtGallery(context = this@ArtGalleryActivity, id = data.id)
                    }
                }

                override fun onShare() {
                    downloadAndShare(data.printUrl)
                }

                override fun onReload() {
                    reloadGalleryList()
                }
            })
            previewPopup.show()
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.getItem(position)
            when (view.id) {
                R.id.iv_delete -> {
                    dialog(title = "温馨提示", msg = "确定要删除该作品吗？") {
                        // This is the same confirmed delete as in the popup, but here there is no
                        // popup to dismiss.
                        HttpRequestHelper.deleteArtGallery(context = this, id = data.id)
                    }
                }

                else -> {
                    // Every child click other than the delete icon opens the author's page,
                    // passing printerUid as a string.
                    PersonalPageActivity.start(
                        this@ArtGalleryActivity,
                        data.printerUid.toString()
                    )
                }
            }
        }
        mAdapter.setEmptyView(getEmptyView(R.drawable.ic_art_gallery_empty, "暂无作品哦～"))

        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityArtGalleryBinding =
        ActivityArtGalleryBinding.inflate(inflater, container, true)

    override fun applyEvent() {
        viewBinding.ivBack.setOnClickListener { finish() }
        // The spinner stops in updateGalleryData or in error.
        viewBinding.refreshLayout.setOnRefreshListener { loadGalleryList() }
    }

    fun downloadAndShare(url: String) {
        // The work's image is fetched as a file, and the fetched data is kept in Glide's disk
        // cache. The file's path is then handed to the publish screen.
        Glide.with(this)
            .asFile()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
                    // If the file is missing, a toast is shown and no screen is opened.
                    if (resource.exists()) {
                        PublishDiscussActivity.start(
                            this@ArtGalleryActivity,
                            extras = bundleOf("share_image_path" to resource.absolutePath, "topic_group" to topicId.toString())
                        )
                    } else {
                        ToastUtil.show("图片保存失败")
                    }
                }
            })
    }

    fun loadGalleryList() {
        HttpRequestHelper.getArtGalleryList(this, mGameId)
    }

    fun reloadGalleryList() {
        HttpRequestHelper.reloadArtGalleryList(this, mGameId)
    }

    override fun initData() {
        // The value is null when the key is absent. A stored "42" becomes 42L, while an absent or
        // non-numeric value falls back to 0.
        val topicIdStr = SPStaticUtils.getString("draw_guess_topic_id", null)
        topicId = topicIdStr?.toLongOrNull() ?: 0L
        loadGalleryList()
    }

    fun updateGalleryData(item: ResponseItem<List<ArtGalleryBean>>?) {
        // The refresh is finished first, so the spinner stops even when the item or its data is
        // null. In that case the list stays unchanged.
        viewBinding.refreshLayout.finishRefresh()
        item?.let {
            val data = it.data ?: return
            // Author ids are collected and de-duplicated, for example [5, 5, 7] becomes [5, 7], so
            // each profile is requested once.
            val printUids = data.map {
                it.printerUid
            }
            // 先加载作者资料，再刷新列表
            UserProfileUtil.getInstance().loadUserProfiles(printUids.distinct()) {
                mAdapter.setList(data)
            }
        }
    }

    fun removeItemById(id: Int) {
        // Only the first item with a matching id is removed. An unknown id does nothing.
        mAdapter.data.find {
            it.id == id
        }?.let {
            mAdapter.remove(it)
        }
    }

    fun shareToWorld(item: ResponseItem<JoinWorldChannelBean>?) {
        // All three ids must be present: the world channel, the float ball bean, and its online
        // room. If any is null, the method returns without sharing.
        val worldId = item?.data?.ddRid ?: return
        val floatBean = GameFloatBallManager.getInstance().getGameFloatBean() ?: return
        val roomId = floatBean.onlineRoom?.ddRid ?: return
        shareRoomMessage(worldId, roomId)
    }

    override fun error(e: Throwable?, i: Int) {
        // The base error handling runs first, then the pull-to-refresh indicator is stopped.
        super.error(e, i)
        viewBinding.refreshLayout.finishRefresh()
    }

    /**
     * topicId stays 0 until initData runs.
     */
    var topicId: Long = 0L

}
