/*
 * Shows the user's saved game accounts from the local account database, with a list when any exist
 * and an empty-state panel otherwise. New and edited accounts go through AddAccountActivity via
 * one result launcher, and its result decides whether to rebuild the screen or only reload the
 * list. Editing an account whose type is not 2 first fetches game details over HTTP. The fields
 * adapter and pendingAccount carry state between the click handlers and the later network
 * callbacks (onGameDetailLoaded, error). pendingAccount must be set before that request is sent,
 * because both callbacks read it.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.AssistantAdapter
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.databinding.ActivityAssistantBinding
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil

/*
* 上号助手
* */
class AssistantActivity : VbBaseActivity<ActivityAssistantBinding>() {

    /**
     * Stays null until onDataPrepared takes the non-empty path. The delete, edit, result and error
     * handlers all go through this field instead of a local reference.
     */
    private var adapter: AssistantAdapter? = null

    /**
     * Holds the account being edited while its game details load; onGameDetailLoaded and error
     * both act on it.
     */
    private var pendingAccount: MyAccountDBInfo? = null

    /**
     * Registered as a property initializer so the registration happens during construction, before
     * the activity starts, as the AndroidX result API requires. Every add or edit result ends up
     * in onAddAccountResult.
     */
    private val addAccountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onAddAccountResult(result)
        }

    companion object {
        /**
         * Passed to requestGameDetail and matched in isLoadingEnable, so the loading state appears
         * for the game-detail request.
         */
        const val REQUEST_CODE_ACCOUNT = 0x9001

        fun start(activity: Activity) {
            Intent(activity, AssistantActivity::class.java).run {
                activity.startActivity(this)
            }
        }
    }


    /**
     * Both listeners end in the same launcher, so every result is handled in one place.
     */
    override fun applyEvent() {
        binding?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                addAccountLauncher.launch(AddAccountActivity.createIntent(this@AssistantActivity))
            }
        })
        binding?.c?.emptyBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Until this flag is cleared, the popup is shown first and the editor only opens
                // after btn_ok. Declining leaves the flag set, so the popup appears again next
                // time.
                if (SharedPreferenceUtil.isFirstAddNumberAssistant()) {
                    val commonPopupV2 = object : CommonPopupV2(
                        this@AssistantActivity,
                        "温馨提示", "",
                        "不同意",
                        "同意",
                        true
                    ) {
                        override fun applySpan(messageTv: TextView) {
                            super.applySpan(messageTv)
                            val spanUtils = SpanUtils.with(messageTv)
                            // Removes the guide title from the stored protocol text so it is
                            // appended only once, as the clickable span. For example, a stored
                            // "Read TITLE before use" becomes "Read  before use" followed by the
                            // coloured TITLE link. A missing key gives an empty string, so only
                            // the link shows.
                            val protocol = SPStaticUtils.getString("number_assistant_protocol", null)
                            val text = protocol?.replace("《上号助手功能说明》", "") ?: ""
                            spanUtils
                                .append(text)
                                .append("《上号助手功能说明》")
                                .setClickSpan(
                                    Color.parseColor("#F56F28"),
                                    false,
                                    object : ViewClickListener() {
                                        override fun onViewClick(v: View?) {
                                            WebViewActivity.startWebView(
                                                this@AssistantActivity,
                                                AppUtil.appendPrivacySettingId("https://agreement.example/reveal/assistant-guide"),
                                                "上号助手功能说明"
                                            )
                                        }
                                    })
                                .create()
                        }
                    }
                    commonPopupV2.setClickListener(object : ClickListener {
                        override fun onClick(v: View?) {
                            if (v?.id == R.id.btn_ok) {
                                SharedPreferenceUtil.setFirstAddNumberAssistant(false)
                                addAccountLauncher.launch(
                                    AddAccountActivity.createIntent(
                                        this@AssistantActivity
                                    )
                                )
                            }

                        }

                    })
                    commonPopupV2.showPopup()
                } else {
                    addAccountLauncher.launch(AddAccountActivity.createIntent(this@AssistantActivity))
                }
            }
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityAssistantBinding = ActivityAssistantBinding.inflate(inflater, container, true)

    /**
     * Also called again from onAddAccountResult after an add. That means it rebuilds the adapter
     * each time and can switch from the empty panel to the list.
     */
    override fun onDataPrepared() {
        initTitleBar("上号助手", true)
        val queryAll = MyAccountDBManager.fetchInstance()?.queryAll()
        if (!queryAll.isNullOrEmpty()) {
            binding?.run {
                c.root.visibility = View.GONE
                b.visibility = View.VISIBLE
                d.visibility = View.VISIBLE
                d.layoutManager = LinearLayoutManager(this@AssistantActivity)
                d.setHasFixedSize(true)
            }

            // Copied into a mutable list because the delete and 404 paths remove items from
            // adapter.data.
            val data: MutableList<MyAccountDBInfo> = queryAll.toMutableList()
            val adapter = AssistantAdapter(R.layout.item_account_assistant_view, data)
            this@AssistantActivity.adapter = adapter
            // Only views registered here trigger setOnItemChildClickListener.
            adapter.addChildClickViewIds(R.id.item_delete, R.id.item_edit)
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.item_delete -> {
                        CommonPopupV2(
                            this@AssistantActivity,
                            "删除账号",
                            "确定要删除该账号吗？",
                            "取消",
                            "确定"
                        ).apply {
                            setClickListener(object : ClickListener {
                                override fun onClick(v: View?) {
                                    if (v?.id == R.id.btn_ok) {
                                        (this@AssistantActivity.adapter?.data?.get(position) as? MyAccountDBInfo)?.run {
                                            MyAccountDBManager.fetchInstance()
                                                ?.deleteAccount(this.id)
                                            this@AssistantActivity.adapter?.data?.remove(this)
                                        }
                                        this@AssistantActivity.adapter?.notifyItemRemoved(
                                            position
                                        )
                                    }
                                }

                            })
                        }.showPopup()
                    }

                    R.id.item_edit -> {
                        val info =
                            this@AssistantActivity.adapter?.data?.get(position) as? MyAccountDBInfo
                        // Storing the list index on the account lets onAddAccountResult treat the
                        // returned object as an edit rather than a new account, which it marks
                        // with position -1.
                        info?.let { it.position = position }
                        // Accounts of type 2 open the editor directly. All other accounts are
                        // remembered in pendingAccount and trigger a game-detail request, and the
                        // editor is launched later from onGameDetailLoaded.
                        if (info?.type == 2) {
                            addAccountLauncher.launch(
                                AddAccountActivity.createIntent(
                                    this@AssistantActivity,
                                    info
                                )
                            )
                            return@setOnItemChildClickListener
                        } else {
                            pendingAccount = info
                        }
                        info?.let {
                            val gameId = it.gameId
                            HttpUtil.requestGameDetail(gameId, this@AssistantActivity, REQUEST_CODE_ACCOUNT)
                        }
                    }
                }
            }

            binding?.d?.adapter = adapter

        } else {
            binding?.b?.visibility = View.GONE
            binding?.d?.visibility = View.GONE
            binding?.c?.root?.visibility = View.VISIBLE
            binding?.c?.emptyImg?.setImageResource(R.drawable.empty_assistant)
            binding?.c?.emptyMessage?.text = "暂无账号\n快来添加你的游戏/游戏平台账号吧~"
            binding?.c?.emptyBtn?.text = "添加账号"
        }
    }

    /**
     * The returned extra is cast without a null check. A position of -1 reruns onDataPrepared,
     * while any other value only replaces the adapter's list with a fresh database query.
     */
    private fun onAddAccountResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val info = result.data?.getSerializableExtra("result") as MyAccountDBInfo
            if (info.position == -1) {
                // 新增账号刷新列表
                onDataPrepared()
            } else {
                // 编辑账号后重新加载列表数据
                adapter?.setList(MyAccountDBManager.fetchInstance()?.queryAll())
            }
        }
    }

    /**
     * A message containing "404" is taken to mean the pending account's game no longer exists.
     * That account is deleted from the database and the list, using the position stored when it
     * was clicked. Other errors go to the base handling.
     */
    override fun error(throwable: Throwable?, requestCode: Int) {
        LogUtils.d("assistant", throwable?.message)
        if (throwable?.message?.contains("404") == true) {
            pendingAccount?.apply {
                MyAccountDBManager.fetchInstance()?.deleteAccount(id)
                adapter?.data?.remove(this)
                adapter?.notifyItemRemoved(position)
            }

            ToastUtil.showUnusualTip("该游戏已删除")
        } else super.error(throwable, requestCode)
    }

    /**
     * Copies the fetched logo and name onto the pending account and saves it before opening the
     * editor, so the stored entry shows the current details. A null result or null data does
     * nothing.
     */
    override fun onGameDetailLoaded(result: ResponseItem<GameDetailBean>?) {
        result?.data?.let {
            pendingAccount?.apply {
                iconUrl = it.logo
                gameName = it.name
                MyAccountDBManager.fetchInstance()?.save(this)
                addAccountLauncher.launch(AddAccountActivity.createIntent(this@AssistantActivity, pendingAccount))
            }
        }
    }

    override fun onContentViewReady(v: View?) {
        // The item_img view comes from the layout returned by getDefaultLayoutId. It opens the
        // same guide page as the link in the first-time popup.
        v?.findViewById<ImageView>(R.id.item_img)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                //跳转上号助手说明书
                WebViewActivity.startWebView(
                    this@AssistantActivity,
                    AppUtil.appendPrivacySettingId("https://agreement.example/reveal/assistant-guide"),
                    "上号助手功能说明"
                )

            }
        })
    }

    /**
     * Loading is shown only for the game-detail request; any other request id returns false.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == REQUEST_CODE_ACCOUNT
    }

    override fun getDefaultLayoutId(): Int = R.layout.toolbar_right_view_03
}
