package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SelectVkAdapter
import com.valvavia.sly.android.api.ShareVbAttachment
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.ActivitySelectVkBinding
import com.valvavia.sly.android.dialog.CommonInputPopup
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.dialog.ShareVkPopup
import com.valvavia.sly.android.dialog.SwitchGamePopup
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.blankj.utilcode.util.EncodeUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * SelectVkActivity lets the user pick one of their virtual key (VK) layouts for a game
 * and share it.
 *
 * ## Launch Modes
 * - `requestCode == -1`: Direct share mode - the submit button opens a popup where the user
 *   chooses the share target (circle post, private message or society).
 * - `requestCode != -1`: Pick mode - returns the created VK shareId via setResult(RESULT_OK).
 *
 * ## Edge Cases
 * - An empty game list shows the "游戏不支持" toast
 * - A VK without snapshot is captured from its preview view before sharing; while the
 *   preview is still being drawn the user is asked to wait
 */
class SelectVkActivity : VbBaseActivity<ActivitySelectVkBinding>() {

    companion object Launcher {
        val LAUNCHER get() = this

        /** Intent extra key for zone ID */
        const val ZONE_ID_EXTRA = "zone_id"
        /** Intent extra key for game ID */
        const val GAME_ID_EXTRA = "game_id"
        /** Intent extra key for request code */
        const val REQUEST_CODE_EXTRA = "request_code"
        /** Result extra key for the selected VK share ID */
        const val VK_SHARE_ID_EXTRA = "vk_share_id"

        /**
         * Launches SelectVkActivity with the given parameters.
         *
         * @param activity Caller activity
         * @param zoneId Community zone ID
         * @param gameId Game ID to pre-select
         * @param requestCode Other than -1 for pick mode (uses startActivityForResult),
         *                    -1 for direct share mode (uses startActivity)
         */
        fun start(activity: Activity, zoneId: Long, gameId: Long, requestCode: Int = -1) {
            val intent = Intent(activity, SelectVkActivity::class.java)
            intent.putExtra(ZONE_ID_EXTRA, zoneId)
            intent.putExtra(GAME_ID_EXTRA, gameId)
            intent.putExtra(REQUEST_CODE_EXTRA, requestCode)
            // Android returns no result for negative request codes, so a value other than -1 below
            // zero launches pick mode but never reports back.
            if (requestCode != -1)
                activity.startActivityForResult(intent, requestCode)
            else
                activity.startActivity(intent)
        }
    }

    /** 第一个勾选项的状态，默认勾选 */
    private var includeFirstOption = true
    /** 第二个勾选项的状态，默认不勾选 */
    private var includeSecondOption = false

    /** 请求码，不为-1时为选择模式（选择完成后返回shareId给调用方） */
    private var pickRequestCode = -1

    /** 当前选中的游戏分类 */
    private var selectedCategory: Category? = null
    /** 多游戏列表 */
    private var categories: List<Category>? = null

    /** 我的社团信息，分享时使用 */
    private var mySociety: MySocietyBean? = null

    /** Toggles the first share option */
    fun toggleFirstOption(v: View?) {
        // submitShare and onSetNameResult send this flag as 1 or 0; the checkbox's selected state
        // only mirrors it.
        includeFirstOption = !includeFirstOption
        binding?.checkBox01?.isSelected = includeFirstOption
    }

    /** Toggles the second share option */
    fun toggleSecondOption(v: View?) {
        includeSecondOption = !includeSecondOption
        binding?.checkBox02?.isSelected = includeSecondOption
    }

    /**
     * Handles VK item click -- selects a VK.
     * Only shared VKs (share=1) can be selected.
     * Updates selected state and view highlight, shows the options panel and enables submit.
     *
     * @param adapter The VK adapter
     * @param adapter2 The base adapter reference (same as adapter)
     * @param view The item view
     * @param i Position in the list
     */
    private fun onVkItemClick(adapter: com.valvavia.sly.android.adapter.SelectVkAdapter, adapter2: BaseQuickAdapter<*, *>, view: View, i: Int) {
        //选择的按键是公开的，可以选择
        if (adapter.lastPosition != i && (adapter.data[i] as VbBean).share == 1) {
            // Clicking the item already chosen, or a VK whose share is not 1, changes nothing.
            // selectedView is null on the first pick.
            adapter.selectedView?.findViewById<View>(R.id.item_fl)?.isActivated = false
            adapter.selectedView?.findViewById<View>(R.id.select_img)?.visibility = View.GONE

            // submitShare reads lastPosition to find the chosen VK; -1 means nothing is chosen.
            adapter.lastPosition = i
            adapter.selectedView = view

            view.findViewById<View>(R.id.item_fl).isActivated = true
            view.findViewById<View>(R.id.select_img).visibility = View.VISIBLE
            // The options panel and submit stay hidden and disabled until a VK is picked;
            // setSelectedCategory and a rename turn them off again.
            binding?.conditionLl?.visibility = View.VISIBLE
            binding?.submitTv?.isEnabled = true
        }
    }

    /**
     * Handles edit button click on a VK item -- opens the rename popup.
     * Only triggered when the edit icon is clicked.
     *
     * @param adapter2 The base adapter
     * @param view The clicked child view
     * @param i Position in the list
     */
    private fun onVkChildClick(adapter: com.valvavia.sly.android.adapter.SelectVkAdapter, adapter2: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Only edit_img is registered as a child click view, so other child taps never arrive
        // here.
        if (view.id == R.id.edit_img) {
            val vkInfo = adapter.data[i] as VbBean
            val titleText = "设置按键名称"
            // The popup starts with the current name, and its listener skips the request when that
            // name is left unchanged.
            val popup = CommonInputPopup(this, titleText, vkInfo.name)
            popup.setOnMyClickListener(CommonInputClickListener(popup, vkInfo, this))
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
    }


    public override fun onStatusReset() {

        binding?.checkLl01?.setOnClickListener { v -> toggleFirstOption(v) }
        binding?.checkLl02?.setOnClickListener { v -> toggleSecondOption(v) }

        // 切换游戏
        binding?.switchGame?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Does nothing while categories are null (list not loaded) or there is only one
                // game.
                if ((categories?.size ?: 0) <= 1) return
                // The popup gets the current category id, or 0 when none is selected.
                val switchGamePopup = SwitchGamePopup(this@SelectVkActivity, categories, selectedCategory?.id ?: 0)
                switchGamePopup.setOnSwitchGameClickListener(SwitchGameListener(this@SelectVkActivity))
                switchGamePopup.showPopup()
            }
        })

        binding?.submitTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // 如果是选择模式则直接提交分享并返回结果
                if (this@SelectVkActivity.pickRequestCode != -1) {
                    submitShare()
                    return
                }

                // Direct mode needs the society result. If it has not arrived or has no
                // existSociety, the tap does nothing.
                if (mySociety?.existSociety != null) {
                    // 弹出分享目标选择弹窗
                    val shareVkPopup = ShareVkPopup(this@SelectVkActivity, mySociety!!.existSociety!!)
                    shareVkPopup.setOnMyClickListener(ShareVkClickListener(this@SelectVkActivity))
                    shareVkPopup.showPopup()
                }
            }
        })

    }

    public override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySelectVkBinding {
        // The layout attaches straight to the given container.
        return ActivitySelectVkBinding.inflate(inflater, container, true)
    }

    public override fun onDataPrepared() {
        initTitleBar("选择按键", true, showDivider = true)
        // Read before the game list request, because onCategoriesLoaded checks requestCode to
        // decide whether to show the switch button.
        pickRequestCode = intent.getIntExtra(REQUEST_CODE_EXTRA, -1)
        // Shows the defaults: first option on, second off.
        binding?.checkBox01?.isSelected = includeFirstOption
        binding?.checkBox02?.isSelected = includeSecondOption

        // 我的社团
        loadMySociety()
        // 加载游戏列表
        HttpUtil.requestGameList(this)
    }

    /**
     * Loads the VK list for the currently selected game category.
     */
    fun loadVkList() {
        // Returns silently until a category is selected.
        val vkCategoryId = selectedCategory?.id ?: return
        HttpUtil.requestVkList(this@SelectVkActivity, vkCategoryId)
    }

    /**
     * Submits the selected VK for sharing with the given share type.
     *
     * @param type Share target type:
     *             1 = circle post (default, also used in pick mode),
     *             2 = private message,
     *             3 = society
     *
     * If the VK has no snapshot yet, its preview view is captured and sent as base64;
     * while the preview is still being drawn (empty configCache entry) the user is asked to wait.
     */
    fun submitShare(type: Int = 1) {
        val recyclerView = binding?.recyclerView
        // Nothing happens until onVkListLoaded has installed the adapter.
        val adapter = recyclerView?.adapter as? SelectVkAdapter ?: return
        if (adapter.lastPosition == -1) {
            ToastUtil.showUnusualTip("请选择按键")
            return
        }

        val vkInfo = adapter.data[adapter.lastPosition] as VbBean
        var bg: String? = null
        // A VK that already has a snapshot sends bg as null. Only one without a snapshot gets its
        // preview captured.
        if (TextUtils.isEmpty(vkInfo.snapshot)) {
            // 截图背景转base64String
            if (TextUtils.isEmpty(adapter.configCache[vkInfo.configId])) {
                ToastUtil.showUnusualTip("当前按键正在绘制中")
                return
            }
            val showVkView = adapter.selectedView?.findViewById<View>(R.id.show_vk_view)
            showVkView?.let {
                // 1344 × 756 is a 16:9 frame (84 × 16 by 84 × 9).
                val bmp = AppUtil.captureViewBitmap(
                    showVkView, 1344,
                    756
                )
                // If the capture fails, the share still goes out with bg null.
                if (bmp != null) {
                    bg = EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(bmp))
                }
            }
        }
        // The second option's flag comes before the first option's flag; each is sent as 1 or 0.
        HttpUtil.shareVk(
            this@SelectVkActivity,
            vkInfo.configId,
            if (includeSecondOption) 1 else 0,
            if (includeFirstOption) 1 else 0,
            type,
            bg
        )
    }

    /**
     * Updates the selected category and resets the VK list state.
     * Hides the options panel and disables the submit button until a new VK is selected.
     */
    fun setSelectedCategory(category: Category?) {
        // Any VK picked under the old category is dropped when onVkListLoaded replaces the
        // adapter.
        selectedCategory = category
        binding?.currentGameName?.text = category?.name
        binding?.conditionLl?.visibility = View.GONE
        binding?.submitTv?.isEnabled = false
    }

    /**
     * Handles the discussion group result of a circle share -- opens the publish page
     * with the VK share attached, then closes this page.
     *
     * @param data Response containing the discussion group info
     * @param vkShareId The share ID of the VK that was shared
     */
    fun onGroupShareResult(data: ResponseItem<CommunityGroup>?, vkShareId: Int) {
        // The page closes even when no group came back.
        val group = data?.data
        if (group != null) {
            // Zone and game ids come from the launch intent and default to 0.
            PublishDiscussActivity.start(
                this, getIntent().getLongExtra(ZONE_ID_EXTRA, 0L),
                extras = Bundle().apply {
                    putSerializable("discuss_group", group)
                    putInt(VK_SHARE_ID_EXTRA, vkShareId) // 要分享的shareId
                }, type = 2, gameId = getIntent().getLongExtra(GAME_ID_EXTRA, 0L)
            )
        }
        finish()
    }

    /**
     * Handles the categories list result -- populates the game category selector.
     * Shows the switch button in pick mode when more than one game exists, pre-selects
     * the game matching the game ID extra or else the first one, then loads its VK list.
     */
    fun onCategoriesLoaded(data: ResponseItem<List<Category>>?) {
        val categories = data?.data
        // A null response, null data or an empty list all show the toast and stop, so no VK list
        // is requested.
        if (data == null || categories == null || categories.isNullOrEmpty()) {
            ToastUtil.showUnusualTip(getString(R.string.game_not_support))
            return
        }
        this.categories = categories
        // The switch button is made visible only in pick mode with more than one game.
        if ((this.categories?.size
                ?: 0) > 1 && pickRequestCode != -1
        ) binding?.switchGame?.visibility = View.VISIBLE
        // The extra is a Long, so the id is widened before comparing. With no match, including a
        // missing extra (0), the first game is used.
        this.categories?.firstOrNull {
            it.id.toLong() == getIntent().getLongExtra(
                GAME_ID_EXTRA, 0L
            )
        }?.let { setSelectedCategory(it) }
        if (this.selectedCategory == null) {
            setSelectedCategory(this.categories?.get(0))
        }
        // Runs only after selectedCategory is set, since loadVkList returns without it.
        loadVkList()
    }

    /**
     * Handles the VK list result -- sets up the RecyclerView with SelectVkAdapter.
     * Includes edit button click handling and VK item selection.
     * Shows empty state if no VKs found.
     */
    fun onVkListLoaded(data: ResponseItem<List<VbBean>>?) {
        // A null response leaves the current list untouched.
        val vkSet = data?.data ?: return
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            // Two columns per row.
            layoutManager = GridLayoutManager(this@SelectVkActivity, 2)
            // Each load builds a new adapter, which also discards the previous selection state.
            val vkAdapter = SelectVkAdapter(R.layout.item_select_vk_view, vkSet.toMutableList())
            // Only the edit icon is a child click target; taps anywhere else on the item select
            // it.
            vkAdapter.addChildClickViewIds(R.id.edit_img) // 编辑文字
            vkAdapter.setOnItemChildClickListener { adapter, view, position ->
                onVkChildClick(vkAdapter, adapter, view, position)
            }
            vkAdapter.setOnItemClickListener { adapter, view, position ->
                onVkItemClick(vkAdapter, adapter, view, position)
            }
            // Shown when the returned list is empty.
            vkAdapter.setEmptyView(
                createEmptyView(
                    R.drawable.empty_list,
                    "暂无按键可分享\n可在游戏「设置-按键」中添加按键"
                )
            )
            adapter = vkAdapter
        }
    }

    /**
     * Handles the result of saving a VK name.
     * If a name was given, refreshes the VK list and resets the selection state.
     * Otherwise shares the VK config returned by the server with the given share type.
     *
     * @param vkName The VK name sent with the request
     * @param shareType The share target type to use when sharing
     */
    fun onSetNameResult(data: ResponseItem<JsonObject>?, vkName: String?, shareType: Int) {
        // A null response or null data ends here without any message.
        val jsonObject = data?.data ?: return
        // A non-empty name means this was a rename. The list is reloaded with a fresh adapter, so
        // the panel and submit are reset to match.
        if (!TextUtils.isEmpty(vkName)) {
            // set name
            loadVkList()
            binding?.conditionLl?.visibility = View.GONE
            binding?.submitTv?.isEnabled = false
            ToastUtil.showSuccessTip("设置按键名称成功")
            return
        }

        // The empty-name path shares the configId returned by the server and sends no captured
        // background.
        HttpUtil.shareVk(
            this@SelectVkActivity,
            jsonObject.get("configId").asLong,
            if (includeSecondOption) 1 else 0,
            if (includeFirstOption) 1 else 0,
            shareType
        )

    }

    /**
     * Handles the result of a VK share operation -- in pick mode returns the share ID
     * via setResult, otherwise routes to the destination given by shareType.
     *
     * @param data Response containing the share ID from the server
     * @param shareType Share destination type:
     *                  1 = circle post, 2 = private message, 3 = society
     */
    fun onShareResult(data: ResponseItem<JsonObject>?, shareType: Int) {
        // Without a shareId in the response, nothing happens.
        val item = data?.data ?: return
        val shareId = item.get("shareId") ?: return
        if (pickRequestCode != -1) {
            // Pick mode hands the shareId back to the caller and closes, whatever the share type.
            setResult(Activity.RESULT_OK, Intent().putExtra(VK_SHARE_ID_EXTRA, shareId.asInt))
            finish()
        } else {
            // 分享到对应的位置
            when (shareType) {
                1 -> {
                    // Continues in onGroupShareResult, which opens the publish page and closes
                    // this one.
                    HttpUtil.requestDiscussGroup(this@SelectVkActivity, intent.getLongExtra(ZONE_ID_EXTRA, 0L), vkShareId = shareId.asInt)
                }

                2 -> {
                    // Sent through shareCard with the game id from the launch intent.
                    val card = CardGiveBean()
                    card.title = "分享给你一套好用的游戏按键"
                    card.shareId = shareId.asInt
                    shareCard(card, ShareVbAttachment(card.title, card.shareId.toString()))
                }

                3 -> {
                    // With no society name loaded, no dialog is created and type 3 does nothing.
                    var dialog: ShareSocietyConfirmPopup? = null
                    if (mySociety != null && mySociety!!.societyInfoResult?.society?.name != null) {
                        dialog = ShareSocietyConfirmPopup(
                            this@SelectVkActivity,
                            "按键",
                            mySociety!!.societyInfoResult?.society?.name!!
                        )
                    }
                    dialog?.setOnMyClickListener(object : ViewClickListener() {
                        override fun onViewClick(v: View?) {
                            when (v?.id) {
                                R.id.btn_ok -> {
                                    // Nothing is sent until the chat client is logged in; after
                                    // the toast the user has to confirm again.
                                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                                        this@SelectVkActivity.showToast(
                                            this@SelectVkActivity.getString(R.string.nim_not_login)
                                        )
                                        EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                                        return
                                    }

                                    // 分享到社团
                                    val card = CardGiveBean()
                                    card.title = "分享给你一套好用的游戏按键"
                                    card.shareId = shareId.asInt
                                    // societyNo serves as the team session id for both the message
                                    // and the send.
                                    val shareCode = mySociety?.societyInfoResult?.society?.societyNo
                                    // The attachment carries the title and the shareId as a
                                    // string.
                                    val attachment = ShareVbAttachment(card.title, card.shareId.toString())
                                    val message: IMMessage = MessageBuilder.createCustomMessage(
                                        shareCode,
                                        SessionTypeEnum.Team,
                                        card.title,
                                        attachment
                                    )
                                    this@SelectVkActivity.sendTeamMessage(
                                        shareCode, message,
                                        mySociety?.societyInfoResult?.society, true
                                    )
                                }
                            }
                        }
                    })
                    dialog?.showPopup()
                }
            }
        }
    }

    fun onMySocietyLoaded(data: ResponseItem<MySocietyBean>?){
        // May stay null. Direct-mode submit and the society share then do nothing.
        this.mySociety = data?.data
    }

    fun loadMySociety() {
        // Zone id comes from the launch intent and defaults to 0.
        HttpUtil.requestMySociety(this, intent.getLongExtra(ZONE_ID_EXTRA, 0L))
    }
}
