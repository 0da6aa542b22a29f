/*
 * Runs a full-screen dialog where the user sets up a room (name, public or password type, play
 * mode, shown-in-room flag, an optional game and an optional cover) and passes button clicks to
 * the registered ClickListener, which reads the choices back through the getter methods.
 * initRoomParams runs at the end of onCreate. It fills the fields from the RoomParamBean and
 * simulates tab clicks, and those clicks start game-list and cover-list requests through HttpUtil,
 * with the popup acting as the BaseView. The reply methods update the two RecyclerView adapters.
 * Picking, cropping and uploading a cover is a chain of activity results that reach the popup over
 * the event bus, so the popup registers in onCreate and unregisters in onDismiss.
 */
package com.valvavia.sly.android.dialog

import com.lxj.xpopup.XPopup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.CoverAdapter
import com.valvavia.sly.android.adapter.room.RoomGameAdapter
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.PopupStartRoomBinding
import com.valvavia.sly.android.event.RefreshGDRecommendGameEvent
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.ImagesUtil
import com.valvavia.sly.android.util.ToastHelper
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX

/**
 * describe:开始游戏弹框
 */
class StartRoomPopup(context: Context, private val requestId: Int, private val gameId: Long = 0L, private val roomParam: RoomParamBean? = null) : FullScreenPopupView(context), View.OnClickListener, BaseView {

    companion object {
        /**
         * Request codes that onReceiveEvent uses to tell picker results from crop results; the
         * upload and save codes are passed to HttpUtil as request ids.
         */
        const val REQUEST_IMAGE_PICK = 32769
        const val REQUEST_UPLOAD_COVER = 32770

        const val REQUEST_DOWNLOAD_IMAGE = 32771
        const val REQUEST_CROP = 32772
    }

    /**
     * Null until onCreate binds the inflated layout, which is why every view access below goes
     * through safe calls.
     */
    var binding: PopupStartRoomBinding? = null

    var clickListener: ClickListener? = null

    var gameAdapter: RoomGameAdapter? = null
    /**
     * Filled by initRoomParams from roomModes (mode 2, 4 and 16 respectively); each stays null if
     * the server sends no such mode, and then the matching description shows null text.
     */
    var multiModeBean: RoomParamBean.RoomModeBean? = null
    var singleModeBean: RoomParamBean.RoomModeBean? = null
    var passwordModeBean: RoomParamBean.RoomModeBean? = null

    /**
     * Built lazily on first use, either in initRoomParams when covers are shown or when a cover
     * reply or getRoomCoverId touches it.
     */
    private val mCoverAdapter: CoverAdapter by lazy {
        // Captured before entering the adapter's apply scope, so the confirm dialog is built from
        // the popup's context and not from any context member of the adapter receiver.
        val popupContext = context
        CoverAdapter(R.layout.cover_item_view, arrayListOf()).apply {
            addChildClickViewIds(R.id.delete_cover_img, R.id.preview_cover_img)
            setOnItemClickListener { adapter, view, position ->
                data[position].let {
                    // An id of -1 marks the add-cover placeholder that onCoverListResult appends,
                    // and a status of 0 marks a cover still under review, which cannot be
                    // selected.
                    if (it.id == -1) getImageWithPhoto()
                    else if (it.status == 0) ToastHelper.showUnusualTip("封面审核中，不支持选择哦~")
                    else {
                        // Tapping the selected cover again clears the selection: with lastPosition
                        // 1, tapping position 1 sets it to -1, and tapping position 2 sets it to
                        // 2.
                        lastPosition = if (lastPosition == position) -1 else position
                        notifyDataSetChanged()
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.delete_cover_img -> {
                        // The position is fixed when the dialog opens, and
                        // CoverDeleteConfirmListener reads that item's id only when OK is pressed.
                        CommonPopupV2(popupContext, "",
                                "封面删除后不可恢复，下次需重新审核，确定要删除当前封面吗？", "", ""
                        ).setClickListener(CoverDeleteConfirmListener(this@StartRoomPopup, this@apply, position)).showPopup()
                    }
                    // Casts the host activity to SlyActivity, so the preview only works when the
                    // popup is shown over one.
                    R.id.preview_cover_img -> AppUtil.previewImages(this@StartRoomPopup.activity as SlyActivity, imageUrls = mutableListOf(data[position].coverImgUrl))
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_start_room
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupStartRoomBinding.bind(popupImplView)
        // Registration is needed for onReceiveEvent to get the picker and crop results; onDismiss
        // undoes it.
        EventBus.getDefault().register(this)
        binding?.tvRoomShow?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        //房间名称清空按钮点击事件
        binding?.etRoomName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Shows the clear icon only while the name field has text, so clearing it hides the
            // icon again.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding?.etRoomName?.text.toString()))
                    binding?.ivClearName?.visibility = View.GONE
                else if (!TextUtils.isEmpty(binding?.etRoomName?.text.toString()))
                    binding?.ivClearName?.visibility = View.VISIBLE
            }

        })
        binding?.ivClearName?.setOnClickListener {
            binding?.etRoomName?.setText("")
        }
        binding?.ivClose?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@StartRoomPopup)
            // After dismissing, a RefreshStartGameButtonEvent carrying true is posted for
            // GameDetailActivity; the close icon posts it but onDismiss does not.
            dismiss()
            EventBus.getDefault().post(RefreshStartGameButtonEvent(GameDetailActivity::class.java,true))
        }

        binding?.tvTypePublic?.setOnClickListener {
            // The type tabs act as a radio pair, and getRoomType reads only the password tab's
            // selected state.
            binding?.tvTypePassword?.isSelected = false
            binding?.tvTypePublic?.isSelected = true
        }
        binding?.tvTypePassword?.setOnClickListener{
            binding?.tvTypePublic?.isSelected = false
            binding?.tvTypePassword?.isSelected = true
            binding?.tvModeDesc?.text = passwordModeBean?.desc
        }
        // Choosing a mode also reloads the game list, because refreshGameList asks for games that
        // match the selected mode.
        binding?.tvModeMulti?.setOnClickListener {
            binding?.tvModeMulti?.isSelected = true
            binding?.tvModeSingle?.isSelected = false
            binding?.tvModeDesc?.text = multiModeBean?.desc
            refreshGameList()
        }
        binding?.tvModeSingle?.setOnClickListener {
            binding?.tvModeMulti?.isSelected = false
            binding?.tvModeSingle?.isSelected = true
            binding?.tvModeDesc?.text = singleModeBean?.desc
            refreshGameList()
        }
        binding?.ivCoverInfo?.setOnClickListener(object : ViewClickListener() {

            override fun onViewClick(view: View?) {
                CoverInfoAttachPopup(context).showAttachedTo(view)
            }
        })
        binding?.btnAction?.setOnClickListener(this)
        binding?.btnConfirm?.setOnClickListener(this)

        val floatBean = GameFloatBallManager.getInstance().gameFloatBean
        // The cached flag defaults to true and is removed right after reading, so a false value
        // hides the start button for one opening only.
        val createRoomShowStartGame = CacheMemoryStaticUtils.get("create_room_show_start_game", true)
        CacheMemoryStaticUtils.remove("create_room_show_start_game")
        LogUtils.d("StartRoomPopup","startShowSelect=${roomParam?.startShowSelect}, ${!(floatBean?.onlineGame?.isHasGameOnline == true && floatBean?.onlineGame?.gameId == gameId)}")
        // The start button shows only when all of these hold: startShowSelect is 1, a fixed gameId
        // above 0 is given, that same game is not reported online by the float ball, and the
        // cached flag allows it.
        findViewById<Button>(R.id.start_game).also { tv ->
            tv.visibility = if (roomParam?.startShowSelect == 1 && gameId > 0
                    && !(floatBean?.onlineGame?.isHasGameOnline == true && floatBean?.onlineGame?.gameId == gameId) //该游戏正在运行中
                    && createRoomShowStartGame)
                View.VISIBLE else View.GONE
            tv.setOnClickListener(this)
        }
        // Clicking the coloured span opens WebViewActivity with the address AppUtil builds; the
        // cast requires the popup's context to be an Activity.
        SpanUtils.with(binding?.tvAgreement).append("开启视为同意").append("").setClickSpan(resources.getColor(R.color.green_agree_color), false){
            AppUtil.appendPrivacySettingId("").let {
                WebViewActivity.launch(context as Activity, it, "")
            }
        }.create()
        initRoomParams()
    }

    fun setOnMyClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /**
     * 根据房间参数初始化房间类型、模式与封面
     */
    fun initRoomParams() {
        // When modes repeat, a later entry with the same mode value replaces the earlier one.
        roomParam?.roomModes?.forEach {
            when (it.mode) {
                2 -> multiModeBean = it
                4 -> singleModeBean = it
                16 -> passwordModeBean = it
            }
        }
        // Hides the password tab when no mode 16 exists, so the user cannot choose a password
        // room.
        binding?.tvTypePassword?.visibility = if (passwordModeBean == null) View.GONE else View.VISIBLE
        binding?.etRoomName?.setText(roomParam?.roomName)
        // The stored password is Base64-decoded for display, and getPassword encodes it again, so
        // the value round-trips in the same form.
        binding?.etPassword?.setText(Base64Coder.decodeString(roomParam?.password ?: ""))
        // A missing isShow counts as 1, so the tab starts selected.
        binding?.tvRoomShow?.isSelected = (roomParam?.isShow ?: 1) == 1
        // Type 1 clicks neither tab and leaves both unselected, so getRoomType then reports 0; a
        // null or unknown type selects public.
        when (roomParam?.type) {
            1 -> {}
            // The type click runs before the mode click below, so the mode's description
            // overwrites the password description that this click sets.
            2 -> binding?.tvTypePassword?.callOnClick()
            else -> binding?.tvTypePublic?.callOnClick()
        }
        // Each listed request id preselects a mode by simulating a tab click, which also calls
        // refreshGameList. Any other id selects no mode, and getRoomMode then reports 4 because
        // the multi tab is not selected.
        when (requestId) {
            262, 264 -> {
                binding?.tvModeMulti?.callOnClick()
            }
            263 -> {
                binding?.tvModeSingle?.callOnClick()
            }
            265 -> {
                binding?.tvModeMulti?.callOnClick()
                // support_modes is read from the memory cache; when it is missing, the other
                // mode's tab is disabled.
                val versionArray = CacheMemoryStaticUtils.get("support_modes") as List<*>?
                binding?.tvModeSingle?.isEnabled = versionArray?.contains(4) ?: false
                binding?.tvTopHint?.text = "当前游戏仅支持一起玩，请先完善游戏的房间信息"
            }
            272 -> {
                binding?.tvModeSingle?.callOnClick()
                val versionArray = CacheMemoryStaticUtils.get("support_modes") as List<*>?
                binding?.tvModeMulti?.isEnabled = versionArray?.contains(2)?:false
                binding?.tvTopHint?.text = "当前游戏仅支持一起玩，请先完善游戏的房间信息"
            }
            else -> {}
        }
        // The cover section is set up only when isShowCoverImg is 1; otherwise the lazy cover
        // adapter is not created here and no cover list is requested.
        if (roomParam?.isShowCoverImg == 1) {
            binding?.llCover?.visibility = View.VISIBLE
            binding?.rvCover?.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = mCoverAdapter
            }
            loadCoverList()
        } else binding?.llCover?.visibility = View.GONE
    }

    /**
     * 获取推流的房间名称
     */
    fun getRoomName(): String = binding?.etRoomName?.text?.toString().toString()

    /**
     * 获取房间类型：0：公开，2：加密
     */
    fun getRoomType(): Int {
        // Any state other than the password tab being selected reports 0, even when neither tab is
        // selected.
        return if (binding?.tvTypePassword?.isSelected == true) 2 else 0
    }

    /**
     * 获取群口令
     */
    fun getPassword(): String {
        // Encodes the typed text, or an empty string when there is no text, to match the decoding
        // in initRoomParams.
        return Base64Coder.encodeString((binding?.etPassword?.text ?: "").toString())
    }

    /**
     * 获取房间模式 2: 一起玩，4：联机玩
     */
    fun getRoomMode(): Int {
        // Reports 4 whenever the multi tab is not selected, including when neither tab is
        // selected.
        return if (binding?.tvModeMulti?.isSelected == true) 2 else 4
    }

    /**
     * 是否在房间内展示：默认true 在房间内展示
     */
    fun isRoomShown(): Boolean {
        return binding?.tvRoomShow?.isSelected == true
    }

    /**
     * 获取房间封面Id
     */
    fun getRoomCoverId(): Int {
        // When no cover is selected, lastPosition is -1 and the list lookup throws; the catch then
        // turns this into 0, as it does for any other failed lookup.
        return try {
            return mCoverAdapter.data[mCoverAdapter.lastPosition].id
        } catch (e: Exception) {
            0
        }
    }

    fun showPopup() {
        // isDestroyOnDismiss makes each dismissal final, so a new popup must be built to show the
        // dialog again.
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .hasStatusBar(true)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    override fun start(requestId: Int) {
        LogUtils.d("MyBaseView", "start requestId:$requestId")
    }

    override fun end(requestId: Int) {
        LogUtils.d("MyBaseView", "end requestId:$requestId")

    }

    /**
     * ApiException messages are shown as they are; any other failure shows the generic service
     * error string.
     */
    override fun error(exception: Throwable?, requestId: Int) {
        LogUtils.d("MyBaseView", "error requestId:$requestId, ${exception?.message}")
        if (exception is ApiException) ToastHelper.showUnusualTip(exception.message)
        else ToastHelper.showUnusualTip(resources.getString(R.string.service_error))
    }

    /**
     * Returns false for every request id.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return false
    }

    /**
     * 未指定游戏时按房间模式拉取可选游戏，否则隐藏游戏列表
     */
    fun refreshGameList() {
        // The list is only fetched when no game is fixed. Mode 2 is sent as "1" and every other
        // mode as "2"; with a fixed gameId the game picker is hidden instead.
        if (this.gameId == 0L) HttpUtil.requestGameList(this, isRoom = true, roomMode = if (getRoomMode() == 2) "1" else "2")
        else {
            binding?.tvGameTitle?.visibility = View.GONE
            binding?.llGameList?.visibility = View.GONE
        }
    }

    /**
     * 获取选择的游戏id,房间名称为空或含特殊字符时返回0
     */
    fun checkAndGetGameId(): Long {
        // A return value of 0 means the name check failed after a toast was shown; callers must
        // treat 0 as "do not start".
        if (TextUtils.isEmpty(binding?.etRoomName?.text)) {
            ToastHelper.showUnusualTip("")
            return 0
        }
        // Rejects names containing the characters that CommonUtil2 treats as illegal in file
        // names.
        if (CommonUtil2.hasIllegalFileChars(binding?.etRoomName?.text.toString())) {
            ToastHelper.showUnusualTip("房间名称中不能包含\\ / : * ? \" < > | ;特殊字符")
            return 0
        }
        return getSelectedGameId()
    }

    /**
     * 选中指定游戏，列表中没有时插入到首位
     */
    fun switchSelectGame(gameBean: GameLibraryBean.DataBean) {
        LogUtils.d("StartGame", "switchSelectGame")
        // Does nothing when the game list has not loaded or is empty, so a game cannot be added
        // before the first list reply.
        if (gameAdapter != null) {
            if (gameAdapter?.data?.size!! > 0) {
                var found = false
                // The loop does not stop at the first match, so with duplicate ids the index of
                // the last match wins.
                for (bean in gameAdapter?.data!!) {
                    if (bean.id == gameBean.id) {
                        gameAdapter?.selectedPosition = gameAdapter!!.data.indexOf(bean)
                        found = true
                    }
                }
                if (!found) {
                    // A game missing from the list is inserted at index 0 and selected, which
                    // shifts every existing item one place right.
                    gameAdapter?.addData(0, gameBean)
                    gameAdapter?.selectedPosition = 0
                }
                refreshSelectedGame()
                gameAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取选择的游戏id
     */
    fun getSelectedGameId(): Long = if (gameId > 0) gameId
    else if (gameAdapter?.data?.size ?: 0 <= 0) 0
    else gameAdapter?.data?.get(gameAdapter?.selectedPosition!!)?.id ?: 0

    /**
     * For start_relay, a non-empty password must be exactly four digits: "0123" passes, while
     * "123" or "12a4" shows the hint and blocks the click. Every other click, and a valid relay
     * click, goes to clickListener.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.start_relay) {
            val pw = binding?.etPassword?.text ?: ""
            if (!TextUtils.isEmpty(pw) && (!TextUtils.isDigitsOnly(pw) || pw.length != 4)) {
                ToastHelper.showUnusualTip(resources.getString(R.string.room_pw_hint))
                return
            }
        }
        clickListener?.onClick(v)
    }

    fun onCoverListResult(it: ResponseItem<List<CoverBean>>?) {
        var showAddBtn = true
        // Each reply resets the selection, then selects the last cover whose status is 2.
        mCoverAdapter.lastPosition = -1
        val data = (it?.data?.toMutableList() ?: mutableListOf()).apply {
            forEachIndexed { index, c ->
                if (c.status == 0 && c.id != -1) showAddBtn = false
                if (c.status == 2) mCoverAdapter.lastPosition = index
            }
        }
        // The limit comes from the stored setting upload_cover_max_num, which defaults to "3":
        // with two approved covers the placeholder is added, giving three items, but with three
        // covers it is not.
        if (showAddBtn && data.size < SPStaticUtils.getString("upload_cover_max_num", "3").toString().toInt()) data.add(CoverBean(id = -1))
        mCoverAdapter.setList(data)
    }

    /**
     * 游戏列表返回后展示可选游戏
     */
    fun onGameListLoaded(item: ResponseItem<GameLibraryBean>?) {
        // A new adapter is built on each reply, and the first game is selected by default.
        if ((item?.data?.data?.size ?: 0) > 0) {
            binding?.tvGameTitle?.visibility = View.VISIBLE
            binding?.llGameList?.visibility = View.VISIBLE
            binding?.rvGame?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding?.rvGame?.setHasFixedSize(true)
            gameAdapter = RoomGameAdapter(R.layout.room_param_item_view, item?.data?.data).apply { selectedPosition = 0 }
            refreshSelectedGame()
            // Tapping a game moves the selection, updates the selected-game label and redraws the
            // list so the highlight follows.
            gameAdapter?.setOnItemClickListener { adapter, view, position ->
                gameAdapter?.selectedPosition = position
                refreshSelectedGame()
                gameAdapter?.notifyDataSetChanged()
            }
            binding?.rvGame?.adapter = gameAdapter
        } else {
            binding?.tvGameTitle?.visibility = View.GONE
            binding?.llGameList?.visibility = View.GONE
        }
    }

    fun deleteCover(coverId: Int) {
        // The reply is expected in onDeleteCoverResult, which reloads the list.
        HttpUtil.requestDeleteRoomCover(this, coverId)
    }

    fun loadCoverList() {
        HttpUtil.requestRoomCoverList(this)
    }

    fun refreshSelectedGame() {
        // Only acts when a valid selection exists, and shows that game's name and scrolls it into
        // view.
        if (gameAdapter?.selectedPosition ?: -1 >= 0) {
            binding?.tvSelectedGame?.text = gameAdapter?.data?.get(gameAdapter?.selectedPosition ?: -1)?.name
            binding?.rvGame?.scrollToPosition(gameAdapter?.selectedPosition ?: -1)
        }
    }

    fun uploadCoverImage(filePath: String) {
        // Tagged with REQUEST_UPLOAD_COVER so the reply can be told apart from other requests.
        HttpUtil.requestUploadImage(this, filePath, REQUEST_UPLOAD_COVER)
    }

    fun onUploadImageResult(resourceItem: ResponseItem<JsonObject>?) {
        resourceItem?.data?.apply {
            // Takes the uploaded image's imgUrl from the reply and then saves it as a room cover,
            // the second step of adding a cover.
            val imgUrl = get("imgUrl").asString
            HttpUtil.requestSaveRoomCoverImg(this@StartRoomPopup, imgUrl, REQUEST_DOWNLOAD_IMAGE)
        }
    }

    fun onDeleteCoverResult(resourceItem: ResponseItem<JsonObject>?) {
        // Reloads the whole list so the adapter, the selection and the add placeholder match the
        // server after a delete.
        loadCoverList()
    }
    /**
     * 设置开始按钮是否可点击
     */
    fun setStartEnabled(selected: Boolean) {
        // Only the confirm button is affected; btnAction and the start_game button keep their
        // state.
        this.binding?.btnConfirm?.isEnabled = selected
    }

    fun onSaveCoverResult(resourceItem: ResponseItem<JsonObject>?) {
        // Reloads the list so the new cover appears, usually still under review, which then hides
        // the add placeholder.
        loadCoverList()
    }

    /** The cover list and cover save replies as the room callbacks deliver them. */
    fun updateCoverList(item: ResponseItem<List<CoverBean>>?) = onCoverListResult(item)

    /**
     * Delegates to onSaveCoverResult, so this reply also just reloads the cover list.
     */
    fun onRoomUpdated(item: ResponseItem<JsonObject>?) = onSaveCoverResult(item)

    /**
     * 裁剪图片
     */
    fun cropImage(copyFromUri: Uri) {
        val options: UCrop.Options? = ImagesUtil.createCropOptions(context)
        // The output file goes into the external cache and is named by the current time with a
        // .jpg suffix.
        val destinationUri =
            Uri.fromFile(File(context.externalCacheDir, String.format("%s.jpg", TimeUtils.date2String(Date()))))
        // The crop is fixed at 16:9, and 576x324 is exactly 16:9 (576/16 = 36 and 36*9 = 324). The
        // result returns to SlyActivity under REQUEST_CROP.
        UCrop.of(copyFromUri, destinationUri)
            .withAspectRatio(16f, 9f)//16:9
            .withMaxResultSize(576, 324)
            .withOptions(options)
            .start(context as SlyActivity, REQUEST_CROP)
    }

    /**
     * 选择图片
     */
    private fun getImageWithPhoto() {
        val permissionArray = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The explanation window only appears when a permission is still missing, and the request
        // callback hides it whatever the outcome.
        if (!PermissionX.isGranted(context as SlyActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
            !PermissionX.isGranted(context as SlyActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            AppUtil.showMsgFloatWindow(resources.getString(R.string.permission_storage_float_title),
                resources.getString(R.string.permission_storage_float_desc))
        PermissionX.init(context as SlyActivity).permissions(permissionArray[0], permissionArray[1]).request { allGranted, grantedList, deniedList ->
            AppUtil.hideMsgFloatWindow()
            // The picker opens only when both storage permissions are granted; otherwise a toast
            // is shown.
            if (allGranted) getImageWithPhotoSelected()
            else ToastHelper.showUnusualTip(resources.getString(R.string.permission_storage))
        }
    }

    /**
     * 选择图片
     */
    private fun getImageWithPhotoSelected() {
        // Allows a single image, with camera capture turned off. The result goes to the hosting
        // SlyActivity under REQUEST_IMAGE_PICK and comes back through onReceiveEvent.
        Matisse.from(context as SlyActivity)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(CaptureStrategy(true, context.packageName + ".fileprovider", ""))
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_IMAGE_PICK)

    }

    fun fillRoomNameAndStart() {
        // Restores the name from roomParam and then simulates a start_relay click, so the
        // four-digit password check in onClick still applies.
        this.binding?.etRoomName?.setText(roomParam?.roomName)
        findViewById<View?>(R.id.start_relay)?.apply { this.callOnClick() }
    }

    /**
     * Removes the cached request_id and unregisters from the event bus, so picker results that
     * arrive after dismissal are not handled.
     */
    override fun onDismiss() {
        super.onDismiss()
        LogUtils.d("StartGame", "StartRoomPopup onDismiss")
        KeyboardUtils.hideSoftInput(this)
        EventBus.getDefault().post(RefreshGDRecommendGameEvent(GameDetailActivity::class.java))
        CacheMemoryStaticUtils.remove("request_id")
        EventBus.getDefault().unregister(this)
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        LogUtils.d("StartRoomPopup", "onReceiveEvent event.code = ${event.code}")
        // Only activity results are handled, passed as a Pair of request code and result Intent.
        when (event.code) {
            "EVENT_ON_ACTIVITY_RESULT" -> {
                val result = event.data as? Pair<*, *>
                when (result?.first as? Int) {
                    REQUEST_IMAGE_PICK -> {
                        val pathList = Matisse.obtainResult(result?.second as? Intent)
                        // Only the first picked image is cropped, which matches maxSelectable(1)
                        // in the picker.
                        cropImage(pathList[0])
                    }
                    REQUEST_CROP -> {
                        (result?.second as? Intent)?.let { UCrop.getOutput(it) }?.path?.let { uploadCoverImage(it) }
                    }
                }
            }
        }

    }

}
