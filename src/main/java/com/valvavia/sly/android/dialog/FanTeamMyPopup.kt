/*
 * Shows a bottom sheet with the viewer's own fan team: the owner's avatar, the member count, the
 * badge text with its review notice, and a pager holding one member-list fragment. onCreate first
 * attaches the lazily built adapter, then fills the header from fanTeamInfo and wires the help and
 * badge-edit buttons. Tapping the badge row opens a CommonInputPopup. On OK the text is validated,
 * and if it passes, the request goes out through HttpUtil with this popup as the
 * LoadingRequestListener. handleFansCardResult then stores the new badge and refreshes the views,
 * or toasts the server message.
 */
package com.valvavia.sly.android.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.listener.ClickListener
import app.listener.ItemClickCallback
import app.listener.MemberSelectListener
import app.listener.ViewClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.FanTeamInfoBean
import com.valvavia.sly.android.bean.FanTeamMemberBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.fragment.room.FanTeamMemberFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

/**
 * 自己的团队信息弹出页面
 */
class FanTeamMyPopup(
    private val hostActivity: BaseActivity,
    private val fanTeamInfo: FanTeamInfoBean,
    private val ownerId: Long,
    private val ownerAvatar: String? = null // 团主头像地址
) : BottomPopupView(hostActivity), View.OnClickListener, LoadingRequestListener {

    // 修改徽章的输入弹窗
    private var inputPopup: CommonInputPopup? = null

    /**
     * Built on first access, which happens in initViewPager. The bundle flags the fragment as
     * showing the viewer's own team, and the adapter holds only this one fragment.
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        // 创建一个包含isMySelf属性的Bundle，用于标识当前展示的是自己的团队
        val bundle = Bundle().apply {
            putBoolean("isMySelf", true)
        }

        // 创建一个新的FanTeamMemberFragment实例，用于展示团队成员
        val selectFragment =
            FanTeamMemberFragment.newInstance(ownerId, bundle).apply {
                // 设置Fragment的点击事件
                setItemClickListener(object : ItemClickCallback<FanTeamMemberBean.MemberBean> {
                    override fun onItemClick(view: View?, data: FanTeamMemberBean.MemberBean) {
                        // myClickListener is read when the click happens, so a listener set after
                        // the adapter was built still receives it. The id is forwarded only when a
                        // listener is set and the member has a userProfile.
                        if (myClickListener != null) {
                            data.userProfile?.let {
                                myClickListener?.onMemberSelected(it.id)
                            }
                        }
                    }
                })
            }

        // 创建一个ViewPager2的适配器实例，用于管理ViewPager的页面
        MyViewPager2Adapter(hostActivity).apply {
            addFragments(selectFragment)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The pager is set up before the header views are bound.
        initViewPager()
        bindViews()
    }

    /**
     * 初始化ViewPager并设置适配器。
     *
     * 适配器中的FanTeamMemberFragment在首次使用时创建。
     */
    fun initViewPager() {
        // 获取ViewPager组件
        val viewPager = findViewById<ViewPager2>(R.id.fan_view_pager)
        // 设置适配器，连接ViewPager和片段列表
        viewPager?.adapter = mAdapter
    }

    /**
     * Null until setOnMyClickListener is called, so member clicks before that are dropped.
     */
    private var myClickListener: MemberSelectListener? = null

    /**
     * 设置成员选择监听器。
     *
     * 通过此方法，可以为特定的点击事件注册一个监听器，以便在成员被选择时进行响应。
     *
     * @param onClickListener 一个实现了MemberSelectListener接口的对象，负责处理成员选择事件。
     */
    fun setOnMyClickListener(onClickListener: MemberSelectListener) {
        this.myClickListener = onClickListener
    }

    fun bindViews() {
        GlideImageLoader.getInstance()
            .loadImage(
                hostActivity,
                ownerAvatar,
                findViewById<ImageView>(R.id.fan_avatar)
            )
        findViewById<TextView>(R.id.fan_count).apply {
            text =
                "团成员：${
                    AppUtil.formatWanCount(fanTeamInfo.fansCnt)
                } 人"
        }
        findViewById<TextView>(R.id.fan_name_plate).apply {
            text = fanTeamInfo.fansCard
        }
        // The review notice is shown only when isReviewing is exactly 1. Any other value hides it.
        findViewById<TextView>(R.id.fan_name_plate_review).apply {
            visibility =
                if (fanTeamInfo.isReviewing == 1) View.VISIBLE else View.GONE
        }
        // Opens the fan-team rules page in a WebViewActivity, titled with the fan_team_rule
        // string.
        findViewById<ImageView>(R.id.iv_fan_team_help).setOnClickListener(object :
            ViewClickListener() {
            override fun onViewClick(v: View?) {
                WebViewActivity.launch(
                    hostActivity,
                    HttpUtil.toCommonH5Url("/rules?key=rules_fans"),
                    resources.getString(R.string.fan_team_rule)
                )
            }
        })
        findViewById<LinearLayout>(R.id.fan_change_plate).setOnClickListener(object :
            ViewClickListener() {
            override fun onViewClick(v: View?) {
                showEditFansCardPopup()
            }
        })
    }

    /**
     * 显示编辑粉丝徽章的弹出窗口。
     *
     * 此函数创建并显示一个弹窗，允许用户编辑粉丝徽章。弹出窗口包括一个输入框和确认按钮。
     * 用户点击确认按钮后，如果粉丝徽章有效，将关闭弹窗，否则保持弹出状态。
     *
     * 弹出窗口的配置如下：
     * - 标题为"修改粉丝团徽章"
     * - 输入框显示当前粉丝徽章内容，并提供修改提示
     *
     * 粉丝徽章的有效性通过[isFansCardValid]方法进行检查
     * 用户点击确认按钮后，通过[sendFansCardUpdate]方法更新粉丝徽章内容
     */
    private fun showEditFansCardPopup() {
        // A new input popup is created on every tap and replaces the previous reference. It is
        // prefilled with the current badge from fanTeamInfo.
        inputPopup = CommonInputPopup(
            hostActivity,
            "修改粉丝团徽章",
            fanTeamInfo.fansCard,
            true,
            "粉丝徽章每7天可修改1次"
        )
        inputPopup?.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (null != v) {
                    // Only btn_ok is handled; other view ids fall through without action.
                    // shouldDismiss becomes true only when isFansCardValid passes, and the request
                    // is sent only in that case.
                    when (v.id) {
                        R.id.btn_ok -> {
                            if (isFansCardValid()) {
                                inputPopup?.shouldDismiss = true
                                sendFansCardUpdate()
                            } else {
                                inputPopup?.shouldDismiss = false
                            }
                        }
                    }
                }
            }
        })
        // Outside touches and the back key cannot close the input popup, so it closes only from
        // within its own logic.
        XPopup.Builder(hostActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(inputPopup)
            .show()
    }

    fun showConfirmPopup() {
        // Shows this popup itself. Because of isDestroyOnDismiss, the instance is destroyed once
        // dismissed.
        XPopup.Builder(hostActivity)
            .isLightStatusBar(false)
            .hasBlurBg(false)
            .isRequestFocus(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * Handles the badge update response; fansCard is the text that was submitted. On success the
     * bean is updated first, so the next edit is prefilled with the new badge. The label is then
     * set, and the review notice follows the response's own isReviewing.
     */
    fun handleFansCardResult(
        result: ResponseItem<FanTeamInfoBean>?,
        fansCard: String
    ) {
        if (result?.isSuccess == true) {
            fanTeamInfo.fansCard = fansCard
            findViewById<TextView>(R.id.fan_name_plate).apply {
                setText(fansCard)
            }
            findViewById<TextView>(R.id.fan_name_plate_review).apply {
                visibility = if (result?.data?.isReviewing == 1) View.VISIBLE
                else View.GONE
            }
        } else {
            // A null result or a failure shows a toast only when a non-empty message is present;
            // otherwise nothing visible happens.
            if (!TextUtils.isEmpty(result?.message)) {
                hostActivity.showToast(result?.message)
            }
        }
    }

    /**
     * 发送修改粉丝徽章的请求
     *
     * 取输入框的内容，不为空时通过HTTP工具提交
     */
    private fun sendFansCardUpdate() {
        // The untrimmed input is sent as is. If getMessagetext() returns null, no request is made.
        inputPopup?.getMessagetext()?.let {
            HttpUtil.updateFansCard(this, it)
        }
    }

    private fun isFansCardValid(): Boolean {
        // An input is rejected when it is empty after trimming (e.g. three spaces) or when
        // filterInvalidChars would return a different string. Comparing the input with its
        // filtered copy means any character the filter removes or changes fails the check.
        val inputText = inputPopup?.getMessagetext()
        if (TextUtils.isEmpty(inputText?.trim())) {
            hostActivity.showToast("请输入昵称")
            return false
        }
        if (!TextUtils.equals(
                inputText,
                JsonTextUtils.filterInvalidChars(inputText)
            )
        ) {
            hostActivity.showToast("昵称包含无效字符")
            return false
        }
        return true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_fan_team_my
    }

    /**
     * Required by View.OnClickListener and does nothing. The clicks in this popup go through the
     * ViewClickListener objects set in bindViews.
     */
    override fun onClick(v: View?) {
    }
}
