/*
 * Runs the screen where the current user edits their profile: nickname, gender, birthday,
 * signature, avatar, plus links to the personality-label and page-effect screens. Click listeners
 * from onStatusReset either open a popup directly or first send a server check through HttpUtil;
 * the matching on…Response method then opens the editing popup. Each submit stores the chosen
 * value in a field, sends the update request, and the response handler copies that stored field
 * into the view. The avatar follows a longer chain: gallery or camera, then onActivityResult, then
 * a square UCrop crop, then a confirm popup, then the upload. Request id 1 is the only one that
 * shows a loading indicator, and id 16 gets its own error dialog.
 */
package com.valvavia.sly.android.activity

import com.zhihu.matisse.Matisse
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.lxj.xpopupext.popup.TimePickerPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.UserAvatarInfoBean
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityMinePersonSettingBinding
import com.valvavia.sly.android.dialog.ChangeAvatarConfirmPopup
import com.valvavia.sly.android.dialog.CommonInputPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.CommonSelectedAvatarPopup
import com.valvavia.sly.android.dialog.CommonSelectedSexPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.PersonalityLabelUpdateEvent
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.zhihu.matisse.internal.utils.MediaStoreCompat
import com.valvavia.sly.android.util.ImagesUtil
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.text.Regex
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.permissionx.guolindev.PermissionX
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopup.XPopup

/**
 * 我的编辑页
 */
class MinePersonSettingActivity : VbBaseActivity<ActivityMinePersonSettingBinding>() {
    /**
     * Stays null until camera permission is granted in pickPersonPhotoFromCamera; while it is
     * null, the camera branch of onActivityResult does nothing because getCurrentPhotoUri is
     * reached through a safe call.
     */
    var cameraHelper: MediaStoreCompat? = null
    /**
     * onActivityResult checks these codes before the UCrop branch and takes the first match, so
     * the gallery code, the camera code and UCrop.REQUEST_CROP must all differ.
     */
    var imageRequestCode = 23
    var cameraRequestCode = 24

    /**
     * pickNickname and pickIntro share this field, and each call replaces it, so submitNickname,
     * submitIntro and isNicknameValid always read the text of the popup opened most recently.
     */
    var commonInputPopup: CommonInputPopup? = null

    var commonSexPopup: CommonSelectedSexPopup? = null

    /**
     * These four fields hold the value just submitted. The on…Response handlers display them, so
     * what the screen shows is the submitted text, not data read back from the server reply.
     */
    var nickname: String? = null
    var gender: String? = null
    var birthday: String? = null
    var intro: String? = null

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MinePersonSettingActivity::class.java))
        }
    }

    override fun onStatusReset() {
        binding?.run {
            // Nickname and avatar edits first go through a server check, with request ids 0 and
            // 16. Their popups open only from onCheckNicknameResponse and onCheckAvatarResponse.
            personNickname.setOnClickListener {
                HttpUtil.checkNicknameModifiable(this@MinePersonSettingActivity, 0)
            }
            personSex.setOnClickListener {
                // 性别
                pickGender()
            }
            personBirthday.setOnClickListener {
                // 生日
                pickBirthday()
            }
            personAvatar.setOnClickListener {
                HttpUtil.checkAvatarModifiable(this@MinePersonSettingActivity, 16)
            }
            personMessage.setOnClickListener {
                // 签名
                pickIntro()
            }
            // Label edits happen on another screen; the list here is reloaded when a
            // PersonalityLabelUpdateEvent reaches onMessageEvent.
            personalityLabel.setOnClickListener {
                CommonActivity2.launch(
                    this@MinePersonSettingActivity,
                    "PersonalityLabel"
                )
            }
            pageEffect.setOnClickListener {
                val bundle = Bundle()
                val type = Type.PAGE_EFFECT
                // Passes the string form of Type.PAGE_EFFECT under the key "outfitType" to the
                // target screen.
                bundle.putString("outfitType", type.toString())
                routeTarget(2, bundle)
            }
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(resources.getString(R.string.mine_setting_person), true, showDivider = true)
    }

    override fun onDataPrepared() {
        // loadUserInfo fetches the avatar with request id 0, so no loading indicator is shown. The
        // text fields come from the cached user in refreshUserInfoView. loadLabels uses id 1 by
        // default, so the label request does show the loading indicator.
        loadUserInfo()
        refreshUserInfoView()
        loadLabels()
    }

    /**
     * 打开更换头像的弹窗
     */
    fun openAvatarPopup(isPop: Boolean = true) {
        // Runs on the UI thread so it can be called from network callbacks. showErrorDialog passes
        // isPop false, and every other caller keeps the default of true.
        ThreadUtils.runOnUiThread {
            val avatarPopup: CommonSelectedAvatarPopup =
                CommonSelectedAvatarPopup(this@MinePersonSettingActivity, isPop)
            // The popup returns a choice between gallery and camera; other view ids are ignored.
            avatarPopup.mClickFastListener = object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    when (view?.id) {
                        R.id.photo_selected -> {
                            pickPersonPhotoFromGallery()
                        }

                        R.id.camera_selected -> {
                            pickPersonPhotoFromCamera()
                        }
                    }
                }
            }
            val avatarPopups = XPopup.Builder(this@MinePersonSettingActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(avatarPopup)
            avatarPopups.show()
        }
    }

    /**
     * 选择相册头像
     */
    private fun pickPersonPhotoFromGallery() {
        // The explanation float appears only when a permission is missing. The request below is
        // made in every case, and the float is hidden in its callback whatever the result.
        if (!PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            AppUtil.showPermissionFloat(
                getString(R.string.permission_storage_float_title),
                getString(R.string.permission_storage_float_desc)
            )
        }
        val permissions =
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        PermissionX.init(this@MinePersonSettingActivity)
            .permissions(*permissions.toTypedArray())
            .request { allGranted, _, _ ->
                AppUtil.hidePermissionFloat()
                if (allGranted) {
                    // Opens a picker for one image and returns to onActivityResult with
                    // imageRequestCode. capture(true) also lets the user take a photo inside the
                    // picker; the authority given to CaptureStrategy must match the FileProvider
                    // declared for this package.
                    Matisse.from(this@MinePersonSettingActivity)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .captureStrategy(CaptureStrategy(true, "$packageName.fileprovider", "valvavia"))
                        .originalEnable(false)
                        .maxSelectable(1) // 最大选择数量为1
                        .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // UI方向
                        .thumbnailScale(0.85f) // 缩略图的比例
                        .capture(true) // 使用相机
                        .maxOriginalSize(10)
                        .imageEngine(GlideEngine())
                        .forResult(imageRequestCode)
                } else {
                    showToast(getString(R.string.permission_storage))
                }
            }
    }

    /**
     * Same permission flow as the gallery path with CAMERA added. MediaStoreCompat makes the
     * target file and keeps its URI, which onActivityResult reads back through cameraHelper.
     */
    private fun pickPersonPhotoFromCamera() {
        if (!PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.CAMERA)
        ) {
            AppUtil.showPermissionFloat(
                getString(R.string.permission_storage_camera_float_title),
                getString(R.string.permission_storage_camera_float_desc)
            )
        }
        val permissions =
            arrayListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        PermissionX.init(this)
            .permissions(*permissions.toTypedArray())
            .request { allGranted, _, _ ->
                AppUtil.hidePermissionFloat()
                if (allGranted) {
                    cameraHelper = MediaStoreCompat(this@MinePersonSettingActivity)
                    cameraHelper?.setCaptureStrategy(CaptureStrategy(true, "$packageName.fileprovider", "valvavia"))
                    cameraHelper?.dispatchCaptureIntent(this@MinePersonSettingActivity, cameraRequestCode)
                } else {
                    showToast(getString(R.string.permission_storage_camera))
                }
            }
    }

    /**
     * Branches are tried in order. Gallery and camera results both lead to startCrop. A successful
     * crop opens the confirm popup with the output file path. The last branch checks only that
     * resultCode is UCrop.RESULT_ERROR with data present, and toasts the crop error message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(className, "onActivityResult requestCode=$requestCode, resultCode=$resultCode")
        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK) {
            // Only the first URI is used, which matches maxSelectable(1) in the picker.
            val albumPicker = Matisse.obtainResult(
                data
            )[0]
            // 开始裁剪处理
            startCrop(albumPicker)
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            val photoUrl = cameraHelper?.getCurrentPhotoUri()
            photoUrl?.run {
                startCrop(this)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                val resultUri = UCrop.getOutput(data)
                resultUri?.path?.run {
                    // 头像确认弹窗
                    showAvatarConfirm(this)
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val cropError = UCrop.getError(data)
            showToast(cropError?.message)
        }
    }

    /**
     * 头像确认弹窗
     */
    fun showAvatarConfirm(b: String) {
        // b is the local path of the cropped image. Only btn_ok uploads it, using request id 0.
        // Back and outside touch cannot dismiss this popup.
        val targetPopup = ChangeAvatarConfirmPopup(this@MinePersonSettingActivity, b)
        targetPopup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.btn_ok -> {
                        HttpUtil.uploadAvatar(this@MinePersonSettingActivity, 0, b)
                    }
                }
            }
        })
        val avatarPopups = XPopup.Builder(this)
            .isViewMode(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(targetPopup)
        avatarPopups.show()
    }

    /**
     * 开始裁剪处理
     */
    fun startCrop(uri: Uri) {
        // The crop is square, capped at 360 by 360 pixels, and written to externalCacheDir. The
        // file name is the current date-time string plus ".jpg", so two crops within the same
        // formatted time would write to the same file. start(this) comes back through
        // onActivityResult with UCrop.REQUEST_CROP.
        val sizeMultiplier = ImagesUtil.createCropOptions(this)
        val file = File(externalCacheDir, String.format("%s.jpg", TimeUtils.date2String(Date())))
        UCrop.of(
            uri,
            Uri.fromFile(file)
        ).withAspectRatio(1f, 1f).withMaxResultSize(
            360,
            360
        ).withOptions(sizeMultiplier).start(this)
    }

    /**
     * 修改昵称
     */
    fun pickNickname() {
        runOnUiThread {
            val user = AppUtil.getCurrentUser()
            // The popup is prefilled with the cached nickname; it is null when there is no current
            // user.
            commonInputPopup = CommonInputPopup(this@MinePersonSettingActivity, "修改昵称", user?.nickname, true)
            commonInputPopup?.setOnMyClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.btn_ok -> {
                            // When validation fails, setShouldDismiss(false) tells the popup to
                            // stay open so the user can correct the text. When it passes, the
                            // popup may close and the request is sent.
                            if (isNicknameValid()) {
                                commonInputPopup?.setShouldDismiss(true)
                                submitNickname()
                            } else {
                                commonInputPopup?.setShouldDismiss(false)
                            }
                        }
                    }
                }
            })
            val nicknamePopup = XPopup.Builder(this@MinePersonSettingActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(commonInputPopup)
            nicknamePopup.show()
        }
    }

    /**
     * 签名
     */
    fun pickIntro() {
        runOnUiThread {
            val user = AppUtil.getCurrentUser()
            // No validation is done on the signature; OK submits whatever text is present.
            commonInputPopup = CommonInputPopup(this@MinePersonSettingActivity, "签名", user?.intro)
            commonInputPopup?.setOnMyClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.btn_ok -> {
                            submitIntro()
                        }
                    }
                }
            })
            val nicknamePopup = XPopup.Builder(this@MinePersonSettingActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(commonInputPopup)
            nicknamePopup.show()
        }
    }

    /**
     * 选择性别
     */
    fun pickGender() {
        runOnUiThread {
            commonSexPopup = CommonSelectedSexPopup(this@MinePersonSettingActivity)
            commonSexPopup?.setOnMyClickListener(
                object :
                    ClickListener {
                    override fun onClick(v: View?) {
                        when (v?.id) {
                            R.id.sex_selected_boy -> {
                                // The boy option relies on the default "1" of submitGender, and
                                // the girl option passes "2". These are the only two values
                                // onUpdateGenderResponse maps to a specific label.
                                submitGender()
                            }

                            R.id.sex_selected_girl -> {
                                submitGender("2")
                            }
                        }
                    }
                }
            )
            val sexPopup = XPopup.Builder(this@MinePersonSettingActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(commonSexPopup)
            sexPopup.show()
        }
    }

    /**
     * 选择生日
     */
    fun pickBirthday() {
        runOnUiThread {
            // 1. 定义日期范围
            val integer = 1950
            // Calendar.set(year, month, day) takes a zero-based month, so index 0 is January. The
            // allowed range runs from the first of January 1950 up to the current moment.
            val earliest = Calendar.getInstance()
            earliest[integer, 0] = 1 // 0=月份

            val now = Calendar.getInstance()

            // 2. 设置默认日期1990-01-01
            val defaultDate = Calendar.getInstance()
            defaultDate[1990, 0] = 1

            // A stored birthday replaces the default date. It is parsed with the yyyy-MM-dd
            // pattern, so a stored month of 07 becomes Calendar MONTH 6 and is passed on as 6
            // unchanged.
            if (!TextUtils.isEmpty(AppUtil.getCurrentUser()?.birthday)) {
                AppUtil.getCurrentUser()?.birthday?.let {
                    val selectedCal = Calendar.getInstance()
                    selectedCal.time = parseDate(it)

                    defaultDate[selectedCal[Calendar.YEAR], selectedCal[Calendar.MONTH]] =
                        selectedCal[Calendar.DAY_OF_MONTH]
                }
            }
            val timePickerPopup = TimePickerPopup(this@MinePersonSettingActivity).setDateRange(
                earliest, now
            ) // 设置日期范围
                .setDefaultDate(defaultDate) // 设置默认选中日期
                .setTimePickerListener(
                    object : TimePickerListener {
                        // Only confirming saves a date; scroll changes and cancel are ignored.
                        override fun onTimeConfirm(date: Date?, v: View?) {
                            saveBirthday(date)
                        }

                        override fun onTimeChanged(date: Date?) {

                        }

                        override fun onCancel() {

                        }
                    }
                )

            val birthdayPopups = XPopup.Builder(this@MinePersonSettingActivity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(timePickerPopup)
            birthdayPopups.show()
        }
    }

    /**
     * 解析日期字符串
     */
    fun parseDate(dateString: String, format: String = "yyyy-MM-dd"): Date {
        // Builds a new formatter on each call with the default locale. SimpleDateFormat.parse
        // throws ParseException when the text does not fit the pattern.
        return SimpleDateFormat(format).parse(dateString)
    }

    /**
     * 格式化日期
     */
    fun formatDate(date: Date?, format: String = "yyyy-MM-dd"): String {
        // A null date gives an empty string, so saveBirthday with null sends "" and
        // onUpdateBirthdayResponse later shows it.
        return date?.let {
            SimpleDateFormat(format).format(it)
        } ?: ""
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        HttpUtil.getUserAvatarInfo(this, 0)
    }

    /**
     * 加载标签列表
     */
    fun loadLabels(requestId: Int = 1) {
        // The default id 1 turns on the loading indicator through isLoadingEnable. onMessageEvent
        // calls this with the default id.
        HttpUtil.getPersonalityLabels(this@MinePersonSettingActivity, null, requestId)
    }

    /**
     * 提交昵称
     */
    fun submitNickname() {
        // The name is trimmed before it is sent. It is null only when the popup or its text is
        // null; the empty-text case has already been rejected by isNicknameValid before this runs.
        val nickname: String? = commonInputPopup?.getMessagetext()?.trim()
        if (nickname == null) {
            showToast("请输入昵称")
            return
        }
        this.nickname = nickname
        HttpUtil.updateNickname(this, nickname, 1)
    }

    fun submitIntro() {
        // Unlike the nickname, the signature is not trimmed, and an empty string is accepted and
        // sent.
        val intro: String? = commonInputPopup?.getMessagetext()
        if (intro == null) {
            showToast("请输入签名")
            return
        }
        this.intro = intro
        HttpUtil.updateIntro(this, intro, 1)
    }

    /**
     * 提交生日
     */
    fun saveBirthday(date: Date?) {
        // The formatted yyyy-MM-dd text is stored first, because onUpdateBirthdayResponse displays
        // this field.
        birthday = formatDate(date)
        HttpUtil.updateBirthday(this, birthday, 1)
    }

    /**
     * 提交性别,传值为1或2
     */
    fun submitGender(gender: String = "1") {
        // Stored as a String, while refreshUserInfoView compares the cached user's gender as an
        // Int (1 or 2).
        this.gender = gender
        HttpUtil.updateGender(this, gender, 1)
    }

    /**
     * 校验昵称，长度4-14，支持汉字、字母、数字、下划线，不能用数字开头
     */
    private fun isNicknameValid(): Boolean {
        // The text is trimmed the same way as in submitNickname, so the checked value and the
        // submitted value match.
        val nickname = commonInputPopup?.getMessagetext()?.trim()
        if (nickname.isNullOrBlank()) {
            showToast("请输入昵称")
            return false
        }
        val length: Int = AppUtil.getTextLength(nickname)
        // The lookahead rejects a leading digit. The character class allows only CJK ideographs
        // from U+4E00 to U+9FA5, underscore, ASCII letters and digits. For example, "9abc" fails
        // and "a_b1" matches.
        val regex = Regex("^(?!\\d)[\\u4e00-\\u9fa5_a-zA-Z0-9]+$")
        // The 4–14 limit is inclusive and applies to the count from AppUtil.getTextLength, not to
        // String.length.
        if (!regex.matches(nickname) || length < 4 || length > 14) {
            showToast("昵称由4-14个字符组成，支持汉字、字母、数字、下划线，不能用数字开头")
            return false
        }
        return true
    }

    /**
     * 头像可修改时打开更换头像的弹窗
     */
    fun onCheckAvatarResponse(item: ResponseItem<JsonObject>?) {
        // The response content is not read; getting this call is enough to open the popup.
        openAvatarPopup()
    }

    /**
     * 生日修改成功后刷新显示
     */
    fun onUpdateBirthdayResponse(item: ResponseItem<JsonObject>?) {
        binding?.personBirthdaySub?.text = birthday
    }

    /**
     * 性别修改成功后刷新显示
     */
    fun onUpdateGenderResponse(item: ResponseItem<JsonObject>?) {
        // Any value other than "1" or "2" shows the "unshow" text. refreshUserInfoView uses the
        // "notset" text for the same case.
        if (gender == "1") {
            binding?.personSexSub?.text =
                this@MinePersonSettingActivity.resources.getString(R.string.setting_person_sex_boy)
        } else if (gender == "2") {
            binding?.personSexSub?.text =
                this@MinePersonSettingActivity.resources.getString(R.string.setting_person_sex_girl)
        } else {
            binding?.personSexSub?.text =
                this@MinePersonSettingActivity.resources.getString(R.string.setting_person_sex_unshow)
        }
    }

    /**
     * 签名修改成功后刷新显示
     */
    fun onUpdateIntroResponse(item: ResponseItem<JsonObject>?) {
        binding?.personMessageSub?.text = intro
        //刷新用户信息；记得刷新h5用户信息
        EventBus.getDefault().post(NoticeH5Event(PersonalPageActivity::class.java))
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
    }

    /**
     * 昵称修改成功后刷新显示
     */
    fun onUpdateNicknameResponse(item: ResponseItem<JsonObject>?) {
        binding?.personNicknameSub?.text = nickname
    }

    /**
     * Another entry point that updates the nickname view in exactly the same way.
     */
    fun onNicknameSubmitted(item: ResponseItem<JsonObject>?) = onUpdateNicknameResponse(item)

    /**
     * 昵称可修改时打开修改昵称的弹窗
     */
    fun onCheckNicknameResponse(item: ResponseItem<JsonObject>?) {
        pickNickname()
    }

    /**
     * 刷新人格标签，无标签时显示空视图
     */
    fun onPersonalityLabelsResponse(item: ResponseItem<List<PersonalityLabelBean>>?, requestId: Int) {
        // A null or empty list shows the placeholder view and hides the list. setLabels is still
        // called, possibly with null. requestId is not used here.
        val labels = item?.data
        binding?.personalityLabelSub?.visibility =
            if (labels.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.personalityLabelMineList?.visibility =
            if (labels.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.personalityLabelMineList?.setLabels(labels)
    }

    /**
     * 头像上传成功
     */
    fun onAvatarUploaded(item: ResponseItem<JsonObject?>?) {
        // Posts SignPlanActionSuccessEvent, which onMessageEvent here also answers with
        // loadUserInfo, and then reloads the avatar directly.
        EventBus.getDefault().post(SignPlanActionSuccessEvent(WebViewActivity::class.java))
        loadUserInfo()
    }

    /**
     * 展示头像及其状态
     */
    fun onAvatarInfoResponse(item: ResponseItem<UserAvatarInfoBean>?) {
        item?.data?.url?.let { url ->
            GlideImageLoader.getInstance()
                .loadImage(this@MinePersonSettingActivity, url, binding?.personAvatarPreview, 0)
        }
        // The sub view is shown only when status is 0. INVISIBLE keeps its layout space in every
        // other case.
        binding?.personAvatarSub?.visibility =
            if (item?.data?.status == 0) View.VISIBLE else View.INVISIBLE
    }

    override fun error(t: Throwable?, requestId: Int) {
        // Id 16 is the avatar check from the avatar click listener. An ApiException there gets a
        // dialog whose confirm button still opens the avatar popup; all other failures go to the
        // base handler.
        if(requestId == 16 && t is ApiException){
            showErrorDialog(t.message)
        }else{
            super.error(t, requestId)
        }
    }

    /**
     * 展示异常弹窗
     */
    fun showErrorDialog(msg: String?) {
        // Cancel has no listener action. Only btn_ok opens the avatar popup, with isPop set to
        // false.
        val dialog = CommonPopupV2(
            this@MinePersonSettingActivity,
            "温馨提示",
            msg,
            "取消",
            "去设置"
        )
        dialog.setClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v?.id == R.id.btn_ok) {
                    openAvatarPopup(false)
                }
            }
        })
        val avatarPopups = XPopup.Builder(this@MinePersonSettingActivity)
            .isViewMode(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
        avatarPopups.show()
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Only requests sent with id 1 (updates and label loads) show loading. The checks (0 and
        // 16) and the avatar info request (0) run without it.
        return requestId == 1
    }

    /**
     * Avatar status events refetch the avatar info, label updates reload the labels, and other
     * events are ignored.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is SignPlanActionSuccessEvent) {
            loadUserInfo()
        } else if (messageEvent is PersonalityLabelUpdateEvent) {
            //刷新人格标签
            loadLabels()
        }
    }

    fun refreshUserInfoView() {
        // Fills the text fields from the cached user. A missing user leaves these texts null, and
        // the gender falls to the "notset" string.
        val user = AppUtil.getCurrentUser()
        binding?.personNicknameSub?.text = user?.nickname
        binding?.personMessageSub?.text = user?.intro
        if (user?.gender == 1) {
            binding?.personSexSub?.text =
                this@MinePersonSettingActivity.resources.getString(R.string.setting_person_sex_boy)
        } else if (user?.gender == 2) {
            binding?.personSexSub?.text =
                this@MinePersonSettingActivity.resources.getString(R.string.setting_person_sex_girl)
        } else {
            binding?.personSexSub?.text =
                this@MinePersonSettingActivity.resources.getString(R.string.setting_person_sex_notset)
        }
        binding?.personBirthdaySub?.text = user?.birthday
    }

    /**
     * Attaches the inflated layout directly to the container because attachToParent is true.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityMinePersonSettingBinding =
        ActivityMinePersonSettingBinding.inflate(inflater, container, true)
}
