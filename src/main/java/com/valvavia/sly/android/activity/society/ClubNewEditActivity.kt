/*
 * Lets a user write or edit a society notice made of text, an optional image and four on/off
 * options, then publishes it through HttpUtil. The activity reads the society number, an optional
 * result code and an optional existing NoticeBean from its intent, fills the form from that
 * notice, and asks for society info so updatePopupInfo can limit the popup switch by remaining
 * monthly count and society level. The switch listeners keep four 0/1 int flags in step with the
 * UI, and the toolbar's right view starts the upload. finishWithResult closes the screen, posting
 * refresh events only when the result code is RESULT_CANCELED.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.society.NoticeBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubNewEditBinding
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ImagesUtil
import com.valvavia.sly.android.util.ToastUtil
import eventbus.EventBusHub
import app.listener.ViewClickListener
import java.io.File

class ClubNewEditActivity : VbBaseActivity<ActivityClubNewEditBinding>() {

    /**
     * startEditor opens the editor for a given or new notice with no result code, so finishing
     * falls back to RESULT_CANCELED and posts update events; createIntent carries a result code
     * but no notice, so the form starts empty.
     */
    companion object LAUNCHER {
        const val EXTRA_SOCIETY_NO = "SOCIETY_NO"
        const val EXTRA_RESULT_CODE = "RESULT_CODE"
        const val EXTRA_NOTICE_INFO = "NOTICE_INFO"
        const val MAX_LENGTH = 200

        fun startEditor(context: Context, societyNo: String, bean: NoticeBean? = null) {
            val intent = Intent(context, ClubNewEditActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, societyNo)
            intent.putExtra(EXTRA_NOTICE_INFO, bean)
            context.startActivity(intent)
        }

        fun createIntent(
            activity: Activity,
            societyNo: String? = "",
            resultCode: Int = Activity.RESULT_CANCELED
        ): Intent {
            val intent = Intent(activity, ClubNewEditActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, societyNo)
            intent.putExtra(EXTRA_RESULT_CODE, resultCode)
            return intent
        }
    }

    /**
     * Sent with every publish request; becomes "" when the extra is missing.
     */
    private var societyNo = ""
    private var notice: NoticeBean? = null
    private var societyInfo: SocietyInfoBean? = null

    /**
     * 结束页面时返回的结果码，为Activity.RESULT_CANCELED时会发送公告更新事件
     */
    private var resultCode = Activity.RESULT_CANCELED

    /**
     * 本月剩余“弹窗”次数，默认为-1 表示尚未获取。为“0”时无法再开启“弹窗”
     */
    private var popupRemain = -1
    /**
     * Each option flag holds 1 or 0, not a Boolean, and is passed to publishNotice as it stands.
     */
    private var popupEnabled = 0
    private var confirmEnabled = 0
    private var topEnabled = 0
    private var newcomerEnabled = 0


    /**
     * When no popups remain, turning the switch on is undone at once; setting isChecked to false
     * fires this listener again with checked false, which goes to the else branch and keeps the
     * flag at 0. While popupRemain is still -1, nothing is blocked.
     */
    private fun onPopupChecked(
        button: CompoundButton?,
        checked: Boolean
    ) {
        if (popupRemain == 0 && checked) {
            popupEnabled = 0
            binding?.switchPopup?.isChecked = false
            showToast("您本月的次数已用完哦～")
        } else {
            popupEnabled = if (checked) 1 else 0
        }
    }

    private fun onConfirmChecked(
        button: CompoundButton?,
        checked: Boolean
    ) {
        confirmEnabled = if (checked) 1 else 0
    }

    private fun onTopChecked(button: CompoundButton?, checked: Boolean) {
        topEnabled = if (checked) 1 else 0
    }

    private fun onNewcomerChecked(
        button: CompoundButton?,
        checked: Boolean
    ) {
        newcomerEnabled = if (checked) 1 else 0
    }

    /**
     * isExpanded is read before toggle(), so the arrow turns to 180 degrees while the layout opens
     * and back to 0 while it closes.
     */
    private fun onExpandClick(view: View?) {
        if (binding?.expandableLayout?.isExpanded == true) {
            binding?.expandArrow?.animate()?.rotation(0f)?.setDuration(300)?.start()
        } else {
            binding?.expandArrow?.animate()?.rotation(180f)?.setDuration(300)?.start()
        }
        binding?.expandableLayout?.toggle()
    }

    override fun onDataPrepared() {
        setupTitleBar("社团公告", true, false, true)

        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO) ?: ""
        resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED)
        // A missing or non-NoticeBean extra leaves notice null, which marks a new notice and sends
        // id 0 when publishing.
        notice = intent.getSerializableExtra(EXTRA_NOTICE_INFO) as? NoticeBean

        HttpUtil.requestSocietyInfo(this, societyNo)

        binding?.editor?.hint = getString(R.string.str_input_notice_hit)
        // The length filter limits the raw text to 200 characters, spaces included.
        binding?.editor?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))

        // Each flag is assigned directly next to its switch, so it matches the notice whether or
        // not the checked listeners are attached yet.
        notice?.let { notice ->
            binding?.editor?.setText(notice.content)
            notice.image?.let { image ->
                binding?.photoAdd?.setUploadImages(arrayListOf(image))
            }
            binding?.switchPopup?.isChecked = notice.needPopup()
            popupEnabled = if (notice.needPopup()) 1 else 0

            binding?.switchConfirm?.isChecked = notice.needConfirm()
            confirmEnabled = if (notice.needConfirm()) 1 else 0

            binding?.switchTop?.isChecked = notice.isTop()
            topEnabled = if (notice.isTop()) 1 else 0

            binding?.switchNewcomer?.isChecked = notice.isSendNewcomer()
            newcomerEnabled = if (notice.isSendNewcomer()) 1 else 0

            // This first count uses the untrimmed content length; later edits are counted by the
            // watcher in onStatusReset.
            binding?.wordCount?.text = "${notice.content?.length ?: 0}/$MAX_LENGTH"
        }
        focusEditor()
    }

    private fun focusEditor() {
        binding?.editor?.isFocusable = true
        binding?.editor?.isFocusableInTouchMode = true
        binding?.editor?.requestFocus()
        // After 200 ms the soft keyboard is toggled, not forced shut, so the result depends on
        // whether it was showing.
        binding?.editor?.postDelayed({ hideKeyboard() }, 200)
    }

    override fun onStatusReset() {
        binding?.editor?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counts the trimmed text, so " ab " shows 2/200.
                binding?.wordCount?.text = "${s?.trim()?.length ?: 0}/$MAX_LENGTH"
            }
        })
        binding?.switchPopup?.setOnCheckedChangeListener { button, checked -> onPopupChecked(button, checked) }
        binding?.switchConfirm?.setOnCheckedChangeListener { button, checked -> onConfirmChecked(button, checked) }
        binding?.switchTop?.setOnCheckedChangeListener { button, checked -> onTopChecked(button, checked) }
        binding?.switchNewcomer?.setOnCheckedChangeListener { button, checked -> onNewcomerChecked(button, checked) }
        binding?.expandBar?.setOnClickListener { onExpandClick(it) }
    }

    override fun configRightView(contentView: View?) {
        contentView?.let {
            contentView.findViewById<TextView?>(R.id.item_tv)?.let {
                // Checks run in order: empty trimmed text stops with a tip; then only the first
                // picked image decides the path.
                it.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        val notice = binding?.editor?.text?.trim()
                        if (TextUtils.isEmpty(notice)) {
                            ToastUtil.showUnusualTip(getString(R.string.str_input_notice_hit))
                            return
                        }
                        val uris = binding?.photoAdd?.getUploadImages() ?: arrayListOf()
                        if (uris.isNotEmpty()) {
                            val image = uris[0]
                            // An image that is already a remote URL is sent as the poster string
                            // and no files are uploaded.
                            if (image.startsWith("http://") || image.startsWith("https://")) {
                                uploadNotice(poster = image)
                                return
                            }
                            // 本地图片需先处理后再随公告一起上传
                            ImagesUtil.compressImages(this@ClubNewEditActivity, uris) {
                                uploadNotice(it)
                            }
                        } else {
                            uploadNotice()
                        }
                    }
                })
            }
        }
    }

    /**
     * Reads the text again at send time, so edits made during compression are included; a null
     * notice gives id 0.
     */
    private fun uploadNotice(files: List<File>? = null, poster: String? = null) {
        HttpUtil.publishNotice(
            this,
            societyNo,
            notice?.id ?: 0,
            binding?.editor?.text?.trim().toString(),
            confirmEnabled,
            popupEnabled,
            newcomerEnabled,
            topEnabled,
            files,
            poster
        )
    }

    private fun hideKeyboard() {
        KeyboardUtils.toggleSoftInput()
    }

    /**
     * Public so the publish request's handler can call it with the response body, which is
     * returned under the "result" extra.
     */
    fun finishWithResult(rspData: String) {
        if (resultCode == Activity.RESULT_CANCELED) {
            EventBusHub.post(EventMessage("EVENT_UPDATE_NOTICE_DETAIL"))
            EventBusHub.post(EventMessage("EVENT_UPDATE_NOTICE_LIST"))
        }
        KeyboardUtils.hideSoftInput(this)
        setResult(resultCode, Intent().putExtra("result", rspData))
        finish()
    }

    /**
     * A null response or data makes popupRemain 0 and both levels 0, so the else branch runs and
     * shows a count of 0. With the society at LV2 and the required level at LV3, the level tip is
     * shown instead. The switch is disabled only when an existing notice has popup off; for a new
     * notice it stays enabled, and onPopupChecked refuses to turn it on.
     */
    fun updatePopupInfo(rspData: ResponseItem<SocietyInfoBean>?) {
        societyInfo = rspData?.data
        popupRemain = societyInfo?.announcementPopupRemain ?: 0
        val announcementPopupLevel = societyInfo?.announcementPopupLevel ?: 0
        val socieLevel = societyInfo?.society?.level ?: 0
        if (socieLevel < announcementPopupLevel) {
            binding?.popupTip?.text = String.format("（社团等级需达LV%s）", announcementPopupLevel)
            if (notice?.needPopup() == false) {
                binding?.switchPopup?.isEnabled = false
            }
        } else {
            binding?.popupTip?.text = String.format("（本月剩余%s次）", popupRemain)
            if (popupRemain == 0 && notice?.needPopup() == false) {
                binding?.switchPopup?.isEnabled = false
            }
        }
    }

    /**
     * Every request id shows the loading state.
     */
    override fun isLoadingEnable(requestId: Int): Boolean = true

    override fun getDefaultLayoutId() = R.layout.toolbar_right_view_02

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityClubNewEditBinding =
        ActivityClubNewEditBinding.inflate(inflater, container, true)

}
