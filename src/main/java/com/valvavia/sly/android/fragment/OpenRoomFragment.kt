/*
 * Builds a screen for opening a room for one game: it loads room parameters for the game id held
 * in its arguments, fills the form from them, and lets the user pick, add, preview or delete a
 * cover image. Adding a cover runs a storage permission request, the Matisse picker, a UCrop crop
 * and then an upload, in that order. Both pickers are started on the host activity, so their
 * results reach this fragment only as EventBus events, which onReceiveEvent routes by request
 * code. Delete and save replies reload the cover list, and updateCoverList rebuilds the adapter
 * from it. The start button is checked in onClick before it is forwarded to mOnClickListener, and
 * the host reads the form back through the get… methods.
 */
package com.valvavia.sly.android.fragment

import android.Manifest
import android.app.Activity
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
import app.listener.ViewClickListener
import app.listener.ClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.CoverAdapter
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.databinding.FragmentOpenRoomBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.CoverInfoAttachPopup
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.YouthPayPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.ImagesUtil
import com.valvavia.sly.android.util.ToastUtil
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlin.Pair
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX

class OpenRoomFragment : VbBaseFragment<FragmentOpenRoomBinding>(), View.OnClickListener {

    /**
     * Data from the last response with errcode 0; onRoomParamResponse fills the form from it.
     */
    var roomParam: RoomParamBean? = null
    /**
     * Entries of roomParam.roomModes, stored by their mode value 2, 4 or 16; the tab click
     * handlers show the matching entry's desc.
     */
    var roomModeTwo: RoomParamBean.RoomModeBean? = null
    var roomModeFour: RoomParamBean.RoomModeBean? = null
    var roomModeSixteen: RoomParamBean.RoomModeBean? = null

    /**
     * Built on first use, so the click handlers below capture this fragment; lastPosition on the
     * adapter is the selected cover's index, or -1 when none is selected.
     */
    val coverAdapter by lazy {
        CoverAdapter(R.layout.cover_item_view, mutableListOf(), true).apply {
            addChildClickViewIds(R.id.delete_cover_img, R.id.preview_cover_img)
            // A tap on the id -1 placeholder starts the add-cover flow. A tap on a cover with
            // status 0 only shows a tip and cannot be selected. Any other tap toggles the
            // selection.
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // id -1 marks the "add cover" placeholder
                if (item.id == -1) {
                    requestStoragePermission()
                } else if (item.status == 0) {
                    ToastUtil.showUnusualTip("封面审核中，不支持选择哦~")
                } else {
                    // Tapping the selected row again clears the selection. For example, with
                    // lastPosition 1, a tap on 1 gives -1 and a tap on 2 gives 2; the full refresh
                    // rebinds every row against the new value.
                    lastPosition = if (lastPosition == position) -1 else position
                    notifyDataSetChanged()
                }
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The position is captured now and read again only when OK is tapped, through
                    // DeleteCoverConfirmListener.
                    R.id.delete_cover_img -> CommonPopupV2(requireContext(), "", "封面删除后不可恢复，下次需重新审核，确定要删除当前封面吗？", "", "")
                            .setClickListener(DeleteCoverConfirmListener(this@OpenRoomFragment, this@apply, position))
                            .showDialog()
                    R.id.preview_cover_img -> {
                        // Opens the preview with a one-item list holding this cover's URL; the
                        // cast requires the host to be a SlyActivity.
                        AppUtil.previewImages(activity as SlyActivity,
                                null,
                                0,
                                mutableListOf(data[position].coverImgUrl))
                    }
                }
            }
        }
    }

    /**
     * Unlike the other tab handlers, this one leaves modeDescText as it is.
     */
    private fun selectDefaultType(v: View) {
        binding?.apply {
            specialTypeTab.isSelected = false
            defaultTypeTab.isSelected = true
        }
    }

    private fun selectSpecialType(v: View) {
        binding?.apply {
            specialTypeTab.isSelected = true
            defaultTypeTab.isSelected = false
            modeDescText.text = roomModeSixteen?.desc
        }
    }

    private fun selectModeTwo(v: View) {
        binding?.apply {
            modeTwoTab.isSelected = true
            modeFourTab.isSelected = false
            modeDescText.text = roomModeTwo?.desc
        }
    }

    private fun selectModeFour(v: View) {
        binding?.apply {
            modeTwoTab.isSelected = false
            modeFourTab.isSelected = true
            modeDescText.text = roomModeFour?.desc
        }
    }

    private fun clearRoomName(v: View) {
        binding?.apply {
            roomNameEdit.setText("")
        }
    }

    private fun openAgreement(v: View) {
        var url = HttpUtil.getWebUrl("")
        WebViewActivity.startWebView((context as Activity), url, "")
    }

    var mOnClickListener: ClickListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentOpenRoomBinding {
        return FragmentOpenRoomBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initData() {
        super.initData()
        binding?.run {
            // Keeps the clear icon in step with the name field, so it shows only while there is
            // text to clear.
            roomNameEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(binding?.roomNameEdit?.text.toString())) {
                        binding?.clearRoomNameIcon?.visibility = View.GONE
                    } else if (!TextUtils.isEmpty(binding?.roomNameEdit?.text.toString())) {
                        binding?.clearRoomNameIcon?.visibility = View.VISIBLE
                    }
                }

            })

            defaultTypeTab.setOnClickListener { selectDefaultType(it) }
            specialTypeTab.setOnClickListener { selectSpecialType(it) }
            modeTwoTab.setOnClickListener { selectModeTwo(it) }
            modeFourTab.setOnClickListener { selectModeFour(it) }
            clearRoomNameIcon.setOnClickListener { clearRoomName(it) }
            // The popup is anchored to the tapped icon.
            coverInfoIcon.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    CoverInfoAttachPopup(requireContext()).showAttachedTo(v)
                }

            })
            // Routed through onClick so that the name and password checks run before the host
            // listener sees the tap.
            startRelay.setOnClickListener(this@OpenRoomFragment)
        }
        // Makes the appended span tappable in the agreement colour; a tap opens the agreement
        // page.
        SpanUtils.with(binding?.agreementText)
                .append("开启视为同意")
                .append("").setClickSpan(resources.getColor(R.color.green_agree_color), false) {
                    openAgreement(it)
                }
                .create()
    }

    override fun initView() {
        // Registration here is paired with unregister in onDestroyView; EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this)
        requestRoomInfo()
    }

    /**
     * One image, no camera capture and no counting badges; the result goes to the activity under
     * REQUEST_PICK_IMAGE.
     */
    fun openMatisse() {
        Matisse.from(this.requireActivity())
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .captureStrategy(CaptureStrategy(true,
                        requireActivity().packageName +
                                ".fileprovider",
                        ""))
                .capture(false)
                .maxSelectable(1)
                .gridExpectedSize(resources
                        .getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_PICK_IMAGE)
    }

    /**
     * The crop is fixed at 16:9, and 576x324 keeps that ratio (576/324 = 16/9). The output goes to
     * a file in the external cache dir named after the current time.
     */
    fun startCrop(uri: Uri) {
        val aCrop = ImagesUtil.createCropOptions(requireContext())
        UCrop.of(uri,
                Uri.fromFile(File(requireActivity().externalCacheDir,
                        "${TimeUtils.date2String(Date())}.jpg")))
                .withAspectRatio(16f, 9f)
                .withMaxResultSize(576, 324)
                .withOptions(aCrop)
                .start(requireActivity(), REQUEST_CROP_IMAGE)
    }

    fun requestStoragePermission() {
        // The explanatory float window appears only when either storage permission is still
        // missing. The request callback hides it in every case.
        val isStoragePermissionEnable = PermissionX.isGranted(getContext() as SlyActivity, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionX.isGranted(
                getContext() as SlyActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!isStoragePermissionEnable) {
            AppUtil.showMsgFloatWindow(resources.getString(R.string.permission_storage_float_title),
                    resources.getString(R.string.permission_storage_float_desc))
        }
        // The picker opens only when all requested permissions are granted; otherwise the user
        // sees a tip.
        PermissionX.init(getContext() as SlyActivity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request { z, _, _ ->
                    AppUtil.hideMsgFloatWindow()
                    if (z) {
                        openMatisse()
                    } else {
                        ToastUtil.showUnusualTip(resources.getString(R.string.permission_storage))
                    }
                }
    }

    /**
     * For start_relay, an empty name, special characters or a bad password shows a tip and returns
     * before forwarding. Taps on any other view, and valid starts, reach mOnClickListener.
     */
    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.start_relay -> {
                    val roomName = binding?.roomNameEdit?.text
                    if (TextUtils.isEmpty(roomName)) {
                        ToastUtil.showUnusualTip("")
                        return
                    } else if (CommonUtil2.containsSpecialChars(roomName.toString())) {
                        ToastUtil.showUnusualTip("房间名称中不能包含\\ / : * ? \" < > | ;特殊字符")
                        return
                    }
                    // An empty password is allowed; a non-empty one must be exactly four digits,
                    // so "0123" passes while "12a4" and "123" are rejected.
                    val pwd: CharSequence = binding?.roomPasswordEdit?.text ?: ""
                    if (!TextUtils.isEmpty(pwd)) {
                        if (TextUtils.isDigitsOnly(pwd) && pwd.length == 4) {
                            // Is a regular password
                        } else {
                            ToastUtil.showUnusualTip(this@OpenRoomFragment.resources.getString(R.string.room_pw_hint))
                            return
                        }
                    }
                }
            }
        }
        mOnClickListener?.onClick(v)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views and starts the crop activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        LogUtils.d("OpenRoomFragment", "onReceiveEvent event.code = ${event.code}")
        when (event.code) {
            "EVENT_ON_ACTIVITY_RESULT" -> {
                // The activity posts a Pair of request code and result Intent; a mismatched
                // payload makes both values null, so no branch runs.
                val result = event.data as? Pair<*, *>
                val requestCode = result?.first as? Int
                when (requestCode) {
                    REQUEST_PICK_IMAGE -> {
                        val data = result?.second as? Intent
                        // maxSelectable is 1, so the first URI is the only selection.
                        val mSelected = Matisse.obtainResult(data)

                        this.startCrop(mSelected[0] as Uri)
                    }
                    REQUEST_CROP_IMAGE -> {
                        val data = result?.second as? Intent
                        // A missing Intent or output leaves resultUri null, and then nothing is
                        // uploaded.
                        val resultUri = data?.let { UCrop.getOutput(it) }
                        resultUri?.path?.run {
                            uploadCover(this)
                        }
                    }
                }
            }
            "EVENT_UPDATE_ROOM_INFO" -> {
                // Reloads room parameters, which also reloads covers when the cover section is
                // enabled.
                requestRoomInfo()
            }
        }
    }

    fun requestRoomInfo() {
        // Without arguments no request is made; a missing game id reads as 0 through getLong.
        arguments?.let { args ->
            val gameId = args.getLong(ARG_GAME_ID)
            HttpUtilV2.requestRoomParam(this, gameId)
        }
    }

    /**
     * Rebuilds the adapter list from the server reply, resetting the selection to -1 first; a null
     * reply or null data gives an empty list.
     */
    fun updateCoverList(item: ResponseItem<List<CoverBean>>?) {
        var coverList = item?.data?.toMutableList()
        if (coverList == null) {
            coverList = mutableListOf()
        }
        var needAddPlaceholder = true
        coverAdapter.lastPosition = -1
        // Any real cover still under review (status 0) blocks the placeholder. The last cover with
        // status 2 becomes the selection.
        coverList.forEachIndexed { index, coverBean ->
            if (coverBean.status == 0 && coverBean.id != -1) {
                needAddPlaceholder = false
            }
            if (coverBean.status == 2) {
                coverAdapter.lastPosition = index
            }
        }
        // The limit comes from stored preferences and defaults to 3. For example, two approved
        // covers under the limit 3 get a placeholder, making three rows; three covers get none.
        if (needAddPlaceholder && coverList.size < (SPStaticUtils.getString("upload_cover_max_num", "3").toInt())) {
            coverList.add(CoverBean(id = -1))
        }
        coverAdapter.setList(coverList)
    }

    /**
     * Passes the uploaded image's imgUrl on to HttpUtil.addCoverImage; a reply without data does
     * nothing.
     */
    fun onUploadCoverResponse(item: ResponseItem<JsonObject>?) {
        item?.data?.let {
            HttpUtil.addCoverImage(this, it.get("imgUrl").asString)
        }
    }

    /**
     * Handles code 0 by filling the form; each other listed code opens its popup on the current
     * top activity, and unlisted codes show errmsg.
     */
    fun onRoomParamResponse(response: ResponseItem<RoomParamBean>) {
        when (response.errcode) {
            0 -> {
                val data = response.data
                roomParam = data
                // Modes other than 2, 4 and 16 are ignored.
                data?.roomModes?.forEach { bean ->
                    when (bean.mode) {
                        2 -> roomModeTwo = bean
                        4 -> roomModeFour = bean
                        16 -> roomModeSixteen = bean
                    }
                }
                // The special type tab is shown only when a mode 16 entry has been stored.
                binding?.specialTypeTab?.visibility = if (roomModeSixteen != null) View.VISIBLE else View.GONE
                binding?.roomNameEdit?.setText(roomParam?.roomName)
                // The stored password is Base64 and is decoded for display; getEncodedPassword
                // encodes it back.
                binding?.roomPasswordEdit?.setText(Base64Coder.decodeString(roomParam?.password ?: ""))
                // A missing isShow counts as 1, so the switch defaults to on.
                binding?.showRoomSwitch?.isChecked = (roomParam?.isShow ?: 1) == 1
                // callOnClick runs the tab handlers, so selection and modeDescText update
                // together. The mode tab is clicked last, so its desc is what stays shown.
                if (roomParam?.type == 2) {
                    binding?.specialTypeTab?.callOnClick()
                } else {
                    binding?.defaultTypeTab?.callOnClick()
                }
                when (roomParam?.mode) {
                    2 -> binding?.modeTwoTab?.callOnClick()
                    4 -> binding?.modeFourTab?.callOnClick()
                    else -> binding?.modeTwoTab?.callOnClick()
                }
                // The list is set up only when covers are enabled, and the cover request follows.
                if (roomParam?.isShowCoverImg == 1) {
                    binding?.coverLayout?.visibility = View.VISIBLE
                    binding?.coverRecyclerView?.apply {
                        setHasFixedSize(true)
                        isNestedScrollingEnabled = false
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = coverAdapter
                    }
                    requestCoverList()
                } else {
                    binding?.coverLayout?.visibility = View.GONE
                }
            }
            130433 -> {
                (ActivityUtils.getTopActivity() as? BaseActivity)?.let {
                    ContactCsPopup(it, response.message).showDialog()
                }
            }
            20156, 20157 -> {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.handleErrorCode(response.errcode, "gameRelay")
            }
            20150 -> {
                RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
            }
            20151, 20152, 20153 -> {
                val topActivity = ActivityUtils.getTopActivity()
                MinorPopup(topActivity, 0, response.data?.msg, response.data?.remark).showPopup()
            }
            20154 -> {
                val topActivity = ActivityUtils.getTopActivity()
                YouthPayPopup(topActivity, response.data?.msg).showPopup()
            }
            else -> ToastUtil.showUnusualTip(response.errmsg)
        }
    }

    /**
     * Base64 form of the password field, matching the decoding applied on load.
     */
    fun getEncodedPassword(): String {
        val text = binding?.roomPasswordEdit?.text ?: ""
        return Base64Coder.encodeString(text.toString())
    }

    /**
     * When lastPosition is -1 or out of range, the lookup throws and 0 is returned.
     */
    fun getSelectedCoverId(): Int {
        var id = 0
        try {
            id = coverAdapter.data[coverAdapter.lastPosition].id
        } catch (e: Exception) {
            // no cover selected
        }
        return id
    }

    /**
     * Any state other than mode two selected, including a null binding, reports 4.
     */
    fun getRoomMode(): Int {
        return if (binding?.modeTwoTab?.isSelected == true) 2 else 4
    }

    fun getRoomName(): String {
        return binding?.roomNameEdit?.text.toString()
    }

    /**
     * Matches the server's type value, where 2 selects the special tab on load.
     */
    fun getRoomType(): Int {
        return if (binding?.specialTypeTab?.isSelected == true) 2 else 0
    }

    /**
     * A null binding reports true, the same default as a missing isShow.
     */
    fun isShowRoom(): Boolean {
        return binding?.showRoomSwitch?.isChecked ?: true
    }

    fun uploadCover(path: String) {
        HttpUtil.uploadCoverImage(this, path)
    }

    fun deleteCover(coverId: Int) {
        HttpUtil.deleteCoverImage(this, coverId)
    }

    fun requestCoverList() {
        HttpUtil.getCoverImages(this)
    }

    /**
     * Whatever the reply, the list is reloaded so the adapter reflects the server state.
     */
    fun onDeleteCoverResponse(item: ResponseItem<JsonObject>?) {
        requestCoverList()
    }

    fun onSaveCoverResponse(item: ResponseItem<JsonObject>?) {
        requestCoverList()
    }

    /**
     * The request codes distinguish picker and crop results in onReceiveEvent.
     */
    companion object {
        const val REQUEST_PICK_IMAGE = 28673
        const val REQUEST_CROP_IMAGE = 28674
        const val ARG_GAME_ID = "game_id"

        /**
         * The game id travels in arguments and is read again by requestRoomInfo.
         */
        fun newInstance(gameId: Long): OpenRoomFragment {
            val fragment = OpenRoomFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_GAME_ID, gameId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
