/*
 * Shows the app's Aria download tasks as two lists, one waiting to install and one installed, and
 * keeps their rows current through the annotated Aria callbacks that register() enables.
 * onDataPrepared splits the tasks by whether each task's package is on the device, then sends the
 * installed package names to the server. The reply, handled in onPackageInfoLoaded, fills
 * mUpdateAppMap, which the update-all button uses. Installs and uninstalls are handed to the
 * system, and the affected entity is kept in downloadedEntity or uninstallEntity. The list change
 * happens later, when onEventMessage gets a package added or removed event.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MobileGameInstallAdapter
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GamePackageInfo
import com.valvavia.sly.android.databinding.ActivityMineGameInstallBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.enum_.LoadStatusType
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.helper.ApkNotificationManager
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import app.listener.ClickListener
import com.lxj.xpopup.XPopup

class MineGameInstallActivity : VbBaseActivity<ActivityMineGameInstallBinding>() {

    private val mWaitAdapter by lazy { MobileGameInstallAdapter() }
    private val mInstalledAdapter by lazy { MobileGameInstallAdapter() }
    /**
     * Keyed by package name and filled only in onPackageInfoLoaded; it holds game info whose
     * server version code is higher than the installed one. The first entry for a package is kept,
     * and its size is shown on the update-all label.
     */
    private val mUpdateAppMap by lazy { HashMap<String, GameInfoExt>() }

    /**
     * Set when an install starts from a status button or an EVENT_INSTALL message, then read and
     * cleared by onPackageAdded.
     */
    private var downloadedEntity: DownloadEntity? = null //下载完成待安装的任务
    /**
     * Set on a confirmed uninstall, then read and cleared by onPackageRemoved.
     */
    private var uninstallEntity: DownloadEntity? = null //待卸载的任务
    /**
     * Only this screen's own toggle and never read back from Aria, so the first pause-all click
     * always stops tasks.
     */
    private var tasksPaused = false //是否暂停了所有任务

    companion object {
        /**
         * These strings are both the popup menu labels and the values onActionClick compares
         * against, so renaming one changes both.
         */
        const val ACTION_UNINSTALL_GAME = "卸载游戏"
        const val ACTION_DELETE_TASK = "删除任务"

        fun start(context: Context) {
            context.startActivity(Intent(context, MineGameInstallActivity::class.java))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityMineGameInstallBinding {
        return ActivityMineGameInstallBinding.inflate(inflater, container, true)
    }

    /**
     * If the task list is empty, only the empty view is shown and the method returns before
     * requestUpdateApp, so no update query is sent. For example, with three tasks where one
     * package is installed, the wait list gets 2 rows and the installed list gets 1.
     */
    override fun onDataPrepared() {
        //注册进度监听
        Aria.download(this).register()

        val taskList = Aria.download(this).taskList
        if (taskList.isNullOrEmpty()) {
            binding?.emptyView?.visibility = View.VISIBLE
            return
        }

        val waitList = mutableListOf<DownloadEntity>()
        val installedList = mutableListOf<DownloadEntity>()
        val installedAppList = mutableListOf<GameInfoExt>()
        taskList.forEach { task ->
            val entity = DownloadHelper.parseGameInfo(task)
            // installedAppList only gets tasks whose game info parsed, so the update query covers
            // just those.
            if (DownloadHelper.isPackageInstalled(entity?.packageName)) {
                installedList.add(task)
                entity?.let { installedAppList.add(it) }
            } else {
                waitList.add(task)
            }
        }
        mWaitAdapter.setList(waitList)
        binding?.tvWaitInstallCount?.text = String.format("待安装（%s）", waitList.size.toString())
        binding?.waitInstallGroup?.visibility = if (waitList.isEmpty()) View.GONE else View.VISIBLE

        mInstalledAdapter.setList(installedList)
        binding?.tvInstalledCount?.text = String.format("已安装（%s）", installedList.size.toString())
        binding?.installGroup?.visibility = if (installedList.isEmpty()) View.GONE else View.VISIBLE

        //请求查询安装包的信息
        requestUpdateApp(installedAppList)
    }

    /**
     * The wait list passes tab index 1 and the installed list passes 2; only installed rows get
     * the uninstall menu entry. Item animators are turned off because rows are refreshed again and
     * again by the download callbacks.
     */
    override fun initView() {
        binding?.ivBack?.setOnClickListener { finish() }

        binding?.waitInstallList?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.itemAnimator = null
            it.adapter = mWaitAdapter
            mWaitAdapter.setOnItemChildClickListener { _, view, position ->
                val entity = mWaitAdapter.getItem(position)
                if (view.id == R.id.iv_action_more) showItemMenu(view, 1, entity, false)
            }
            mWaitAdapter.moreClickListener = { status, entity -> onStatusButtonClick(status, entity) }
        }

        binding?.installedList?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.itemAnimator = null
            it.adapter = mInstalledAdapter
            mInstalledAdapter.setOnItemChildClickListener { _, view, position ->
                val entity = mInstalledAdapter.getItem(position)
                if (view.id == R.id.iv_action_more) showItemMenu(view, 2, entity, true)
            }
            mInstalledAdapter.moreClickListener = { status, entity -> onStatusButtonClick(status, entity) }
        }

        // Stops or resumes every Aria task, then flips the flag, and the label follows the new
        // value.
        binding?.tvPauseAll?.setOnClickListener {
            if (!tasksPaused) {
                Aria.download(this).stopAllTask()
            } else {
                Aria.download(this).resumeAllTask()
            }
            tasksPaused = !tasksPaused
            binding?.tvPauseAll?.text = if (tasksPaused) "继续全部" else "暂停全部"
        }

        binding?.tvUpdateAll?.setOnClickListener {
            updateAll()
        }

        binding?.goMain?.setOnClickListener {
            MainActivity.start(this, isOpenMobileGame = true)
            finish()
        }
    }

    /**
     * Runs the callback only for a click on the btn_ok view; any other click, such as cancel, does
     * nothing here.
     */
    private class ConfirmClickListener(private val onConfirm: () -> Unit) : ClickListener {

        override fun onClick(v: View?) {
            if (v?.id == R.id.btn_ok) onConfirm.invoke()
        }
    }

    /**
     * Decides by the package name parsed from the task's stored game info.
     */
    private fun isInstalled(entity: DownloadEntity): Boolean {
        val gameInfo = DownloadHelper.parseGameInfo(entity)
        return DownloadHelper.isPackageInstalled(gameInfo?.packageName)
    }

    /**
     * Acts on the status the adapter reports for the row button. A completed download is
     * remembered in downloadedEntity so that onPackageAdded can move it once the system installer
     * finishes. Update and failed states restart the download after the storage permission is
     * granted. An installed game is launched and its id reported.
     */
    private fun onStatusButtonClick(status: Int, entity: DownloadEntity) {
        if (status == LoadStatusType.DOWNLOADING.type) {
            Aria.download(this).load(entity.id).stop()
        } else if (status == LoadStatusType.STOPPING.type) {
            Aria.download(this).load(entity.id).resume()
        } else if (status == LoadStatusType.DOWNLOAD_COMPLETE.type) {
            downloadedEntity = entity
            AppUtils.installApp(entity.filePath)
        } else if (status == LoadStatusType.UPDATE.type || status == LoadStatusType.DOWNLOAD_FAIL.type) {
            DownloadHelper.requestStoragePermission(this) {
                val gameInfo = DownloadHelper.parseGameInfo(entity)
                DownloadHelper.startDownload(this, gameInfo)
            }
        } else if (status == LoadStatusType.INSTALLED.type) {
            val gameInfo = DownloadHelper.parseGameInfo(entity)
            AppUtils.launchApp(gameInfo?.packageName)

            gameInfo?.let {
                HttpUtilV2.reportInstalledGame(this, it.gameId)
            }
        }
    }

    /**
     * i is the tab index from showItemMenu and picks which adapter loses the row. Delete cancels
     * the Aria task with true, removes the row and recounts. Uninstall only records the entity and
     * asks the system; the list changes later, on EVENT_PACKAGE_REMOVED.
     */
    private fun onActionClick(i: Int, s: String, entity: DownloadEntity) {
        if (s == ACTION_DELETE_TASK) {
            showConfirmDialog("删除任务", "确定删除这条任务吗？") {
                //删除AndroidAria任务
                Aria.download(this).load(entity.id).cancel(true)
                //刷新列表
                if (i == 1) {
                    mWaitAdapter.remove(entity)
                } else {
                    mInstalledAdapter.remove(entity)
                }
                refreshCounts()
            }
        } else if (s == ACTION_UNINSTALL_GAME) {
            showConfirmDialog("卸载游戏", "卸载后会清空应用数据且无法恢复，确定卸载吗？") {
                uninstallEntity = entity
                val gameInfo = DownloadHelper.parseGameInfo(entity)
                AppUtils.uninstallApp(gameInfo?.packageName)
            }
        }
    }

    /**
     * Cancel and confirm buttons; only confirm runs onConfirm, through ConfirmClickListener.
     */
    private fun showConfirmDialog(title: String, message: String, onConfirm: () -> Unit) {
        val popup = CommonPopupV2(this, title, message, "取消", "确定")
        popup.setClickListener(ConfirmClickListener(onConfirm))
        XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * Works everything out again from the adapters' data. For example, with 0 waiting and 2
     * installed, the wait group is hidden, the installed group shows "已安装（2）" and the empty view
     * is hidden. The empty view shows only when both lists are empty.
     */
    private fun refreshCounts() {
        binding?.waitInstallGroup?.visibility = if (mWaitAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding?.installGroup?.visibility = if (mInstalledAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding?.emptyView?.visibility = if (mWaitAdapter.data.isEmpty() && mInstalledAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        binding?.tvWaitInstallCount?.text = String.format("待安装（%s）", mWaitAdapter.data.size.toString())
        binding?.tvInstalledCount?.text = String.format("已安装（%s）", mInstalledAdapter.data.size.toString())
    }

    private fun requestUpdateApp(installedAppList: MutableList<GameInfoExt>) {
        // Comma-joined, for example "a.b,c.d". When no installed task parsed, the query is sent
        // with an empty string.
        val packageNames = installedAppList.asSequence().map { it.packageName }.joinToString(separator = ",")
        HttpUtil.requestUpdateApp(this, packageNames)
    }

    /**
     * 收到包是否更新的查询信息
     */
    @Suppress("unused")
    fun onPackageInfoLoaded(item: ResponseItem<MutableList<GamePackageInfo>>?) {
        val updateList = item?.data
        if (!updateList.isNullOrEmpty()) {
            // Compares every installed row with every server item by package name. A match always
            // gets the server version, download URL and size written back into the row's JSON and
            // is redrawn, even when no upgrade is found.
            mInstalledAdapter.data.forEachIndexed { pos, data ->
                updateList.forEach { update ->
                    val appInfo = DownloadHelper.parseGameInfo(data)
                    if (appInfo != null && appInfo.packageName == update.pkgName) {
                        appInfo.version = update.version
                        appInfo.downloadUrl = update.downUrl
                        appInfo.convertFileSize = update.downSize

                        val versionName = AppUtils.getAppVersionName(appInfo.packageName)
                        val newVersionCode = DownloadHelper.parseVersionCode(versionName)
                        val upgradeVersionCode = DownloadHelper.parseVersionCode(update.version)
                        // Both sides go through parseVersionCode. If the installed name parses to
                        // 102 and the server version to 103, the row is marked not yet downloaded
                        // and added to the update map.
                        if (upgradeVersionCode > newVersionCode) {
                            appInfo.isDownloadedUpdate = false
                            //添加到待更新列表
                            if (!mUpdateAppMap.containsKey(appInfo.packageName)) {
                                mUpdateAppMap[appInfo.packageName] = appInfo
                            }
                        }
                        data.str = GsonUtils.toJson(appInfo)
                        mInstalledAdapter.notifyItemChanged(pos)
                    }
                }
            }
        }
        // Runs even for a null or empty reply, showing the map's current size.
        binding?.tvUpdateAll?.text = String.format("更新全部（%s）", mUpdateAppMap.size)
    }

    @Suppress("unused")
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        // Both adapters are told, since a task's row may sit in either list; the other task
        // callbacks below work the same way.
        mWaitAdapter.updateEntity(task?.entity)
        mInstalledAdapter.updateEntity(task?.entity)
    }

    @Suppress("unused")
    @Download.onTaskResume
    fun onTaskResume(task: DownloadTask?) {
        mWaitAdapter.updateEntity(task?.entity)
        mInstalledAdapter.updateEntity(task?.entity)
    }

    @Suppress("unused")
    @Download.onTaskStop
    fun onTaskStop(task: DownloadTask?) {
        mWaitAdapter.updateEntity(task?.entity)
        mInstalledAdapter.updateEntity(task?.entity)
    }

    @Suppress("unused")
    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        mWaitAdapter.updateEntity(task?.entity)
        mInstalledAdapter.updateEntity(task?.entity)
    }

    @Suppress("unused")
    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?, e: Exception?) {
        mWaitAdapter.updateEntity(task?.entity)
        mInstalledAdapter.updateEntity(task?.entity)
    }

    @Suppress("unused")
    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask?) {
        // A null task or entity is ignored. Otherwise isDownloadedUpdate is set true and written
        // into entity.str before the rows refresh, so they read the new flag.
        task?.entity?.let { entity ->
            val info = DownloadHelper.parseGameInfo(entity)
            if (info != null) {
                //保存已下载的版本
                info.isDownloadedUpdate = true
                entity.str = GsonUtils.toJson(info)
            }
            mWaitAdapter.updateEntity(entity)
            mInstalledAdapter.updateEntity(entity)
        }
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.code) {
            "EVENT_INSTALL" -> {
                val filePath = eventMessage.data as? String
                // An install started elsewhere is found by file path in the wait list, so the
                // later package-added event can still move it. If no row matches, the pending
                // entity becomes null.
                downloadedEntity = mWaitAdapter.data.find { it.filePath == filePath }
            }
            "EVENT_PACKAGE_ADDED" -> onPackageAdded()
            "EVENT_PACKAGE_REMOVED" -> onPackageRemoved()
        }
    }

    /**
     * 选择批量更新的应用
     */
    private fun updateAll() {
        // Does nothing when no updates are known; otherwise it starts one download per map entry
        // after the permission is granted.
        if (mUpdateAppMap.isNotEmpty()) {
            DownloadHelper.requestStoragePermission(this) {
                for (info in mUpdateAppMap.values) {
                    DownloadHelper.startDownload(this, info)
                }
            }
        }
    }

    private fun showItemMenu(view: View, tabIndex: Int, entity: DownloadEntity, showUninstall: Boolean) {
        // The chosen menu text is passed straight to onActionClick together with the tab index and
        // entity.
        val items = when {
            showUninstall -> arrayOf(ACTION_DELETE_TASK, ACTION_UNINSTALL_GAME)
            else -> arrayOf(ACTION_DELETE_TASK)
        }

        // Drop-down attached under the tapped view, 10dp lower, with no dimmed background.
        val popupBuilder = XPopup.Builder(this)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .atView(view)
            .offsetY(SizeUtils.dp2px(10.0f))

        popupBuilder
            .asAttachList(items, null, { _, text -> onActionClick(tabIndex, text, entity) }, R.layout.attach_room_list_view, R.layout.attach_room_list_item_view)
            .show()
    }

    /**
     * 安装完成之后，更新列表
     */
    private fun onPackageAdded() {
        // Only acts if an install is pending. If the package is now present, the flag is cleared,
        // the notification is cancelled and the row moves from the wait list to the installed
        // list: it is updated if already there, otherwise added.
        downloadedEntity?.let {
            if (isInstalled(it)) {
                val data = DownloadHelper.parseGameInfo(it)
                data?.let { gameInfo ->
                    gameInfo.isDownloadedUpdate = false
                    it.str = GsonUtils.toJson(gameInfo)
                }
                //清除通知
                ApkNotificationManager.cancelNotification(it)
                //从待安装列表移除
                mWaitAdapter.remove(it)
                //添加到已安装列表
                if (mInstalledAdapter.data.contains(it)) mInstalledAdapter.updateEntity(it) else mInstalledAdapter.addData(it)
                //刷新数据量
                refreshCounts()
            }
            // Cleared even when the package is not installed, so a later added event for another
            // app does not act on this entity.
            downloadedEntity = null
        }
    }

    /**
     * 移除包之后，删除数据，刷新列表
     */
    private fun onPackageRemoved() {
        // If the package is really gone, the row, its notification and its Aria record are
        // removed. The pending entity is then cleared either way.
        uninstallEntity?.let {
            if (!isInstalled(it)) {
                //移除已安装列表
                mInstalledAdapter.remove(it)
                //清除通知
                ApkNotificationManager.cancelNotification(it)
                //删除下载记录
                Aria.download(this).load(it.id).removeRecord()
                //刷新数据量
                refreshCounts()
            }
            uninstallEntity = null
        }
    }
}
