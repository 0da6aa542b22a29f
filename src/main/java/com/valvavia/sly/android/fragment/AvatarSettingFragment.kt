/*
 * Shows the user's avatar with a grid of avatar borders, lets the user pick a border and apply it,
 * and lets the user replace the avatar photo. initData sends several HttpUtil requests with this
 * fragment as the receiver. The public on… methods take the matching responses and update the
 * Avatar view, the border grid and the confirm button. selectedBorderId links a grid tap, the
 * confirm button and each later list refresh. selectedBorderUrl is set before setAvatarBorder is
 * called and read when that call succeeds. A photo change runs from the source popup to a
 * permission request, then to the gallery or camera, then onActivityResult, the cropper and an
 * upload.
 */
package com.valvavia.sly.android.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.PersonMainActivity
import com.valvavia.sly.android.activity.SignActivity
import com.valvavia.sly.android.activity.SocietyRecommendationActivity
import com.valvavia.sly.android.adapter.AvatarBorderAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.AvatarBorderBean
import com.valvavia.sly.android.bean.UserAvatarInfoBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.dialog.CommonSelectedPhotoPopup
import com.valvavia.sly.android.event.Event
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.sdk.util.GsonUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.zhihu.matisse.MimeType
import common.cloud.base.core.helper.MemberColorHelper
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener as ClickListener
import com.blankj.utilcode.util.SizeUtils
import f.e.a.c.z0
import f.f0.a.c_2
import f.f0.a.d.d_2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus

class AvatarSettingFragment : BaseFragment() {

    companion object {
        const val TAG = "AvatarSetting"
        const val GRID_SPAN_COUNT = 3

        /**
         * When onAvatarFrameListLoaded gets this requestCode and the currently selected border now
         * has status 1, it applies that border at once without a second tap.
         */
        const val REQUEST_APPLY_BORDER = 65536

        fun createInstance(): AvatarSettingFragment {
            return AvatarSettingFragment()
        }
    }

    /**
     * If this popup is showing, onAvatarFrameListLoaded refreshes the selected item's button just
     * as it does when the confirm button is visible. A successful border set dismisses it.
     */
    var popupView: BottomPopupView? = null

    /**
     * Kept in a field because the camera branch of onActivityResult calls d() on this same
     * instance and passes any non-null result to openCropper.
     */
    var photoPicker: f.q0.a.f.d.b? = null

    var currentAvatarUrl: String? = null
    /**
     * Set just before setAvatarBorder is sent and shown by onAvatarSetResponse once the server
     * accepts. It is an empty string for the default item, so loadAvatarBorder hides the border
     * layer. It is reset to empty when the response is null.
     */
    var selectedBorderUrl: String? = null
    /**
     * -1 means nothing is selected. It must differ from 0, which is the id of the default
     * no-border item, so that tapping that item can still be selected and toggled.
     */
    var selectedBorderId = -1

    /**
     * These two codes let onActivityResult tell a gallery result from a camera result.
     */
    var pickRequestCode = 0x17
    var cameraRequestCode = 0x18

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_setting
    }

    override fun initListener() {

        val imgAvatar = requireView().findViewById<Avatar>(R.id.avatar)

        // Part 32 of the Avatar view is the tap target that opens the photo source popup.
        val imgAvatarEdit = imgAvatar.getPartView(32)
        imgAvatarEdit?.setOnClickListener {
            showPhotoSelectPopup()
        }

        val swipeRefreshLayout =
            view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
        // Pull-to-refresh reruns every request in initData. The spinner is stopped in end().
        swipeRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                initData()
            }
        })

    }

    /**
     * finishRefresh runs on every end call whatever the requestId is. The spinner therefore stops
     * as soon as the first of initData's requests ends, not the last.
     */
    override fun end(requestId: Int) {
        super.end(requestId)

        val swipeRefreshLayout =
            view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.finishRefresh()

    }


    /**
     * The requests do not depend on each other's results, so their order here does not matter.
     * Each result is handled in its own callback. onMySocietyLoaded only logs the level.
     */
    override fun initData() {
        SearchRequests.requestUserInfo(this)
        SearchRequests.requestMySociety(this)

        refreshAvatar()
        requestAvatarList()
        SearchRequests.requestMemberInfo(this)
    }

    override fun initView() {
        // recycler view
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.avatar_border_list)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, GRID_SPAN_COUNT)
        recyclerView.setHasFixedSize(true)

        // An empty decoration adds no offsets, so grid items sit edge to edge.
        val itemDecoration = object : RecyclerView.ItemDecoration() {}
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * A null url leaves the avatar image as it was, but the frame part is still updated. It is
     * shown only when status is 0 and hidden for any other status or a null response. The !!
     * throws if part 1 is missing.
     */
    fun onUserAvatarLoaded(response: ResponseItem<UserAvatarInfoBean>?) {
        response?.data?.url?.let {
            currentAvatarUrl = it

            val imageView =
                requireView().findViewById<Avatar>(R.id.avatar).getPartView(1)
            ImageLoader.getInstance().loadImage(requireContext(), it, imageView!! as ImageView, 0)
        }

        val imgFrame =
            requireView().findViewById<Avatar>(R.id.avatar).getPartView(64)
        if (imgFrame != null) {
            imgFrame.visibility =
                if (response?.data?.status == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds the grid as: the "my" title, a default no-border item, the owned (1) and in-use (2)
     * borders, then a "recommended" title followed by every other border. Example: the response
     * holds A(1), B(2), C(0) and D(0). That gives title, default(1), A, B, title, C, D. The
     * default item has status 1 because B is in use. Nothing is changed when the response is null
     * or errcode is non-zero.
     */
    fun onAvatarFrameListLoaded(response: ResponseItemV2<List<AvatarBorderBean>>?, requestCode: Int = 0) {
        Log.d(TAG, "updateAvatarFrameList ${response?.errcode}, ${response?.errmsg}")

        f.e.a.c.k_2.n("no_border")

        if (response != null && response.errcode == 0) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.avatar_border_list)

            // 没有使用中的边框时，默认项为使用中
            var isAvatarUsing = true

            val avatarBorderList = mutableListOf<AvatarBorderBean>()

            response.data?.forEach {
                // Every item, owned or not, previews the border on the stored user avatar.
                it.demoUrl = SharedPreferenceUtil.getUserAvatar()
                if (it.status == 1) {
                    // 已持有的显示
                    avatarBorderList.add(it)
                } else if (it.status == 2) {
                    // 使用中的显示
                    avatarBorderList.add(it)
                    isAvatarUsing = false
                }
            }

            // 插入默认的空处理
            avatarBorderList.add(0, AvatarBorderBean().apply {
                demoUrl = SharedPreferenceUtil.getUserAvatar()
                name = getString(R.string.st_default_description)
                // 特殊处理，是否使用中
                status = if (isAvatarUsing) 2 else 1
                // 特殊处理，取消边框。
                id = 0
            })

            // 插入我的标题。
            avatarBorderList.add(0, AvatarBorderBean(StBaseAdapter.Type.TITLE.ordinal).apply {
                itemDes = "我的头像框"
            })

            // insertSize is the end of the "my" section. With A and B owned, as in the example, it
            // is 4. C and D are appended, the size becomes 6, and the title goes in at index 4. If
            // nothing is appended, the sizes match and no empty "recommended" heading appears.
            val insertSize = avatarBorderList.size
            response.data?.forEach { borderBean ->
                if (!avatarBorderList.contains(borderBean)) {
                    avatarBorderList.add(borderBean)
                }
            }
            // 避免没有头像框重复多一个推荐项。
            if (avatarBorderList.size != insertSize) {
                avatarBorderList.add(insertSize, AvatarBorderBean(StBaseAdapter.Type.TITLE.ordinal).apply {
                    itemDes = "推荐头像框"
                })
            }

            // set adapter
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as AvatarBorderAdapter).setList(avatarBorderList)
            } else {
                val viewTypeArray = SparseIntArray().apply {
                    // 内容
                    this.put(StBaseAdapter.Type.DEFAULT.ordinal, R.layout.avatar_border_item_view)
                    // 标题
                    this.put(StBaseAdapter.Type.TITLE.ordinal, R.layout.avatar_border_title_item_view)
                }

                val adapter =
                    AvatarBorderAdapter(viewTypeArray, avatarBorderList)
                (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
                    adapter.getSpanSizeLookup()
                // Title rows ignore taps. Tapping the item that is already selected hides the
                // confirm button and clears the selection. Tapping any other item selects it and
                // shows the button.
                adapter.setOnItemClickListener { _, _, position ->
                    if (adapter.getItemViewType(position) == StBaseAdapter.Type.TITLE.ordinal) {
                        return@setOnItemClickListener
                    }
                    val item = adapter.data[position] as AvatarBorderBean
                    if (item.id == selectedBorderId) {
                        hideConfirmButton()
                    } else {
                        showConfirmButton(item)
                    }
                }

                // 底部留白
                val footerView = Space(context).apply {
                    minimumHeight = SizeUtils.dp2px(84F)
                }
                adapter.addFooterView(footerView)
                recyclerView.adapter = adapter
            }

            // 确认按钮显示时，刷新选中项的按钮状态
            if ((popupView?.isShow == true) ||
                (requireView().findViewById<View>(R.id.outfit_confirm_button).visibility == View.VISIBLE)) {
                val itemAdapter = recyclerView.adapter as AvatarBorderAdapter
                itemAdapter.data.forEachIndexed { index, any ->
                    val itemBean = any as AvatarBorderBean
                    if (itemBean.id == selectedBorderId) {
                        bindConfirmButton(itemBean)
                        if (REQUEST_APPLY_BORDER == requestCode) {
                            if (itemBean.status != null && itemBean.status == 1){
                                // 已持有，直接使用
                                selectedBorderUrl = if (isDefaultName(itemBean.name)) "" else itemBean.url
                                SearchRequests.setAvatarBorder(this, itemBean.id, itemBean.useType)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logs the society level. Nothing else in this fragment uses it.
     */
    fun onMySocietyLoaded(response: ResponseItemV2<MySocietyBean>?, requestCode: Int = 0) {
        val mySocietyLevel = response?.data?.societyInfoResult?.society?.level

        Log.i(TAG, "updateData mySocietyLevel=$mySocietyLevel")
    }

    /**
     * On success, the border url captured when the user clicked is drawn at once. Events go to
     * MainActivity and PersonMainActivity, and the list is fetched again so statuses and the
     * confirm button update. A non-zero errcode only shows the server message and keeps
     * selectedBorderUrl.
     */
    fun onAvatarSetResponse(response: ResponseItemV2<f.p.c.k_2>?, requestCode: Int = 0) {
        if (response == null) {
            selectedBorderUrl = ""
        } else {
            if (response.errcode == 0) {
                popupView?.dismiss()
                loadAvatarBorder(selectedBorderUrl)

                EventBus.getDefault().post(Event.AvatarBorderUpdateEvent(MainActivity::class.java))
                EventBus.getDefault().post(Event.AvatarBorderUpdateEvent(PersonMainActivity::class.java))

                requestAvatarList()

                showToast("已使用边框", R.mipmap.icon_tips_success)
            } else {
                showErrorToast(response.errmsg)
            }
        }
    }

    // 通知签到页并刷新头像
    fun onSignPlanSuccess(response: ResponseItem<UserAvatarInfoBean>?) {
        EventBus.getDefault().post(SignPlanActionSuccessEvent(SignActivity::class.java))
        refreshAvatar()
    }

    // 获取头像框列表数据
    fun requestAvatarList(requestCode: Int = 0) {
        SearchRequests.requestAvatarBorderList(this, requestCode)
    }

    private fun refreshAvatar() {
        SearchRequests.requestUserAvatar(this, 0)
    }

    /**
     * 头像返回监听
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult requestCode=${requestCode}, resultCode=${resultCode}")
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            val imageUri: Uri = f.q0.a.b.i(data)[0]
            openCropper(imageUri)
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // 拍照成功回调
            val uri = photoPicker?.d()
            uri?.let {
                openCropper(it)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // 剪切成功
            data?.let {
                val uri = f.n0.a.b.e(data)
                val path = uri?.path
                // A returned Uri with no path uploads nothing and shows no message.
                path?.let { SearchRequests.uploadAvatar(this, 0, it) }
            }
        } else if (resultCode == 96 && data != null) {
            // 剪切异常
            f.n0.a.b.a(data)?.message.let { showErrorToast(it) }
        }
    }

    // 头像裁剪
    private fun openCropper(imageUri: Uri) {
        // Nothing happens when the fragment is detached, because activity is then null. The output
        // goes to a .jpg in the activity's external cache directory, named from z0.b applied to
        // the current Date.
        val options = f.n0.a.b.a_2()
        options.p(true)
        options.e(false)
        options.v(true)
        val activity = activity
        activity?.let { it ->
            f.n0.a.b.i(
                imageUri,
                Uri.fromFile(
                    File(
                        it.externalCacheDir,
                        String.format(
                            "%s.jpg",
                            z0.b(Date())
                        )
                    )
                )
            )
                .o(1f, 1f)
                .p(
                    360,
                    360
                )
                .q(options)
                .j(it)
        }
    }

    /**
     * Both storage permissions must be granted before the gallery opens. Otherwise the storage
     * permission message is shown.
     */
    private fun requestGalleryPermission() {
        c_2.a(this)
            .b(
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
                        showErrorToast(getString(R.string.permission_storage))
                    }
                }
            })
    }

    /**
     * pickRequestCode is passed in so that the result reaches the first branch of
     * onActivityResult.
     */
    private fun openGallery() {
        f.q0.a.b.d(this)
            .a(MimeType.ofImage())
            .s(R.style.Matisse_Dracula)
            .c(false)
            .d(
                f.q0.a.f.a.a_2(
                    true,
                    activity?.packageName + ".fileprovider",
                    "avatarapp"
                )
            )
            .e(false)
            .j(1)
            .g(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .m(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .t(0.85f)
            .l(true)
            .i(10)
            .h(f.q0.a.d.b.a_2())
            .f(pickRequestCode)
    }

    /**
     * The camera path also needs storage access. Any denial, including a camera-only denial, shows
     * the storage permission message.
     */
    private fun requestCameraPermission() {
        c_2.a(this)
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
                        showErrorToast(getString(R.string.permission_storage))
                    }
                }
            })
    }

    /**
     * A new picker is made each time and kept in photoPicker for onActivityResult.
     * cameraRequestCode sends its result to the second branch.
     */
    private fun openCamera() {
        photoPicker = f.q0.a.f.d.b(activity)
        photoPicker?.f(
            f.q0.a.f.a.a_2(
                true,
                activity?.packageName + ".fileprovider",
                "avatarapp"
            )
        )
        photoPicker?.b(requireContext(), cameraRequestCode)
    }

    /**
     * Returns without doing anything if the Avatar has no part 2. A null or empty url makes the
     * border INVISIBLE, which keeps its layout space, rather than GONE.
     */
    fun loadAvatarBorder(avatarBorderUrl: String?) {
        Log.i(TAG, "avatarBorderUrl ${avatarBorderUrl}")
        val avatarBorder =
            requireView().findViewById<Avatar>(R.id.avatar)
                .getPartView(2) as ImageView? ?: return
        if (TextUtils.isEmpty(avatarBorderUrl)) {
            avatarBorder.visibility = View.INVISIBLE
        } else {
            avatarBorder.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(avatarBorder.context, avatarBorderUrl, avatarBorder)
        }
    }

    // 显示底部确认按钮
    private fun showConfirmButton(avatarBorderBean: AvatarBorderBean) {
        // The id is stored before binding so that a later list refresh can find this item again.
        this.selectedBorderId = avatarBorderBean.id

        val button = requireView().findViewById<View>(R.id.outfit_confirm_button)
        button.visibility = View.VISIBLE

        bindConfirmButton(avatarBorderBean)
    }

    // 隐藏底部确认按钮并清除选中
    private fun hideConfirmButton() {
        // Resetting to -1 also stops the list refresh from binding the button again.
        selectedBorderId = -1

        val button = requireView().findViewById<View>(R.id.outfit_confirm_button)
        button.visibility = View.GONE
    }

    // 绑定底部按键
    private fun bindConfirmButton(avatarBorderBean: AvatarBorderBean) {

        // Visibility is toggled on outfit_confirm_button, but the label and click handling live on
        // the inner _active button. The method does nothing if that view is missing.
        val confirmButton = view?.findViewById<Button>(R.id.outfit_confirm_button_active) ?: return

        // Status is checked first: 1 means owned and 2 means in use. Only when neither applies
        // does showType pick the label. For showType 5, hasSociety decides between the
        // level-too-low label and the join-or-create label.
        confirmButton.text = when(avatarBorderBean.status) {
            1 -> "立即使用"
            2 -> "使用中"
            else -> {
                when(avatarBorderBean.showType) {
                    // 会员
                    2 -> "开通会员并使用"
                    // 成长值
                    1 -> "成长值不足"
                    // 社团等级
                    5 -> if (SharedPreferenceUtil.hasSociety()) "社团等级不足" else "创建/加入社团后使用"
                    4 -> "参与活动并使用"
                    // 购买
                    3 -> "购买并使用"
                    else -> "立即使用"

                }
            }
        }

        // 使用中不可点击
        confirmButton.isEnabled = avatarBorderBean.status != 2

        // 特殊提示处理
        when(avatarBorderBean.status) {
            // Owned and in-use items skip this check. For unowned items, showType 1 is always
            // disabled, and showType 5 is disabled only when the user already has a society. So a
            // user without a society can tap through to the recommendation screen.
            1, 2 -> {}
            else -> {
                if ((avatarBorderBean.showType == 5 && SharedPreferenceUtil.hasSociety()) ||
                    avatarBorderBean.showType == 1) {
                    confirmButton.isEnabled = false
                }
            }
        }

        // The listener is replaced on every bind, so a click always acts on the bean bound last.
        confirmButton.setOnClickListener(object : ClickListener() {
            override fun onFastClick(v: View?) {
                when(avatarBorderBean.status) {
                    1 -> {
                        Log.d(TAG, "click ${avatarBorderBean.status}")
                        // The default item maps to an empty url, so a success hides the border.
                        // Its id 0 is sent as the border id.
                        selectedBorderUrl = if (isDefaultName(avatarBorderBean.name)) "" else avatarBorderBean.url

                        // 点击确认后通知后台。
                        SearchRequests.setAvatarBorder(
                            this@AvatarSettingFragment,
                            avatarBorderBean.id,
                            avatarBorderBean.useType
                        )
                    }
                    else -> {
                        when(avatarBorderBean.showType) {
                            5 -> { // 社团 创建/加入社团后使用
                                SocietyRecommendationActivity.start(activity as BaseActivity)
                            }
                            4 -> { // 参与活动并使用
                                // If showValue does not parse, article is null. jumpToTarget then
                                // gets type 0 and null title and value.
                                val article = try {
                                    GsonUtils.fromJson(
                                        avatarBorderBean.showValue,
                                        AvatarBorderBean.ShowValueBean::class.java
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                Log.e(TAG, "title=${article?.target_title}, type=${article?.target_type}, value=${article?.target_value}")
                                MemberColorHelper.jumpToTarget(
                                    activity,
                                    article?.target_type ?: 0,
                                    article?.target_title,
                                    article?.target_value
                                )
                            }
                            2 -> { // 开通会员并使用
                                (activity as? BaseActivity)?.openMembership()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Matches on the localized default name after trimming. A null name never matches.
     */
    private fun isDefaultName(avatarBorderName: String?): Boolean {
        return getString(R.string.st_default_description) == avatarBorderName?.trim()
    }

    /**
     * The popup is built on the UI thread. Its two buttons, with ids from the
     * com.valvavia.iyoucloud R class, lead to the gallery or camera permission request.
     */
    fun showPhotoSelectPopup() {
        ThreadUtils.runOnUiThread {
            CommonSelectedPhotoPopup(requireContext()).apply {
                setMClickFastListener(object : ClickListener() {
                    override fun onFastClick(v: View?) {
                        when (v?.id) {
                            com.valvavia.iyoucloud.R.id.photo_selected -> requestGalleryPermission()
                            com.valvavia.iyoucloud.R.id.camera_selected -> requestCameraPermission()
                        }
                    }
                })

                f.y.b.b.b_2(requireContext()).N(true).M(true).t(this).show()
            }
        }
    }

}
