/*
 * Shows a daily sign-in screen with a seven-day reward strip and a list of collapsible task
 * sections, and issues the network calls behind them. On entry it requests sign info and the task
 * list, and it can send a sign-in at once when launched with the auto flag. Replies come back
 * through the public handle and update methods, which store signInfo and redraw the strip or
 * rebuild the sections. The nullable signedToday flag gates every sign-in request, and
 * expandedStates keeps each section's fold state across rebuilds. Reward claims and matching
 * success events both go through one debounced refresh that reloads the task list after 150 ms.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SignPlanListAdapter
import com.valvavia.sly.android.bean.SignInfoBean
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.bean.SignSuccessBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySignViewBinding
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.SignInSuccessPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import app.listener.OnTaskClickListener
import app.listener.ViewClickListener

/**
 * Request ids used here: 0 for the task list, 1 for the sign-info load that redraws the strip, 2
 * for sign-in and task reward claims, and 3 for the sign-info reload after a sign-in, which only
 * stores data.
 */
class SignActivity : VbBaseActivity<ActivitySignViewBinding>() {

    companion object {
        const val MSG_REFRESH = 1 // 定义刷新消息

        /**
         * isAutoSign true makes onDataPrepared send a sign-in request without waiting for a tap.
         */
        fun start(activity: Activity, isAutoSign: Boolean = false) {
            val intent = Intent(activity, SignActivity::class.java)
            intent.putExtra("isAutoSign", isAutoSign)
            activity.startActivity(intent)
        }
    }

    /**
     * Latest sign-info payload. updateSignInfo returns early while it is null, and an id 3 reply
     * replaces it without redrawing.
     */
    private var signInfo: SignInfoBean? = null
    /**
     * Null until sign info arrives. doSignRequest proceeds only when this is exactly false, so a
     * tap before the first load sends nothing. updateSignReceiveSuccess sets it to true.
     */
    private var signedToday: Boolean? = null
    /**
     * Floor on the number of tasks a collapsed section shows.
     */
    private val maxVisible = 3
    /**
     * True only until the first task list has been rendered. While it is true, addPlanView resets
     * every section to collapsed; afterwards the stored fold state survives refreshes.
     */
    private var firstloaded = true

    /**
     * Both loads start together on entry. The extras are read with a non-null assertion; start()
     * always puts the flag, so extras exist when the screen is launched through it.
     */
    override fun onDataPrepared() {
        requestSignInfo()
        requestTaskList()
        intent?.extras!!.getBoolean("isAutoSign", false).also {
            if (it) {
                // Opens the gate by hand because sign info has not arrived yet. If the server
                // answers that the day is already signed, error() reloads the info.
                signedToday = false
                doSignRequest()
            }
        }
    }

    /**
     * The payload is stored for every id, but only id 1 redraws. After a sign-in, the id 3 reload
     * waits for the popup's OK button to call updateSignInfo.
     */
    fun handleGetSignInfoResponseSuccess(response: ResponseItem<SignInfoBean>?, requestId: Int) {
        signInfo = response?.data
        if (requestId == 1) {
            updateSignInfo()
        }
    }

    fun handleSignPlan(response: ResponseItem<List<SignPlanListBean>>?) {
        // Each task-list reply rebuilds every section from scratch, so fold state has to live in
        // expandedStates rather than in the views.
        binding?.contentPlan?.removeAllViews()
        response?.data?.forEach {
            addPlanView(it)
        }
        // Cleared only after the loop, so every section of the first reply starts collapsed.
        firstloaded = false
    }

    /**
     * Reply to a task reward claim. A non-null payload schedules a debounced task-list reload.
     */
    fun updateSignPlanReceiveSuccess(response: ResponseItem<SignPlanListBean.Tasks>?) {
        if (null != response && null != response.data) {
            LogUtils.d("SignActivity -> updateSignPlanReceiveSuccess")
            scheduleRefresh()
        }
        // The notice is toasted whenever it is non-empty, independently of the refresh decision
        // above.
        if (!TextUtils.isEmpty(response?.data?.notice)) {
            showToast(response?.data?.notice, 0)
        }
    }

    /**
     * Inflates straight into the container with attach set to true.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySignViewBinding {
        return ActivitySignViewBinding.inflate(inflater, container, true)
    }

    /**
     * Transparent status bar with light icons, and content not fitted to the system windows, so
     * the layout draws behind the status bar.
     */
    override fun setupViews() {
        initStatusBar(com.valvavia.sly.android.R.color.transparent,
                statusBarDarkFont = false, fitsSystemWindows = false)
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // The back arrow runs the normal back handling and then also calls finish().
        binding?.ivBack?.setOnClickListener {
            onBackPressed()
            finish()
        }


        // The sign button goes through the same signedToday gate. Taps before the info loads or
        // after a sign-in send nothing, but the click is tracked every time.
        binding?.signBtn?.setOnClickListener {
            doSignRequest()
            MiniGameTracker.trackClick(this@SignActivity, binding?.signBtn,
                    "我的", "签到", "")
        }

        // Opens the sign rules page in a web view.
        binding?.ivRuleIcon?.setOnClickListener {
            WebViewActivity.startWebView(
                    this, HttpUtil.toMobileH5Url("/rulsPage/sign"),
                    "签到规则")
        }
    }

    /**
     * Sends the sign-in with id 2 only when a token is stored and signedToday is false. For id 2,
     * error() handles the already-signed failure.
     */
    private fun doSignRequest() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            if (signedToday == false) {
                HttpUtil.requestLatestSignin(this, 2)
            }
        }
    }

    /**
     * The default id 1 redraws the strip when the reply arrives. updateSignReceiveSuccess passes 3
     * so the data is only stored. Nothing is sent without a token.
     */
    private fun requestSignInfo(requestType: Int = 1) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.requestLatestSignInfo(this, requestType)
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar()
    }

    /**
     * 添加签到计划
     *
     * @param bean
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun addPlanView(bean: SignPlanListBean?) {
        // 初始化展开/收起状态
        if (firstloaded) {
            // Sections without a taskClass all share the empty-string key, so they fold and unfold
            // together.
            expandedStates[bean?.taskClass ?: ""] = false // 默认折叠
        }

        // Inflated with a null root and added to contentPlan at the end of this method.
        val itemView = LayoutInflater.from(this).inflate(R.layout.item_sign_plan_list, null)
        val titleTv = itemView.findViewById<TextView>(R.id.item_name)
        titleTv.text = bean?.name
        val countComplete = itemView.findViewById<TextView>(R.id.item_finish_count)
        countComplete.text = "${bean?.finish}"
        val countTotal = itemView.findViewById<TextView>(R.id.item_total)
        countTotal.text = "/${bean?.total}"
        // Each section owns its own RecyclerView and adapter instance.
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        val bottomMoreView = itemView.findViewById<LinearLayout>(R.id.item_more_view)
        val bottomTv = itemView.findViewById<TextView>(R.id.item_more_text)
        val bottomIcon = itemView.findViewById<ImageView>(R.id.item_more_icon)

        // Count of tasks still open. With total 8 and finish 2 this is 6, so six rows stay
        // visible. With total 5 and finish 4 it is 1, and the floor of 3 applies.
        val unfinishCount = (bean?.total ?: 0) - (bean?.finish ?: 0)
        val maxVisibleTasks = kotlin.math.max(maxVisible, unfinishCount)

        recyclerView.setHasFixedSize(true)
        // Lets the pool keep as many view-type 0 rows as the section's total, or 10 when total is
        // null.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, bean?.total ?: 10)
        // Nested scrolling is turned off so the rows scroll with the outer page.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // 获取当前版块的展开状态
        val isExpanded = expandedStates[bean?.taskClass ?: ""] ?: false

        // 处理数据数量大于maxVisibleTasks的折叠逻辑
        val taskList = if (bean?.tasks?.size ?: 0 > maxVisibleTasks) {
            // The more/less footer appears only when the tasks outnumber the visible limit. That
            // same check keeps both subList(0, maxVisibleTasks) calls in range.
            bottomMoreView.visibility = View.VISIBLE
            if (isExpanded) {
                // 展开状态
                val tempList = bean?.tasks
                bottomTv.text = recyclerView.resources.getString(R.string.plan_bottom_less)
                bottomIcon.setImageResource(R.mipmap.sign_plan_list_less)
                tempList
            } else {
                // 折叠状态
                val tempList = bean?.tasks?.subList(0, maxVisibleTasks)
                bottomTv.text = recyclerView.resources.getString(R.string.plan_bottom_more)
                bottomIcon.setImageResource(R.mipmap.sign_plan_list_more)
                tempList
            }
        } else {
            // Short sections show every task and no footer.
            bottomMoreView.visibility = View.GONE
            bean?.tasks
        }

        // The adapter receives the visible slice plus the section's class and name.
        recyclerView.adapter = SignPlanListAdapter(
                R.layout.item_view_plan_list,
                taskList,
                bean?.taskClass,
                bean?.name
        )

        (recyclerView.adapter as SignPlanListAdapter).setOnMyClickListener(
                object : OnTaskClickListener {
                    // Runs the task action, then tracks the click under the task name when the
                    // adapter supplies one.
                    override fun invoke(dataBean: SignPlanListBean.Tasks, taskName: String?) {
                        handleTaskClick(dataBean)
                        if (taskName != null) {
                            MiniGameTracker.trackClick(
                                    this@SignActivity, null,
                                    "我的", taskName, "")
                        }
                    }
                }
        )

        // 展开/收起点击事件
        bottomMoreView.setOnClickListener {
            // 获取当前版块的展开状态
            val currentlyExpanded = expandedStates[bean?.taskClass ?: ""] ?: false

            // Reads the fold state at click time instead of the isExpanded captured at build time,
            // because earlier clicks may have flipped it.
            val tempList = if (currentlyExpanded) {
                // 当前是展开状态，点击后折叠
                val list = bean?.tasks?.subList(0, maxVisibleTasks)
                // Collapsing shows the first maxVisibleTasks rows again, computed when the section
                // was built.
                bottomTv.text = getResources().getString(R.string.plan_bottom_more)
                bottomIcon.setImageResource(R.mipmap.sign_plan_list_more)
                list
            } else {
                // 当前是折叠状态，点击后展开
                val list = bean?.tasks
                bottomTv.text = getResources().getString(R.string.plan_bottom_less)
                bottomIcon.setImageResource(R.mipmap.sign_plan_list_less)
                list
            }

            // 更新展开状态
            expandedStates[bean?.taskClass ?: ""] = !currentlyExpanded

            // Swaps the adapter data for the new slice and redraws the whole list. The footer text
            // and icon were already switched above.
            if (null != tempList) {
                (recyclerView.adapter as SignPlanListAdapter).let {
                    it.setNewInstance(tempList)
                }
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }

        // 成长等级部分
        val user = AppUtil.getCurrentUser()
        // The growth header is filled only when a user is logged in; without one, its views are
        // left as inflated.
        if (null != user) {
            val flContainer = itemView.findViewById<FrameLayout>(R.id.gv_fl)
            // Only the section whose taskClass is growthTask shows the growth container.
            if (bean?.taskClass == "growthTask") {
                flContainer.visibility = View.VISIBLE
            } else {
                flContainer.visibility = View.GONE
            }

            // Tapping the growth container opens the growth-level page in a web view.
            flContainer.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    WebViewActivity.startWebView(this@SignActivity,
                            HttpUtil.toCommonH5Url("/myGrowth"), "我的成长等级");
                }
            })

            val iv = itemView.findViewById<PersonGrowthLevel>(R.id.user_nameplate)
            // The level badge is shown only when the level is non-negative and the nameplate is
            // non-empty.
            if (user.growth_level >= 0 && !TextUtils.isEmpty(user.nameplate)) {
                iv?.visibility = View.VISIBLE
                iv?.setImageLevel(user.growth_level)
            } else {
                iv?.visibility = View.GONE
            }

            // The growth value is appended to a fixed label.
            itemView.findViewById<TextView>(R.id.growth_value_tv).text = "我的成长值 " + user.growth_value
            GlideImageLoader.getInstance().loadImage(this, user.avatar, itemView.findViewById<ImageView>(R.id.head_img))
        }

        // Sections are appended in the order of the reply's list.
        binding?.contentPlan?.addView(itemView)
    }

    /**
     * Fold state per taskClass. It is written by addPlanView on the first load and by the footer
     * toggle, and it is never cleared, so it lasts for the activity's life.
     */
    private val expandedStates = HashMap<String, Boolean>()

    /**
     * 处理任务点击事件
     *
     * @param dataBean
     */
    private fun handleTaskClick(dataBean: SignPlanListBean.Tasks) {
        // Status 0 sends the user to where the task can be done, status 1 claims its reward with
        // id 2, and any other status does nothing. Types match case-insensitively, and an unknown
        // type does nothing.
        if (dataBean.status == 0) {
            // A null type becomes empty and matches no branch.
            val taskType = dataBean.taskType?:""
            // Account-binding tasks open account settings, profile tasks open personal settings,
            // and game and community tasks open MainActivity with the same arguments.
            if (taskType.equals("bindWx", true)) {
                MineAccountSettingActivity.start(this)
            } else if (taskType.equals("bindQq", true)) {
                MineAccountSettingActivity.start(this)
            } else if (taskType.equals("upAvatar", true)) {
                MinePersonSettingActivity.start(this)
            } else if (taskType.equals("upNickname", true)) {
                MinePersonSettingActivity.start(this)
            } else if (taskType.equals("collectGame", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("share", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("userStars", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("comment", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("discuss", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("gamePlay", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("gameStart", true)) {
                MainActivity.start(this, false, true)
            } else if (taskType.equals("order", true) ||
                    taskType.equals("orderSuccess", true) ||
                    taskType.equals("pay", true)
            ) {
                // Order and payment tasks open the VIP center page.
                WebViewActivity.startWebView(
                        this,
                        HttpUtil.toCommonH5Url("/vipCenter")
                )
            } else if (taskType.equals("signIn", true)) {
                // The signIn task reuses the signedToday gate, so it does nothing once the day is
                // signed.
                doSignRequest()
            } else if (taskType.equals("userIdAuthed", true)) {
                // The popup is built on whatever activity is on top, which is not necessarily this
                // one.
                val activity = ActivityUtils.getTopActivity()
                val custom: RealNameAuthPopup = RealNameAuthPopup(activity)
                custom.showPopup()
            } else if (taskType.equals("gameRelay", true) ||
                    taskType.equals("gameLive", true) ||
                    taskType.equals("barrageInteractive", true) ||
                    taskType.equals("relayInteractive", true) ||
                    taskType.equals("giveGift", true)
            ) {
                // Both relay paths first reuse the room float ball when one is on. Otherwise
                // gameRelay starts a relay game directly, and the other types open MainActivity on
                // the tab named in the bundle.
                if (taskType.equals("gameRelay", true)) {
                    if (GameFloatBallManager.getInstance().isRoomOnAndroid()) {
                        GameFloatBallManager.getInstance().clickRoomFloatBall()
                    } else {
                        GameManager.getInstance().startRelayGame(requestCode = 262)
                    }
                } else {
                    if (GameFloatBallManager.getInstance().isRoomOnAndroid()) {
                        GameFloatBallManager.getInstance().clickRoomFloatBall()
                    } else {
                        val b = Bundle().apply {
                            putString("bundle_tab_name", "接力")
                        }
                        MainActivity.start(this, false, isOpenRelayRoom = true, args = b)
                    }
                }
            }
        } else if (dataBean.status == 1) {
            // The claim uses id 2, so isLoadingEnable shows the loading indicator while it runs.
            HttpUtil.receiveTask(this, dataBean.taskClass, dataBean.taskCode, 2)
        }
    }

    /**
     * 更新签到数据
     */
    private fun updateSignInfo() {
        // Works on a local copy so the field cannot change while the views are drawn, and does
        // nothing before the first load.
        val signInfo = this.signInfo ?: return
        binding?.signTitle?.text = signInfo.title
        binding?.signTitleMeessage?.text = signInfo.sub_title
        // Count of days signed, as a plain number.
        binding?.signDayCount?.text = signInfo.count.toString()
        // Refreshes the gate from server data, so a later sign-in tap is allowed or blocked as the
        // server says.
        signedToday = signInfo.sign_in_today
        // A signed day shows tomorrow's reward text and the inactive button background; otherwise
        // it shows today's reward and the active background.
        if (signedToday == true) {
            binding?.signMessage?.text = "明日签到可获赠时长 " + signInfo.reward_play_time + "分钟"
            binding?.signBtn?.setBackgroundResource(R.mipmap.sign_btn_unclick)
        } else {
            binding?.signMessage?.text = "今日签到可获赠时长 " + signInfo.reward_play_time + "分钟"
            binding?.signBtn?.setBackgroundResource(R.mipmap.sign_btn_click)
        }
        // Only positions 0 to 6 are drawn. Extra items are ignored, and a missing item leaves its
        // slot untouched. Days one to six share one pattern, and day seven uses a gift box instead
        // of a point.
        signInfo.sign_items?.forEachIndexed { position, element ->
            if (position == 0) {
                // 第一天
                binding?.signDayTextOne?.text = getDayText(element)
                // For a signed day the badge shows the actual reward, hides the gift and rate
                // views, and moves the progress bar. The point image tells whether the reward
                // differs from the origin value.
                if (element.sign == true) {
                    binding?.signDayMessageOne?.text = "+" + element.reward?.play_time
                    binding?.signDayGiftOne?.visibility = View.INVISIBLE
                    // The loop runs in order, so each later signed day overwrites the progress,
                    // and the bar ends at the last signed day among the first six.
                    binding?.signProgressBar?.progress = getCurrentProgress(0)
                    binding?.signDayMessageRateOne?.visibility = View.GONE
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signPointOne?.setImageResource(R.mipmap.sign_point_selected_new)
                    } else {
                        binding?.signPointOne?.setImageResource(R.mipmap.sign_point_selected_gift)
                    }
                } else {
                    // An unsigned day with no bonus shows play_time plainly. With a bonus it shows
                    // origin_play_time and reveals the gift and rate views.
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signDayMessageOne?.text = "+" + element.reward?.play_time
                        binding?.signDayGiftOne?.visibility = View.INVISIBLE
                        binding?.signPointOne?.setImageResource(R.mipmap.sign_point_unselected_new)
                        binding?.signDayMessageRateOne?.visibility = View.GONE
                    } else {
                        binding?.signDayMessageOne?.text = "+" + element.reward?.origin_play_time
                        binding?.signDayGiftOne?.visibility = View.VISIBLE
                        binding?.signPointOne?.setImageResource(R.mipmap.sign_point_unselected_gift)
                        binding?.signDayMessageRateOne?.visibility = View.VISIBLE
                    }
                    // Only day one resets the bar to 0 when unsigned; later unsigned days leave
                    // the bar as it was set before.
                    binding?.signProgressBar?.progress = 0
                }
                // The detail row always shows play_time whatever the bonus, unlike the badge
                // above.
                binding?.d1Time?.text = getDayText(element)
                binding?.d1Des?.text = "+" + element.reward?.play_time + "分钟"
                // isActivated switches the row's selected look. The top icon and the text colours
                // also turn activated or white when the day is signed.
                binding?.d1?.isActivated = element.sign == true
                binding?.d1Des?.setTopDrawable(
                        AppCompatResources.getDrawable(
                                applicationContext,
                                if (element.sign == true)
                                    R.mipmap.sign_day_activated else
                                    R.mipmap.sign_point_selected_new
                        )
                )
                binding?.d1Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.color_333333)
                )
                binding?.d1Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
            if (position == 1) {
                // 第二天
                binding?.signDayTextTwo?.text = getDayText(element)
                if (element.sign == true) {
                    binding?.signDayMessageTwo?.text = "+" + element.reward?.play_time
                    binding?.signDayGiftTwo?.visibility = View.INVISIBLE
                    binding?.signProgressBar?.progress = getCurrentProgress(1)
                    binding?.signDayMessageRateTwo?.visibility = View.GONE
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signPointTwo?.setImageResource(R.mipmap.sign_point_selected_new)
                    } else {
                        binding?.signPointTwo?.setImageResource(R.mipmap.sign_point_selected_gift)
                    }
                } else {
                    // Unlike day one, an unsigned day here leaves the progress bar alone.
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signDayMessageTwo?.text = "+" + element.reward?.play_time
                        binding?.signDayGiftTwo?.visibility = View.INVISIBLE
                        binding?.signPointTwo?.setImageResource(R.mipmap.sign_point_unselected_new)
                        binding?.signDayMessageRateTwo?.visibility = View.GONE
                    } else {
                        binding?.signDayMessageTwo?.text = "+" + element.reward?.origin_play_time
                        binding?.signDayGiftTwo?.visibility = View.VISIBLE
                        binding?.signPointTwo?.setImageResource(R.mipmap.sign_point_unselected_gift)
                        binding?.signDayMessageRateTwo?.visibility = View.VISIBLE
                    }
                }
                binding?.d2Time?.text = getDayText(element)
                binding?.d2Des?.text = "+" + element.reward?.play_time + "分钟"
                binding?.d2?.isActivated = element.sign == true
                binding?.d2Des?.setTopDrawable(
                        AppCompatResources.getDrawable(
                                applicationContext,
                                if (element.sign == true)
                                    R.mipmap.sign_day_activated else
                                    R.mipmap.sign_point_selected_new
                        )
                )
                binding?.d2Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.color_333333)
                )
                binding?.d2Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
            if (position == 2) {
                // 第三天
                binding?.signDayTextThree?.text = getDayText(element)
                if (element.sign == true) {
                    binding?.signDayMessageThree?.text = "+" + element.reward?.play_time
                    binding?.signDayGiftThree?.visibility = View.INVISIBLE
                    binding?.signProgressBar?.progress = getCurrentProgress(2)
                    binding?.signDayMessageRateThree?.visibility = View.GONE
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signPointThree?.setImageResource(R.mipmap.sign_point_selected_new)
                    } else {
                        binding?.signPointThree?.setImageResource(R.mipmap.sign_point_selected_gift)
                    }
                } else {
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signDayMessageThree?.text = "+" + element.reward?.play_time
                        binding?.signDayGiftThree?.visibility = View.INVISIBLE
                        binding?.signPointThree?.setImageResource(R.mipmap.sign_point_unselected_new)
                        binding?.signDayMessageRateThree?.visibility = View.GONE
                    } else {
                        binding?.signDayMessageThree?.text = "+" + element.reward?.origin_play_time
                        binding?.signDayGiftThree?.visibility = View.VISIBLE
                        binding?.signPointThree?.setImageResource(R.mipmap.sign_point_unselected_gift)
                        binding?.signDayMessageRateThree?.visibility = View.VISIBLE
                    }
                }
                binding?.d3Time?.text = getDayText(element)
                binding?.d3Des?.text = "+" + element.reward?.play_time + "分钟"
                binding?.d3?.isActivated = element.sign == true
                binding?.d3Des?.setTopDrawable(
                        AppCompatResources.getDrawable(
                                applicationContext,
                                if (element.sign == true)
                                    R.mipmap.sign_day_activated else
                                    R.mipmap.sign_point_selected_new
                        )
                )
                binding?.d3Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.color_333333)
                )
                binding?.d3Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
            if (position == 3) {
                // 第四天
                binding?.signDayTextFour?.text = getDayText(element)
                if (element.sign == true) {
                    binding?.signDayMessageFour?.text = "+" + element.reward?.play_time
                    binding?.signDayGiftFour?.visibility = View.INVISIBLE
                    binding?.signProgressBar?.progress = getCurrentProgress(3)
                    binding?.signDayMessageRateFour?.visibility = View.GONE
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signPointFour?.setImageResource(R.mipmap.sign_point_selected_new)
                    } else {
                        binding?.signPointFour?.setImageResource(R.mipmap.sign_point_selected_gift)
                    }
                } else {
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signDayMessageFour?.text = "+" + element.reward?.play_time
                        binding?.signDayGiftFour?.visibility = View.INVISIBLE
                        binding?.signPointFour?.setImageResource(R.mipmap.sign_point_unselected_new)
                        binding?.signDayMessageRateFour?.visibility = View.GONE
                    } else {
                        binding?.signDayMessageFour?.text = "+" + element.reward?.origin_play_time
                        binding?.signDayGiftFour?.visibility = View.VISIBLE
                        binding?.signPointFour?.setImageResource(R.mipmap.sign_point_unselected_gift)
                        binding?.signDayMessageRateFour?.visibility = View.VISIBLE
                    }
                }
                binding?.d4Time?.text = getDayText(element)
                binding?.d4Des?.text = "+" + element.reward?.play_time + "分钟"
                binding?.d4?.isActivated = element.sign == true
                binding?.d4Des?.setTopDrawable(
                        AppCompatResources.getDrawable(
                                applicationContext,
                                if (element.sign == true)
                                    R.mipmap.sign_day_activated else
                                    R.mipmap.sign_point_selected_new
                        )
                )
                binding?.d4Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.color_333333)
                )
                binding?.d4Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
            if (position == 4) {
                // 第五天
                binding?.signDayTextFive?.text = getDayText(element)
                if (element.sign == true) {
                    binding?.signDayMessageFive?.text = "+" + element.reward?.play_time
                    binding?.signDayGiftFive?.visibility = View.INVISIBLE
                    binding?.signProgressBar?.progress = getCurrentProgress(4)
                    binding?.signDayMessageRateFive?.visibility = View.GONE
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signPointFive?.setImageResource(R.mipmap.sign_point_selected_new)
                    } else {
                        binding?.signPointFive?.setImageResource(R.mipmap.sign_point_selected_gift)
                    }
                } else {
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signDayMessageFive?.text = "+" + element.reward?.play_time
                        binding?.signDayGiftFive?.visibility = View.INVISIBLE
                        binding?.signPointFive?.setImageResource(R.mipmap.sign_point_unselected_new)
                        binding?.signDayMessageRateFive?.visibility = View.GONE
                    } else {
                        binding?.signDayMessageFive?.text = "+" + element.reward?.origin_play_time
                        binding?.signDayGiftFive?.visibility = View.VISIBLE
                        binding?.signPointFive?.setImageResource(R.mipmap.sign_point_unselected_gift)
                        binding?.signDayMessageRateFive?.visibility = View.VISIBLE
                    }
                }
                binding?.d5Time?.text = getDayText(element)
                binding?.d5Des?.text = "+" + element.reward?.play_time + "分钟"
                binding?.d5?.isActivated = element.sign == true
                binding?.d5Des?.setTopDrawable(
                        AppCompatResources.getDrawable(
                                applicationContext,
                                if (element.sign == true)
                                    R.mipmap.sign_day_activated else
                                    R.mipmap.sign_point_selected_new
                        )
                )
                binding?.d5Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.color_333333)
                )
                binding?.d5Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
            if (position == 5) {
                // 第六天
                binding?.signDayTextSix?.text = getDayText(element)
                if (element.sign == true) {
                    binding?.signDayMessageSix?.text = "+" + element.reward?.play_time
                    binding?.signDayGiftSix?.visibility = View.INVISIBLE
                    // Index 5 is the sixth day, which getCurrentProgress pins to 100.
                    binding?.signProgressBar?.progress = getCurrentProgress(5)
                    binding?.signDayMessageRateSix?.visibility = View.GONE
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signPointSix?.setImageResource(R.mipmap.sign_point_selected_new)
                    } else {
                        binding?.signPointSix?.setImageResource(R.mipmap.sign_point_selected_gift)
                    }
                } else {
                    if (element.reward?.play_time == element.reward?.origin_play_time) {
                        binding?.signDayMessageSix?.text = "+" + element.reward?.play_time
                        binding?.signDayGiftSix?.visibility = View.INVISIBLE
                        binding?.signPointSix?.setImageResource(R.mipmap.sign_point_unselected_new)
                        binding?.signDayMessageRateSix?.visibility = View.GONE
                    } else {
                        binding?.signDayMessageSix?.text = "+" + element.reward?.origin_play_time
                        binding?.signDayGiftSix?.visibility = View.VISIBLE
                        binding?.signPointSix?.setImageResource(R.mipmap.sign_point_unselected_gift)
                        binding?.signDayMessageRateSix?.visibility = View.VISIBLE
                    }
                }
                binding?.d6Time?.text = getDayText(element)
                binding?.d6Des?.text = "+" + element.reward?.play_time + "分钟"
                binding?.d6?.isActivated = element.sign == true
                binding?.d6Des?.setTopDrawable(
                        AppCompatResources.getDrawable(
                                applicationContext,
                                if (element.sign == true)
                                    R.mipmap.sign_day_activated else
                                    R.mipmap.sign_point_selected_new
                        )
                )
                binding?.d6Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.color_333333)
                )
                binding?.d6Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
            // Day seven has no badge and no progress step. It only switches the gift box image and
            // the colours, with accent-coloured text while unsigned.
            if (position == 6) {
                // 第七天
                binding?.d7Des?.text = "+" + element.reward?.play_time + "分钟"
                binding?.d7Time?.text = getDayText(element)
                binding?.d7?.isActivated = element.sign == true
                binding?.d7SignGiftBox?.setImageResource(
                        if (element.sign == true) R.mipmap.ic_sign_gift_box_activated else
                            R.mipmap.ic_sign_gift_box
                )
                binding?.d7Des?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.colorAccent)
                )
                binding?.d7Time?.setTextColor(
                        if (element.sign == true) Color.WHITE else
                            resources.getColor(R.color.sign_gray_color)
                )
            }
        }
    }

    /**
     * The day that is today reads as today whatever its count. Other days show their count; for
     * example, count 3 gives 第3天.
     */
    private fun getDayText(element: SignInfoBean.SignTimes): String {
        if (element.is_today) {
            return "今日"
        } else {
            return "第" + element.count + "天"
        }
    }

    /**
     * Returns a 0 to 100 value for the progress bar, pointing at the middle of item index, with
     * all values in Int. Take W = XPopupUtils.getAppWidth(this) = 1080 at density 3: margin 36, padding 30,
     * itemWidth (1080 - 60) / 6 = 170, itemWidth1 85 - 36 = 49, width 1080 - 132 = 948. Index 0
     * gives 4900 / 948 = 5, index 2 gives 38900 / 948 = 41, and index 5 gives 100.
     */
    private fun getCurrentProgress(index: Int): Int {
        // 左右间距
        val margin = XPopupUtils.dp2px(this@SignActivity, 12f)
        // item之间的间距
        val padding = XPopupUtils.dp2px(this@SignActivity, 10f)
        // item个数
        val itemCount = 6
        // item的宽度
        val itemWidth = (XPopupUtils.getAppWidth(this@SignActivity) - padding * 2) / itemCount
        // Offset from the start of the bar to the middle of the first item: half an item minus the
        // side margin.
        val itemWidth1 = itemWidth / 2 - margin
        // The bar's width is the app width less padding and margin on both sides.
        val width = XPopupUtils.getAppWidth(this@SignActivity) - (padding + margin) * 2
        // Index 5 is pinned rather than computed; in the documented case the formula would give
        // (49 + 850) * 100 / 948 = 94.
        val currentProgress = if (index == 5) {
            100
        } else {
            (itemWidth1 + index * itemWidth) * 100 / width
        }
        LogUtils.d("currentProgress == $currentProgress")
        return currentProgress
    }

    /**
     * Marks the day as signed so further taps are blocked, reloads info with id 3 (stored but not
     * drawn), and shows a popup that can only be closed with its own button.
     */
    fun updateSignReceiveSuccess(response: ResponseItem<SignSuccessBean>?) {
        signedToday = true
        requestSignInfo(3)

        val params = SignInSuccessPopup(this, response?.data)
        params.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                // Only the OK button redraws. It uses whatever signInfo holds at that moment, and
                // the redraw also resets signedToday from that data.
                if (v?.id == R.id.sign_item_ok) {
                    updateSignInfo()
                }
            }
        })

        // The popup cannot be dismissed by touching outside it or by pressing back.
        XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(params)
                .show()
    }

    /**
     * 使用防抖处理任务列表的刷新
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Runs on the main looper, so the task-list request is issued from the UI thread;
            // other message codes are ignored.
            if (msg.what == MSG_REFRESH) {
                requestTaskList() // 执行刷新请求
            }
        }
    }

    /**
     * Only id 2 calls (sign-in and task reward claims) show the loading indicator. Sign-info and
     * task-list loads run without it.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == 2
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        // When the sign-in fails because the day is already signed, reloads info with id 1 so the
        // strip and signedToday catch up. Other failures get only the base handling.
        if (requestId == 2 && t?.message == "今日已签") {
            requestSignInfo()
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Reacts only to action-success events whose activityClass is this class, and passes them
        // through the debounce.
        if (event is SignPlanActionSuccessEvent) {
            val squareTabActivity = SignActivity::class.java
            val activityClass = squareTabActivity
            if (activityClass.equals(event.activityClass)) {
                LogUtils.d("SignActivity -> SignPlanActionSuccessEvent")
                scheduleRefresh() // 使用防抖
            }
        }
    }

    private fun requestTaskList() {
        // Loads the task sections with id 0, so no loading indicator is shown; the reply rebuilds
        // the sections through handleSignPlan.
        HttpUtil.getTaskList(this, 0)
    }

    // 防抖刷新
    private fun scheduleRefresh() {
        messageHandler.removeMessages(MSG_REFRESH) // 移除之前的消息
        // For example, triggers at 0 ms and 100 ms result in one request at 250 ms.
        messageHandler.sendEmptyMessageDelayed(
                MSG_REFRESH,
                150
        ) // 使用消息发送，延迟后处理
    }

    override fun onDestroy() {
        // Drops any pending refresh so no task-list request fires after the activity is destroyed.
        messageHandler.removeMessages(MSG_REFRESH)
        super.onDestroy()
    }
}
