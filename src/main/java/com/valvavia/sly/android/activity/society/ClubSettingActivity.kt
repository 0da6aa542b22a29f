/*
 * Drives a society's settings page: it asks ApiUrls for the society's detail and member list, and
 * asks the NIM TeamService for the team's notify setting, using the society number from the start
 * intent as the key for all of them. Detail arrives through bindSocietyInfo and members through
 * bindMembers. The detail is kept in societyInfo, which every edit path reads and then patches in
 * place, so the page stays current without a reload. Text fields go out to ClubEditActivity or
 * ClubConditionActivity through the shared editLauncher. The avatar goes permission, then Matisse
 * or the camera, then UCrop, then base64, then updateSociety type 1. Join-condition rows send JSON
 * through updateSociety and are redrawn by onSocietyUpdated once the change succeeds.
 */
package com.valvavia.sly.android.activity.society

import com.valvavia.sly.android.util.ShareUtil
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.RequestCallback
import com.valvavia.sly.android.adapter.ClubMemberAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.event.nim.UpdateTeamShieldEvent
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.util.AppUtil as UserManager
import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubSettingBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.CommonSelectedPhotoPopup
import com.valvavia.sly.android.dialog.ReportBottomPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.SocietyMakeOverEvent
import com.valvavia.sly.android.event.SocietyMemberKickEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener as OnFastClickListener
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.util.ToastUtil

import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.TimeUtils

import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.util.Date
import com.permissionx.guolindev.PermissionX
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.activity.PersonMainActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity

/**
 * 社团设置类
 */
class ClubSettingActivity : VbBaseActivity<ActivityClubSettingBinding>() {
    /**
     * Opens the profile of the member tapped in the horizontal preview list. Position i indexes
     * the adapter's data list. bindMembers fills that list only with SocietyMember objects, so the
     * cast holds for adapters built there.
     */
    class MemberClickListener(
        private val adapter: ClubMemberAdapter,
        private val activity: ClubSettingActivity
    ) :
        OnItemClickListener {
        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            // userId is converted to a string because PersonMainActivity.start takes the id as
            // text.
            PersonMainActivity.start(activity, (adapter.data[i] as SocietyMember).userId.toString())
        }
    }

    /**
     * Invite tile shown at the end of the member preview. It is given the whole member list from
     * the response, not only the four shown, and passes it to the follower chooser popup.
     */
    class InviteClickListener(
        private val members: List<SocietyMember>?,
        private val activity: ClubSettingActivity
    ) : ActionClickListener() {

        override fun onClick(v: View?) {
            // orEmpty turns a null member list into an empty one, so the popup always receives a
            // list.
            val popup = ChooseFollowPortraitPopup(activity, 3, members.orEmpty())
            popup.setOnMyClickListener(object : ActionClickListener() {
                override fun onClick(view: View?) {
                    // Only the send button acts. Without a chosen user no invite is sent.
                    if (view?.id == R.id.btn_send) {
                        // The chosen user is wrapped in a one-element list, so each tap on send
                        // invites exactly one user. Inside apply, this is that list, and it is
                        // handed to sendInviteCard.
                        popup.clickUserData?.let { listOf(it) }?.apply {
                            val bean = CardGiveBean()
                            bean.title = "邀请您加入社团"
                            // The card fields are read from societyInfo at the moment of the
                            // click. Before bindSocietyInfo has run they are null. The card uses
                            // showAvatar, not avatar.
                            bean.image = activity.societyInfo?.society?.showAvatar
                            bean.description =
                                "玩家${UserManager.currentUser?.display_name}邀请你加入「${activity.societyInfo?.society?.name}」"
                            bean.societyNo = activity.societyInfo?.society?.societyNo
                            activity.sendInviteCard(this, bean)
                        }
                    }
                }
            })
            // isDestroyOnDismiss frees the popup when it closes, so each tap on the tile builds
            // and shows a fresh chooser.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasBlurBg(false)
                .asCustom(popup)
                .show()
        }
    }

    /**
     * An UpdateTeamShieldEvent for MessageCenterNewFragment is posted only on success. Failures
     * and exceptions are just logged, so listeners get no event for them.
     */
    class TeamMuteCallback : RequestCallback<Void?> {
        override fun onSuccess(param: Void?) {
            LogUtils.d("ClubSettingActivity -> setTeamMute: onSuccess")
            EventBus.getDefault().post(UpdateTeamShieldEvent(MessageCenterNewFragment::class.java))
        }

        override fun onFailed(code: Int) {
            LogUtils.d("ClubSettingActivity -> setTeamMute: onFailed：$code")
        }

        override fun onException(exception: Throwable?) {
            LogUtils.d("ClubSettingActivity -> setTeamMute: onException")
        }

    }

    /**
     * Toolbar right-side view, stored by onContentViewReady and onRightViewCreated. setupListeners
     * uses it to find the more icon, and bindSocietyInfo uses it to reveal that icon.
     */
    private var rightView: View? = null
    /**
     * Entries for the more menu. It stays null until bindSocietyInfo fills it, and until then a
     * tap on the more icon does nothing.
     */
    private var popupItems: Array<String>? = null
    /**
     * Latest society detail, set only by bindSocietyInfo. editLauncher and onSocietyUpdated then
     * change its fields in place, so later edit screens receive current values. The member list
     * button, transfer, and updateSociety do nothing while it is null.
     */
    private var societyInfo: SocietyInfoBean? = null
    /**
     * Kept as a field because the photo URI it creates in openCamera is read back in
     * onActivityResult after the camera returns.
     */
    private var cameraHelper: MediaStoreCompat? = null
    /**
     * True only while setTeamMute's failure path resets the switch. The switch listener checks it
     * so that this reset does not send another mute request and start a loop.
     */
    private var revertingMute = false

    /**
     * One launcher serves every edit screen. The branch is chosen by the returned result code,
     * matched against the REQUEST_CODE_* value given to createIntent. Any other code, including a
     * cancel (0), matches no branch and changes nothing. Registering in a field initializer
     * satisfies the Activity Result API rule that launchers exist before the activity starts.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // Absent data gives null here. The text views then get null, while orEmpty stores an empty
        // string in societyInfo.
        val strData = data?.getStringExtra("result")
        when (result.resultCode) {
            REQUEST_CODE_NAME -> {
                binding?.nameTv?.text = strData
                // Updating the cached bean means the next ClubEditActivity launch, which receives
                // societyInfo, starts from the new name.
                societyInfo?.society?.name = strData.orEmpty()
            }
            REQUEST_CODE_INTRODUCTION -> {
                binding?.infoTv?.text = strData
                // Switches to font_color_medium, the color bindSocietyInfo uses for a non-empty
                // introduction, in place of the placeholder color.
                binding?.infoTv?.setTextColor(resources.getColor(R.color.font_color_medium))
                societyInfo?.society?.introduction = strData.orEmpty()
            }
            REQUEST_CODE_NAMEPLATE -> {
                binding?.nameplateTv?.text = strData
                binding?.nameplateTv?.setTextColor(resources.getColor(R.color.font_color_medium))
                societyInfo?.society?.nameplate = strData.orEmpty()
                // The nameplate is also copied onto the level badge's nameplate view, so both
                // places show the new value.
                binding?.userSociety?.userSocietyNameplate?.text = strData
            }
            REQUEST_CODE_ANNOUNCEMENT -> {
                // After an edit the "add" row is hidden and the "edit" row shows the text.
                // bindSocietyInfo uses the same pair of rows, one visible at a time.
                binding?.noticeLlOne?.visibility = View.GONE
                binding?.noticeLlTwo?.visibility = View.VISIBLE
                binding?.noticeTvTwo?.text = strData
                societyInfo?.society?.announcement = strData.orEmpty()
            }
            REQUEST_CODE_APPLY_CONDITION -> {
                // Precondition: the result must be a JSON object with an integer "type". Other
                // input makes parsing or asInt throw.
                val applyCondition = JsonParser.parseString(strData).asJsonObject
                val type = applyCondition["type"]
                var conditionText = ""
                // Only type 1 gets condition text. The cases with both keys and with growthLevel
                // alone format the growthLevel number. The cases with memberLimit alone or with
                // neither key use a fixed text. Any other type leaves the text at its initial
                // value. bindSocietyInfo repeats this same mapping.
                if (type.asInt == 1) {
                    if (applyCondition.has("memberLimit") && applyCondition.has("growthLevel")) {
                        val growthLevel = applyCondition["growthLevel"]
                        conditionText = "" + growthLevel.asInt + ""
                    } else {
                        if (applyCondition.has("memberLimit")) {
                            conditionText = ""
                        } else if (applyCondition.has("growthLevel")) {
                            val growthLevel = applyCondition["growthLevel"]
                            conditionText = "" + growthLevel.asInt + ""
                        } else {
                            conditionText = ""
                        }
                    }
                }
                binding?.conditionTv?.text = conditionText
                // The raw JSON is cached, not the display text, so later edits and
                // onSocietyUpdated can parse it again.
                societyInfo?.society?.applyCondition = strData.orEmpty()
            }
        }
    }

    /**
     * Attaches the binding's root directly to the container supplied by the base class.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityClubSettingBinding {
        return ActivityClubSettingBinding.inflate(inflater, container, true)
    }

    /**
     * Both toolbar icons start hidden. bindSocietyInfo later reveals item_img_02 once the detail,
     * and with it the menu entries, is known.
     */
    override fun onContentViewReady(rightView: View?) {
        this.rightView = rightView
        rightView?.findViewById<ImageView>(R.id.item_img_01)?.visibility = View.GONE
        this.rightView?.findViewById<ImageView>(R.id.item_img_02)?.visibility = View.GONE
    }

    override fun getDefaultLayoutId(): Int {
        return R.layout.toolbar_right_view_01
    }

    // the right view is in hand before setupListeners binds the more icon
    override fun onRightViewCreated(view: View?) { rightView = view }

    /**
     * The toolbar is set up before anything else, with the right view enabled so the more icon
     * exists. The member list runs horizontally to show the short preview. The three loads then
     * run independently, and each result updates only its own part of the page.
     */
    override fun setupViews() {
        initToolbar(resources.getString(R.string.club_setting), center = true, showRightView = true)
        binding?.peopleRv?.layoutManager = LinearLayoutManager(this@ClubSettingActivity, LinearLayoutManager.HORIZONTAL, false)
        binding?.peopleRv?.setHasFixedSize(true)
        refreshSocietyMembers()
        loadSocietyDetail()
        loadTeamInfo()
    }

    override fun setupListeners() {
        // 更多
        rightView?.findViewById<ImageView>(R.id.item_img_02)?.let { moreView ->
            moreView.setOnClickListener(object : OnFastClickListener() {
                override fun onFastClick(view: View?) {
                    // The menu is attached to the icon, and the text of the tapped entry is passed
                    // to handleMoreAction, which matches on that exact text.
                    popupItems?.let { actions ->
                        XPopup.Builder(this@ClubSettingActivity)
                            .hasShadowBg(false)
                            .enableShowWhenAppBackground(true)
                            .atView(moreView)
                            .asAttachList(actions, null, { _, text ->
                                handleMoreAction(text)
                            }, R.layout.attach_list_view, R.layout.attach_list_item_view)
                            .show()
                    }
                }
            })
        }

        // 查看全部成员
        binding?.lookAllPeople?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // Opens the full member list with the cached detail. A tap before the detail loads
                // does nothing.
                societyInfo?.let { info ->
                    ClubMemberActivity.start(this@ClubSettingActivity, info)
                }
            }
        })

        binding?.headLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // 上传头像
                val popup = CommonSelectedPhotoPopup(this@ClubSettingActivity)
                popup.mClickFastListener = (object : OnFastClickListener() {
                    override fun onFastClick(view: View?) {
                        // These ids come from the com.valvavia.iyoucloud R class, where the
                        // popup's layout ids are declared. Gallery goes through the storage
                        // permission to Matisse. Camera goes through the camera permission to
                        // openCamera. Any other id is ignored.
                        if (view != null && view.id == com.valvavia.iyoucloud.R.id.photo_selected) {
                            // 从相册中选择
                            requestStoragePermission()
                        } else if (view != null && view.id == com.valvavia.iyoucloud.R.id.camera_selected) {
                            // 照相
                            requestCameraPermission()
                        }
                    }
                })
                XPopup.Builder(this@ClubSettingActivity)
                    .enableShowWhenAppBackground(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(popup)
                    .show()
            }
        })
        binding?.nameLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // 修改名字
                editLauncher.launch(
                    ClubEditActivity.createIntent(
                        this@ClubSettingActivity, societyInfo, "", "给社团起一个响亮的名字~", 10, REQUEST_CODE_NAME
                    )
                )
            }
        })
        binding?.infoLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // 修改介绍
                editLauncher.launch(
                    ClubEditActivity.createIntent(
                        this@ClubSettingActivity, societyInfo, "", "简单介绍下社团吧~", 30, REQUEST_CODE_INTRODUCTION
                    )
                )
            }
        })
        binding?.levelLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // 详情
                WebViewActivity.start(
                    this@ClubSettingActivity,
                    ApiUrls.buildUrl("/socialLevel/index") + "" + (societyInfo?.society?.societyNo),
                    getString(R.string.society_level)
                )
            }
        })
        binding?.nameplateLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // The society number is taken from the start intent rather than societyInfo, so
                // this row does not depend on the detail having loaded.
                ApiUrls.openSocietyMenu(this@ClubSettingActivity, intent.getStringExtra(SOCIETY_NO_KEY), 0)
            }
        })
        // The add row and the edit row open the same announcement editor. bindSocietyInfo and
        // editLauncher keep exactly one of them visible.
        binding?.noticeLlOne?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // 添加公告
                editLauncher.launch(
                    ClubEditActivity.createIntent(
                        this@ClubSettingActivity, societyInfo, "", "请输入社团公告~", 200, REQUEST_CODE_ANNOUNCEMENT
                    )
                )
            }
        })
        binding?.noticeLlTwo?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // 编辑公告
                editLauncher.launch(
                    ClubEditActivity.createIntent(
                        this@ClubSettingActivity, societyInfo, "", "请输入社团公告~", 200, REQUEST_CODE_ANNOUNCEMENT
                    )
                )
            }
        })
        binding?.explainTv?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                WebViewActivity.start(this@ClubSettingActivity, ApiUrls.buildUrl("/explain/society"), "")
            }
        })

        // 加入条件
        binding?.conditionLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // ClubConditionActivity returns JSON, which the REQUEST_CODE_APPLY_CONDITION
                // branch of editLauncher parses into the condition text.
                editLauncher.launch(
                    ClubConditionActivity.createIntent(this@ClubSettingActivity, societyInfo, REQUEST_CODE_APPLY_CONDITION)
                )
            }
        })
        // 加入条件替代"免审批"
        binding?.allPeopleLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // Acts only when the open-join check is not already visible, so tapping the
                // current choice sends nothing. It sends {"type":0} as update 2.
                if (binding?.allPeopleImg?.visibility != View.VISIBLE) {
                    val applyCondition = JsonObject()
                    applyCondition.addProperty("type", 0)
                    updateSociety(2, applyCondition.toString())
                }
            }
        })
        // 加入条件替代"需要审批"
        binding?.partPeopleLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // Switching to approval mode sends the default condition: member limit on and
                // growth level 5, as update 3.
                if (binding?.partPeopleImg?.visibility != View.VISIBLE) {
                    val applyCondition = JsonObject()
                    applyCondition.addProperty("type", 1)
                    applyCondition.addProperty("memberLimit", 1)
                    applyCondition.addProperty("growthLevel", 5) // 默认
                    updateSociety(3, applyCondition.toString())
                }
            }
        })
        // Flips the member-limit option and keeps the growth option as it stands. The request
        // carries memberLimit only if the option was unselected, and growthLevel only if that
        // option is selected. Example: member selected, growth selected with label 6 gives
        // {"type":1,"growthLevel":6} as update 4.
        binding?.partMemberLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                val applyCondition = JsonObject()
                applyCondition.addProperty("type", 1)
                if (binding?.partMemberImg?.isSelected != true) {
                    applyCondition.addProperty("memberLimit", 1)
                }
                if (binding?.partGrowUpImg?.isSelected == true) {
                    applyCondition.addProperty(
                        "growthLevel",
                        binding?.partGrowUpValue?.text?.toString()?.toInt() ?: 5
                    )
                }
                // If the flip would leave neither option on, the handler falls back to open join.
                // In approval mode allPeopleImg is hidden, so that click handler sends type 0.
                if (applyCondition.has("memberLimit") || applyCondition.has("growthLevel")) {
                    updateSociety(4, applyCondition.toString())
                } else {
                    binding?.allPeopleLl?.callOnClick()
                }
            }
        })
        // Mirror of the member row: it flips the growth option, keeps member limit as it stands,
        // and sends update 5. Example: member selected, growth unselected with label 5 gives
        // {"type":1,"memberLimit":1,"growthLevel":5}.
        binding?.partGrowUpLl?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                val applyCondition = JsonObject()
                applyCondition.addProperty("type", 1)
                if (binding?.partMemberImg?.isSelected == true) {
                    applyCondition.addProperty("memberLimit", 1)
                }
                if (binding?.partGrowUpImg?.isSelected != true) {
                    applyCondition.addProperty(
                        "growthLevel",
                        binding?.partGrowUpValue?.text?.toString()?.toInt() ?: 5
                    )
                }
                if (applyCondition.has("memberLimit") || applyCondition.has("growthLevel")) {
                    updateSociety(5, applyCondition.toString())
                } else {
                    binding?.allPeopleLl?.callOnClick()
                }
            }
        })
        binding?.partGrowUpMinus?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // -
                binding?.partGrowUpValue?.text?.let {
                    // The lower limit is checked by equality, so starting from the 1 to 10 range
                    // the buttons keep the value inside it. The return leaves onFastClick through
                    // the inline let.
                    if (it.toString().toInt() == 1) {
                        ToastUtil.show("成长等级最小设置成一级")
                        return
                    }
                    val applyCondition = JsonObject()
                    applyCondition.addProperty("type", 1)
                    if (binding?.partMemberImg?.isSelected == true) {
                        applyCondition.addProperty("memberLimit", 1)
                    }
                    // growthLevel is always sent, so this button turns the growth option on even
                    // if it was unselected. The label is not changed here. It updates when
                    // onSocietyUpdated applies the result, for example a label of 5 sends 4 as
                    // update 6.
                    applyCondition.addProperty("growthLevel", it.toString().toInt() - 1)
                    updateSociety(6, applyCondition.toString())
                }
            }
        })
        binding?.partGrowUpPlus?.setOnClickListener(object : OnFastClickListener() {
            override fun onFastClick(view: View?) {
                // +
                binding?.partGrowUpValue?.text?.let {
                    // The upper limit is 10. Otherwise the value is raised by one and sent as
                    // update 7, with member limit kept as it stands.
                    if (it.toString().toInt() == 10) {
                        ToastUtil.show("成长等级最大设置成十级")
                        return
                    }
                    val applyCondition = JsonObject()
                    applyCondition.addProperty("type", 1)
                    if (binding?.partMemberImg?.isSelected == true) {
                        applyCondition.addProperty("memberLimit", 1)
                    }
                    applyCondition.addProperty("growthLevel", it.toString().toInt() + 1)
                    updateSociety(7, applyCondition.toString())
                }
            }
        })

        // Checked means mute. Resets made by setTeamMute's failure path raise revertingMute and
        // are skipped here.
        binding?.switchNewMessageNotify?.setOnCheckedChangeListener { _, isChecked ->
            if (!revertingMute) setTeamMute(isChecked)
        }
    }

    /**
     * 拍照
     */
    private fun openCamera() {
        // A new helper is made for each capture. dispatchCaptureIntent starts the camera with
        // REQUEST_CODE_CAMERA_CAPTURE, and onActivityResult then reads currentPhotoUri from this
        // same helper.
        cameraHelper = MediaStoreCompat(this)
        cameraHelper?.setCaptureStrategy(CaptureStrategy(true, "$packageName.fileprovider", ""))
        cameraHelper?.dispatchCaptureIntent(this, REQUEST_CODE_CAMERA_CAPTURE)
    }

    /**
     * 请求拍照权限
     */
    private fun requestCameraPermission() {
        // Camera and both storage permissions are requested together. In PermissionX the first
        // callback argument is true only when all of them are granted, and only then does the
        // camera open.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            .request { succeed, _, _ ->
                if (succeed) {
                    openCamera()
                } else {
                    showToast(getString(R.string.permission_storage_camera))
                }
            }
    }

    /**
     * 请求读/写存储权限
     */
    private fun requestStoragePermission() {
        // Only the storage permissions are needed for the gallery. When all are granted, the
        // picker opens.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            .request { succeed, _, _ ->
                if (succeed) {
                    openImagePicker()
                } else {
                    showToast(getString(R.string.permission_storage))
                }
            }
    }

    private fun openImagePicker() {
        // Single-image picker with in-picker capture turned off. Its result comes back to
        // onActivityResult under REQUEST_CODE_CONDITION_ALT (261), which is also the value of
        // REQUEST_CODE_APPLY_CONDITION.
        Matisse.from(this@ClubSettingActivity)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(
                CaptureStrategy(true, "$packageName.fileprovider", "")
            )
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_CODE_CONDITION_ALT)
    }

    // 更多下拉
    private fun handleMoreAction(text: String) {
        // Dispatches on the exact text of the tapped menu entry. Text that matches no case does
        // nothing.
        when (text) {
            "社团招募" -> {
                SocietySquareActivity.start(this)
            }
            "举报社团" -> {
                val popup = ReportBottomPopup(this)
                popup.setOnMyClickListener(object : OnFastClickListener() {
                    override fun onFastClick(view: View?) {
                        // Only the report button sends the report. It uses the type and content
                        // chosen in the popup and the society number from the start intent.
                        if (view?.id == com.valvavia.iyoucloud.R.id.report_btn) {
                            ApiUrls.reportSociety(
                                this@ClubSettingActivity,
                                intent.getStringExtra(SOCIETY_NO_KEY),
                                popup.reportType,
                                2,
                                popup.reportContent
                            )
                        }
                    }
                })
                XPopup.Builder(this@ClubSettingActivity)
                    .enableShowWhenAppBackground(true)
                    .asCustom(popup)
                    .show()
            }
            "转让社团" -> {
                // Opens the member list with the extra true flag. Nothing opens until the detail
                // has loaded.
                societyInfo?.let { info ->
                    ClubMemberActivity.start(this, info, true)
                }
            }
            "退出社团" -> {
                val popup = CommonPopupV2(
                    this,
                    "",
                    "退出社团后，您在社团内的活跃值会被清空，是否确定退出社团？",
                    "",
                    ""
                )
                popup.setClickListener(object : OnFastClickListener() {
                    override fun onFastClick(view: View?) {
                        // Only the confirm button leaves the society. Other taps on the popup do
                        // nothing.
                        if (view?.id == com.valvavia.iyoucloud.R.id.btn_ok) {
                            exitSociety()
                        }
                    }
                })
                popup.showPopup()
            }
            // 解散社团
            "解散社团" -> {
                val popup = CommonPopupV2(
                    this,
                    "",
                    "解散社团后，社团等级、活跃值、存档、成员等都会清除且无法恢复，是否确定解散社团？",
                    "",
                    ""
                )
                popup.setClickListener(object : OnFastClickListener() {
                    override fun onFastClick(view: View?) {
                        if (view?.id == com.valvavia.iyoucloud.R.id.btn_ok) {
                            // Confirming sends the user, with their phone number, to the code
                            // check screen and closes this page, so the dissolve step continues
                            // there.
                            SocietyCheckPhoneCodeActivity.start(
                                this@ClubSettingActivity, "", UserManager.getCurrentUser()?.cellphone
                            )
                            finish()
                        }
                    }
                })
                popup.showPopup()
            }
        }
    }

    // 更新社团信息
    private fun updateSociety(conditionType: Int, data: String) {
        // Does nothing until the detail has loaded. The request id -1 is the one isLoadingEnable
        // accepts. The conditionType number is the same one onSocietyUpdated reads: 1 is the
        // avatar and 2 to 7 are join-condition variants.
        societyInfo?.let { info ->
            ApiUrls.updateSociety(this@ClubSettingActivity, conditionType, data, info, -1)
        }
    }

    // 退出社团
    private fun exitSociety() {
        // Uses the intent's society number and request id -1, the same id the update calls use.
        ApiUrls.quitSociety(
            this, intent.getStringExtra(SOCIETY_NO_KEY), -1
        )
    }

    private fun loadSocietyDetail() {
        // No request id is passed here. bindSocietyInfo is the method in this class that takes a
        // ResponseItemV2<SocietyInfoBean>.
        ApiUrls.getSocietyDetail(this, intent.getStringExtra(SOCIETY_NO_KEY))
    }

    private fun refreshSocietyMembers() {
        // Called at setup and again after kick or transfer events. bindMembers is the method here
        // that takes the member list response.
        ApiUrls.getSocietyMembers(this, intent.getStringExtra(SOCIETY_NO_KEY))
    }

    // 设置群消息免打扰
    private fun setTeamMute(mute: Boolean) {
        LogUtils.d("ClubSettingActivity -> setTeamMute: $mute")
        // The society number serves as the NIM team id. true selects Mute and false selects All.
        val type = if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
        NIMClient.getService(TeamService::class.java).muteTeam(
            intent.getStringExtra(SOCIETY_NO_KEY), type
        ).setCallback(object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // Success needs both code 200 and no exception. Only then is UpdateTeamShieldEvent
                // posted for MessageCenterNewFragment.
                if (code == 200 && exception == null) {
                    LogUtils.d("ClubSettingActivity -> setTeamMute: onSuccess")
                    EventBus.getDefault().post(UpdateTeamShieldEvent(MessageCenterNewFragment::class.java))
                } else {
                    LogUtils.d("ClubSettingActivity -> setTeamMute: onFailed：$code")
                    // Example: the user turns the switch on and the request fails, so the switch
                    // is set back off. revertingMute brackets the change so the listener sends
                    // nothing. runOnUiThread keeps the view change on the main thread.
                    runOnUiThread {
                        revertingMute = true
                        binding?.switchNewMessageNotify?.isChecked = !mute
                        revertingMute = false
                    }
                }
            }
        })
    }

    // 查询群信息，显示免打扰开关
    private fun loadTeamInfo() {
        // Without a logged-in NIM session no query is made, and this method never makes the
        // notification row visible.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:nim is not login, return")
            return
        }
        NIMClient.getService(TeamService::class.java)
            .queryTeam(intent.getStringExtra(SOCIETY_NO_KEY))
            .setCallback(object : RequestCallbackWrapper<Team>() {
                override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                    // With code 200 and a team present, the row is shown. The switch is checked
                    // for every notify type except All, so any partial setting also reads as
                    // muted.
                    if (code == 200) {
                        LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:success")
                        runOnUiThread {
                            result?.let {
                                binding?.rlMessageNotify?.visibility = View.VISIBLE
                                binding?.switchNewMessageNotify?.isChecked =
                                    it.messageNotifyType != TeamMessageNotifyTypeEnum.All
                            }
                        }
                    } else {
                        LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:fail:$code")
                    }
                    // An exception is logged whatever the code was, even after a 200.
                    exception?.let {
                        it.printStackTrace()
                        LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:exception:$it")
                    }
                }
            })
    }

    private fun startImageCrop(source: Uri) {
        // Square crop with a circular dimmed overlay, no bottom controls and a fixed frame. The
        // output is capped at 360 by 360 and written as a jpg in the external cache, named from
        // the current time. UCrop returns its result to onActivityResult with UCrop.REQUEST_CROP.
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setCircleDimmedLayer(true)
        options.x(resources.getColor(R.color.black))
        UCrop.of(
            source,
            Uri.fromFile(File(externalCacheDir, String.format("%s.jpg", TimeUtils.date2String(Date()))))
        ).withAspectRatio(1f, 1f)
            .withMaxResultSize(360, 360)
            .withOptions(options)
            .start(this@ClubSettingActivity)
    }

    /**
     * Handles three chains: picker result to crop, camera result to crop, and crop result to
     * upload. A crop error shows its message. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CONDITION_ALT && resultCode == RESULT_OK_CODE) {
            val photos = Matisse.obtainResult(data)
            // Index 0 is taken because the picker allows only one selection.
            startImageCrop(photos[0])
        } else if (requestCode == REQUEST_CODE_CAMERA_CAPTURE && resultCode == RESULT_OK_CODE) {
            // The URI comes from the helper kept by openCamera. If that helper is gone, nothing
            // happens.
            cameraHelper?.currentPhotoUri?.let { startImageCrop(it) }
        } else if (resultCode == RESULT_OK_CODE && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is read back and Base64-encoded without line breaks into a jpeg
            // data URI, then sent as update 1, the avatar. It is sent only once the detail is
            // loaded.
            data?.let { UCrop.getOutput(it)?.path?.let { path ->
                // 由Uri转换为String格式
                societyInfo?.let { info ->
                    val pathBase64 = String.format(
                        "data:image/%s;base64,%s",
                        "jpeg",
                        Base64.encodeToString(FileIOUtils.readFile2BytesByStream(path), Base64.NO_WRAP)
                    )
                    ApiUrls.updateSociety(this, 1, pathBase64, info, -1)
                }
            }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val cropError = UCrop.getError(data)
            showToast(cropError?.message)
        }
    }

    /**
     * Events are matched by activityClass, so kick and transfer events aimed at other screens are
     * ignored.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is SocietyMemberKickEvent) {
            if (ClubSettingActivity::class.java == messageEvent.activityClass) {
                // 踢出成员
                refreshSocietyMembers()
            }
        } else if (messageEvent is SocietyMakeOverEvent) {
            // A transfer can change this user's memberType, so the detail is reloaded along with
            // the members. That reload rebuilds the menu entries and the edit permissions.
            if (ClubSettingActivity::class.java == messageEvent.activityClass) {
                // 转让社团
                refreshSocietyMembers()
                loadSocietyDetail()
            }
        }
    }

    /**
     * batchSendShareRoom, below, goes through this same method.
     */
    fun sendInviteCard(users: List<RoomAvatarInfoBean>, bean: CardGiveBean) = sendSocietyInviteCard(this, users, bean)

    fun batchSendShareRoom(users: List<RoomAvatarInfoBean>, bean: CardGiveBean) = sendInviteCard(users, bean)

    fun getSocietyInfo(): SocietyInfoBean? = societyInfo

    fun callRequestStoragePermission() = requestStoragePermission()

    fun callRequestCameraPermission() = requestCameraPermission()

    /** The society's share page (links, title, description, avatar of the answer) to the share board. */
    fun showShareDialog(item: ResponseItem<JsonObject>?) {
        val map = item?.data ?: return
        // The answer's data must hold all four keys: links, title, description and avatar. get
        // returns null for a missing key, and asString then throws.
        ShareUtil.shareWebPage(
            this, map.get("links").asString, map.get("title").asString, map.get("description").asString,
            map.get("avatar").asString, null, false, "分享到"
        )
    }

    fun editNameplate() {
        // Opens the nameplate editor. Its result reaches editLauncher's nameplate branch, which
        // updates both the row and the badge.
        editLauncher.launch(
            ClubEditActivity.createIntent(this, societyInfo, "", "", 4, REQUEST_CODE_NAMEPLATE)
        )
    }

    // 社团信息修改成功后刷新界面
    fun onSocietyUpdated(type: Int, value: String) {
        // For the avatar, the new URL is shown and the status text is made visible. avatarStatus
        // is set to 0, the same value for which bindSocietyInfo shows that text.
        if (type == 1) {
            // 头像
            ImageLoader.instance.load(this@ClubSettingActivity, value, binding?.headImg)
            binding?.statusTv?.visibility = View.VISIBLE
            societyInfo?.society?.avatar = value
            societyInfo?.society?.avatarStatus = 0
            return
        }
        // Accepts only REQUEST_CODE_APPLY_CONDITION (261) or the condition updates 2 to 7. Any
        // other type is ignored.
        if (type != REQUEST_CODE_APPLY_CONDITION && type !in 2..7) {
            return
        }
        // 加入条件
        val applyCondition = JsonParser.parseString(value).asJsonObject
        val conditionType = applyCondition["type"]
        // The isSelected flags set here are what the member and growth click handlers read to
        // decide which option to flip. This method therefore keeps them in step with the server's
        // value.
        if (conditionType.asInt == 1) {
            binding?.partPeopleImg?.isSelected = true
            binding?.partPeopleImg?.visibility = View.VISIBLE
            binding?.partPeopleConfig?.visibility = View.VISIBLE
            binding?.allPeopleImg?.visibility = View.GONE
            if (applyCondition.has("memberLimit")) {
                binding?.partMemberImg?.isSelected = true
                binding?.partMemberImg?.setImageResource(R.drawable.icon_cs_selected)
            } else {
                binding?.partMemberImg?.isSelected = false
                binding?.partMemberImg?.setImageResource(R.drawable.icon_cd_normal)
            }
            if (applyCondition.has("growthLevel")) {
                binding?.partGrowUpImg?.isSelected = true
                binding?.partGrowUpImg?.setImageResource(R.drawable.icon_cs_selected)
                binding?.partGrowUpValue?.let {
                    it.text = applyCondition["growthLevel"].asInt.toString()
                }
            } else {
                binding?.partGrowUpImg?.isSelected = false
                binding?.partGrowUpImg?.setImageResource(R.drawable.icon_cd_normal)
                // With no growthLevel the label goes back to 5, the default the click handlers
                // also use.
                binding?.partGrowUpValue?.text = "5"
            }
        } else {
            // Any type other than 1 is drawn as open join, with the approval options hidden.
            binding?.allPeopleImg?.isSelected = true
            binding?.allPeopleImg?.visibility = View.VISIBLE
            binding?.partPeopleImg?.visibility = View.GONE
            binding?.partPeopleConfig?.visibility = View.GONE
        }
        // The raw JSON is cached for later parsing.
        societyInfo?.society?.applyCondition = value
    }

    @SuppressLint("SetTextI18n")
    fun bindSocietyInfo(responseData: ResponseItemV2<SocietyInfoBean>?) {
        if (responseData?.data != null) {
            this.societyInfo = responseData.data
            // 更多
            this.rightView?.findViewById<ImageView>(R.id.item_img_02)?.visibility = View.VISIBLE
            this.popupItems = if (responseData.data?.memberType == 0) {
                arrayOf(
                    "", "", ""
                )
            } else {
                arrayOf(
                    "", ""
                )
            }
            // 基本信息
            ImageLoader.instance.load(this@ClubSettingActivity, responseData.data?.society?.avatar, binding?.headImg)
            // avatarStatus 0 shows the status text, and any other value hides it.
            binding?.statusTv?.visibility = if (responseData.data?.society?.avatarStatus == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding?.nameTv?.text = responseData.data?.society?.name
            if (TextUtils.isEmpty(responseData.data?.society?.introduction)) {
                binding?.infoTv?.text = ""
                binding?.infoTv?.setTextColor(resources.getColor(R.color.font_color_hit))
            } else {
                binding?.infoTv?.text = responseData.data?.society?.introduction
                binding?.infoTv?.setTextColor(resources.getColor(R.color.font_color_medium))
            }
            // 等级
            val level = responseData.data?.society?.level?:0
            binding?.userSociety?.userSocietyLevel?.apply {
                setImageLevel(level)
                // A missing level counts as 0. The drawable level picks the badge image, and only
                // a negative level hides the badge.
                visibility = if (level < 0) View.GONE else View.VISIBLE
            }
            if (responseData.data?.society?.nameplateLimit == 1) {
                binding?.clubNameplate?.visibility = View.VISIBLE
                binding?.nameplateLine?.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(responseData.data?.society?.nameplate)) {
                    binding?.userSociety?.userSocietyNameplate?.apply {
                        text = responseData.data?.society?.nameplate ?: ""
                        // getOrNull gives null when the level has no array entry. Color.parseColor
                        // then throws, and the catch leaves the text without a shadow.
                        val shadowColor = resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                        try {
                            setShadowLayer(1f, 0f, 0.5f, Color.parseColor(shadowColor))
                        } catch (e: Exception) {
                            // 颜色无效时不设置阴影
                        }
                        // The background drawable's level follows the society level as well.
                        background?.level = level
                    }
                } else {
                    binding?.userSociety?.userSocietyNameplate?.visibility = View.GONE
                }
            } else {
                binding?.clubNameplate?.visibility = View.GONE
                binding?.nameplateLine?.visibility = View.GONE
            }
            binding?.levelTv?.text = "" + responseData.data?.society?.level
            if (TextUtils.isEmpty(responseData.data?.society?.nameplate)) {
                binding?.nameplateTv?.text = ""
                binding?.nameplateTv?.setTextColor(resources.getColor(R.color.font_color_hit))
            } else {
                binding?.nameplateTv?.text = responseData.data?.society?.nameplate
                binding?.nameplateTv?.setTextColor(resources.getColor(R.color.font_color_medium))
            }
            // 公告
            if (TextUtils.isEmpty(responseData.data?.society?.announcement)) {
                binding?.noticeLlOne?.visibility = View.VISIBLE
                binding?.noticeLlTwo?.visibility = View.GONE
            } else {
                binding?.noticeLlOne?.visibility = View.GONE
                binding?.noticeLlTwo?.visibility = View.VISIBLE
                binding?.noticeTvTwo?.text = responseData.data?.society?.announcement
            }
            // 加入必要条件
            val applyCondition = JsonParser.parseString(responseData.data?.society?.applyCondition).asJsonObject
            val type = applyCondition["type"]
            var conditionText = ""
            if (type.asInt == 1) {
                if (applyCondition.has("memberLimit") && applyCondition.has("growthLevel")) {
                    val growthLevel = applyCondition["growthLevel"]
                    conditionText = "" + growthLevel.asInt + ""
                } else {
                    if (applyCondition.has("memberLimit")) {
                        conditionText = ""
                    } else if (applyCondition.has("growthLevel")) {
                        val growthLevel = applyCondition["growthLevel"]
                        conditionText = "" + growthLevel.asInt + ""
                    } else {
                        conditionText = ""
                    }
                }
            }
            binding?.conditionTv?.text = conditionText

            // A memberType outside 0, 1 and 2 leaves every row in its layout state.
            when (responseData.data?.memberType) {
                0, 1 -> {
                    binding?.headLl?.isEnabled = true
                    binding?.headArrow?.visibility = View.VISIBLE
                    binding?.nameLl?.isEnabled = true
                    binding?.nameArrow?.visibility = View.VISIBLE
                    binding?.infoLl?.isEnabled = true
                    binding?.infoArrwo?.visibility = View.VISIBLE
                    if (responseData.data?.memberType == 1) {
                        binding?.nameplateLl?.isEnabled = false
                        binding?.nameplateArrow?.visibility = View.GONE
                    } else {
                        binding?.nameplateLl?.isEnabled = true
                        binding?.nameplateArrow?.visibility = View.VISIBLE
                    }
                    binding?.noticeLlOne?.isEnabled = true
                    binding?.noticeArrowOne?.visibility = View.VISIBLE
                    binding?.noticeLlTwo?.isEnabled = true
                    binding?.noticeArrowTwo?.visibility = View.VISIBLE
                    binding?.allPeopleLl?.isEnabled = true
                    binding?.partPeopleLl?.isEnabled = true
                    binding?.conditionLl?.isEnabled = true
                    binding?.conditionArrow?.visibility = View.VISIBLE
                }
                2 -> {
                    binding?.headLl?.isEnabled = false
                    binding?.headArrow?.visibility = View.GONE
                    binding?.nameLl?.isEnabled = false
                    binding?.nameArrow?.visibility = View.GONE
                    binding?.infoLl?.isEnabled = false
                    binding?.infoArrwo?.visibility = View.GONE
                    binding?.nameplateLl?.isEnabled = false
                    binding?.nameplateArrow?.visibility = View.GONE
                    binding?.noticeLlOne?.isEnabled = false
                    binding?.noticeArrowOne?.visibility = View.GONE
                    binding?.noticeLlTwo?.isEnabled = false
                    binding?.noticeArrowTwo?.visibility = View.GONE
                    binding?.allPeopleLl?.isEnabled = false
                    binding?.partPeopleLl?.isEnabled = false
                    // Read-only members see showAvatar in place of avatar, and the status text
                    // stays hidden.
                    ImageLoader.instance.load(this@ClubSettingActivity, responseData.data?.society?.showAvatar, binding?.headImg)
                    binding?.statusTv?.visibility = View.GONE
                    binding?.conditionLl?.isEnabled = false
                    binding?.conditionArrow?.visibility = View.GONE
                }
            }
        }
    }

    fun bindMembers(responseData: ResponseItemV2<List<SocietyMember>>?) {
        // Builds a new adapter on each call, so refreshes triggered by events replace the whole
        // list.
        if (responseData?.data != null) {
            val tmpList = ArrayList<SocietyMember>()
            for ((index, member) in responseData.data!!.withIndex()) {
                // Only the first four members are shown, while the invite tile still receives the
                // full list.
                if (index < 4) {
                    // 取前四个
                    tmpList.add(member)
                }
            }
            val adapter = ClubMemberAdapter(R.layout.club_people_item_view, tmpList, 1)
            adapter.setOnItemClickListener(MemberClickListener(adapter, this@ClubSettingActivity))
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied.
            val footerView = LayoutInflater.from(this).inflate(R.layout.club_people_item_view, null)
            footerView.findViewById<ImageView>(R.id.item_img).setImageResource(R.mipmap.home_room_position_empty)
            val nameLabel = footerView.findViewById<TextView>(R.id.item_name)
            nameLabel.text = ""
            // 邀请成员
            footerView.setOnClickListener(InviteClickListener(responseData.data, this@ClubSettingActivity))
            // The footer is laid out horizontally to match the horizontal layout manager.
            adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL)
            binding?.peopleRv?.adapter = adapter
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Returns true only for request id -1, the id that updateSociety, quitSociety and the
        // avatar upload pass. The detail and member loads pass no id.
        return requestId == -1
    }

    companion object STARTER {

        /**
         * The society number in the start intent, read on every server call. It also serves as the
         * NIM team id.
         */
        private const val SOCIETY_NO_KEY = "society_no"
        private const val REQUEST_CODE_CONDITION_ALT = 261
        private const val REQUEST_CODE_CAMERA_CAPTURE = 262
        /**
         * Equals Activity.RESULT_OK.
         */
        private const val RESULT_OK_CODE = -1

        /**
         * Codes 257 to 260 and 261 are passed to the edit screens and matched by editLauncher
         * against the returned result code.
         */
        const val REQUEST_CODE_NAME = 257
        const val REQUEST_CODE_INTRODUCTION = 258
        const val REQUEST_CODE_NAMEPLATE = 259
        const val REQUEST_CODE_ANNOUNCEMENT = 260
        const val REQUEST_CODE_APPLY_CONDITION = REQUEST_CODE_CONDITION_ALT

        // 打开社团设置
        fun start(activity: Activity, societyNo: String) {
            // The society number is the only input to this page. Everything else is loaded after
            // start.
            val intent = Intent(activity, ClubSettingActivity::class.java)
            intent.putExtra(SOCIETY_NO_KEY, societyNo)
            activity.startActivity(intent)
        }
    }

    /** An edit of [resultCode]'s type (the avatar, a join condition 2-7) succeeded with [message] as its value: the page shows it. */
    fun onUpdateResult(resultCode: Int, message: String) = onSocietyUpdated(resultCode, message)
}
