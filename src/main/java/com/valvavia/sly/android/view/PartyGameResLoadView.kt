/*
 * Shows a loading and downloading overlay for a party game and reports through resLoadCallback
 * whether the game is ready or should close. loadGameDetail starts the detail request with this
 * view as its listener, so request failures arrive in error. onGameDetailLoaded stores the detail,
 * prepares the overlay and then branches. A game of associated type 6 goes through startDownload
 * and the versioned resource cache. Every other game is bound by PartyGameResController. Success
 * always passes the stored mPartyGameDetailBean to onDetailLoaded, and failure calls onClose.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valvavia.sly.android.bean.game.PartyGameConfigBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.databinding.ViewPartyGameResLoadBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.FormatUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.download.DownloadListener
import app.resource.ResourceCache
import java.io.File

class PartyGameResLoadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    companion object{
        /**
         * 游戏id游戏配置查询结果回来
         */
        private fun PartyGameResLoadView.onGameResult(result: Any?) {
            // Only a PartyGameConfigBean or an Exception triggers a callback; any other result,
            // including null, is silently dropped.
            if (result is PartyGameConfigBean) {
                // post queues the callback on the view's UI thread, so outside code handles it
                // there whichever thread delivered the result.
                post {
                    notifyLoaded()
                }

            } else if (result is Exception) {
                post {
                    notifyLoadFailed()
                }
            }
        }

        /**
         * 通知外部资源加载成功
         */
        private fun PartyGameResLoadView.notifyLoaded() {
            // Hands over the detail stored by onGameDetailLoaded, not the config bean that
            // triggered the call.
            resLoadCallback?.onDetailLoaded(mPartyGameDetailBean)
        }

        private fun PartyGameResLoadView.notifyLoadFailed() {
            resLoadCallback?.onClose()
        }
    }

    //游戏详情需要对外部数据使用
    var mPartyGameDetailBean: PartyGameDetailBean? = null
    /**
     * Inflating with attachToParent true adds the overlay layout as a child of this FrameLayout at
     * construction.
     */
    private val binding: ViewPartyGameResLoadBinding = ViewPartyGameResLoadBinding.inflate(LayoutInflater.from(context), this, true)

    var resLoadCallback: PartyGameCallback? = null

    /**
     * 加载游戏详情
     * @param gameId 游戏id
     */
    fun loadGameDetail(gameId: Long) {
        // The id is sent as text, and passing this view as the listener routes failures into error
        // below.
        HttpUtil.requestPartyGameDetail(this, gameId.toString())
    }

    override fun error(throwable: Throwable?, requestCode: Int) {
        // Any failure closes; only an ApiException's message is shown as a tip.
        if (throwable is ApiException) {
            ToastHelper.showUnusualTip(throwable.message)
        }
        resLoadCallback?.onClose()
    }

    fun onGameDetailLoaded(result: ResponseItem<PartyGameDetailBean>?) {
        // A null response leaves the detail null, so the later safe calls yield null and
        // startDownload returns without any callback.
        mPartyGameDetailBean = result?.data
        //拉取游戏数据,绑定到死View上去
        val bindingDownloading = binding.downloading
        bindingDownloading.root.visibility = VISIBLE
        bindingDownloading.root.setProgress(null)
        // The background pair is pushed only when the overlay reports ready, and the orientation
        // is read once here, so a later rotation does not reapply it.
        if(bindingDownloading.root.isReady()) {
            val isPortrait = bindingDownloading.root.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val bundle = Bundle()
            bundle.putString("downloadBgPortrait", mPartyGameDetailBean?.verticalBgMaterial)
            bundle.putString("downloadBgLandscape", mPartyGameDetailBean?.acrossBgMaterial)
            bindingDownloading.root.updateLayout(isPortrait, bundle)
        }
        // Only type 6 downloads a package; a null detail or any other type goes to bindPartyGame
        // with the raw response data.
        if(mPartyGameDetailBean?.gameAssociatedType == 6){
            startDownload()
        }else {
            PartyGameResController.bindPartyGame(
                    binding.root,
                    result?.data
            ) { result -> onGameResult(result) }
        }
    }

    private fun startDownload(){
        mPartyGameDetailBean ?: return

        val resourceUrl = mPartyGameDetailBean?.resourceUrl ?: return
        // The cache is keyed by the game id as text plus the resource version.
        val dirName =  mPartyGameDetailBean?.gameId.toString()
        val version =  mPartyGameDetailBean?.resourceVersion ?: return

        // A false result skips the download and reports the detail as loaded straight away.
        val cleanStaleSuccess = ResourceCache.cleanStaleVersion(dirName, version)
        if (cleanStaleSuccess) {
            // 清理成功说明需要进行下载工作
            binding.downloading.root.visibility = VISIBLE
            ResourceCache.downloadResource(dirName, version, resourceUrl, object : DownloadListener {
                override fun onSuccess(file: File?) {
                    resLoadCallback?.onDetailLoaded(mPartyGameDetailBean)
                }

                override fun onFailure() {
                    resLoadCallback?.onClose()
                }

                override fun onProgress(progress: Float, downloaded: Long, total: Long) {
                    // Both byte counts are formatted as megabytes, giving text such as
                    // downloaded/total with an M after each.
                    val progressText = "正在下载…${FormatUtils.formatMegabytes(downloaded)}M/${FormatUtils.formatMegabytes(total)}M"
                    binding.downloading.progressText.text = progressText
                    // The float progress is truncated, so 42.9 shows as 42 on the bar.
                    binding.downloading.progressBar.progress = progress.toInt()
                }
            })
        }else{
            //对调用方返回参数对齐
            resLoadCallback?.onDetailLoaded(mPartyGameDetailBean)
        }
    }
}
