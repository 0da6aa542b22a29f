/*
 * Builds and opens UMeng share boards for web pages, images, bills and cards, and shares a bitmap
 * straight to one platform. On a board, clicks on custom buttons arrive with a null SHARE_MEDIA
 * and go to listeners, the clipboard or the publish screen. Platform clicks are shared through the
 * same ShareAction. Every board click callback then calls recordShareSuccess and
 * recordShareValvavia, which read beans that saveShareSuccessParams and saveShareValvaviaParams
 * must already have stored in CacheMemoryStaticUtils. Those beans are either reported at once and
 * removed, or kept for sendShareSuccessEvent and sendShareValvaviaEvent to report later.
 */
package com.valvavia.sly.android.util

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.listener.OnShareBillListener
import app.listener.OnShareCardListener
import app.listener.ShareBoardListener
import app.listener.ShareResultCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MyBaseActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.bean.share.ShareValvaviaDataBean
import com.valvavia.sly.android.bean.share.ShareSuccessParamsBean
import com.valvavia.sly.android.event.PopupDismissEvent
import com.valvavia.sly.android.event.QuickCallJsWithParamsEvent
import com.valvavia.sly.android.http.HttpUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import org.greenrobot.eventbus.EventBus

/**
 * Builds UMeng share boards and records the chosen destination under the keys "shareSuccessParams"
 * and "shareValvaviaDataParams".
 */
object ShareUtil {
    /** 查看点击类型：个人 */
    const val P2P_MESSAGE_KEYWORD = "p2p_message"
    /** 查看点击类型：社群 */
    const val TEAM_MESSAGE_KEYWORD = "team_message"
    /** 查看点击类型：复制链接 */
    const val COPY_LINK_KEYWORD = "copy_link"
    /** 查看点击类型：发帖 */
    const val PUBLISH_DYNAMIC_KEYWORD = "publish_dynamic"
    /** 查看点击类型：世界频道 */
    const val WORLD_CHANNEL_KEYWORD = "world_channel"

    /**
     * 分享链接
     */
    fun shareWebPage(activity: Activity, url: String, title: String?, description: String?, logoUrl: String?,
                     shareBoardListener: ShareBoardListener?, showTeamItem: Boolean = false,
                     shareBoardTitle: String = "邀请好友", bundle: Bundle? = null) {
        // Kept in a local because the click callback later calls setPlatform on this same action,
        // which already carries umWeb.
        val shareAction = ShareAction(activity)
        val umWeb = UMWeb(url)
        umWeb.title = title
        umWeb.description = description
        // TextUtils.isEmpty is true for null as well as "", so a missing logoUrl falls back to the
        // bundled share_logo.
        if (TextUtils.isEmpty(logoUrl)) {
            umWeb.setThumb(UMImage(activity, R.mipmap.share_logo))
        } else {
            umWeb.setThumb(UMImage(activity, logoUrl))
        }

        // 添加菜单项
        val shareType = bundle?.getInt("shareType") ?: 0
        // Button order is the four platforms, then the optional 发贴, then 私信, the optional 社团 and
        // 复制链接; each run block returns the unchanged action when its condition is false, so the
        // chain continues.
        val shareAction1 = shareAction.withMedia(umWeb)
                //显示哪些平台
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .run {
                    if (shareType == 2) {
                        addButton("发贴", PUBLISH_DYNAMIC_KEYWORD, "umeng_socialize_publish", "umeng_socialize_publish")
                    } else this
                }
                .addButton("私信", P2P_MESSAGE_KEYWORD, "umeng_socialize_p2p", "umeng_socialize_p2p")
                .run {
                    if (showTeamItem) {
                        addButton("社团", TEAM_MESSAGE_KEYWORD, "umeng_socialize_team", "umeng_socialize_team")
                    } else this
                }
                .addButton("复制链接", COPY_LINK_KEYWORD, "umeng_socialize_copy_link", "umeng_socialize_copy_link")
                .setShareboardclickCallback { snsPlatform, share_media ->
                    if (share_media == null) {
                        // A null share_media means one of the addButton entries was clicked, and
                        // mKeyword tells which one.
                        if (snsPlatform.mKeyword == P2P_MESSAGE_KEYWORD) {
                            shareBoardListener?.onPrivateMessage()
                        } else if (snsPlatform.mKeyword == TEAM_MESSAGE_KEYWORD) {
                            shareBoardListener?.onTeamMessage()
                        } else if (snsPlatform.mKeyword == COPY_LINK_KEYWORD) {
                            // Copies the shared url; the toast uses whichever base class the
                            // activity has, and other activities get no toast.
                            AppUtil.copyToClipboard(activity, url, "share_card")
                            if (activity is BaseActivity) {
                                activity.showToast("链接复制成功", Toast.LENGTH_SHORT)
                            } else if (activity is MyBaseActivity) {
                                activity.displayToast("链接复制成功", Toast.LENGTH_SHORT)
                            }
                        } else if (snsPlatform.mKeyword == PUBLISH_DYNAMIC_KEYWORD) {
                            // With no bundle, topicId is null and toString() stores the text
                            // "null"; with a bundle lacking the key, getLong returns 0 and "0" is
                            // stored.
                            val topicId = bundle?.getLong("shareTopicId")
                            val imagePath = bundle?.getString("shareImagePath")
                            val bundle1 = Bundle().apply {
                                putString("share_image_path", imagePath)
                                putString("topic_group", topicId.toString())
                            }
                            // The publish screen receives the image path and topic under its own
                            // keys, share_image_path and topic_group.
                            PublishDiscussActivity.loadGroupInfo(activity, bundle = bundle1)
                        } else if (snsPlatform.mKeyword == WORLD_CHANNEL_KEYWORD) {
                            shareBoardListener?.onWorldChannel()
                        }
                    } else {
                        // The action is pointed at the clicked platform and shared; its outcome
                        // reaches the ShareResultListener set below.
                        shareAction.setPlatform(share_media).share()
                    }

                    // Recording runs after either branch, so custom buttons and platforms are both
                    // recorded, and onShareFinished is called last.
                    recordShareSuccess(snsPlatform, share_media)
                    recordShareValvavia(snsPlatform, share_media)
                    shareBoardListener?.onShareFinished()
                }
                .setCallback(ShareResultListener(activity, true))

        // Replaces the default "分享到" title with the caller's shareBoardTitle.
        val shareBoardConfig = createShareBoardConfig(activity)
        shareBoardConfig.setTitleText(shareBoardTitle)
        // Opening only shows the board; nothing is shared or recorded until the user clicks an
        // item.
        shareAction1.open(shareBoardConfig)
    }

    /**
     * 分享图片
     */
    /** Shares a web page through the share board, as [shareWebPage]. */
    fun showShareDialog(activity: Activity, url: String, title: String?, description: String?, logoUrl: String?,
                        shareBoardListener: ShareBoardListener?, showTeamItem: Boolean = false,
                        shareBoardTitle: String = "邀请好友") =
        shareWebPage(activity, url, title, description, logoUrl, shareBoardListener, showTeamItem, shareBoardTitle)

    /** Shares the link [url] with [title1] and the text [content], as [shareWebLink]. */
    fun share(activity: Activity, content: String?, url: String, title1: String?) = shareWebLink(activity, url, title1, content)

    /** Keeps the params of a share for its report, as [saveShareValvaviaParams]. */
    fun reportShare(params: Map<String, String>) = saveShareValvaviaParams(params)

    /**
     * Shares one image, given as a URL or path string, with no custom buttons, so every click is
     * one of the four platforms.
     */
    fun shareImage(activity: Activity, imageUrl: String, resultCallback: ShareResultCallback?) {
        val shareAction = ShareAction(activity)
        shareAction.withMedia(UMImage(activity, imageUrl))
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback { snsPlatform, share_media ->
                    shareAction.setPlatform(share_media).share()
                    // onShareSuccess(0) fires at click time, right after share() is called, and
                    // not from the listener's result.
                    resultCallback?.onShareSuccess(0)
                    recordShareSuccess(snsPlatform, share_media)
                    recordShareValvavia(snsPlatform, share_media)
                }
                .setCallback(ShareResultListener(activity))
                .open(createShareBoardConfig(activity))
    }

    /**
     * 分享链接
     */
    fun shareWebLink(activity: Activity, url: String, title: String?, description: String?, logoUrl: String? = "") {
        // The default logoUrl hits the same isEmpty fallback to share_logo as in shareWebPage.
        val umWeb = UMWeb(url)
        umWeb.title = title
        umWeb.description = description
        if (TextUtils.isEmpty(logoUrl)) {
            umWeb.setThumb(UMImage(activity, R.mipmap.share_logo))
        } else {
            umWeb.setThumb(UMImage(activity, logoUrl))
        }

        // The click callback only records the destination. ShareCallback requests the "share"
        // finish task on every onStart, with no isShare switch.
        ShareAction(activity).withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback { snsPlatform, share_media ->
                    recordShareSuccess(snsPlatform, share_media)
                    recordShareValvavia(snsPlatform, share_media)
                }
                .setCallback(ShareCallback(activity))
                .open(createShareBoardConfig(activity))
    }

    /**
     * 分享账单链接
     */
    fun shareBill(activity: Activity, url: String, title: String?,
                  description: String?, onShareBillListener: OnShareBillListener) {
        // The bill thumbnail is always share_logo; no logo URL is accepted here.
        val shareAction = ShareAction(activity)
        val umWeb = UMWeb(url)
        umWeb.title = title
        umWeb.description = description
        umWeb.setThumb(UMImage(activity, R.mipmap.share_logo))

        shareAction.withMedia(umWeb)
                //显示哪些平台
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("复制链接", COPY_LINK_KEYWORD, "umeng_socialize_copy_link", "umeng_socialize_copy_link")
                .addButton("二维码画报", "qr_code_bill", "umeng_socialize_qr_code_bill", "umeng_socialize_qr_code_bill")
                .setShareboardclickCallback { snsPlatform, share_media ->
                    if (share_media == null) {
                        if (snsPlatform.mKeyword == "qr_code_bill") {
                            // The QR poster button passes the bill url to the listener, which
                            // draws the poster.
                            onShareBillListener.onShareQrCode(url)
                        } else if (snsPlatform.mKeyword == COPY_LINK_KEYWORD) {
                            AppUtil.copyToClipboard(activity, url, "share_card")
                            // Unlike shareWebPage, the toast goes through ToastHelper, so it shows
                            // whatever the activity type.
                            ToastHelper.showSuccessTip("链接复制成功")
                        }
                    } else {
                        shareAction.setPlatform(share_media).share()
                    }
                    recordShareSuccess(snsPlatform, share_media)
                    recordShareValvavia(snsPlatform, share_media)
                }
                .setCallback(ShareResultListener(activity))
                .open(createShareBoardConfig(activity).setTitleText("邀请好友"))
    }

    /**
     * 直接分享到某平台
     */
    fun shareBitmap(activity: Activity, bitmap: Bitmap, shareMedia: SHARE_MEDIA) {
        // No board is shown; the media is shared directly to shareMedia.
        ShareAction(activity).withMedia(UMImage(activity, bitmap))
                .setShareboardclickCallback { snsPlatform, share_media ->
                    recordShareSuccess(snsPlatform, share_media)
                    recordShareValvavia(snsPlatform, share_media)
                }
                .setPlatform(shareMedia)
                .share()
        // With snsPlatform null, isRoom is false in both recorders, so each reports at once and
        // clears its key. A shareMedia outside WEIXIN, WEIXIN_CIRCLE, QQ and QZONE gives shareTo
        // null.
        recordShareSuccess(null, shareMedia)
        recordShareValvavia(null, shareMedia)
    }

    /**
     * 分享卡片
     */
    fun shareCard(activity: Activity, card_id: String, url: String, title: String?,
                  description: String?, onShareCardBySLYListener: OnShareCardListener) {
        val shareAction = ShareAction(activity)
        val umWeb = UMWeb(url)
        umWeb.title = title
        umWeb.description = description
        // As for bills, the card thumbnail is fixed to share_logo.
        umWeb.setThumb(UMImage(activity, R.mipmap.share_logo))
        shareAction.withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("私信", P2P_MESSAGE_KEYWORD, "umeng_socialize_p2p", "umeng_socialize_p2p")
                .addButton("${activity.getString(R.string.app_name_simple)}账号", "sly_account", "umeng_socialize_sly", "umeng_socialize_sly")
                .addButton("复制链接", COPY_LINK_KEYWORD, "umeng_socialize_copy_link", "umeng_socialize_copy_link")
                .setShareboardclickCallback { snsPlatform, share_media ->
                    if (share_media == null) {
                        if (snsPlatform.mKeyword == P2P_MESSAGE_KEYWORD) {
                            // Both give-away paths pass card_id, not the url, to the listener.
                            onShareCardBySLYListener.onGiveToFollower(card_id)
                        } else if (snsPlatform.mKeyword == "sly_account") {
                            onShareCardBySLYListener.onGiveByPhone(card_id)
                        } else if (snsPlatform.mKeyword == COPY_LINK_KEYWORD) {
                            AppUtil.copyToClipboard(activity, url, "share_card")
                            // Only BaseActivity shows a toast here; a MyBaseActivity copies
                            // silently.
                            if (activity is BaseActivity) {
                                activity.showToast("链接复制成功", Toast.LENGTH_SHORT)
                            }
                        }
                    } else {
                        shareAction.setPlatform(share_media).share()
                    }
                    // A 私信 click here uses P2P_MESSAGE_KEYWORD, so both recorders keep their beans
                    // for the later send*Event calls, just as a private message from shareWebPage
                    // does.
                    recordShareSuccess(snsPlatform, share_media)
                    recordShareValvavia(snsPlatform, share_media)
                }
                .setCallback(ShareResultListener(activity))
                .open(createShareBoardConfig(activity).setTitleText("赠送好友"))
    }

    /**
     * 记录分享成功
     */
    fun recordShareSuccess(snsPlatform: SnsPlatform?, shareMedia: SHARE_MEDIA?) {
        // Returns early when CacheMemoryStaticUtils.get gives nothing for "shareSuccessParams", so a share is only
        // reported after saveShareSuccessParams has run. Recording happens from the board click
        // callback, at click time, before the platform reports any result.
        val shareSuccessParamsBean = CacheMemoryStaticUtils.get("shareSuccessParams") as ShareSuccessParamsBean?
                ?: return
        // The platform wins over the keyword. For example, WEIXIN gives "微信"; a custom click,
        // where shareMedia is null, with keyword copy_link gives "复制链接"; qr_code_bill or
        // sly_account gives null.
        shareSuccessParamsBean.shareTo = when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> "微信"
            SHARE_MEDIA.WEIXIN_CIRCLE -> "微信朋友圈"
            SHARE_MEDIA.QQ -> "QQ"
            SHARE_MEDIA.QZONE -> "QQ空间"
            else -> {
                when (snsPlatform?.mKeyword) {
                    P2P_MESSAGE_KEYWORD -> "私信"
                    TEAM_MESSAGE_KEYWORD -> "社团"
                    PUBLISH_DYNAMIC_KEYWORD -> "发贴"
                    COPY_LINK_KEYWORD -> "复制链接"
                    else -> null  // "world_channel"和默认值
                }
            }
        }

        // Null when the saved params had no String "callbackFunctionName", in which case no JS
        // call is posted.
        val callbackName = shareSuccessParamsBean.callbackFunctionName
        // Private-message and team shares are deferred. The JS callback is skipped here and the
        // bean is passed back through CacheMemoryStaticUtils.put with shareTo set, so sendShareSuccessEvent can report
        // it later under the same key.
        val isRoom = (snsPlatform?.mKeyword == P2P_MESSAGE_KEYWORD
                || snsPlatform?.mKeyword == TEAM_MESSAGE_KEYWORD)
        if (callbackName != null && !isRoom) {
            // Example: after saving callbackFunctionName "f", a QQ click posts
            // QuickCallJsWithParamsEvent("f", json with shareTo "QQ"). A 私信 click posts nothing
            // now and leaves the bean stored with shareTo "私信".
            val jsonParams = GsonUtils.toJson(shareSuccessParamsBean)
            EventBus.getDefault().post(QuickCallJsWithParamsEvent(callbackName, jsonParams))
        }
        // Every other destination, including platform shares and world_channel, calls CacheMemoryStaticUtils.remove on the
        // key once it has been handled.
        if (!isRoom) {
            CacheMemoryStaticUtils.remove("shareSuccessParams")
        } else {
            CacheMemoryStaticUtils.put("shareSuccessParams", shareSuccessParamsBean)
        }
    }

    /**
     * 记录分享成功
     */
    fun recordShareValvavia(snsPlatform: SnsPlatform?, shareMedia: SHARE_MEDIA?) {
        // Returns when saveShareValvaviaParams has not stored a bean, or a non-room click has
        // already consumed it.
        val shareValvaviaDataParamsBean = CacheMemoryStaticUtils.get("shareValvaviaDataParams") as ShareValvaviaDataBean?
                ?: return
        // Uses the same destination mapping as recordShareSuccess, so both beans carry the same
        // shareTo text.
        shareValvaviaDataParamsBean.shareTo = when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> "微信"
            SHARE_MEDIA.WEIXIN_CIRCLE -> "微信朋友圈"
            SHARE_MEDIA.QQ -> "QQ"
            SHARE_MEDIA.QZONE -> "QQ空间"
            else -> {
                when (snsPlatform?.mKeyword) {
                    P2P_MESSAGE_KEYWORD -> "私信"
                    TEAM_MESSAGE_KEYWORD -> "社团"
                    PUBLISH_DYNAMIC_KEYWORD -> "发贴"
                    COPY_LINK_KEYWORD -> "复制链接"
                    else -> null  // "world_channel"和默认值
                }
            }
        }

        // Same deferral rule as recordShareSuccess. Private-message and team clicks are not
        // tracked here; sendShareValvaviaEvent tracks them later.
        val isRoom = (snsPlatform?.mKeyword == P2P_MESSAGE_KEYWORD
                || snsPlatform?.mKeyword == TEAM_MESSAGE_KEYWORD)
        if (!isRoom) { // 立即执行
            // The event name is "分享" plus shareType, so localShareType "3" gives "分享3" and a null
            // shareType gives "分享null". A null shareTo is sent as "", and args is the JSON of the
            // whole saved params map.
            MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null,
                    "分享${shareValvaviaDataParamsBean.shareType}", shareValvaviaDataParamsBean.shareTo ?: "", shareValvaviaDataParamsBean.args)
        }
        if (!isRoom) {
            CacheMemoryStaticUtils.remove("shareValvaviaDataParams")
        } else {
            CacheMemoryStaticUtils.put("shareValvaviaDataParams", shareValvaviaDataParamsBean)
        }
    }

    /**
     * 创建分享面板配置
     */
    fun createShareBoardConfig(activity: Activity): ShareBoardConfig {
        // One base config for every board: bottom position, dark popup colours and a 取消 button.
        // Callers may override the title on the returned object.
        return ShareBoardConfig()
                .setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM) // 底部显示
                .setTitleText("分享到")
                .setIndicatorVisibility(false)
                .setCancelButtonVisibility(true)
                .setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
                .setCancelButtonText("取消")
                .setCancelButtonBackground(ContextCompat.getColor(activity, R.color.room_popup_bg))
                .setCancelButtonTextColor(ContextCompat.getColor(activity, R.color.white))
                // 发送分享面板关闭的事件
                .setOnDismissListener { EventBus.getDefault().post(PopupDismissEvent()) }
                .setShareboardBackgroundColor(ContextCompat.getColor(activity, R.color.room_popup_bg))
                .setTitleTextColor(ContextCompat.getColor(activity, R.color.white))
                .setMenuItemTextColor(ContextCompat.getColor(activity, R.color.white_75))
    }

    /**
     * 发送分享到个人和社群成功的事件
     */
    fun sendShareSuccessEvent(isSignOut: Boolean = false) {
        // Only finds a bean if the last recorded click was 私信 or 社团 (or no click has been recorded
        // since saving). shareTo is whatever that record set.
        val shareSuccessParamsBean = CacheMemoryStaticUtils.get("shareSuccessParams") as ShareSuccessParamsBean?
                ?: return
        // The bean stays cached after posting unless isSignOut is true, so calling this again
        // posts the same JS call again.
        shareSuccessParamsBean.callbackFunctionName?.let {
            val jsonParams = GsonUtils.toJson(shareSuccessParamsBean)
            EventBus.getDefault().post(QuickCallJsWithParamsEvent(it, jsonParams))
        }
        // Clearing here is what ends a deferred private-message or team share; saving new params
        // also resets shareTo.
        if (isSignOut) {
            CacheMemoryStaticUtils.remove("shareSuccessParams")
        }
    }

    /**
     * 上报分享到个人和社群的数据
     */
    fun sendShareValvaviaEvent(isSignOut: Boolean = false) {
        val shareValvaviaDataBean = CacheMemoryStaticUtils.get("shareValvaviaDataParams") as ShareValvaviaDataBean?
                ?: return
        // Tracks with the same name, destination and args format as the immediate path in
        // recordShareValvavia.
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null,
                "分享${shareValvaviaDataBean.shareType}", shareValvaviaDataBean.shareTo ?: "", shareValvaviaDataBean.args)
        // As with sendShareSuccessEvent, the bean is only removed when isSignOut is true.
        if (isSignOut) {
            CacheMemoryStaticUtils.remove("shareValvaviaDataParams")
        }
    }

    /**
     * 保存是否需要回调给js的数据
     */
    fun saveShareSuccessParams(params: Map<String, *>) {
        // Reuses a bean still cached from an earlier share instead of creating a new one.
        val shareSuccessParamsBean = CacheMemoryStaticUtils.get("shareSuccessParams") as ShareSuccessParamsBean?
                ?: ShareSuccessParamsBean()
        // A missing key stores null, which disables the JS callback; a value of any type other
        // than String makes this cast throw.
        shareSuccessParamsBean.callbackFunctionName = params["callbackFunctionName"] as String?
        shareSuccessParamsBean.shareTo = null
        CacheMemoryStaticUtils.put("shareSuccessParams", shareSuccessParamsBean)
    }

    /**
     * 保存是否需要回调Stnts数据的数据
     */
    fun saveShareValvaviaParams(params: Map<String, *>) {
        val shareValvaviaDataParamsBean = CacheMemoryStaticUtils.get("shareValvaviaDataParams") as ShareValvaviaDataBean?
                ?: ShareValvaviaDataBean()
        // "localShareType" becomes the suffix of the tracked event name; a missing key stores
        // null.
        shareValvaviaDataParamsBean.shareType = params["localShareType"] as String?
        shareValvaviaDataParamsBean.shareTo = null
        // The full params map, including localShareType, is kept as JSON and sent as the tracking
        // args.
        shareValvaviaDataParamsBean.args = GsonUtils.toJson(params)
        CacheMemoryStaticUtils.put("shareValvaviaDataParams", shareValvaviaDataParamsBean)
    }

    /**
     * 分享回调结果
     */
    class ShareResultListener(val activity: Activity, var isShare: Boolean = false) : UMShareListener {
        /**
         * Only listeners built with isShare true, as in shareWebPage, request the "share" finish
         * task, and only for the two base activity types.
         */
        override fun onStart(share_media: SHARE_MEDIA?) {
            LogUtils.d("ShareUtil-->onStart()-->" + share_media?.name)
            if (isShare) {
                when (activity) {
                    is BaseActivity -> HttpUtil.requestFinishTask(activity, "share", 0)
                    is MyBaseActivity -> HttpUtil.requestFinishTask(activity, "share", 0)
                }
            }
        }

        /**
         * Only logs; no recording or callback happens on the platform result.
         */
        override fun onResult(share_media: SHARE_MEDIA?) {
            LogUtils.d("ShareUtil-->onResult()-->" + share_media?.name)
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            LogUtils.d("ShareUtil-->onError()-->" + share_media?.name + "--> " + throwable?.message)
            // Any error from QQ or QZONE shows the missing-QQ-client message, whatever the
            // throwable is. Any error from the two WeChat media shows the missing-WeChat-client
            // message. Other media only log.
            when (share_media) {
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> {
                    when (activity) {
                        is BaseActivity -> activity.showToast("未发现\"QQ客户端\"，请安装后重试")
                        is MyBaseActivity -> activity.displayToast("未发现\"QQ客户端\"，请安装后重试")
                    }
                }
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                    when (activity) {
                        is BaseActivity -> activity.showToast("未发现\"微信客户端\"，请安装后重试")
                        is MyBaseActivity -> activity.displayToast("未发现\"微信客户端\"，请安装后重试")
                    }
                }
                else -> {
                }
            }
        }

        /**
         * A cancel only logs; any recording already done at click time is left as it is.
         */
        override fun onCancel(share_media: SHARE_MEDIA?) {
            LogUtils.d("ShareUtil-->onCancel()-->" + share_media?.name)
        }
    }

    /**
     * 分享回调结果
     */
    class ShareCallback(private val activity: Activity) : UMShareListener {
        /**
         * Behaves like ShareResultListener with isShare always true: each onStart requests the
         * "share" finish task for either base activity type.
         */
        override fun onStart(share_media: SHARE_MEDIA?) {
            LogUtils.d("ShareUtil-->onStart()-->" + share_media?.name)
            when (activity) {
                is BaseActivity -> HttpUtil.requestFinishTask(activity, "share", 0)
                is MyBaseActivity -> HttpUtil.requestFinishTask(activity, "share", 0)
            }
        }

        /**
         * Only logs the platform name; success is not recorded here.
         */
        override fun onResult(share_media: SHARE_MEDIA?) {
            LogUtils.d("ShareUtil-->onResult()-->" + share_media?.name)
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            LogUtils.d("ShareUtil-->onError()-->" + share_media?.name + "--> " + throwable?.message)
            // Uses the same error-to-toast mapping as ShareResultListener.onError.
            when (share_media) {
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> {
                    when (activity) {
                        is BaseActivity -> activity.showToast("未发现\"QQ客户端\"，请安装后重试")
                        is MyBaseActivity -> activity.displayToast("未发现\"QQ客户端\"，请安装后重试")
                    }
                }
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                    when (activity) {
                        is BaseActivity -> activity.showToast("未发现\"微信客户端\"，请安装后重试")
                        is MyBaseActivity -> activity.displayToast("未发现\"微信客户端\"，请安装后重试")
                    }
                }
                else -> {
                }
            }
        }

        /**
         * A cancel only logs, so any recording done at click time remains.
         */
        override fun onCancel(share_media: SHARE_MEDIA?) {
            LogUtils.d("ShareUtil-->onCancel()-->" + share_media?.name)
        }
    }
}
