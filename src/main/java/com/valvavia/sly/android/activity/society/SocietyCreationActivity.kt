/*
 * Runs the society creation screen: the user enters a name and introduction, picks a logo from
 * album or camera and crops it square, chooses open or conditional membership and a join mode,
 * then submits. onStatusReset wires listeners; onDataPrepared shows the starting level and avatar.
 * Two pairs of checked text views act as exclusive choices through the toggle listeners and update
 * methods, and the level stepper repeats through a delayed runnable sharing the press fields.
 * Submitting validates, builds parameters and sends them with SocietyCreationRequestCallback,
 * which hands the response to updateData.
 */
package com.valvavia.sly.android.activity.society

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.listener.ViewClickListener
import app.base.HttpRequester
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyCreationBinding
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.dialog.CommonSelectedPhotoPopup
import com.valvavia.sly.android.event.RefreshUserInfo
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ImagesUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.MimeType
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.engine.impl.GlideEngine
import camera.PhotoCapturer
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus

class SocietyCreationActivity : VbBaseActivity<ActivitySocietyCreationBinding>(){
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on either stepper button; adjustCount
     * stops stepping and rescheduling once it is false.
     */
    private var isPressing = false
    /**
     * Direction of the current press, set by whichever button's touch handler received the event.
     */
    private var isIncreasing = false
    /**
     * Time of the current ACTION_DOWN; adjustCount steps only once 300 ms have passed since it.
     * handleAdjustTouch explains why it is briefly zero.
     */
    private var pressStartTime = 0L
    /**
     * Kept from openCamera so onActivityResult can read the captured photo's URI; null until the
     * camera is first opened.
     */
    var photoPicker: PhotoCapturer? = null
    /**
     * Starts as the default avatar and is replaced by the cropped file's path; requestData uploads
     * an image only when this differs from the default.
     */
    private var avatarPath: String? = SharedPreferenceUtil.getDefaultSocietyAvatar()
    /**
     * One listener shared by both join-condition switches, so onTypeCheckedChanged can tell from
     * the button which one changed.
     */
    private val checkChangeListener = CompoundButton.OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
        onTypeCheckedChanged(button, isChecked)
    }

    /**
     * Required growth level shown in the stepper, kept within 1..10 by adjustCount and reset to 5
     * whenever conditional membership is chosen.
     */
    private var growthLevel = 5
    private val adjustRunnable = Runnable { adjustCount() }
    /**
     * Request codes that let onActivityResult tell an album pick from a camera capture.
     */
    var requestAlbumCode = 0x17
    var requestCameraCode = 0x18

    companion object {
        const val TAG = "SocietyCreationActivity"

        /**
         * Opens the screen for a result; on success the caller receives RESULT_OK with the
         * response data in the societyNo extra.
         */
        fun start(activity: Activity, requestCode: Int = 0) {
            activity.startActivityForResult(Intent(activity, SocietyCreationActivity::class.java), requestCode)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStatusReset() {
        // Both stepper buttons share handleAdjustTouch; only the direction flag set before it
        // differs.
        binding?.societyCreateLevelDown?.setOnTouchListener(::onDecreaseTouch)
        binding?.societyCreateLevelUp?.setOnTouchListener(::onIncreaseTouch)
        binding?.societyCreate?.setOnClickListener(object : ViewClickListener(){
            override fun onSingleClick(view: View?) {
                if (validateInput()) {
                    requestData()
                }
            }
        })
        // The first option of each pair starts checked, and each view is bound with the other as
        // its partner so choosing one clears the other.
        binding?.societyCreateAllPerson?.also {
            it.isChecked = true
            bindPersonToggle(it, binding?.societyCreatePartPerson)
        }
        binding?.societyCreatePartPerson?.also {
            bindPersonToggle(it, binding?.societyCreateAllPerson)
        }
        binding?.allPeopleAuto?.also {
            it.isChecked = true
            bindTypeToggle(it, binding?.perPeopleApply)
        }
        binding?.perPeopleApply?.also {
            bindTypeToggle(it, binding?.allPeopleAuto)
        }
        binding?.societyLogoContainer?.setOnClickListener(object : ViewClickListener(){
            override fun onSingleClick(view: View?) {
                showPhotoPopup()
            }
        })
        // Both condition switches share one listener, which falls back to open membership once
        // neither is on.
        binding?.societyCreateNeedMember?.setOnCheckedChangeListener(checkChangeListener)
        binding?.societyCreateNeedLevel?.setOnCheckedChangeListener(checkChangeListener)
    }

    /**
     * Only an uncheck matters. Example: member is already off and the user turns level off;
     * bothOff is true, so all-person is checked and bindPersonToggle(null, part-person) runs
     * updatePersonStatus at once, which unchecks part-person and hides the conditions panel.
     */
    private fun onTypeCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            val bothOff = (button == binding?.societyCreateNeedMember && binding?.societyCreateNeedLevel?.isChecked == false)
                    || (button == binding?.societyCreateNeedLevel && binding?.societyCreateNeedMember?.isChecked == false)
            if (bothOff) {
                // With no join condition left, fall back to letting anyone join
                binding?.societyCreateAllPerson?.isChecked = true
                bindPersonToggle(null, binding?.societyCreatePartPerson)
            }
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(resources.getString(R.string.society_create), true, whiteMode = true)
    }

    /**
     * Bottom popup offering album or camera; the chosen item leads to the matching permission
     * request, which opens the picker only if everything is granted.
     */
    fun showPhotoPopup() {
        val customView: BaseBottomPopupView = CommonSelectedPhotoPopup(this)
        customView.mClickFastListener = (object : ViewClickListener() {
            override fun onSingleClick(view: View?) {
                if (view != null && view.getId() == R.id.photo_selected) {
                    requestAlbumPermission()
                } else if (view != null && view.getId() == R.id.camera_selected) {
                    requestCameraPermission4()
                }
            }
        })
        val builder = XPopup.Builder(this)
        builder.dismissOnTouchOutside(true).dismissOnBackPressed(true).enableDrag(false).asCustom(customView).show()
    }

    /**
     * Checks run in order and stop at the first failure with a prompt: name blank after trimming,
     * name altered by filterInvalidChars (compared untrimmed), trimmed name over 10 characters,
     * trimmed introduction over 30. Example: an 11-character name fails the third check, while an
     * empty introduction passes.
     */
    private fun validateInput(): Boolean {
        val name = binding?.societyName?.text
        if (TextUtils.isEmpty(name?.trim())) {
            showMessage("请输入社团名称")
            return false
        }
        if (!TextUtils.equals(name, JsonTextUtils.filterInvalidChars(name?.toString()))) {
            showMessage("社团名称包含无效字符")
            return false
        }
        if ((name?.trim()?.length ?:0) > 10) {
            showMessage("社团名称过长，最多10个字符")
            return false
        }
        val description = binding?.societyIntro?.text
        if ((description?.trim()?.length ?:0) > 30) {
            showMessage("社团介绍过长，最多30个字符")
            return false
        }
        return true
    }

    /**
     * With a view, installs a listener that flips it and then reconciles it with its partner; with
     * null, the reconciliation runs at once instead.
     */
    private fun bindTypeToggle(views: AppCompatCheckedTextView?, partners: AppCompatCheckedTextView?) {
        val updateAction = Runnable { updateAutoApplyState(partners, views) }

        if (views == null) {
            updateAction.run()
        } else {
            views.setOnClickListener(CheckToggleClickListener(views, updateAction))
        }
    }

    /**
     * Same pattern as bindTypeToggle; onTypeCheckedChanged calls it with null to force the pair
     * back to all-person without a click.
     */
    private fun bindPersonToggle(views: AppCompatCheckedTextView?, partners: AppCompatCheckedTextView?) {
        val updateAction = Runnable { updatePersonStatus(partners, views) }

        if (views == null) {
            updateAction.run()
        } else {
            views.setOnClickListener(MutualCheckToggleClickListener(views, updateAction))
        }
    }

    /**
     * Called with the clicked view's partner after the click flipped the clicked view, and acts
     * only if that view ended up checked: it marks it, unchecks the partner and clears its mark.
     * Choosing part-person also shows the conditions panel, turns both conditions on and resets
     * the level to 5; choosing all-person hides the panel. A click that unchecks a view changes
     * nothing else here.
     */
    private fun updatePersonStatus(partner: AppCompatCheckedTextView?, targetView: AppCompatCheckedTextView?) {
        when (partner) {
            binding?.societyCreateAllPerson -> {
                if (binding?.societyCreatePartPerson?.isChecked == true) {
                    binding?.societyCreatePartPerson?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_selected, 0)
                    binding?.societyCreateAllPerson?.apply {
                        isChecked = false
                        setCompoundDrawablesWithIntrinsicBounds(0,0, if (isChecked) R.drawable.ic_selected else 0, 0)
                    }
                    binding?.societyCreateNeeds?.visibility = View.VISIBLE
                    // Setting these to true reaches onTypeCheckedChanged with isChecked true,
                    // which does nothing.
                    binding?.societyCreateNeedMember?.isChecked = true
                    binding?.societyCreateNeedLevel?.isChecked = true
                    growthLevel = 5
                    binding?.societyCreateLevel?.text = growthLevel.toString()
                }
            }
            binding?.societyCreatePartPerson -> {
                if (binding?.societyCreateAllPerson?.isChecked == true) {
                    binding?.societyCreateAllPerson?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_selected, 0)
                    binding?.societyCreatePartPerson?.apply {
                        isChecked = false
                        setCompoundDrawablesWithIntrinsicBounds(0,0, if (isChecked) R.drawable.ic_selected else 0, 0)
                    }
                    binding?.societyCreateNeeds?.visibility = View.GONE
                }
            }
            else -> {
                // A partner outside the pair is only logged.
                Log.e(className, "updateAllOrPartPersonStatus $targetView, $partner")
            }
        }
    }

    /**
     * Same reconciliation for the join-mode pair, without side effects: when the clicked view is
     * now checked, it is marked and its partner unchecked. requestData reads the result as
     * joinMode.
     */
    private fun updateAutoApplyState(partner: AppCompatCheckedTextView?, targetView: AppCompatCheckedTextView?) {
        when (partner) {
            binding?.allPeopleAuto -> {
                if (binding?.perPeopleApply?.isChecked == true) {
                    binding?.perPeopleApply?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_selected, 0)
                    binding?.allPeopleAuto?.apply {
                        isChecked = false
                        setCompoundDrawablesWithIntrinsicBounds(0,0, if (isChecked) R.drawable.ic_selected else 0, 0)
                    }
                }
            }
            binding?.perPeopleApply -> {
                if (binding?.allPeopleAuto?.isChecked == true) {
                    binding?.allPeopleAuto?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_selected, 0)
                    binding?.perPeopleApply?.apply {
                        isChecked = false
                        setCompoundDrawablesWithIntrinsicBounds(0,0, if (isChecked) R.drawable.ic_selected else 0, 0)
                    }
                }
            }
            else -> {
                Log.e(className, "updateAllAutoOrPerApply $targetView, $partner")
            }
        }
    }

    private fun onDecreaseTouch(operationView: View, motionEvent: MotionEvent): Boolean {
        isIncreasing = false
        return handleAdjustTouch(operationView, motionEvent)
    }

    private fun onIncreaseTouch(operationView: View, motionEvent: MotionEvent): Boolean {
        isIncreasing = true
        return handleAdjustTouch(operationView, motionEvent)
    }

    /**
     * Always posts on the level-down view, so a single removeCallbacks on that view cancels
     * pending repeats whichever button is held.
     */
    private fun postAdjust(){
        binding?.societyCreateLevelDown?.postDelayed(adjustRunnable, 300L)
    }

    // Repeats while the button is held down
    private fun adjustCount(){
        // Each pass steps once, clamped to 1..10, and reposts itself 300 ms later. Example:
        // holding up at 10 keeps showing 10 while still rescheduling until the press ends.
        if (isPressing && System.currentTimeMillis() - pressStartTime >= 300L) {
            if (isIncreasing) growthLevel = (growthLevel+1).coerceAtMost(10)
            else growthLevel = (growthLevel-1).coerceAtLeast(1)

            binding?.societyCreateLevel?.text = growthLevel.toString()
            postAdjust()
        }
    }

    /**
     * Returns true for every event so the button keeps receiving the gesture through ACTION_UP.
     */
    private fun handleAdjustTouch(operationView: View, motionEvent: MotionEvent): Boolean {
        // This is reset on every event, so the immediate run on ACTION_DOWN passes the 300 ms
        // check (now minus 0) and applies one step at once. The real start time, taken before that
        // step, is recorded only after it.
        pressStartTime = 0L

        when (motionEvent.action) {
            // Example: down at time t steps once immediately, then repeats at about t+300 and
            // t+600 while held.
            MotionEvent.ACTION_DOWN -> {
                isPressing = true
                operationView.isPressed = true
                val downTime = System.currentTimeMillis()
                adjustRunnable.run()
                pressStartTime = downTime
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cancels the pending repeat; one already running also stops by itself because
                // isPressing is now false.
                binding?.societyCreateLevelDown?.removeCallbacks(adjustRunnable)
                isPressing = false
                operationView.isPressed = false
            }
        }
        return true
    }

    /**
     * Shows the starting level and loads the current avatar, initially the default, into the logo
     * view.
     */
    override fun onDataPrepared() {
        binding?.societyCreateLevel?.text = growthLevel.toString()
        GlideImageLoader.getInstance().loadImage(this, avatarPath, binding?.societyLogo)
    }

    /**
     * Inflates with attachToRoot true, so the layout is added into the supplied root.
     */
    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup): ActivitySocietyCreationBinding {
        return ActivitySocietyCreationBinding.inflate(inflater, root, true)
    }

    /**
     * The explanatory float window appears only if some permission is missing, but the request is
     * always made; its callback hides the window and opens the camera only when all three are
     * granted.
     */
    private fun requestCameraPermission4() {
        if (!PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            val title = getString(R.string.permission_storage_camera_float_title)
            val desc = getString(R.string.permission_storage_camera_float_desc)

            AppUtil.showMsgFloatWindow(title, desc)
        }

        PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { all, _, _ -> onCameraPermissionResult(all) }
    }

    private fun onCameraPermissionResult(all: Boolean) {
        AppUtil.hideMsgFloatWindow()
        if (all) {
            openCamera()
        } else {
            showMessage(getString(R.string.permission_storage_camera))
        }
    }

    /**
     * A new capturer each time, using this package's file provider authority; the capture result
     * arrives in onActivityResult under requestCameraCode.
     */
    private fun openCamera() {
        photoPicker = PhotoCapturer(this)
        photoPicker?.setStrategy(CaptureStrategy(true, "$packageName.fileprovider", "valvavia"))
        photoPicker?.startCapture(this, requestCameraCode)
    }

    /**
     * Same flow as the camera request, with only the two storage permissions; the album opens only
     * when both are granted.
     */
    private fun requestAlbumPermission() {
        if (!PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val title = getString(R.string.permission_storage_float_title)
            val desc = getString(R.string.permission_storage_float_desc)

            AppUtil.showMsgFloatWindow(title, desc)
        }

        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { all, _, _ -> onAlbumPermissionResult(all) }
    }

    private fun onAlbumPermissionResult(all: Boolean) {
        AppUtil.hideMsgFloatWindow()
        if (all) {
            openAlbum()
        } else {
            showMessage(getString(R.string.permission_storage))
        }
    }

    /**
     * Picker limited to one image with in-picker capture off; the selection returns to
     * onActivityResult under requestAlbumCode.
     */
    private fun openAlbum() {
        Matisse.from(this).choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false).captureStrategy(CaptureStrategy(true, "$packageName.fileprovider", "valvavia")).capture(false)
            .maxSelectable(1) //图片选择数量
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).originalEnable(true).maxOriginalSize(10).imageEngine(GlideEngine()).forResult(requestAlbumCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(className, "onActivityResult requestCode=$requestCode, resultCode=$resultCode")
        if (requestCode == requestAlbumCode && resultCode == RESULT_OK) {
            val mSelected = Matisse.obtainResult(data)
            // Only the first URI is used, matching maxSelectable(1).
            startCrop(mSelected[0])
        } else if (requestCode == requestCameraCode && resultCode == RESULT_OK) {
            val takeUri = photoPicker?.getPhotoUri()
            takeUri?.let { startCrop(it) }
        }else if (resultCode == RESULT_OK && requestCode == 0x45) {
            if (data == null) return

            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                val path = resultUri.path
                // Without a file path, the logo and avatarPath stay unchanged.
                if (path == null) return

                binding?.societyLogo?.setImageURI(resultUri)
                avatarPath = path
            }
        } else if (resultCode == 0x60 && data != null) {
            val error = UCrop.getError(data)
            showMessage(error?.message)
        }
    }

    /**
     * Crops into the external cache dir under a name built from the current time, fixed to a 1:1
     * ratio and at most 360×360 pixels; UCrop delivers its result back to onActivityResult.
     */
    private fun startCrop(takeUri: Uri) {
        val method = ImagesUtil.getCropOptions(this)
        val path = "${TimeUtils.date2String(Date())}.jpg"
        val destination = Uri.fromFile(File(externalCacheDir, path))

        UCrop.of(takeUri, destination).withAspectRatio(1f, 1f).withMaxResultSize(360, 360).withOptions(method).start(this)
    }

    /**
     * The avatar is sent only when avatarPath differs from the default, as the file's bytes in
     * unwrapped base64 inside a data:image/jpeg URI. The introduction is sent only when non-empty.
     * applyCondition is JSON: type 1 for part-person, else 0; for type 1, memberLimit 1 and
     * growthLevel are added for each checked switch. Example: part-person with only level on at 7
     * gives {"type":1,"growthLevel":7}. joinMode is "0" when per-people-apply is checked, else
     * "1".
     */
    override fun requestData(requestCode: Int) {
        val url = HttpUtil.buildApiUrl("/japi/social/society/create")
        val params = ArrayMap<String, String>(4)

        if (!TextUtils.equals(avatarPath, SharedPreferenceUtil.getDefaultSocietyAvatar())) {
            val encodedString = String.format("data:image/%s;base64,%s", "jpeg",
                Base64.encodeToString(FileIOUtils.readFile2BytesByStream(avatarPath), Base64.NO_WRAP))

            params["avatar"] = encodedString
        }

        params["name"] = binding?.societyName?.text.toString()

        val description = binding?.societyIntro?.text
        if (!TextUtils.isEmpty(description)) {
            params["introduction"] = description.toString()
        }

        val applyCondition = JsonObject()
        val type = if (binding?.societyCreatePartPerson?.isChecked == true) 1 else 0

        applyCondition.addProperty("type", type)
        if (type == 1) {
            if (binding?.societyCreateNeedMember?.isChecked == true) {
                applyCondition.addProperty("memberLimit", 1)
            }
            if (binding?.societyCreateNeedLevel?.isChecked == true) {
                applyCondition.addProperty("growthLevel", growthLevel)
            }
        }

        Log.i(className, "applyCondition $applyCondition")
        params["applyCondition"] = applyCondition.toString()
        params["joinMode"] = if (binding?.perPeopleApply?.isChecked == true) "0" else "1"

        // Copied into a HashMap for RequestSigner, which adds common parameters and is told
        // whether a non-empty token is stored; the response returns through the callback with
        // request code 262144.
        val mapRequestParams = HashMap<String, String>()
        mapRequestParams.putAll(params)
        Log.i("requestData", "onSuccess begin ${Any::class.java}")
        val mapRequestParams2 = RequestSigner.addCommonParamsOptional(mapRequestParams, !TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
        HttpRequester.request<ResponseItem<Any>>(url, mapRequestParams2, SocietyCreationRequestCallback(this, 262144, url))
    }

    /**
     * Receives both outcomes from SocietyCreationRequestCallback. A null response on failure, or a
     * non-zero errcode, leaves the screen open with nothing done here. On errcode 0 it shows the
     * success toast, posts the refresh event, returns RESULT_OK with response.data as a string,
     * and closes the screen.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        if (response != null) {
            if (response.errcode == 0) {
                showToast(getString(R.string.society_creation_success),
                    R.mipmap.icon_tips_success)
                // The user's society changed: the app asks for the user's data again (the MY tab's society with it).
                EventBus.getDefault().post(RefreshUserInfo())
                val intent = Intent()
                intent.putExtra("societyNo", response.data?.toString())
                setResult(RESULT_OK, intent)
                onBackPressed()
            }
        }
    }
}
