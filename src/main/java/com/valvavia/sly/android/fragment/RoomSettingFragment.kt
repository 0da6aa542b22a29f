/*
 * A fragment for editing a game room: its name, welcome message, optional four-digit password,
 * visibility switch and, when the room allows it, a horizontal list of cover images. initView
 * registers on EventBus and asks HttpUtil for the room, passing this fragment, and the public
 * on...Response methods take the resulting ResponseItem values. Adding a cover runs permission
 * request, Matisse picker, UCrop crop, upload and save, then reloads the list. Activity results
 * reach this fragment only as an EventMessage with code EVENT_ON_ACTIVITY_RESULT carrying a Pair
 * of request code and Intent. Saving validates the inputs and sends them, plus the cover selected
 * in the adapter, in one updateRoomInfo call.
 */
package com.valvavia.sly.android.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.CoverAdapter
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.databinding.FragmentRoomSettingBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.CoverInfoAttachPopup
import com.valvavia.sly.android.eventbus.EventMessage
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
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus

class RoomSettingFragment : VbBaseFragment<FragmentRoomSettingBinding>(),
    View.OnClickListener {

    /**
     * Stays null until onRoomDetailResponse runs, and onClick then sends nothing because the room
     * mode is missing.
     */
    private var gameRoom: GameRoomBean? = null
    /**
     * The adapter's lastPosition holds the selected cover index, with -1 meaning none. An item
     * whose id is -1 is the add tile appended by onCoverListResponse.
     */
    private val mCoverAdapter by lazy {
        CoverAdapter(R.layout.cover_item_view, mutableListOf(), true)
            .apply {
                addChildClickViewIds(R.id.delete_cover_img,R.id.preview_cover_img)
                setOnItemClickListener { adapter, view, position ->
                    val coverBean = data[position] as CoverBean
                    // Tapping the add tile starts the cover flow instead of selecting it, so
                    // lastPosition never points at the tile.
                    if (coverBean.id == -1) {
                        requestStoragePermission()
                    } else {
                        // Covers with status 0 are shown but cannot be picked. Tapping the
                        // selected cover again clears it: with lastPosition 2, tapping position 2
                        // sets it to -1.
                        if (coverBean.status == 0) {
                            ToastHelper.showUnusualTip("封面审核中，不支持选择哦~")
                        } else {
                            lastPosition = if (lastPosition == position) -1 else position
                            // A full refresh redraws both the old and the new selection.
                            notifyDataSetChanged()
                        }
                    }
                }
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.delete_cover_img -> {
                            // Nothing is deleted unless the confirm button (btn_ok) is pressed.
                            // The cover is looked up by the position captured when the popup was
                            // opened.
                            CommonPopupV2(requireContext(),"温馨提示","封面删除后不可恢复，下次需重新审核，确定要删除当前封面吗？","取 消","确 定")
                                .setClickListener(object : ViewClickListener() {
                                    override fun onViewClick(view: View?) {
                                        if (view?.id == R.id.btn_ok) {
                                            val coverBean = data[position] as CoverBean
                                            deleteCover(coverBean.id)
                                        }
                                    }

                                })
                                .showPopup()
                        }
                        R.id.preview_cover_img -> {
                            // Previews only the tapped cover's URL.
                            AppUtil.showImagePreview(activity as SlyActivity, urls = mutableListOf((data[position] as CoverBean).coverImgUrl))
                        }
                    }
                }

            }
    }

    companion object {
        const val ROOM_ID_KEY = "room_id"
        /**
         * Both codes come back inside the EVENT_ON_ACTIVITY_RESULT event and decide whether to
         * crop or to upload.
         */
        const val REQUEST_IMAGE_PICK = 0x5001
        const val REQUEST_IMAGE_CROP = 0x5002

        /**
         * The room id is kept in the arguments so loadRoomInfo can read it again on every refresh.
         */
        fun newInstance(roomId: String?): RoomSettingFragment {
            val roomSettingFragment = RoomSettingFragment()
            val bundle = Bundle()
            bundle.putString(ROOM_ID_KEY, roomId)
            roomSettingFragment.arguments = bundle
            return roomSettingFragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomSettingBinding {
        return FragmentRoomSettingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initData() {
        super.initData()

        // Keeps the clear button in step with the field: hidden while empty, shown otherwise.
        binding?.roomNameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var text = binding?.roomNameEdit?.text
                if (TextUtils.isEmpty(text.toString())) {
                    binding?.clearNameBtn?.visibility = View.GONE
                } else {
                    text = binding?.roomNameEdit?.text
                    if (!TextUtils.isEmpty(text.toString())) {
                        binding?.clearNameBtn?.visibility = View.VISIBLE
                    }
                }
            }
        })

        binding?.clearNameBtn?.setOnClickListener {
            // Emptying the field fires afterTextChanged, which hides this button again.
            binding?.roomNameEdit?.setText("")
        }

        binding?.attachCoverBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                CoverInfoAttachPopup(requireContext())
                    .showAttachedTo(view)
            }
        })

        binding?.saveBtn?.setOnClickListener(this)
    }

    private fun loadRoomInfo() {
        val roomId = arguments?.getString(ROOM_ID_KEY)
        // With no room id in the arguments, no request is made and the fields stay empty.
        roomId?.let {
            HttpUtil.requestRoomInfo(this, it)
        }
    }

    override fun initView() {
        //requestRoomInfo,获取房间信息
        EventBus.getDefault().register(this)
        // The EventBus registration just above is undone in onDestroyView. The same request runs
        // again whenever EVENT_UPDATE_ROOM_INFO arrives.
        loadRoomInfo()
    }

    fun startCrop(uri: Uri) {
        val options = ImagesUtil.createCropOptions(requireContext())
        // The output goes to the external cache, in a file named after the current date-time
        // string.
        val destinationUri = Uri.fromFile(
            File(
                requireActivity().externalCacheDir,
                String.format("%s.jpg", TimeUtils.date2String(Date()))
            )
        )
        // The maximum size of 576x324 is itself 16:9, so the crop frame and the output size agree.
        UCrop.of(uri, destinationUri)
            .withAspectRatio(16f, 9f)
            .withMaxResultSize(576, 324)
            .withOptions(options)
            .start(requireActivity(), REQUEST_IMAGE_CROP)
    }

    /**
     * The explanation window appears only while a storage permission is missing. The request
     * callback hides it whatever the user answers.
     */
    fun requestStoragePermission() {
        // Show the explanation window while any storage permission is still missing
        if (!PermissionX.isGranted(context as SlyActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
            !PermissionX.isGranted(context as SlyActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            AppUtil.showMsgFloatWindow(
                resources.getString(R.string.permission_storage_float_title),
                resources.getString(R.string.permission_storage_float_desc)
            )
        }
        PermissionX.init(context as SlyActivity).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).request { allAllow: Boolean, _, _ ->
            AppUtil.hideMsgFloatWindow()
            // The picker opens only when both permissions are granted; any denial shows a toast
            // instead.
            if (allAllow) {
                openImagePicker()
            } else {
                ToastHelper.showUnusualTip(resources.getString(R.string.permission_storage))
            }
        }
    }

    /**
     * Allows one image with camera capture off, and the started picker delivers its result to the
     * host activity under REQUEST_IMAGE_PICK.
     */
    fun openImagePicker() {
        Matisse.from(requireActivity())
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(CaptureStrategy(true, requireActivity().packageName + ".fileprovider", "demoapp"))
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        LogUtils.d("RoomSettingFragment", "onReceiveEvent event.code = ${event.code}")
        when (event.code) {
            "EVENT_ON_ACTIVITY_RESULT" -> {
                // The data is expected to be Pair(requestCode, Intent). Any other shape yields a
                // null code and matches no branch.
                val result = (event.data as? Pair<*, *>)
                when (result?.first as? Int) {
                    REQUEST_IMAGE_PICK -> {
                        val intent = result?.second as? Intent
                        // Only the first URI is used, since the picker allows a single selection.
                        startCrop(Matisse.obtainResult(intent)[0])
                    }
                    REQUEST_IMAGE_CROP -> {
                        val intent = result?.second as? Intent
                        val resultUri: Uri? = intent?.let { UCrop.getOutput(it) }
                        // When the intent or the crop output is missing, nothing is uploaded.
                        val afterCompressPath = resultUri?.path
                        afterCompressPath?.let {
                            uploadCover(it)
                        }
                    }
                }
            }
            "EVENT_UPDATE_ROOM_INFO" -> {
                //房间信息更新了，刷新下界面
                loadRoomInfo()
            }
        }
    }

    /**
     * With no selection, lastPosition is -1 and the list lookup throws. The catch turns that into
     * 0, which is sent as the cover id.
     */
    fun getSelectedCoverId(): Int {
        return try {
            (mCoverAdapter.data[mCoverAdapter.lastPosition] as CoverBean).id
        } catch (e: Exception) {
            0
        }
    }

    fun getRoomName() = binding?.roomNameEdit?.text.toString()

    fun getWelcomeMsg() = binding?.welcomeEdit?.text.toString()

    /**
     * The field is Base64-encoded before sending, so an empty field sends the encoding of an empty
     * string.
     */
    fun getEncodedPassword() =
        Base64Coder.encodeString((binding?.passwordEdit?.text ?: "").toString())

    /**
     * Defaults to shown when the view is gone.
     */
    fun isRoomShown(): Boolean {
        //房间显示状态
        return binding?.showSwitch?.isChecked ?: true
    }

    fun uploadCover(imgPath: String) {
        HttpUtil.uploadRoomCover(this, imgPath)
    }

    fun deleteCover(imgId: Int){
        HttpUtil.deleteRoomCover(this, imgId)
    }

    fun loadCoverList(){
        HttpUtil.requestCoverList(this)
    }

    /**
     * Gets the room info data even when it is null. gameRoom.room is replaced only if the room
     * detail has already been loaded.
     */
    var roomInfoCallback: ((GameRoomBean.RoomInfoBean?) -> Unit)? = null
    fun onRoomInfoResponse(response: ResponseItem<GameRoomBean.RoomInfoBean>?) {
        gameRoom?.room = response?.data
        roomInfoCallback?.invoke(response?.data)
    }

    fun onRoomDetailResponse(response: ResponseItem<GameRoomBean>) {
        gameRoom = response.data
        binding?.roomNameEdit?.setText(gameRoom?.room?.roomName)
        gameRoom?.room?.password?.let {
            // Reverses the Base64 encoding used by getEncodedPassword.
            binding?.passwordEdit?.setText(Base64Coder.decodeString(it))
        }
        binding?.welcomeEdit?.setText(gameRoom?.room?.welcomeMsg)
        // Elvis binds tighter than ==, so this reads (isShow() ?: 1) == 1. A missing value counts
        // as shown, and 0 leaves the switch off.
        binding?.showSwitch?.isChecked = gameRoom?.room?.isShow() ?: 1 == 1
        // The adapter is attached and the covers are fetched only when isShowCoverImg() returns 1;
        // otherwise the whole cover section is hidden.
        if (gameRoom?.room?.isShowCoverImg() == 1) {
            binding?.coverLayout?.visibility = View.VISIBLE
            binding?.coverList?.apply {
                this.setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mCoverAdapter
            }
            loadCoverList()
        } else {
            binding?.coverLayout?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the list from scratch and clears the selection first. A real cover with status 0
     * (under review) blocks the add tile, and the last cover with status 2 becomes the selection.
     */
    fun onCoverListResponse(coverResp: ResponseItem<List<CoverBean>>?){
        var canAdd = true
        mCoverAdapter.lastPosition = -1
        val coverList = coverResp?.data?.toMutableList() ?: mutableListOf()
        coverList.forEachIndexed { index, coverBean ->
            if (coverBean.status == 0 && coverBean.id != -1) {
                canAdd = false
            }
            if (coverBean.status == 2) {
                mCoverAdapter.lastPosition = index
            }
        }
        // The limit comes from preferences and defaults to 3. With two covers and none under
        // review the add tile is appended; with three it is not.
        if (canAdd && coverList.size < SPStaticUtils.getString("upload_cover_max_num","3").toInt()) {
            coverList.add(CoverBean(id = -1))
        }
        mCoverAdapter.setList(coverList)
    }

    fun onCoverUploadResponse(uploadResp: ResponseItem<JsonObject>?){
        val data = uploadResp?.data ?: return
        // The uploaded image URL is passed to saveRoomCover, and the save response reloads the
        // list.
        val coverUrl = data.get("imgUrl").asString
        HttpUtil.saveRoomCover(this, coverUrl)
    }

    fun onCoverDeleteResponse(uploadResp: ResponseItem<JsonObject>?){
        // Reloading rebuilds the selection and the add tile, so removing a cover can bring the
        // tile back.
        loadCoverList()
    }

    fun onCoverSaveResponse(uploadResp: ResponseItem<JsonObject>?){
        // The saved cover shows up only after this reload.
        loadCoverList()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.save_btn) {
            // Checks run in order and stop at the first failure: a non-empty name, no forbidden
            // characters, then a password that is either empty or exactly four digits. "12a4" and
            // "123" are rejected, while "0123" passes.
            if (TextUtils.isEmpty(binding?.roomNameEdit?.text)) {
                ToastHelper.showUnusualTip("请输入房间名称")
                return
            }

            if (CommonUtil2.hasIllegalFileChars(binding?.roomNameEdit?.text.toString())) {
                ToastHelper.showUnusualTip("房间名称中不能包含\\ / : * ? \" < > | ;特殊字符")
                return
            }

            val pwd = binding?.passwordEdit?.text ?: ""
            if (!TextUtils.isEmpty(pwd) && (!TextUtils.isDigitsOnly(pwd) || pwd.length != 4)) {
                ToastHelper.showUnusualTip(resources.getString(R.string.room_pw_hint))
                return
            }

            // A missing game id is sent as 0. A missing room mode returns from onClick with no
            // request and no toast.
            HttpUtil.updateRoomInfo(
                this,
                gameRoom?.game?.id ?: 0L,
                gameRoom?.room?.mode ?: return,
                getRoomName(),
                getWelcomeMsg(),
                getEncodedPassword(),
                isRoomShown(),
                getSelectedCoverId()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in initView, so events stop arriving once the view is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d("RoomSettingFragment", "onHiddenChanged=$hidden")
    }

    var mOnClickListener: ClickListener? = null

}
