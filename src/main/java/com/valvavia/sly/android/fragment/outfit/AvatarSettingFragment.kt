/*
 * Lets the user replace their avatar picture and choose an avatar frame. initData starts
 * independent requests for user info, avatar info, the frame list and society info, and their
 * results come back through the handler methods below. Frame flow: the loaded list is grouped
 * under two titles, tapping an entry records selectedBorderId and shows a confirm button, and that
 * button either applies the frame or sends the user to unlock it. Before useOutfit is called,
 * borderUrl is set, and onUseOutfitResult draws that stored URL, so the two must stay paired.
 * Avatar flow: the avatar check (request 16) leads to the picker or camera, then onActivityResult,
 * a square crop, a confirm dialog and the upload.
 */
package com.valvavia.sly.android.fragment.outfit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.PersonMainActivity
import com.valvavia.sly.android.activity.SignActivity
import com.valvavia.sly.android.activity.society.SocietyRecommendationActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.outfit.AvatarBorderAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.bean.UserAvatarInfoBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.FragmentAvatarSettingBinding
import com.valvavia.sly.android.dialog.ChangeAvatarConfirmPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.CommonSelectedAvatarPopup
import com.valvavia.sly.android.event.Event
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.sdk.util.GsonUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.zhihu.matisse.MimeType
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.listener.ActionClickListener2
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.yalantis.ucrop.UCrop
import com.google.gson.JsonObject
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat
import com.lxj.xpopup.XPopup
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Date

/**
 * Grid screen for avatar frames with a confirm button panel, subscribed to EventBus between
 * initView and onDestroy.
 */
class AvatarSettingFragment : BaseOutfitFragment<FragmentAvatarSettingBinding>() {

    companion object {
        const val TAG = "AvatarSetting"
        /**
         * Number of grid columns for the frame list.
         */
        const val SPAN_COUNT = 3

        fun newInstance(): AvatarSettingFragment = AvatarSettingFragment()
    }

    /**
     * Only read here: its isShow flag decides whether onOutfitListLoaded refreshes the button, and
     * it is dismissed after a frame is applied.
     */
    var popupView: BottomPopupView? = null

    /**
     * -1 means no frame is selected. The default frame has id 0, so 0 is a real selection and not
     * "none".
     */
    var selectedBorderId = -1

    /**
     * Replaced on each openCamera call. It must live until the camera result arrives, because
     * onActivityResult asks it for the photo URI.
     */
    var cameraHelper: MediaStoreCompat? = null

    var avatarUrl: String? = null
    /**
     * Written just before each useOutfit call and drawn by onUseOutfitResult. An empty string (the
     * default frame) hides the frame view.
     */
    var borderUrl: String? = null
    /**
     * Request codes that onActivityResult uses to tell gallery results (23) from camera results
     * (24).
     */
    var pickRequestCode: Int = 23
    var cameraRequestCode: Int = 24

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAvatarSettingBinding {
        return FragmentAvatarSettingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        // Grid of SPAN_COUNT columns. Fixed size is set because item changes do not resize the
        // RecyclerView.
        binding?.avatarBorderList?.let { rv ->
            rv.layoutManager = GridLayoutManager(rv.context, SPAN_COUNT)
            rv.setHasFixedSize(true)
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so this must run once per instance.
        EventBus.getDefault().register(this)
    }

    override fun setupListeners() {
        // Request id 16 links this check to error(), which turns error code 20161 for that id into
        // the settings dialog.
        binding?.avatar?.getView<View>(0x2000)?.setOnClickListener {
            ApiUrls.checkAvatarChange(this, 16)
        }
        // A pull-to-refresh reruns every initial request. end() stops the refresh spinner when a
        // request finishes.
        binding?.refreshLayout?.setOnRefreshListener {
            initData()
        }
    }


    override fun getActionButtonContainer(): View? = binding?.outfitConfirmButton?.root

    /**
     * The four requests do not depend on each other, and each result arrives in its own callback.
     */
    override fun initData() {
        ApiUrls.requestUserInfo(this, 0)
        loadData()
        requestOutfits(Type.AVATAR_FRAME)
        ApiUrls.requestMySociety(this)
    }

    /**
     * Reloads only the avatar info. It is reused after an upload, after a sign-plan action and on
     * AvatarUpdateEvent.
     */
    override fun loadData() {
        ApiUrls.getUserAvatarInfo(this, 0)
    }

    override fun onOutfitListLoaded(
        outfitList: ResponseItem<List<OutfitBean>>?,
        requestCode: Int
    ) {
        Log.d(TAG, "updateAvatarFrameList ${outfitList?.errcode}, ${outfitList?.errmsg}")
        // Cleared on every response, including failed ones, before anything is checked.
        CacheMemoryStaticUtils.remove("no_border")
        // On a null or error response the current list and adapter stay as they were.
        if (outfitList == null || outfitList.errcode != 0) return
        val list = mutableListOf<OutfitBean>()
        // Stays true unless some frame has status 2, so the default frame is marked in use only
        // when no other frame is.
        var showDefault = true
        // 已拥有
        outfitList.data?.forEach {
            // Every incoming item's preview is replaced by the default frame resource id, written
            // as text.
            it.demoUrl = R.mipmap.ic_avatar_frame_default.toString()
            // Only status 1 and status 2 items go into the owned group. Any other status is left
            // for the recommended group.
            when (it.status) {
                1 -> {
                    list.add(it)
                }

                2 -> {
                    list.add(it)
                    showDefault = false
                }
            }
        }
        // Synthetic default entry with id 0. Example: statuses [1, 2, 0] make showDefault false,
        // so this entry gets status 1.
        val defaultBorder = OutfitBean().apply {
            demoUrl = R.mipmap.ic_avatar_frame_default.toString()
            name = getString(R.string.st_default_description)
            status = if (showDefault) 2 else 1
            id = 0
        }
        // Inserting at 0 twice gives the order: title, default, owned items.
        list.add(0, defaultBorder)
        val ownTitle = OutfitBean(StBaseAdapter.Type.TITLE.ordinal).apply {
            itemDes = "我的头像框"
        }
        list.add(0, ownTitle)
        // Index where the recommended section starts, if it has any items.
        val size = list.size
        outfitList.data?.let {
            for (item in it) {
                // Depends on OutfitBean equality. Example: data a(1), b(0), c(0) gives [title,
                // default, a], size 3, and then b and c are appended.
                if (!list.contains(item)) {
                    list.add(item)
                }
            }
        }
        // Continuing that example, the second title goes in at index 3: [title, default, a, title,
        // b, c]. No title is added when every item is owned.
        if (list.size != size) {
            // 将推荐头像框中的标题加入
            list.add(
                size,
                OutfitBean(StBaseAdapter.Type.TITLE.ordinal).apply { itemDes = "推荐头像框" })
        }
        // Later loads only swap the list, so the layout manager and listeners are set up on the
        // first load alone.
        if (binding?.avatarBorderList?.adapter != null) {
            (binding?.avatarBorderList?.adapter as AvatarBorderAdapter).setList(list)
        } else {
            binding?.avatarBorderList?.let { rv ->
                val typeMap = SparseIntArray().apply {
                    put(StBaseAdapter.Type.DEFAULT.ordinal, R.layout.avatar_border_item_view)
                    put(
                        StBaseAdapter.Type.TITLE.ordinal,
                        R.layout.avatar_border_title_item_view
                    )
                }
                val outfitAdapter = AvatarBorderAdapter(typeMap, list).apply {
                    (rv.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
                    setOnItemClickListener { _, _, position ->
                        val item = data[position] as OutfitBean
                        // Tapping the already selected frame closes the panel. Any other tap
                        // selects the frame and shows the panel.
                        if (item.id == selectedBorderId) hideBorderPanel() else showBorderPanel(item)
                    }
                    val space = Space(this@AvatarSettingFragment.context)
                    // Leaves 84dp of empty space after the last row.
                    space.minimumHeight = SizeUtils.dp2px(84f)
                    addFooterView(space)
                }
                rv.adapter = outfitAdapter
            }
        }

        // 更新底部弹窗
        if (popupView?.isShow == true || binding?.outfitConfirmButton?.root?.visibility == View.VISIBLE) {
            // Looks up the selected id in the new data so the button shows the fresh status.
            for ((_, item) in (binding?.avatarBorderList?.adapter as AvatarBorderAdapter).data.withIndex()) {
                val bean = item as OutfitBean
                if (bean.id == selectedBorderId) {
                    updateActionButton(bean)
                    // When the reload carries request code 65536 and the selected frame is now
                    // owned, it is applied right away, without another tap.
                    if (65536 == requestCode
                        && bean.status == 1
                    ) {
                        // Default frame maps to an empty URL, so loadAvatarImage will hide the
                        // frame view.
                        borderUrl = if (isDefaultName(bean.name)) "" else bean.url
                        ApiUrls.useOutfit(this, Type.AVATAR_FRAME.ordinal, bean.id, bean.useType, Type.AVATAR_FRAME.ordinal)
                    }
                }
            }
        }
    }

    override fun onUseOutfitResult(resultBean: ResponseItem<JsonObject>?, reqCode: Int) {
        // No response: the stored URL is cleared and the popup stays open.
        if (resultBean == null) {
            borderUrl = ""
            return
        }
        if (resultBean.errcode == 0) {
            // 关闭底部弹窗
            popupView?.dismiss()
            loadAvatarImage(borderUrl)

            // The same event is posted once for each activity class, so both can refresh their
            // frame.
            EventBus.getDefault().post(Event.AvatarBorderUpdateEvent(MainActivity::class.java))
            EventBus.getDefault().post(Event.AvatarBorderUpdateEvent(PersonMainActivity::class.java))
            showToast("已使用边框", R.mipmap.icon_tips_success)
        } else {
            showToast(resultBean.errmsg)
        }
    }

    /**
     * The response is ignored; the avatar info is simply fetched again.
     */
    fun onAvatarUploaded(response: ResponseItem<JsonObject?>?) {
        loadData()
    }

    fun onSocietyInfoLoaded(response: ResponseItemV2<MySocietyBean>?, requestCode: Int = 0) {
        // Read only for the log line.
        val level = response?.data?.societyInfoResult?.society?.level
        Log.i(TAG, "updateData mySocietyLevel=$level")
    }

    fun onSignPlanDone(response: ResponseItem<UserAvatarInfoBean>?) {
        // Tells the sign screen the action succeeded, then reloads the avatar.
        EventBus.getDefault().post(SignPlanActionSuccessEvent(SignActivity::class.java))
        loadData()
    }

    /**
     * 加载头像框
     */
    fun loadAvatarImage(avatarBorderUrl: String?) {
        android.util.Log.i(TAG, "avatarBorderUrl $avatarBorderUrl")
        (binding?.avatar?.getView<View>(0x0200) as ImageView?)?.let {
            // Null or empty hides the frame. INVISIBLE keeps its layout space, so the avatar does
            // not shift.
            if (TextUtils.isEmpty(avatarBorderUrl)) {
                it.visibility = View.INVISIBLE
                return
            }
            it.visibility = View.VISIBLE
            ImageLoader.getInstance().load(it.context, avatarBorderUrl, it)
        }
    }

    fun updateAvatarInfo(response: ResponseItem<UserAvatarInfoBean>?) {
        // 头像
        response?.data?.url?.let {
            avatarUrl = it
            ImageLoader.getInstance().load(
                requireContext(),
                it,
                binding?.avatar?.getView<View>(0x0100) as ImageView?,
                0
            )
        }
        // Verify
        binding?.avatar?.getView<View>(0x4000)?.let {
            // Shown only when status is 0. A null response gives null, which is not 0, so the view
            // is hidden.
            it.visibility = if (response?.data?.status == 0) View.VISIBLE else View.GONE
        }
    }

    // 裁剪图片
    private fun startCrop(imageUri: Uri) {
        // Options: no bottom controls, a locked 1:1 ratio and a circular dimmed overlay.
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setCircleDimmedLayer(true)
        activity?.let {
            // Output is a JPEG of at most 360x360 in the external cache, named from the current
            // time. Its result is handled under uCrop's request code 69.
            UCrop.of(
                imageUri,
                Uri.fromFile(
                    File(
                        it.externalCacheDir,
                        "${String.format(
                            "%s.jpg",
                            TimeUtils.date2String(Date())
                        )}"
                    )
                )
            ).withAspectRatio(1f, 1f).withMaxResultSize(360, 360).withOptions(options).start(it)
        }

    }

    fun showAvatarSelectPopup(borderDisabled: Boolean = true) {
        // Runs on the UI thread, so callers on background threads can open the popup.
        ThreadUtils.runOnUiThread { // 選擇器
            // borderDisabled is passed to the popup. The settings dialog passes false.
            val view = CommonSelectedAvatarPopup(requireContext(), borderDisabled).apply {
                mClickFastListener = object : ActionClickListener() {
                    override fun onActionClick(view: View?) {
                        // Both view ids come from another package's R class.
                        if (view?.id == com.valvavia.iyoucloud.R.id.photo_selected) {
                            requestGalleryPermission()
                        } else if (view?.id == com.valvavia.iyoucloud.R.id.camera_selected) {
                            requestCameraPermission()
                        }
                    }
                }
            }
            XPopup.Builder(requireContext()).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(view).show()
        }
    }

    private fun requestCameraPermission() {
        // The camera needs camera and storage permission. Any denial shows the storage permission
        // message.
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request { allGranted, _, _ ->
                if (allGranted) {
                    openCamera()
                } else {
                    showToast(getString(R.string.permission_storage))
                }
            }
    }

    private fun openCamera() {
        // A new helper for each capture, whose captured photo URI is read back in
        // onActivityResult.
        cameraHelper = MediaStoreCompat(activity)
        cameraHelper?.apply {
            // The FileProvider authority is the package name plus ".fileprovider", with files
            // under the "valvavia" directory.
            setCaptureStrategy(
                CaptureStrategy(
                    true,
                    "${activity?.packageName}.fileprovider",
                    "valvavia"
                )
            )
        }
        // The result comes back with cameraRequestCode.
        cameraHelper?.dispatchCaptureIntent(requireContext(), cameraRequestCode)
    }

    private fun requestGalleryPermission() {
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request { allGranted, _, _ ->
                if (allGranted) {
                    openImagePicker()
                } else {
                    showToast(getString(R.string.permission_storage))
                }
            }
    }

    private fun openImagePicker() {
        // Picks exactly one image, with the picker's own camera entry turned off. The result comes
        // back with pickRequestCode.
        Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Dracula).countable(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "${activity?.packageName}.fileprovider",
                    "valvavia"
                )
            ).capture(false).maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(-1).thumbnailScale(0.85f)
            .showSingleMediaType(true).maxOriginalSize(10).imageEngine(GlideEngine())
            .forResult(pickRequestCode)
    }

    /**
     * d is the path of the cropped file.
     */
    private fun showChangeAvatarConfirm(d: String) {
        if (activity != null) {
            val popup = ChangeAvatarConfirmPopup(requireActivity(), d).apply {
                setOnMyClickListener(object : ActionClickListener2 {
                    // 换头像
                    override fun onClick(view: View?) {
                        if (view?.id == com.valvavia.iyoucloud.R.id.btn_ok) {
                            // Uploads with request id 0, which error() does not intercept.
                            ApiUrls.uploadAvatar(this@AvatarSettingFragment, 0, d)
                        }
                    }
                })
            }
            // Only the dialog's own buttons close it; back and outside touches do not.
            XPopup.Builder(activity).hasShadowBg(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(popup).show()
        }
    }

    private fun showSettingsDialog(d: String?) {
        if (activity != null) {
            // d is the ApiException message from the intercepted error 20161.
            val popup = CommonPopupV2(requireActivity(), "温馨提示", d, "取消", "去设置").apply {
                setClickListener(object : ActionClickListener2 {
                    // 去设置
                    override fun onClick(view: View?) {
                        if (view?.id == com.valvavia.iyoucloud.R.id.btn_ok) {
                            // Reopens the source chooser with borderDisabled false.
                            showAvatarSelectPopup(false)
                        }
                    }
                })
            }

            XPopup.Builder(activity).hasShadowBg(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(popup).show()
        }
    }

    private fun showBorderPanel(item: OutfitBean) {
        // Stored so a repeat tap can close the panel and list reloads can find the item.
        selectedBorderId = item.id
        binding?.outfitConfirmButton?.root?.visibility = View.VISIBLE
        updateActionButton(item)
    }

    private fun hideBorderPanel() {
        // Resetting to -1 stops onOutfitListLoaded from matching any item.
        selectedBorderId = -1
        binding?.outfitConfirmButton?.root?.visibility = View.GONE
    }

    private fun updateActionButton(g: OutfitBean) {
        val btn = binding?.outfitConfirmButton?.root?.findViewById<Button>(R.id.outfit_confirm_button_action) ?: return
        btn.text =
            when (g.status) {
                1 -> "立即使用"
                2 -> "使用中"
                else -> {
                    when (g.showType) {
                        1 -> "成长值不足"
                        2 -> "开通会员并使用"
                        3 -> "购买并使用"
                        4 -> "参与活动并使用"
                        5 -> if (SharedPreferenceUtil.hasJoinedSociety()) "社团等级不足" else "创建/加入社团后使用"
                        else -> "立即使用"
                    }
                }
            }

        // A frame that is in use (status 2) cannot be applied again.
        btn.isEnabled = g.status != 2
        // Also disabled when the gap cannot be closed from this button: showType 1, or showType 5
        // after already joining a society.
        if (g.status != 1 && g.status != 2 &&
            ((g.showType == 5 && SharedPreferenceUtil.hasJoinedSociety()) || g.showType == 1)
        ) {
            btn.isEnabled = false
        }
        btn.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(view: View?) {
                // Unowned frames lead to the unlock path; owned ones (status 1) are applied.
                if (g.status != 1) {
                    when (g.showType) {
                        // 开通会员并使用
                        2 -> (activity as? BaseActivity)?.openVip()
                        // 参与活动并使用
                        4 -> {
                            // If showValue fails to parse, the result is null and handleJump gets
                            // type 0 with a null title and value.
                            val showValueBean = try {
                                GsonUtils.fromJson(g.showValue, OutfitBean.ShowValueBean::class.java)
                            } catch (e: Exception) {
                                null
                            }

                            Log.e(
                                TAG,
                                "title=${showValueBean?.target_title}, " +
                                        "type=${showValueBean?.target_type}, " +
                                        "value=${showValueBean?.target_value}"
                            )
                            UserManager.handleJump(
                                activity,
                                showValueBean?.target_type ?: 0,
                                showValueBean?.target_title,
                                showValueBean?.target_value
                            )
                        }
                        // 加入社团
                        5 -> {
                            SocietyRecommendationActivity.start(activity as BaseActivity)
                        }
                    }
                } else {
                    Log.d(TAG, "click ${g.status}")
                    // Set before the request so onUseOutfitResult can draw it on success.
                    borderUrl = if (isDefaultName(g.name)) "" else g.url
                    ApiUrls.useOutfit(
                        this@AvatarSettingFragment, Type.AVATAR_FRAME.ordinal,
                        g.id, g.useType, Type.AVATAR_FRAME.ordinal
                    )
                }
            }
        })
    }

    // 过滤default 默認頭像框
    private fun isDefaultName(name: String?) =
        getString(R.string.st_default_description) == name?.trim()

    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs when any request ends, so the refresh spinner stops whether the request worked or
        // failed.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun error(origin: Throwable?, requestId: Int) {
        // Only the avatar check (16) that fails with code 20161 is handled here. Every other
        // failure goes to the base handler.
        if (16 == requestId && origin is ApiException && origin.errorCode == 20161) {
            // 取消设置弹窗
            showSettingsDialog(origin.message)
            return
        }
        super.error(origin, requestId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult requestCode=$requestCode, resultCode=$resultCode")
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            // maxSelectable(1) means only the first result matters.
            val result = Matisse.obtainResult(data)[0]
            startCrop(result)
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // A null photo URI skips cropping silently.
            cameraHelper?.getCurrentPhotoUri()?.let {
                startCrop(it)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            data?.let {
                UCrop.getOutput(it)?.path?.let {
                    showChangeAvatarConfirm(it)
                }
            }
        } else if (resultCode == 96) {
            data?.let {
                val throwable = UCrop.getError(data)
                showToast(throwable?.message)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Paired with registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is Event.AvatarUpdateEvent) {
            // Only events aimed at this fragment's class trigger a reload.
            if (AvatarSettingFragment::class.java == messageEvent.activityClass) {
                loadData()
            }
        }
    }
}
