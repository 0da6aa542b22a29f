/*
 * Shows a centred agreement dialog. Its body text is built with SpanUtils: an intro string, then
 * three coloured, clickable, non-underlined links, then a closing string. Each link opens
 * HtmlActivity with its agreement URL passed through appendPrivacySettingId. Setting the update
 * flag swaps the intro, closing and title text for their update versions. Both buttons go through
 * onClick, which forwards to an optional listener and dismisses the dialog. Each dismissal posts
 * MainActDialogEvent(1) on the default EventBus.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.HtmlActivity
import com.valvavia.sly.android.event.MainActDialogEvent
import com.valvavia.sly.android.util.AppUtil
import org.greenrobot.eventbus.EventBus
import app.listener.ClickListener

/**
 * @Description 功能描述：协议弹框
 */
class PrivacyIndexPopup(
    context: Context,
    val update: Boolean = false
) :
    CenterPopupView(context), View.OnClickListener {

    /**
     * This stays null unless setOnMyClickListener is called, in which case the buttons only
     * dismiss the dialog.
     */
    private var clickListener: ClickListener? = null

    override fun onCreate() {
        super.onCreate()
        val cancelBtn: Button = findViewById(R.id.btn_cancel_pr)
        val okBtn: Button = findViewById(R.id.btn_ok_pr)
        val titleTv: TextView = findViewById(R.id.tv_title)
        // title is the text placed before the links and title1 the text after them. Both default
        // to the first-time wording.
        var title: String = resources.getString(R.string.privacy_dialog_message)
        var title1: String = resources.getString(R.string.privacy_dialog_message_next)
        // When update is false, the title view keeps the text from its layout, and only this
        // branch replaces it.
        if (update) {
            title = resources.getString(R.string.privacy_dialog_message_update)
            title1 = resources.getString(R.string.privacy_dialog_message_update_next)
            titleTv.text = "用户协议及隐私政策更新"
        }
        // SpanUtils applies each setClickSpan to the segment appended just before it. So only the
        // three login_msg strings become links, while the separators and surrounding text stay
        // plain.
        SpanUtils.with(findViewById(R.id.message_pr))
            .append(title)
            .append(resources.getString(R.string.login_msg_02))
            .setClickSpan(
                resources.getColor(R.color.font_color_main),
                false,
                //参数1:颜色 参数2:是否需要下划线 参数3:点击事件
                {
                    // The dialog's context must be a BaseActivity for any of the three links to
                    // open.
                    HtmlActivity.launch(
                        context as BaseActivity,
                        AppUtil.instance.appendPrivacySettingId("https://agreement.example/user-agreement"),
                        resources.getString(R.string.agreement_title)
                    )
                }
            )
            .append("、")
            .append(resources.getString(R.string.login_msg_03))
            .setClickSpan(
                resources.getColor(R.color.font_color_main),
                false,
                //参数1:颜色 参数2:是否需要下划线 参数3:点击事件
                {
                    HtmlActivity.launch(
                        context as BaseActivity,
                        AppUtil.instance.appendPrivacySettingId("https://agreement.example/privacy-policy"),
                        resources.getString(R.string.privacy_title)
                    )
                }
            )
            .append("及")
            .append(resources.getString(R.string.login_msg_06))
            .setClickSpan(
                resources.getColor(R.color.font_color_main),
                false,
                //参数1:颜色 参数2:是否需要下划线 参数3:点击事件
                {
                    HtmlActivity.launch(
                        context as BaseActivity,
                        AppUtil.instance.appendPrivacySettingId("https://agreement.example/penalty-rules"),
                        resources.getString(R.string.mine_setting_penalties_rules)
                    )
                }
            )
            .append(title1).create()
        // Both buttons share onClick. A listener tells cancel from accept by the view's id.
        cancelBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy_index
    }

    /**
     * This caps the dialog's width at the same dimension RealNameDetainPopup uses.
     */
    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onClick(v: View?) {
        clickListener?.also {
            clickListener?.onClick(v)
        }
        dismiss()
    }

    override fun onDismiss() {
        // The event is posted before the base dismissal runs, and on every dismissal, not only
        // after a button press.
        EventBus.getDefault().post(MainActDialogEvent(1))
        super.onDismiss()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }
}
