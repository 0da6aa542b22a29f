/*
 * A grid panel of recommended mobile games that also drives their download, install and launch.
 * loadRecommendGames requests the list with this view as receiver, and onRecommendListLoaded fills
 * the adapter and reports through canShowPopupCallback whether anything came back. Tapping a row's
 * download button pauses, resumes, installs or launches through Aria and AppUtils based on the
 * entity's state. With no usable state, the tapped item is remembered in gamePushBean and its
 * package info is requested; onPackageInfoLoaded then either offers to launch or starts a download
 * built from that remembered item. Aria callbacks arrive only between attach and detach, and each
 * one pushes the task entity to the adapter so the matching row refreshes.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.adapter.HotMobileGameAdapter
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.bean.GamePushBean
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.databinding.ViewRecommendMobileGameBinding
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import eventbus.EventBusHub

class RecommendMobileGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VbFrameLayout<ViewRecommendMobileGameBinding>(context, attrs) {

    /**
     * Stays null until initView runs, so list loads and download-status refreshes before then do
     * nothing.
     */
    private var adapter: HotMobileGameAdapter? = null

    /**
     * Holds the item from the most recent package-info request; onPackageInfoLoaded reads it for
     * game id, name, icon and authorization, so it must be set before that response arrives.
     */
    private var gamePushBean: GamePushBean? = null

    /**
     * 对外暴露的回调：通知是否可以展示手游弹窗
     */
    var canShowPopupCallback: ((Boolean) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ) = ViewRecommendMobileGameBinding.inflate(inflater, parent, attachToParent)

    /**
     * Delegates to initView, which must run before any list data or download callbacks can reach
     * the adapter.
     */
    override fun initData() {
        initView()
    }

    fun initView() {
        viewBinding?.ivMore?.setOnClickListener {
            onCloseButtonClick()
        }
        viewBinding?.run {
            // Four items per row.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
            val spacingDecoration = SpacingDecoration(SizeUtils.dp2px(2f), SizeUtils.dp2px(16f), false)
            recyclerView.addItemDecoration(spacingDecoration)
            adapter = HotMobileGameAdapter(R.layout.item_mobile_game_grid_4)
            // The RecyclerView is passed along so the detail screen opens with its context.
            adapter?.setOnItemChildClickListener { _, view, position ->
                onItemChildClick(recyclerView, view, position)
            }
            recyclerView.adapter = adapter
        }
    }

    private fun onCloseButtonClick() {
        EventBusHub.post(EventMessage("EVENT_CLOSE_LELE_RECOMMEND_POPUP"))
        // The view's context must be an Activity; any other context makes this cast throw.
        val activity = context as Activity
        val args = Bundle()
        args.putBoolean("jumpToMobileGameArea", true)
        MainActivity.start(activity, isOpenMain = true, args = args)
    }

    private fun onItemChildClick(
        recyclerView: RecyclerView,
        view: View,
        position: Int
    ) {
        val item = adapter?.getItem(position)
        // Only the download button gets download handling; a tap on any other child view opens the
        // game's detail screen.
        when (view.id) {
            R.id.load_status_btn -> {
                onDownloadButtonClick(item)
            }

            else -> {
                // A missing item skips both the navigation and the close event.
                item?.run {
                    MobileGameDetailActivity.start(recyclerView.context, this.id)
                    EventBusHub.post(EventMessage("EVENT_CLOSE_LELE_RECOMMEND_POPUP"))
                }
            }
        }
    }

    /**
     * Reads the package name from the entity's parsed game info; if parsing yields null, the null
     * package name goes to isPackageInstalled.
     */
    fun isGameInstalled(entity: DownloadEntity): Boolean {
        val gameInfo = DownloadHelper.parseGameInfo(entity)
        return DownloadHelper.isPackageInstalled(gameInfo?.packageName)
    }

    fun onDownloadButtonClick(item: GamePushBean?) {
        val downloadEntity = item?.downloadEntity
        // A null entity or any state not listed below falls through to the package-info request.
        when (downloadEntity?.state) {
            // 下载中、预处理中：暂停
            4, 5, 6 -> {
                Aria.download(this).load(downloadEntity.id).stop()
            }

            // 已停止：继续下载
            2 -> {
                Aria.download(this).load(downloadEntity.id).resume()
            }

            // 已下载完成
            1 -> {
                if (!isGameInstalled(downloadEntity)) {
                    //1.先安装
                    AppUtils.installApp(downloadEntity.filePath)
                    //2.关闭推荐弹窗
                    EventBusHub.post(EventMessage("EVENT_CLOSE_LELE_RECOMMEND_POPUP"))
                } else {
                    //1.直接启动游戏
                    AppUtils.launchApp(DownloadHelper.parseGameInfo(downloadEntity)?.packageName)
                    // Runs only after a launch, never after an install.
                    item?.let { HttpUtilV2.preCheckAuthorize(this, it.id) }
                }
            }

            else -> {
                gamePushBean = item
                // gamePushBean is updated even when pkgName is null, but then no request is sent.
                item?.pkgName?.run {
                    requestPackageInfo(this)
                }
            }
        }
    }

    fun requestPackageInfo(pkgName: String) {
        HttpUtil.fetchPackageInfo(this, pkgName)
    }

    /**
     * 推荐游戏列表请求响应
     */
    fun onRecommendListLoaded(item: ResponseItem<List<GamePushBean>>?) {
        //根据推荐游戏列表是否为空，来控制弹窗是否展示
        canShowPopupCallback?.invoke(!item?.data.isNullOrEmpty())
        // The callback fires before the list is set, so a listener sees the result before the grid
        // changes.
        adapter?.setList(item?.data)
    }

    /**
     * 请求游戏信息请求响应
     */
    fun onPackageInfoLoaded(item: ResponseItem<List<GamePackageInfo>>?) {
        // Only the first entry is used; null or empty data leaves the view unchanged.
        item?.data?.getOrNull(0)?.run {
            if (DownloadHelper.isPackageInstalled(this.pkgName)) {
                context.showConfirmDialog("温馨提示", "游戏已下载，是否立即启动？", onClickOk = {
                    AppUtils.launchApp(this.pkgName)
                    gamePushBean?.let {
                        HttpUtilV2.preCheckAuthorize(this@RecommendMobileGameView, it.id)
                    }
                })
                // Leaves only the run block, so no download starts for an installed package.
                return@run
            }
            // This bare return exits onPackageInfoLoaded, so no download starts unless the top
            // activity is a FragmentActivity.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            // The download is built and started only inside this callback, after the storage
            // permission step.
            DownloadHelper.requestStoragePermission(activity) {
                val extra = GameInfoExt().apply {
                    // With no remembered item, the id falls back to 0 and the name and icon to
                    // empty strings.
                    this.gameId = gamePushBean?.id ?: 0L
                    this.gameName = gamePushBean?.name ?: ""
                    this.gameIcon = gamePushBean?.logo ?: ""
                    this.downloadUrl = downUrl
                    this.convertFileSize = downSize
                    // The labelled receiver takes the version from the package info instead of
                    // GameInfoExt's own field inside apply.
                    this.version = this@run.version
                    this.packageName = pkgName
                }
                DownloadHelper.startDownload(activity, extra)
            }
        }
    }

    override fun onAttachedToWindow() {
        // Registration lets Aria deliver events to this view's annotated methods for as long as it
        // is attached.
        super.onAttachedToWindow()
        // Listener registration is keyed on this view, so its annotated callbacks receive the
        // download events; the matching unregister uses the same view.
        Aria.download(this).register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the register in onAttachedToWindow, so no callbacks reach a detached view.
        Aria.download(this).unRegister()
    }

    /**
     * 请求推荐手游列表
     */
    fun loadRecommendGames(item: PushConfig?) {
        // gameIds is null when no config is given; this view receives the response.
        HttpUtil.fetchRecommendGames(
            this,
            pageSize = 8,
            gameIds = item?.gameIds,
            type = 3
        )
    }

    /**
     * 监听初始化下载状态
     */
    @Download.onPre
    fun onTaskPre(task: DownloadTask?) {
        // Like every Aria callback here, this forwards the task entity, which may be null, to the
        // adapter to redraw the matching row.
        adapter?.updateDownloadStatus(task?.entity)
    }

    /**
     * 监听等待下载通知
     */
    @Download.onWait
    fun onWait(task: DownloadTask?) {
        adapter?.updateDownloadStatus(task?.entity)
    }

    /**
     * 监听下载中通知
     */
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        adapter?.updateDownloadStatus(task?.entity)
    }

    /**
     * 监听下载完成通知
     */
    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask?) {
        adapter?.updateDownloadStatus(task?.entity)
        // Status is refreshed first, so the row updates even when parsing fails and no install
        // prompt appears.
        val gameInfo = DownloadHelper.parseGameInfo(task?.entity) ?: return
        context.showConfirmDialog(
            title = "温馨提示",
            message = "[${gameInfo.gameName}]下载好了，快来安装吧～",
            onClickOk = {
                AppUtils.installApp(task?.entity?.filePath)
            })
    }

    /**
     * 监听下载失败通知
     */
    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?, e: Exception?) {
        // The exception is not used; only the row state is refreshed.
        adapter?.updateDownloadStatus(task?.entity)
    }

    /**
     * 监听下载取消通知
     */
    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        adapter?.updateDownloadStatus(task?.entity)
    }

    /**
     * 监听下载停止通知
     */
    @Download.onTaskStop
    fun onTaskStop(task: DownloadTask?) {
        adapter?.updateDownloadStatus(task?.entity)
    }

    /**
     * 监听恢复下载通知
     */
    @Download.onTaskResume
    fun onTaskResume(task: DownloadTask?) {
        adapter?.updateDownloadStatus(task?.entity)
    }
}
