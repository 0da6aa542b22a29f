/*
 * Runs the form for creating a society: a name, an optional introduction, an avatar, and an entry
 * rule that is either open to all or limited by member and growth-level conditions. The two entry
 * options share one toggle runnable built in bindCheckedState, and the condition checkboxes fall
 * back to the open option when both are cleared. The avatar goes from a photo popup through a
 * permission request to the gallery or camera, then to cropping, and onActivityResult stores the
 * cropped path. btnCreate calls submitCreation only after validateForm passes, and the reply comes
 * back through CreationCallback to onCreationResponse.
 */
package com.valvavia.sly.android.activity

import com.lxj.xpopup.XPopup

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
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

import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivitySocietyCreationBinding
import com.valvavia.sly.android.dialog.CommonSelectedPhotoPopup
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.zhihu.matisse.MimeType

import e.e.a.c.x_2
import e.e.a.c.z0
import e.g0.a.c_2
import e.g0.a.d.d_2
import e.p.c.k_2
import e.s0.a.f.d.b
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
import lib.kit.base.app.util.RequestParams
import com.valvavia.sly.android.util.JsonTextUtils as StringChecker
import lib.net.core.api.HttpClient

import java.io.File
import java.util.Date
import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

class SocietyCreationActivity : VbBaseActivity<ActivitySocietyCreationBinding>() {

    /**
     * Starts as the saved avatar. submitCreation sends an avatar only when this differs from the
     * saved one, which happens only after a crop result replaces it in onActivityResult.
     */
    private var avatarPath: String = SharedPreferenceUtil.getAvatar()

    /**
     * 建群时的人员状态变化处理
     */
    private fun bindCheckedState(
        clickView: AppCompatCheckedTextView?,
        statusView: AppCompatCheckedTextView?
    ) {

        // The runnable reads state after the click has already flipped clickView. If the
        // part-person view was clicked (statusView is ctvAllPerson) and is now checked, it gets
        // the selected icon, all-person is cleared, llCondition is shown and both conditions are
        // checked with growthLevel reset to 5. Clicking all-person does the reverse and hides
        // llCondition. If the clicked view ended up unchecked, neither branch acts.
        val runnable = Runnable {
            if (statusView == binding?.ctvAllPerson) {
                if (binding?.ctvPartPerson?.isChecked == true) {
                    binding?.ctvPartPerson?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_selected, 0
                    )
                    (binding?.ctvAllPerson)?.isChecked = false
                    // The let maps the just-cleared state to 0, so the right-hand drawable is
                    // removed.
                    binding?.ctvAllPerson?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, (binding?.ctvAllPerson)?.isChecked?.let { if (!it) 0 else R.drawable.ic_selected}!!, 0
                    )

                    binding?.llCondition?.visibility = View.VISIBLE
                    binding?.cbMemberLimit?.isChecked = true
                    binding?.cbGrowthLevel?.isChecked = true
                    // Entering conditional mode always restarts the level at its default of 5,
                    // whatever was shown before.
                    growthLevel = 5
                    binding?.tvGrowthLevel?.setText(growthLevel.toString())
                }
            } else if (statusView == binding?.ctvPartPerson) {
                if (binding?.ctvAllPerson?.isChecked == true) {
                    binding?.ctvAllPerson?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_selected, 0
                    )
                    (binding?.ctvPartPerson)?.isChecked = false
                    binding?.ctvPartPerson?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, (binding?.ctvPartPerson)?.isChecked?.let { if (!it) 0 else R.drawable.ic_selected}!!, 0
                    )
                    binding?.llCondition?.visibility = View.GONE
                }
            } else {
                // Reached only when statusView is neither of the two option views; the state is
                // left as it is and only logged.
                Log.e(
                    TAG,
                    "updateAllOrPartPersonStatus $clickView, $statusView"
                )
            }
        }

        // With no clickView the update runs at once, as the checkbox listener does after checking
        // ctvAllPerson itself. Otherwise it runs after each click has toggled clickView.
        if (clickView == null) {
            runnable.run()
        } else {
            clickView.setOnClickListener(CheckedToggleListener(clickView, runnable))
        }
    }

    /**
     * Keeps at least one condition checked. Clearing one checkbox while the other is already clear
     * checks ctvAllPerson and runs the all-person update directly, which hides llCondition.
     * Checking a box does nothing here.
     */
    private val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // CAN'T set all unchecked
            if (!isChecked) {

                if ((
                            buttonView == binding?.cbMemberLimit && binding?.cbGrowthLevel?.isChecked == false
                                    )
                    || (buttonView == binding?.cbGrowthLevel && binding?.cbMemberLimit?.isChecked == false)
                ) {
                    // fall back to the all-person option
                    binding?.ctvAllPerson?.isChecked = true
                    bindCheckedState(
                        null,
                        binding?.ctvPartPerson
                    )
                }
            }
        }
    }


    /**
     * Set by openCamera and read again in onActivityResult to get the Uri passed to cropImage, so
     * the same instance has to outlive the camera launch.
     */
    var cameraHelper: b? = null

    /**
     * Sent as growthLevel. repeatRunnable keeps it between 1 and 10, and it is reset to 5 whenever
     * conditional mode opens.
     */
    private var growthLevel = 5
    /**
     * Press state shared by both stepper buttons. isPressing stops repeats after release,
     * lastPressTime is the down time that gates each repeat, and isIncreasing records which button
     * the current touch came from.
     */
    private var isPressing = false
    private var lastPressTime: Long = 0
    private var isIncreasing = false

    /**
     * onActivityResult compares these codes to tell a gallery result from a camera result.
     */
    var matisseRequestCode = 23
    var cameraRequestCode = 24


    /**
     * 重复点击增加的时间和间隔
     */
    private val repeatRunnable = object : Runnable {
        // Steps growthLevel once per call and re-posts itself while the press lasts. Example: at
        // 9, holding plus shows 10 at once and then stays at 10 because min caps it; holding minus
        // from 2 gives 1 and stays there. A run that comes before 300 ms have passed since
        // lastPressTime neither steps nor re-posts.
        override fun run() {
            if (isPressing) {
                if (System.currentTimeMillis() - lastPressTime >= 300) { // 距上次按下满300毫秒才重复
                    if (isIncreasing) {
                        growthLevel = min(10, growthLevel + 1)
                        binding?.tvGrowthLevel?.setText(growthLevel.toString())
                    } else {
                        growthLevel = max(1, growthLevel - 1)
                        binding?.tvGrowthLevel?.setText(growthLevel.toString())
                    }
                    // 继续重复
                    postRepeat()
                }
            }
        }
    }

    /**
     * Both buttons post on tvMinus, so the single removeCallbacks on tvMinus at release cancels
     * repeats from either one.
     */
    private fun postRepeat() {
        binding?.tvMinus?.postDelayed(repeatRunnable, 300)
    }

    private fun onTouchEvent(
        v: View,
        event: MotionEvent
    ): Boolean {
        // lastPressTime is zeroed first so the immediate run on ACTION_DOWN passes the 300 ms
        // check. It is set to the down time only after that run, so the next posted run, 300 ms
        // later, measures from the press.
        lastPressTime = 0
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressing = true
                v.isPressed = true // 按下状态
                val downTime = System.currentTimeMillis()
                // 立即执行一次并启动重复
                repeatRunnable.run()
                lastPressTime = downTime
            }

            // Release or cancel removes any pending repeat and clears isPressing, so no further
            // step fires after the finger lifts.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                binding?.tvMinus?.removeCallbacks(repeatRunnable)
                isPressing = false
                v.isPressed = false
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs for
        // these buttons.
        return true
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun bindListeners() {
        binding?.tvMinus?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The direction flag is set before every event, including the down event, so each
                // touch steps in the direction of the button touched.
                isIncreasing = false
                return onTouchEvent(v, event)
            }
        })
        binding?.tvPlus?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                isIncreasing = true
                return onTouchEvent(v, event)
            }
        })
        binding?.btnCreate?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                if (validateForm()) {
                    // 请求创建群
                    submitCreation()
                }
            }

        })
        // ctvAllPerson starts checked, so the form opens with the all-person rule. Each option's
        // click runs the shared runnable with the other option as statusView.
        binding?.ctvAllPerson?.also {
            it.isChecked = true
            bindCheckedState(it, binding?.ctvPartPerson)
        }
        binding?.ctvPartPerson?.also {
            bindCheckedState(it, binding?.ctvAllPerson)
        }

        binding?.flAvatar?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                showPhotoPopup()
            }
        })

        // Both checkboxes share one listener, which compares buttonView to tell them apart.
        binding?.cbMemberLimit?.setOnCheckedChangeListener(checkedChangeListener)
        binding?.cbGrowthLevel?.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The name must not be blank
     * after trimming, must come back unchanged from StringChecker.filterInvalidChars, and must be
     * at most 10 characters once trimmed. The trimmed introduction may be empty but must be at
     * most 30 characters. Example: an 11-character name fails, and a 31-character introduction
     * fails only once the name has passed.
     */
    private fun validateForm(): Boolean {
        val inputName = binding?.etName?.text
        if (TextUtils.isEmpty(inputName?.trim())) {
            showToast("请输入社团名称")
            return false
        }
        if (!TextUtils.equals(inputName, StringChecker.filterInvalidChars(inputName?.toString()))) {
            showToast("社团名称包含无效字符")
            return false
        }
        inputName?.trim()?.length?.also {
            if (it > 10) {
                showToast("社团名称过长，最多10个字符")
                return false
            }
        }

        val inputIntro = binding?.etIntroduction?.text
        inputIntro?.trim()?.length?.also {
            if (it > 30) {
                showToast("社团介绍过长，最多30个字符")
                return false
            }
        }
        return true
    }

    /**
     * Shows the starting level of 5 and loads avatarPath, which holds the saved avatar until a
     * crop replaces it.
     */
    override fun initData() {
        binding?.tvGrowthLevel?.setText(growthLevel.toString())

        ImageLoader.getInstance().loadImage(
            this, avatarPath, binding?.ivAvatar
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        initTitleBar(
            title = this.resources.getString(R.string.society_create),
            isMenuDisplay = true,
            isBackDisplay = true
        )
    }

    /**
     * Passing true attaches the inflated layout to container directly.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyCreationBinding {
        return ActivitySocietyCreationBinding.inflate(inflater, container, true)
    }

    /**
     * The popup only starts the flow. photo_selected leads through the storage permission to the
     * gallery, and camera_selected leads through the camera and storage permissions to the camera.
     * Both paths end in cropImage via onActivityResult.
     */
    fun showPhotoPopup() {
        val photoPopup = CommonSelectedPhotoPopup(this)
        photoPopup.setMClickFastListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                if (v?.id == com.valvavia.iyoucloud.R.id.photo_selected) {
                    requestStoragePermission()
                } else if (v?.id == com.valvavia.iyoucloud.R.id.camera_selected) {
                    requestCameraPermission()
                }
            }
        })

        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .h0(false)
            .asCustom(photoPopup)
            .show()
    }

    /**
     * The camera opens only when allGranted is true; any denial shows the camera-and-storage
     * message instead.
     */
    private fun requestCameraPermission() {
        c_2.b(this)
            .b(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .q(object : d_2 {
                override fun a(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    if (allGranted) {
                        openCamera()
                    } else {
                        showToast(
                            getString(R.string.permission_storage_camera)
                        )
                    }
                }
            })
    }

    /**
     * The helper is kept in cameraHelper because onActivityResult needs the same instance to
     * obtain the Uri once cameraRequestCode returns.
     */
    private fun openCamera() {
        cameraHelper = b(this)
        cameraHelper?.f(
            e.s0.a.f.a.a_2(true, this@SocietyCreationActivity.packageName + ".fileprovider", "valvavia")
        )
        cameraHelper?.b(this, cameraRequestCode)
    }

    private fun requestStoragePermission() {
        c_2.b(this).b(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .q(object : d_2 {
                override fun a(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    if (allGranted) {
                        openGallery()
                    } else {
                        showToast(
                            getString(R.string.permission_storage)
                        )
                    }
                }
            })
    }

    /**
     * matisseRequestCode is passed in the last call, so onActivityResult recognises this result
     * and sends the first returned Uri to cropImage.
     */
    private fun openGallery() {
        e.s0.a.b.c(this)
            .a(MimeType.ofImage())
            .s(R.style.Matisse_Dracula)
            .c(false)
            .d(
                e.s0.a.f.a.a_2(true, this@SocietyCreationActivity.packageName + ".fileprovider", "valvavia")
            )
            .e(false)
            .j(1)
            .g(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .m(-0x1)
            .t(0.85f)
            .l(true)
            .i(10)
            .h(e.s0.a.d.b.a_2())
            .f(matisseRequestCode)
    }

    /**
     * Builds a form map. It holds avatar only when avatarPath differs from the saved avatar, name
     * always, introduction only when non-empty, and applyCondition as its string form. Example:
     * part-person with only the growth box checked at level 7 passes type 1 and growthLevel 7,
     * with no memberLimit. All-person passes only type 0, even if boxes were left checked.
     */
    override fun submitCreation(requestCode: Int) {

        val url: String = ApiUrls.buildUrl("/japi/social/society/create")

        val requestData = ArrayMap<String, String>(4)

        if (!TextUtils.equals(
                avatarPath, SharedPreferenceUtil
                    .getAvatar()
            )
        ) {
            // The bytes for the new path are sent as a string prefixed with
            // data:image/jpeg;base64. NO_WRAP keeps line breaks out of the value.
            val imageBytes: ByteArray = x_2.g(avatarPath)
            // 将字节数组转换为Base64字符串
            val base64Image: String = "data:image/${"jpeg"};base64," + Base64.encodeToString(
                imageBytes, Base64.NO_WRAP
            )
            requestData["avatar"] = base64Image
        }

        requestData["name"] = binding?.etName?.text.toString()

        val intro = binding?.etIntroduction?.text

        if (!TextUtils.isEmpty(intro)) {
            requestData["introduction"] = intro.toString()
        }
        val applyCondition = k_2()
        // A null binding or view counts as unchecked here, which gives type 0.
        val socType = if (binding?.ctvPartPerson?.isChecked.run { if (this == null) false else this }) 1 else 0
        applyCondition.z("type", socType)

        if (socType == 1) {
            if (binding?.cbMemberLimit?.isChecked.run { if (this == null) false else this }) {
                applyCondition.z("memberLimit", 1)
            }
            if (binding?.cbGrowthLevel?.isChecked.run { if (this == null) false else this }) {
                applyCondition.z("growthLevel", growthLevel)
            }
        }
        Log.i(TAG, "applyCondition $applyCondition")

        requestData["applyCondition"] = applyCondition.toString()

        val params = HashMap<String, String>()
        params.putAll(requestData)

        Log.i("requestData", "onSuccess begin " + Any::class.java)


        // The second build argument is whether a token is saved. CreationCallback receives this
        // activity as both requestView and baseView, and 262144 is passed as both its requestCode
        // and its retry count.
        HttpClient.post(
            url,
            RequestParams.build(
                params, !TextUtils.isEmpty(SharedPreferenceUtil
            .getToken()))
            , CreationCallback(
                262144,
                this@SocietyCreationActivity,
                this@SocietyCreationActivity,
                262144
            )
        )
    }

    /**
     * Acts only on a non-null response with errcode 0. It shows the success toast, sets RESULT_OK
     * with the string form of data under "societyNo", and leaves via onBackPressed so the caller
     * receives it. A null response from a failure, or a non-zero errcode, leaves the form open
     * with no message from here.
     */
    override fun <T> onCreationResponse(response: ResponseItemV2<T>?, requestCode: Int) {
        response?.apply {
            if (this.errcode == 0) {
                showToast(getString(com.valvavia.sly.android.R.string.society_creation_success),
                    R.mipmap.icon_tips_success)

                setResult(Activity.RESULT_OK, Intent().apply {
                    this.putExtra(
                        "societyNo", response?.data?.toString()
                    )
                })
                onBackPressed()
            }
        }
    }

    /**
     * Routes results by code. Gallery and camera results go to cropImage, a RESULT_OK with code 69
     * and data takes the Uri read from data as the new avatar, and result code 96 with data shows
     * the message of the error read from data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult requestCode=$requestCode, resultCode=$resultCode")
        if (requestCode == matisseRequestCode && resultCode == Activity.RESULT_OK) {
            val mSelected: List<Uri> = e.s0.a.b.i(data)
            cropImage(mSelected[0])
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            val cameraUri: Uri? = cameraHelper?.d()
            cameraUri?.also {
                cropImage(it)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            if (data != null) {
                val resultUri: Uri? = e.p0.a.b.e(data)
                resultUri?.also {
                    // avatarPath changes only when the Uri has a path, and that changed path is
                    // what makes submitCreation send the avatar.
                    it.path?.apply {
                        binding?.ivAvatar?.setImageURI(it)
                        avatarPath = it.path.toString()
                    }
                }
            }
        } else if (resultCode == 96 && data != null) {
            val err: Throwable? = e.p0.a.b.a(data)
            showToast(err?.message)
        }
    }

    /**
     * imageUri comes from the gallery or camera branch of onActivityResult. destinationUri is a
     * .jpg in externalCacheDir, named by passing the current Date through z0.b.
     */
    private fun cropImage(imageUri: Uri) {
        val options = e.p0.a.b.a_2()
        options.p(true)
        options.e(false)
        options.x(Color.BLACK)
        options.v(true)
        val destinationUri = Uri.fromFile(
            File(
                externalCacheDir,
                String.format("%s.jpg", z0.b(Date()))
            )
        )

        // 启动UCrop activity
        e.p0.a.b.i(
            imageUri, destinationUri
        )
            .o(1f, 1f)
            .p(360, 360)
            .q(options)
            .j(this)
    }

    /**
     * launch starts the screen for a result. A successful creation returns RESULT_OK with
     * "societyNo" to the given requestCode, which defaults to 0.
     */
    companion object Launcher {
        const val TAG: String = "SocietyCreationActivity"

        fun launch(activity: Activity, requestCode: Int = 0) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    SocietyCreationActivity::class.java
                ), requestCode
            )
        }
    }
}
