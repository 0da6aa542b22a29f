/*
 * A centered popup shows recommended mobile games in a three-column grid, using the scene push
 * config for the title and the game ids. requestGameList fetches the games, and onGameListLoaded
 * fills the grid and tells canShowPopupCallback whether there is anything to show. Each card's
 * action button goes through handleGameClick, which installs, launches, pauses or resumes an Aria
 * download, or asks for package info when there is no usable download yet. For that last case,
 * selectedGame holds the clicked game until requestPackageInfoSuccess builds the download from it.
 * The Aria registration made in onCreate is released in beforeDismiss, and between the two the
 * annotated download callbacks refresh the adapter.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.adapter.HotMobileGameAdapter
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.bean.GamePushBean
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.SpacingDecoration

@SuppressLint("ViewConstructor")
class RecommendMobileGamePopup(
    context: Context,
    private val scenePushBean: ScenePushBean
) : CenterPopupView(context), LoadingRequestListener {
    /**
     * Receives false when the loaded list is null or empty, and true otherwise.
     */
    var canShowPopupCallback: ((Boolean) -> Unit)? = null

    private val mGameAdapter by lazy { HotMobileGameAdapter(R.layout.item_mobile_game_grid_3) }
    private val mIvClose by lazy { findViewById<View>(R.id.iv_close) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    private var selectedGame: GamePushBean? = null

    fun initView() {
        // An empty scene title falls back to a fixed default title.
        mTvTitle.text = scenePushBean.title.ifEmpty { "热门推荐" }

        mIvClose.setOnClickListener {
            dismiss()
        }

        mRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(SpacingDecoration(SizeUtils.dp2px(16f), SizeUtils.dp2px(14f), false))
            // Only the action button triggers download handling; a tap on any other clickable
            // child opens the detail screen and closes the popup.
            mGameAdapter.setOnItemChildClickListener { _, view, position ->
                val game = mGameAdapter.getItem(position)
                if (view.id == R.id.load_status_btn) {
                    handleGameClick(game)
                } else {
                    MobileGameDetailActivity.start(context, game.id)
                    dismiss()
                }
            }
            adapter = mGameAdapter
        }
    }

    override fun onCreate() {
        // Registering before initView means the grid's download rows can receive Aria callbacks as
        // soon as the popup exists.
        Aria.download(this).register()
        initView()
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Pairs with the register call in onCreate so that no download callback reaches this popup
        // after it is dismissed.
        Aria.download(this).unRegister()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_recommend_mobile_game
    }

    /**
     * Every download callback below only forwards the task's entity to the adapter, which passes
     * null when the task is null.
     */
    @Download.onPre
    fun onDownloadPre(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onTaskResume
    fun onDownloadTaskResume(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onTaskStop
    fun onDownloadTaskStop(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onWait
    fun onDownloadWait(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onTaskRunning
    fun onDownloadTaskRunning(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onTaskComplete
    fun onDownloadTaskComplete(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onTaskCancel
    fun onDownloadTaskCancel(task: DownloadTask?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    @Download.onTaskFail
    fun onDownloadTaskFail(task: DownloadTask?, e: Exception?) {
        mGameAdapter.updateDownloadStatus(task?.entity)
    }

    fun handleGameClick(game: GamePushBean?) {
        // A null game, or a game without a download entity, gives a null state and falls to the
        // else branch.
        val downloadEntity = game?.downloadEntity
        // Aria download states: 1 complete, 2 stopped, 4 running, 5 pre, 6 post-pre
        when (downloadEntity?.state) {
            1 -> {
                // A completed download that is not yet installed is installed and the popup
                // closes; if it is installed, the package name parsed from the entity is launched
                // and the launch is reported.
                if (!isGameInstalled(downloadEntity)) {
                    AppUtils.installApp(downloadEntity.filePath)
                    dismiss()
                } else {
                    val gameInfo = DownloadHelper.parseGameInfo(downloadEntity)
                    AppUtils.launchApp(gameInfo?.packageName)
                    HttpUtilV2.reportGameLaunch(this, game.id)
                }
            }

            4, 5, 6 -> {
                Aria.download(this).load(downloadEntity.id).stop()
            }

            2 -> {
                Aria.download(this).load(downloadEntity.id).resume()
            }

            else -> {
                // The game is kept before the request because the package-info response carries no
                // game id, name or logo; if pkgName is null, nothing is requested.
                selectedGame = game
                game?.pkgName?.let {
                    requestGameByPackage(it)
                }
            }
        }
    }

    fun isGameInstalled(downloadEntity: DownloadEntity): Boolean {
        return DownloadHelper.isPackageInstalled(DownloadHelper.parseGameInfo(downloadEntity)?.packageName)
    }

    fun requestPackageInfoSuccess(item: ResponseItem<List<GamePackageInfo>>?) {
        // Only the first package entry is used; a null or empty result ends here without feedback.
        val packageInfo = item?.data?.getOrNull(0) ?: return
        if (DownloadHelper.isPackageInstalled(packageInfo.pkgName)) {
            // An already installed package is launched only after the user confirms, and the
            // launch is reported only when a game was selected.
            context.showConfirmDialog("温馨提示", "游戏已下载，是否立即启动？") {
                AppUtils.launchApp(packageInfo.pkgName)
                selectedGame?.let { game ->
                    HttpUtilV2.reportGameLaunch(this, game.id)
                }
            }
        } else {
            // The storage permission request needs a FragmentActivity on top; without one, no
            // download starts.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            DownloadHelper.requestStoragePermission(activity) {
                val gameInfoExt = GameInfoExt().also {
                    // Without a selected game the download gets id 0 and an empty name and icon.
                    it.gameId = selectedGame?.id ?: 0L
                    it.gameName = selectedGame?.name ?: ""
                    it.gameIcon = selectedGame?.logo ?: ""
                    it.downloadUrl = packageInfo.downUrl
                    it.convertFileSize = packageInfo.downSize
                    it.version = packageInfo.version
                    it.packageName = packageInfo.pkgName
                }
                DownloadHelper.startDownload(activity, gameInfoExt)
            }
        }
    }

    fun requestGameList() {
        // The push config is JSON from the scene bean; its gameIds, possibly null, limit the
        // request to at most six games of type 3.
        val pushConfig = GsonUtils.fromJson(scenePushBean.pushConfig, PushConfig::class.java)
        HttpUtil.requestPushGameList(this, pageSize = 6, gameIds = pushConfig?.gameIds, type = 3)
    }

    fun onGameListLoaded(item: ResponseItem<List<GamePushBean>>?) {
        // Visibility is reported before the list is set, so the caller learns whether to show the
        // popup from the same response.
        canShowPopupCallback?.invoke(!item?.data.isNullOrEmpty())

        mGameAdapter.setList(item?.data)
    }

    fun requestGameByPackage(pkgName: String) {
        HttpUtil.requestPackageInfo(this, pkgName)
    }

}
