package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityMineSettingAboutBinding
import com.valvavia.sly.android.dialog.CommonPopup
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.XPopup
import java.util.Calendar

/**
 * 设置：关于
 */
class MineSettingAboutActivity : VbBaseActivity<ActivityMineSettingAboutBinding>() {

    override fun onStatusReset() {
        binding?.run {
            //给予评价
            aboutEvaluation.setOnClickListener {
                onEvaluationClick()
            }

            //检查更新
            aboutVersion.setOnClickListener {
                onCheckUpdateClick()
            }

            //隐私政策
            settingPrivacyCheck.setOnClickListener {
                openPrivacyPolicy()
            }

            //儿童隐私
            settingPrivacyChildren.setOnClickListener {
                openChildrenPrivacy()
            }

            //用户协议
            settingAgreementCheck.setOnClickListener {
                openUserAgreement()
            }

            //处罚规则
            settingPenaltiesRules.setOnClickListener {
                openPenaltiesRules()
            }

            //擎天柱规则
            settingPlatformMasterRules.setOnClickListener {
                openPlatformMasterRules()
            }

            //申请内测
            internalInvite.setOnClickListener {
                onInternalInviteClick()
            }

            tvRecordNumber.apply {
                val clickableSpan = SpanUtils.with(this)
                    .append(resources.getString(R.string.setting_about_info_number))
                    .setClickSpan(
                        resources.getColor(R.color.colorAccent),
                        true,
                        copyrightClick
                    )

                clickableSpan.create()
            }
        }
    }

    val copyrightClick: CopyrightLinkClick by lazy {
        CopyrightLinkClick(
            this
        )
    }

    override fun onDataPrepared() {
        binding?.aboutCurrentVersion?.text = "$versionName"

        // The value is cast through Number so any numeric cached type works. With no cached value,
        // the default 0 never exceeds the installed code, so the screen shows the up-to-date text.
        val curNewVersion: Int = (CacheMemoryStaticUtils.get("new_version_code_show", 0) as Number).toInt()

        // Example: a cached 120 against an installed 115 shows the update icon and the cached
        // version name; a cached 115 or lower hides the icon.
        if (curNewVersion > AppUtils.getAppVersionCode()) {
            binding?.aboutVersionIcon?.visibility = View.VISIBLE
            binding?.aboutUpdateSub?.text = "${CacheMemoryStaticUtils.get("new_version_name_show", "") as String}"
        } else {
            binding?.aboutVersionIcon?.visibility = View.GONE
            binding?.aboutUpdateSub?.text = this@MineSettingAboutActivity.resources.getString(R.string.new_version)
        }


        // Only a true flag changes visibility here; false leaves the invite row as it already is.
        val isInternaler: Boolean = CacheMemoryStaticUtils.get("is_internal_user", false) as Boolean

        if (isInternaler) {
            binding?.internalInvite?.visibility = View.VISIBLE
        }

        HttpUtilV2.instance.loadServerTime(this) { time ->
            val instance = Calendar.getInstance()
            instance.timeInMillis = time
            val year = instance.get(Calendar.YEAR)
            binding?.tvCopyright?.let {
                val span =  SpanUtils.with(it)
                    .append("Copyright © $year")
                    .setClickSpan(
                        it.resources.getColor(R.color.colorAccent),
                        true,
                        this@MineSettingAboutActivity.copyrightClick
                    )
                span.create()

            }

        }
    }

    /**
     * Read from AppUtils on each access rather than stored.
     */
    val versionName: String
        get() =
            AppUtils.getAppVersionName()

    override fun onDataCleared() {
        super.onDataCleared()

        initTitleBar(
            resources.getString(R.string.mine_setting_about), true, showDivider = true
        )

        // When isLeleCloudGame is set, the record-number line is hidden.
        if (AppUtil.instance.isLeleCloudGame) {
            binding?.tvRecordNumber?.visibility = View.GONE
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMineSettingAboutBinding =
        ActivityMineSettingAboutBinding.inflate(inflater, container, true)

    /**
     * 显示评分Popup
     */
    private fun showRatePopup() {
        // The popup is kept in commonPopup2 so its confirm click can be wired up before it is
        // shown.
        commonPopup2 = (
            CommonPopup(
                this, "${getString(R.string.app_name_simple)}", "发表您的评价，是我们持续更新的最强动力",
                "",""
            )
        )

        commonPopup2?.setOnMyClickListener(OkClickListener(this))

        // Touching outside or pressing back does not close the popup, so the user must pick one of
        // its buttons.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                commonPopup2
            )
            .show()

    }

    /**
     * 引导去应用市场进行评分
     */
    fun openAppMarket() {
        // startActivity throws when no installed app handles the market URI; the catch turns that
        // into a toast saying no app market is installed instead of a crash.
        try {
            val uri = Uri.parse("market://details?id=" + packageName)
            val intent = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)
        } catch (e: Exception) {
            showToast("您的手机未安装应用市场")

            e.printStackTrace()
        }
    }

    var savedDescription: String? = null

    /**
     * The description is stored only for internal users; for other users the row is hidden and any
     * earlier description is kept.
     */
    fun setInternalUserBanner(isInternaler: Boolean, description: String) {
        binding?.internalInvite?.visibility = if (isInternaler) View.VISIBLE else View.GONE

        if (isInternaler) {
            binding?.internalInvite?.visibility = View.VISIBLE
            savedDescription = description
        } else {
            binding?.internalInvite?.visibility = View.GONE
        }
    }

    private fun onEvaluationClick() {
        postRatePopup()
    }

    //检查更新
    private fun onCheckUpdateClick() {
        // The update check and the internal invite share this path and differ only in the
        // isInternal flag passed to checkAppUpdate.
        showLoading(false)
    }

    //隐私政策
    private fun openPrivacyPolicy() {
        // The privacy, children's privacy, agreement and penalties pages all build their URL the
        // same way and differ only by title string.
        WebViewActivity.launch(
            this, AppUtil.instance.appendPrivacySettingId(""), resources.getString(
                R.string.privacy_title
            )
        )
    }

    //儿童隐私
    private fun openChildrenPrivacy() {
        WebViewActivity.launch(
            this,
            AppUtil.instance.appendPrivacySettingId(""),
            resources.getString(R.string.privacy_title_children)
        )
    }

    //用户协议
    private fun openUserAgreement() {
        WebViewActivity.launch(
            this, AppUtil.instance.appendPrivacySettingId(""), resources.getString(
                R.string.agreement_title
            )
        )
    }

    //处罚规则
    private fun openPenaltiesRules() {
        WebViewActivity.launch(
            this,
            AppUtil.instance.appendPrivacySettingId(""),
            resources.getString(R.string.mine_setting_penalties_rules)
        )
    }

    //擎天柱守护者规则
    private fun openPlatformMasterRules() {
        // Unlike the other pages, this one passes a fixed URL into appendPrivacySettingId.
        WebViewActivity.launch(
            this, AppUtil.instance.appendPrivacySettingId("https://u-agreement.example/reveal/Wk0C14pzDRaecB0"),
            resources.getString(R.string.mine_setting_platform_master_rules)
        )
    }

    private fun onInternalInviteClick() {
        showLoading(true)
    }

    fun postRatePopup() {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread { showRatePopup() }
    }

    fun showLoading(isInternal: Boolean = false) {
        // Also posted to the UI thread, so checkAppUpdate always runs there whichever click or
        // caller starts it.
        runOnUiThread { applyLoading(isInternal) }
    }

    private fun applyLoading(isInternalate: Boolean) {
        checkAppUpdate(false, isInternal = isInternalate)
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(activity: Activity) {
            activity.run {
                val intent = Intent(this, MineSettingAboutActivity::class.java)
                this.startActivity(intent)
            }
        }
    }
}
