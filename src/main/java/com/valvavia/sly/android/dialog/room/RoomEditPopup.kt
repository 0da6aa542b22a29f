/*
 * Shows a full-screen room editor that loads a room through HttpUtil and fills its name, notice,
 * password and visibility fields, plus a horizontal cover list when the room has covers switched
 * on. Requests pass this popup as their listener, and the public result methods take the responses
 * and start the next step. Adding a cover runs through a storage permission request, a Matisse
 * pick, a UCrop crop, an upload and an add-cover request, then reloads the list. Pick and crop
 * results come back as EventBus events, so the popup is registered only between onCreate and
 * onDismiss. Confirm checks the form, submits it and closes.
 */
package com.valvavia.sly.android.dialog.room

import com.lxj.xpopup.XPopup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.CoverAdapter
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.databinding.PopupRoomEditBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.CoverInfoAttachPopup
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ImagesUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX
import com.yalantis.ucrop.UCrop

/**
 * roomId is passed as is to requestRoomInfo, and roomInfoCallback receives each room info that
 * onRoomInfoResult gets.
 */
class RoomEditPopup(
    context: Context, private val roomId: String?,
    private val roomInfoCallback: ((roomInfo: GameRoomBean.RoomInfoBean?) -> Unit)? = null
) : FullScreenPopupView(context), LoadingRequestListener {
    /**
     * Null until onCreate binds the layout, so every use goes through safe calls and does nothing
     * before that.
     */
    private var binding: PopupRoomEditBinding? = null
    /**
     * Set by bindRoomInfo; submitRoom needs its room mode and game id.
     */
    private var gameRoom: GameRoomBean? = null
    /**
     * Built on first use by initCoverList or updateCoverList, with the add and select logic
     * attached to it.
     */
    private val coverAdapter: CoverAdapter by lazy {
        CoverAdapter(R.layout.cover_item_view, ArrayList()).apply {
            addChildClickViewIds(R.id.delete_cover_img, R.id.preview_cover_img)
            // An item with id -1 is the add placeholder that updateCoverList appends, so tapping
            // it starts the image pick instead of selecting it.
            setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val item = data[position]
                when (item.id) {
                    -1 -> {
                        getImageWithPhoto()
                    }
                    else -> {
                        // Covers with status 0 cannot be selected; the tip is shown instead.
                        if (item.status == 0) {
                            ToastHelper.showUnusualTip("\u5c01\u9762\u5ba1\u6838\u4e2d\uff0c\u4e0d\u652f\u6301\u9009\u62e9\u54e6~")
                        } else {
                            // Tapping the selected cover again clears the choice: with
                            // lastPosition 2, tapping position 2 sets it to -1, while tapping
                            // position 1 moves it to 1.
                            lastPosition = if (lastPosition == position) -1 else position
                            // Redraws every row, including the one that was selected before.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Reacts only to the two child ids registered above.
            setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                when (view.id) {
                    R.id.preview_cover_img -> AppUtil.previewImages(
                        activity as SlyActivity,
                        imgUrls = mutableListOf(data[position].coverImgUrl)
                    )
                    R.id.delete_cover_img -> {
                        val popup = CommonPopupV2(
                            context, "\u6e29\u99a8\u63d0\u793a", ("\u5c01\u9762\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u4e0b\u6b21\u9700\u91cd\u65b0\u5ba1\u6838\uff0c" +
                                    "\u786e\u5b9a\u8981\u5220\u9664\u5f53\u524d\u5c01\u9762\u5417\uff1f"), "\u53d6 \u6d88", "\u786e \u5b9a"
                        ).setClickListener(object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                if (view?.id == R.id.btn_ok) {
                                    // The cover id is read only when OK is pressed, using the
                                    // position captured at the time of the click.
                                    deleteCover(this@apply.data[position].id)
                                }
                            }
                        })
                        popup.showPopup()
                    }
                }
            }
        }
    }

    /**
     * The storage tip appears only while either permission is missing, but the request always runs
     * and reports to onPhotoPermissionResult.
     */
    private fun getImageWithPhoto() {
        // Explain the storage permission while it is not granted yet
        if (!PermissionX.isGranted(context as SlyActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
            !PermissionX.isGranted(getContext() as SlyActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            AppUtil.showPermissionTip(
                resources.getString(R.string.permission_storage_float_title),
                resources.getString(R.string.permission_storage_float_desc)
            )
        }
        PermissionX.init(context as SlyActivity).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).request { isAllGranted: Boolean, _: List<String>, _: List<String> ->
            onPhotoPermissionResult(
                isAllGranted
            )
        }
    }

    /**
     * Picks at most one image with capture off; the result comes back through onReceiveEvent under
     * REQUEST_PICK_IMAGE.
     */
    private fun getImageWithPhotoSelected() {
        // Open the album to pick a single image
        Matisse.from(getContext() as SlyActivity)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula).countable(false)
            .captureStrategy(CaptureStrategy(true, getContext().packageName + ".fileprovider", "valvavia"))
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f).originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_PICK_IMAGE)
    }

    private fun onPhotoPermissionResult(isAllGranted: Boolean) {
        // The tip from getImageWithPhoto is hidden whether or not the permissions were granted.
        AppUtil.hidePermissionTip()
        if (isAllGranted) {
            getImageWithPhotoSelected()
        } else {
            ToastHelper.showUnusualTip(resources.getString(R.string.permission_storage))
        }
    }

    /**
     * Shows this popup with no animation and destroys it on dismiss, returning this so calls can
     * be chained.
     */
    fun showRoomEditor(): RoomEditPopup {
        XPopup.Builder(context).popupAnimation(PopupAnimation.NoAnimation).isDestroyOnDismiss(true).hasStatusBarShadow(false).hasStatusBar(true)
            .isLightStatusBar(true)
            .asCustom(this).show()
        return this
    }

    /**
     * Rebuilds the list from a response, with a null response treated as no covers.
     */
    fun updateCoverList(item: ResponseItem<List<CoverBean>>?) {
        val coverList = item?.data?.toMutableList()
            ?: mutableListOf()
        // For example, covers with status 1 and 2 and a limit of 3 give lastPosition 1 and a
        // placeholder after them, three items in all. Any cover with status 0 suppresses the
        // placeholder.
        var enableUpload = true
        // Reset before the scan so a list with no status 2 cover leaves nothing selected; if
        // several have status 2, the last one wins.
        coverAdapter.lastPosition = -1
        coverList.forEachIndexed { index, coverBean ->
            if (coverBean.status == 0 && coverBean.id != -1) {
                enableUpload = false
            }
            if (coverBean.status == 2) {
                coverAdapter.lastPosition = index
            }
        }
        if (enableUpload) {
            // The limit comes from the stored string, defaulting to "3"; a non-numeric value makes
            // toInt throw.
            if (coverList.size < SPStaticUtils.getString("upload_cover_max_num", "3").toInt()) {
                coverList.add(CoverBean(id = -1))
            }
        }
        coverAdapter.setList(coverList)
    }

    /**
     * Takes the uploaded image's imgUrl and registers it as a cover; a response without data does
     * nothing.
     */
    fun onUploadImageResult(item: ResponseItem<JsonObject>?) {
        item?.data?.let {
            HttpUtil.requestAddCover(this, it.get("imgUrl").asString)
        }
    }

    /**
     * Updates the cached room when one is loaded and always forwards the data, which may be null,
     * to the callback.
     */
    fun onRoomInfoResult(item: ResponseItem<GameRoomBean.RoomInfoBean>?) {
        gameRoom?.room = item?.data
        roomInfoCallback?.invoke(item?.data)
    }

    /**
     * Fills the form from a loaded room; the stored password is Base64 and is decoded here.
     */
    fun bindRoomInfo(item: ResponseItem<GameRoomBean>?) {
        gameRoom = item?.data
        val roomInfo = gameRoom?.room
        binding?.roomNameEdit?.setText(roomInfo?.roomName)
        binding?.roomNoticeEdit?.setText(roomInfo?.welcomeMsg)
        binding?.roomPasswordEdit?.setText(Base64Coder.decodeString(roomInfo?.password ?: ""))
        // A room without a visibility value is shown as visible.
        binding?.showRoomView?.isSelected = (roomInfo?.isShow() ?: 1) == 1
        // Only rooms whose cover flag is 1 show the cover area and request their covers.
        if (roomInfo?.isShowCoverImg() == 1) {
            binding?.coverLayout?.visibility = View.VISIBLE
            loadCovers()
        } else {
            binding?.coverLayout?.visibility = View.GONE
        }
    }

    /** The form PopupRoomEditBinding binds. */
    override fun getImplLayoutId(): Int = R.layout.popup_room_edit

    /**
     * An ApiException shows its own message; any other failure shows the generic service error.
     * The request code is not used.
     */
    override fun error(t: Throwable?, requestCode: Int) {
        if (t is ApiException) {
            ToastHelper.showUnusualTip(t.message)
        } else {
            ToastHelper.showUnusualTip(resources.getString(R.string.service_error))
        }
    }

    /**
     * Binds the layout and registers for events, which onDismiss undoes, then wires the controls
     * and starts the room load through initCoverList.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupRoomEditBinding.bind(popupImplView)
        EventBus.getDefault().register(this)
        binding?.roomNameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The clear button is visible only while the name field has text.
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(binding?.roomNameEdit?.text.toString())) {
                    binding?.clearNameView?.visibility = View.GONE
                } else if (!TextUtils.isEmpty(binding?.roomNameEdit?.text.toString())) {
                    binding?.clearNameView?.visibility = View.VISIBLE
                }
            }
        })
        binding?.roomNoticeEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Shows the current notice length against 200, for example 37/200.
                binding?.noticeCountText?.text = "${binding?.roomNoticeEdit?.length() ?: 0}/200"
            }
        })
        binding?.clearNameView?.setOnClickListener {
            binding?.roomNameEdit?.setText("")
        }
        binding?.closeView?.setOnClickListener {
            dismiss()
        }
        binding?.confirmView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The name must not be empty. The password may be empty or exactly four digits, so
                // "0123" passes and "12a4" or "123" shows the hint.
                if (TextUtils.isEmpty(roomName)) {
                    ToastHelper.showUnusualTip("\u623f\u95f4\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
                } else {
                    val pwd = binding?.roomPasswordEdit?.text ?: ""
                    if (!TextUtils.isEmpty(pwd) && (!TextUtils.isDigitsOnly(pwd) || pwd.length != 4)) {
                        ToastHelper.showUnusualTip(resources.getString(R.string.room_pw_hint))
                    } else {
                        // submitRoom reads the fields before dismiss, and the popup closes without
                        // waiting for the response.
                        submitRoom()
                        dismiss()
                    }
                }
            }
        })
        binding?.showRoomView?.setOnClickListener {
            // This selected state is what isRoomShown reports.
            it.isSelected = !it.isSelected
        }
        binding?.coverInfoView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                CoverInfoAttachPopup(context).showAttachedTo(view)
            }
        })
        initCoverList()
    }

    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.hideSoftInput(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Activity results arrive as a Pair of request code and Intent, and
     * other event codes are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        LogUtils.d("RoomEditPopup", "onReceiveEvent event.code = " + event.code)
        if (event.code == "EVENT_ON_ACTIVITY_RESULT") {
            val dataPair = (event.data as? Pair<*, *>)
            when (dataPair?.first as? Int) {
                REQUEST_PICK_IMAGE -> {
                    val result =
                        Matisse.obtainResult(dataPair?.second as? Intent)
                    // Only the first picked URI is used, since the picker allows one image.
                    startCrop(result[0])
                }
                // Uploads the cropped file's path; a missing Intent or output skips the upload.
                REQUEST_CROP_IMAGE -> {
                    (dataPair?.second as? Intent)?.let { it1 ->
                        UCrop.getOutput(it1)
                    }?.path?.let {
                        uploadCoverImage(it)
                    }
                }
            }
        }
    }

    /**
     * Writes the crop to a time-named JPEG in the external cache, at 16:9 and no larger than 576
     * by 324.
     */
    private fun startCrop(uri: Uri) {
        val options = ImagesUtil.createCropOptions(context)
        UCrop.of(
            uri, Uri.fromFile(
                File(
                    context.externalCacheDir,
                    String.format("%s.jpg", TimeUtils.date2String(Date()))
                )
            )
        )
            .withAspectRatio(16f, 9f).withMaxResultSize(576, 324).withOptions(options)
            .start(context as SlyActivity, REQUEST_CROP_IMAGE)
    }

    /**
     * Sets up the horizontal list before the room request, so a later cover response has an
     * adapter to fill.
     */
    private fun initCoverList() {
        binding?.coverRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = coverAdapter
        }
        loadRoomInfo()
    }

    private fun uploadCoverImage(filePath: String?) {
        HttpUtil.requestUploadImage(this, filePath, REQUEST_UPLOAD_IMAGE)
    }

    private fun deleteCover(imgId: Int) {
        HttpUtil.requestDeleteCover(this, imgId)
    }

    private fun loadCovers() {

        HttpUtil.requestCoverList(this)
    }

    /**
     * Without a loaded room mode it shows the service error and sends nothing; a missing game id
     * is sent as 0.
     */
    private fun submitRoom() {
        val mode = gameRoom?.room?.mode ?: run {
            ToastHelper.showUnusualTip(resources.getString(R.string.service_error))
            return
        }
        HttpUtil.requestUpdateRoom(
            this,
            gameRoom?.game?.id ?: 0L,
            mode,
            roomName,
            roomNotice,
            roomPassword,
            isRoomShown,
            roomCoverId
        )
    }

    private fun loadRoomInfo() {
        HttpUtil.requestRoomInfo(this, roomId)
    }

    /**
     * Reloads after an add so the placeholder and selection are computed again.
     */
    fun onCoverEditResult(item: ResponseItem<JsonObject>?) {
        loadCovers()
    }

    /**
     * Reloads after a delete for the same reason.
     */
    fun onCoverDeleteResult(item: ResponseItem<JsonObject>?) {
        loadCovers()
    }

    /**
     * Id of the selected cover. With nothing selected, lastPosition is -1, the lookup throws and
     * the result is 0.
     */
    val roomCoverId: Int
        get() {
            return try {
                coverAdapter.data[coverAdapter.lastPosition].id
            } catch (e: Exception) {
                0
            }
        }

    val roomName: String
        get() = binding?.roomNameEdit?.text.toString()

    val roomNotice: String
        get() = binding?.roomNoticeEdit?.text.toString()

    /**
     * Encoded with the same Base64Coder that bindRoomInfo decodes with.
     */
    val roomPassword: String
        get() {
            val pwdEditText: CharSequence = binding?.roomPasswordEdit?.text ?: ""
            return Base64Coder.encodeString(pwdEditText.toString())
        }

    val isRoomShown: Boolean
        get() {
            if (binding?.showRoomView?.isSelected == true) {
                return true
            }
            return false
        }

    /**
     * Request codes that onReceiveEvent uses to tell the pick and crop results apart; the upload
     * code is passed to requestUploadImage.
     */
    companion object {
        const val REQUEST_PICK_IMAGE = 0x6001
        const val REQUEST_UPLOAD_IMAGE = 0x6002
        const val REQUEST_CROP_IMAGE = 0x6003
    }
}
