/*
 * Adds or edits one stored game account. It reads an optional MyAccountDBInfo from the launching
 * intent and fills the form from it, and a game picked in ChoosePlatformGameActivity fills the
 * game fields. Saving checks the game, name and password and rejects a name already used by
 * another record of the same game. It encrypts any newly typed password with the RSA public key
 * from AppUtil, then stores the record through MyAccountDBManager. The picker callback, save and
 * delete all read and write the one accountInfo field, which stays null until an intent extra or a
 * picked game supplies it.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.EncodeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.ActivityAddAccountBinding
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import app.listener.ClickListener
import app.listener.ViewClickListener

class AddAccountActivity : VbBaseActivity<ActivityAddAccountBinding>() {
    companion object {
        /**
         * Key that createIntent writes the record under and onDataPrepared reads it back from.
         */
        const val EXTRA_ACCOUNT_INFO = "my_account_db_info"  // 定义获取页面传参的key

        /**
         * With no info the intent carries no extra and the screen opens in add mode; a given
         * record opens it in edit mode unless its fromType is 1.
         */
        fun createIntent(activity: Activity, info: MyAccountDBInfo? = null): Intent {
            val intent = Intent(activity, AddAccountActivity::class.java)
            if (info != null) {
                intent.putExtra(EXTRA_ACCOUNT_INFO, info)
            }
            return intent
        }
    }

    private var accountInfo: MyAccountDBInfo? = null  // 页面传参
    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleGameResult(it)
    }

    /**
     * Only RESULT_OK is handled, so cancelling the picker leaves the label and record as they
     * were. With no record yet, a fresh MyAccountDBInfo is created here, which lets save get past
     * its first null check.
     */
    private fun handleGameResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val bean = result.data?.getSerializableExtra("result") as GameLibraryBean.DataBean
            binding?.tvGameName?.text = bean.name
            binding?.tvGameName?.setTextColor(Color.parseColor(if (AppUtil.isDarkMode()) "#FFFFFF" else "#333333"))
            if (accountInfo == null) {
                accountInfo = MyAccountDBInfo()
            }
            accountInfo?.gameId = bean.id
            accountInfo?.gameName = bean.name
            accountInfo?.iconUrl = bean.logo
            accountInfo?.type = bean.type
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ActivityAddAccountBinding {
        return ActivityAddAccountBinding.inflate(inflater, container, true)
    }

    /**
     * Shows only while SharedPreferenceUtil reports first use. Pressing btn_ok clears that flag so
     * the popup does not return, and any other click closes the screen.
     */
    fun showNumberAssistantAgreement() {
        if (SharedPreferenceUtil.isFirstAddNumberAssistant()) {
            val commonPopupV2 =
                object : CommonPopupV2(this, "温馨提示", "", "不同意", "同意", true) {
                    override fun applySpan(messageTv: TextView) {
                        super.applySpan(messageTv)
                        // Builds the message from the stored protocol text with the link title
                        // stripped, then appends the title once as an orange clickable span that
                        // opens WebViewActivity. If no text is stored, only the title shows.
                        SpanUtils.with(messageTv).append(
                            SPStaticUtils.getString("number_assistant_protocol", null)?.replace("《上号助手功能说明》", "") ?: ""
                        )
                            .append("《上号助手功能说明》").setClickSpan(
                                Color.parseColor("#F56F28"), false,
                                object : ViewClickListener() {
                                    override fun onViewClick(view: View?) {
                                        WebViewActivity.start(
                                            this@AddAccountActivity,
                                            AppUtil.appendPrivacySettingId("https://agreement.example/reveal/number-assistant"),
                                            "上号助手功能说明"
                                        )
                                    }
                                }
                            ).create()
                    }
                }
            commonPopupV2.setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    // Any view other than btn_ok, including a null view, counts as declining.
                    if (view?.id != R.id.btn_ok) {
                        finish()
                    } else {
                        SharedPreferenceUtil.setFirstAddNumberAssistant(false)
                    }
                }
            })
            commonPopupV2.showPopup()
        }
    }

    /**
     * The title reads as adding when there is no record or fromType is 1, and as editing
     * otherwise.
     */
    override fun onDataPrepared() {
        accountInfo =
            this@AddAccountActivity.intent.getSerializableExtra(EXTRA_ACCOUNT_INFO) as MyAccountDBInfo?
        this.initTitleBar(
            if (accountInfo == null || accountInfo?.fromType == 1) {
                "添加账号"
            } else {
                "修改账号"
            },
            true
        )
        accountInfo?.let {
            binding?.tvGameName?.text = it.gameName
            binding?.tvGameName?.setTextColor(Color.parseColor(if (AppUtil.isDarkMode()) "#FFFFFF" else "#333333"))
            // An edited record keeps its password field empty with a hint, because the stored
            // value is ciphertext. Leaving it empty keeps the old encrypted password at save. Only
            // this branch shows the delete button.
            if (it.fromType != 1) {
                binding?.etAccount?.setText(it.accountName)
                binding?.etPassword?.hint = "密码已加密"
                binding?.etRemark?.setText(it.accountRemark)
                binding?.btnDelete?.visibility = View.VISIBLE

            } else {
                // For fromType 1, prefilled name and password are copied only when non-empty.
                if (!TextUtils.isEmpty(it.accountName)) {
                    binding?.etAccount?.setText(it.accountName)
                }
                if (!TextUtils.isEmpty(it.accountPassword)) {
                    binding?.etPassword?.setText(it.accountPassword)
                }
            }
        }
        showNumberAssistantAgreement()
    }

    /**
     * Tapping the game label opens the picker through editLauncher, and the choice arrives in
     * handleGameResult.
     */
    override fun onStatusReset() {
        binding?.tvGameName?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                editLauncher.launch(ChoosePlatformGameActivity.createIntent(this@AddAccountActivity))
            }
        })
        // 保存账号信息
        binding?.btnSave?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (accountInfo == null) {
                    ToastHelper.showUnusualTip("请选择游戏/游戏平台")
                    return
                }
                val accountName = binding?.etAccount?.text
                if (TextUtils.isEmpty(accountName)) {
                    ToastHelper.showUnusualTip("请输入账号")
                    return
                }
                val password = binding?.etPassword?.text
                // An empty field is accepted only when the record already holds a password, as
                // when editing.
                if (TextUtils.isEmpty(password) && TextUtils.isEmpty(accountInfo?.accountPassword)) {
                    ToastHelper.showUnusualTip("请输入密码")
                    return
                }
                // The typed name is assigned first so findAccount searches with it.
                accountInfo?.accountName = accountName.toString()

                val exist =
                    MyAccountDBManager.fetchInstance()?.findAccount(
                        accountInfo?.gameId,
                        accountInfo?.accountName
                    )


                // Any other record with the same gameId and account name stops the save.
                if (exist != null && exist.id != accountInfo?.id) {
                    ToastHelper.showUnusualTip("该账号已添加，无需重复添加")
                    return
                }

                // Encryption runs only for a newly typed password. With no cached key, a key
                // request is sent and this press saves nothing, so the user must press save again.
                if (!TextUtils.isEmpty(password)) {
                    if (AppUtil.getAccountPublic() == null) {
                        HttpUtil.requestAccountPublicKey(this@AddAccountActivity)
                        return
                    }
                    AppUtil.getAccountPublic()?.let {
                        // The text is RSA-encrypted with PKCS1 padding for a 512-bit key, and the
                        // Base64 output bytes become the stored string. rsaVersion records which
                        // key was used, and passwordLength keeps the plain length, e.g. "abc123"
                        // gives 6.
                        accountInfo?.accountPassword =
                            String(
                                EncryptUtils.encryptRSA2Base64
                                    (
                                    password.toString().toByteArray(),
                                    EncodeUtils.base64Decode(it.publicKey),
                                    512,
                                    "RSA/None/PKCS1Padding"
                                ), Charsets.UTF_8
                            )
                        accountInfo?.rsaVersion = it.version
                        accountInfo?.passwordLength = password?.length ?: 0
                    }
                }

                val remark = binding?.etRemark?.text
                // An empty remark is stored as an empty string.
                if (TextUtils.isEmpty(remark)) {
                    accountInfo?.accountRemark = ""
                } else {
                    accountInfo?.accountRemark = remark.toString()
                }

                // If the record still has no password at this point, another key request is sent
                // and the save is abandoned.
                if (TextUtils.isEmpty(accountInfo?.accountPassword)) {
                    HttpUtil.requestAccountPublicKey(this@AddAccountActivity)
                    return
                }

                val mAccountDBManager = MyAccountDBManager.fetchInstance()
                // accountInfo is non-null here because the first check returned on null.
                mAccountDBManager?.save(accountInfo!!)
                // A fromType 1 record only shows a toast. Any other record goes back to the caller
                // under "result" with RESULT_OK.
                if (accountInfo?.fromType == 1) {
                    ToastHelper.showSuccessTip("添加账号成功")
                } else {
                    this@AddAccountActivity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("result", accountInfo)
                    )
                }
                finish()
            }
        })
        binding?.btnDelete?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // On confirm, the record is deleted by id and returned under "result" with
                // RESULT_OK so the caller can drop it. Cancel leaves the screen open.
                val popup =
                    CommonPopupV2(this@AddAccountActivity, "删除账号", "确定要删除该账号吗？", "取消", "确定")
                popup.setClickListener(object : ClickListener {
                    override fun onClick(view: View?) {
                        if (view?.id == R.id.btn_ok) {
                            // 删除账号
                            accountInfo?.let { info ->
                                val mAccountDBManager = MyAccountDBManager.fetchInstance()
                                mAccountDBManager?.deleteAccount(info.id)
                            }
                            setResult(Activity.RESULT_OK, Intent().putExtra("result", accountInfo))
                            finish()
                        }
                    }
                })
                popup.showPopup()
            }

        })
    }

}
