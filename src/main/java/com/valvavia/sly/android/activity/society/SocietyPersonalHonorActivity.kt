/*
 * Shows society honor data for the signed-in user or, when a different uid is passed in, for that
 * user: level badge, progress to the next level, active values, interaction medals and task
 * counts. Intent extras are read and own-versus-other views are toggled in onDataCleared;
 * onDataPrepared then starts the member-list request (code 327680), the honor request (code 0) and
 * either a nickname lookup or a membership lookup (code 3). updateData uses the request code to
 * choose its work: the member list sets societyMembers and the task-detail button, and any other
 * code renders the honor bean. Pull-to-refresh, onNewIntent and PostInfoEvent all run
 * onDataPrepared again. The public handlers take response items for membership, task lists and
 * submit results and drive navigation or reloads.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.EntityListCallback
import app.listener.ItemClickCallback
import app.base.HttpRequester
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineAccountSettingActivity
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.SocietyTaskListAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyPersonalHonorBean
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityPersonalHonorBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.society.SocietyInteractUsePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PostInfoEvent
import com.valvavia.sly.android.event.SocietyInfoEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

@Deprecated("我的荣誉h5：/commonh5/society/honors；Ta的荣誉沿用此页面")
class SocietyPersonalHonorActivity : VbBaseActivity<ActivityPersonalHonorBinding>() {
    companion object Launcher {
        const val EXTRA_ARGS = "args"
        const val EXTRA_MY_SOCIETY_NO = "mySocietyNo"
        const val EMPTY_VALUE = ""

        /**
         * A uid or society number is put into the intent only when it is non-empty, so absent
         * values read back as null and the page then treats itself as the user's own.
         */
        fun start(context: Context, uid: String?=null, mySocietyNo: String? = null, args: Bundle? = null) {
            val intent = Intent(context, SocietyPersonalHonorActivity::class.java)
            if (uid?.isNotEmpty()==true) {
                intent.putExtra("personalUid", uid)
            }
            if (mySocietyNo?.isNotEmpty()==true) {
                intent.putExtra(EXTRA_MY_SOCIETY_NO, mySocietyNo)
            }
            intent.putExtra(EXTRA_ARGS, args)
            // From an Activity, the result request code comes from args "requestCode", which falls
            // back to 0 when args is null or lacks the key; other contexts start the activity
            // without a result.
            if (context is Activity) {
                context.startActivityForResult(intent, args?.getInt("requestCode")?: 0)
            } else context.startActivity(intent)
        }
    }
    /**
     * Read from the intent. When it is null, empty or equal to the current user's uid, the page
     * shows the user's own honors.
     */
    var personalUid: String? = null
    /**
     * Society number from the intent extra; it is sent with the member list, copied into the honor
     * bean and passed to every society navigation.
     */
    private var societyNo: String? = null
    private var honorBean: SocietyPersonalHonorBean? = null

    private var mySocietyBean: MySocietyBean? = null
    /**
     * Filled only by the 327680 response; isMemberOfSelf reads it, and it stays null until that
     * response arrives.
     */
    private var societyMembers: List<SocietyMember>? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityPersonalHonorBinding {
        // Attaches to the container directly (attachToRoot is true).
        return ActivityPersonalHonorBinding.inflate(inflater, container, true)
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setSimpleName("SocietyPersonalHonor")
        setStatusBar(android.R.color.transparent, android.R.color.transparent, false, false, false)
        // Runs here and again in onNewIntent, so extras and own/other visibility are set up before
        // any request starts.
        initIntentArgs()
    }

    override fun onDataPrepared() {
        // Member list with manager=1; societyNo is included only if known. Its request code 327680
        // is what updateData and error check to tell it apart from the honor request.
        val membersUrl = HttpUtil.buildApiUrl("/japi/social/society/member/list")
        val membersParams = ArrayMap<String, String>(2)
        societyNo?.let {
            membersParams["societyNo"] = it
        }
        membersParams["manager"] = "1"
        Log.i("requestData", "onSuccess begin ${List::class.java}")
        HttpRequester.request<List<SocietyMember>>(
            membersUrl,
            RequestSigner.addCommonParamsOptional(HashMap(membersParams), !SharedPreferenceUtil.getToken().isNullOrEmpty()),
            MemberListCallback(this, 327680, membersUrl)
        )

        val honorUrl = HttpUtil.buildApiUrl("/japi/social/society/honor/personal")
        val honorParams = ArrayMap<String, String>()
        // personalUid is sent only for another user's page; on the user's own page the request
        // carries no uid.
        if (isViewingOthers()) {
            honorParams["personalUid"] = "$personalUid"
        }
        Log.i("requestData", "onSuccess begin ${SocietyPersonalHonorBean::class.java}")
        // Request code 0; updateData renders every response whose code is not 327680 as honor
        // data.
        HttpRequester.request<SocietyPersonalHonorBean>(
            honorUrl,
            RequestSigner.addCommonParamsOptional(HashMap(honorParams), !SharedPreferenceUtil.getToken().isNullOrEmpty()),
            HonorCallback(this, 0, honorUrl)
        )

        // personalUid!! cannot fail here, because isViewingOthers already requires it to be
        // non-empty. The own-page branch asks for membership with code 3, which
        // handleMySocietyResult turns into a society detail request.
        if (isViewingOthers()) {
            UserInfoLoader.getInstance().loadUsers(listOf(personalUid!!), object : EntityListCallback {
                override fun onEntitiesLoaded(list: List<UserProfile3>) {
                    val item = list.getOrNull(0)?: return
                    val rdbm = RemarkDBManager.getInstance()
                    val nick = rdbm?.getRemarkOrDefault(item.userid, item.displayName)
                    binding?.nicknameText?.text = nick + ""
                }
            })
        } else {
            HttpUtil.getSocietyMembership(this, 3)
        }
    }

    override fun onStatusReset() {
        // Listeners are wired through function references to the private click handlers further
        // down.
        binding?.backView?.setOnClickListener (::onBackClick)
        binding?.refreshLayout?.setOnRefreshListener(::onRefresh)
        binding?.honorView?.setOnClickListener(::onHonorClick)
        binding?.taskRuleView?.setOnClickListener (::onTaskRuleClick)
        binding?.honorListView?.setOnClickListener (::onHonorListClick)
        binding?.requestSocietyView?.setOnClickListener (::onRequestSocietyClick)
        binding?.recordView?.setOnClickListener (::onRecordClick)
        binding?.taskDetailView?.setOnClickListener (::onTaskDetailClick)
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        if (requestCode == 327680) {
            // If the data is not a list, the cast yields null and isMemberOfSelf returns false,
            // which hides the task-detail button.
            societyMembers = response?.data as? MutableList<SocietyMember>
            updateCreateButton()
            return
        }
        honorBean = response?.data as? SocietyPersonalHonorBean
        // The intent's society number overwrites whatever the response carried, even when it is
        // null.
        honorBean?.societyNo = societyNo

        // A missing level counts as 0, which selects the level-0 drawable and colour index 0.
        val level = honorBean?.level?:0
        binding?.levelView?.root?.setLevel(level, honorBean?.levelName?: EMPTY_VALUE)

        binding?.levelBadge?.root?.let { levelText ->
            levelText.setBackgroundResource(getLevelDrawable(level))
            levelText.text = "${level}"
            levelText.setTextColor(getLevelColor(level))
        }

        var level2 = level
        // Complete only when total strictly exceeds the next-level value. For example, level 5
        // with total 800 and next 1000 is not complete: level2 becomes 6, the hint shows 200, and
        // the labels read 5 and 6. With total 1200, level2 stays 5 and the labels read 4 and 5.
        val completed = (honorBean?.totalActiveVal ?: 0L) > (honorBean?.nextLevelActiveVal ?: 0L)
        if (!completed) {
            level2++
        }
        binding?.levelHintText?.let { levelHintText ->
            if (completed) {
                levelHintText.text = "已升级至最高LV$level2"
            } else {
                // Remaining points to the next level, nextLevelActiveVal minus totalActiveVal,
                // printed in black before the target level.
                val value = honorBean?.nextLevelActiveVal?.minus(honorBean?.totalActiveVal?:0L)
                SpanUtils.with(levelHintText)
                    .append(EMPTY_VALUE)
                    .append("$value")
                    .setForegroundColor(Color.BLACK)
                    .append("" + level2)
                    .create()
            }
        }
        binding?.prevLevelText?.text = "" + (level2 - 1)
        binding?.currentLevelText?.text = "" + level2

        binding?.progressBar?.let { progressBar ->
            progressBar.max = 10000
            val totalActiveVal = honorBean?.totalActiveVal?:0L
            val nextLevelActiveVal = honorBean?.nextLevelActiveVal?:1L
            val progress = (totalActiveVal.toFloat() / nextLevelActiveVal) * 10000
            progressBar.progress = progress.toInt()
        }

        binding?.todayActiveText?.text = AppUtil.formatCountAbbrev(honorBean?.todayActiveVal?:0L)
        binding?.totalActiveText?.text = AppUtil.formatCountAbbrev(honorBean?.totalActiveVal?:0L)

        val medals = honorBean?.interactMedals
        // A null or empty medal list shows the empty view instead of the list.
        if (medals.isNullOrEmpty()) {
            binding?.emptyBinding?.root?.visibility = View.VISIBLE
            binding?.medalList?.visibility = View.GONE
        } else {
            binding?.emptyBinding?.root?.visibility = View.GONE
            binding?.medalList?.let { listView ->
                listView.visibility = View.VISIBLE

                listView.setHasFixedSize(true)
                listView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                // A new adapter is built for each honor response, so the medal list is fully
                // replaced on every refresh.
                val adapter = object : StBaseAdapter<Medal, BaseViewHolder>(R.layout.item_view_society_interact_simple, medals) {
                    override fun convert(holder: BaseViewHolder, item: Medal) {
                        holder.getViewOrNull<ImageView>(R.id.society_interact_icon)?.let { icon ->
                            val logo = if (item.createTime.isNullOrEmpty()) item.logoGrey else item.logo
                            GlideImageLoader.getInstance().loadImage(this@SocietyPersonalHonorActivity, logo, icon)
                        }
                        holder.getViewOrNull<TextView>(R.id.society_interact_name)?.let { textView ->
                            textView.text = item.name
                        }
                    }
                }
                // Medals are clickable only on the user's own page; getOrNull gives the popup a
                // null medal if the position is out of range.
                if (!isViewingOthers()) {
                    adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            val item = adapter.data.getOrNull(position)
                            SocietyInteractUsePopup(this@SocietyPersonalHonorActivity, honorBean?.societyName, item).showDialog()
                        }
                    })
                }
                listView.adapter = adapter
            }
        }

        // Loads the profile of the bean's user with the extra true flag and fills the avatar and
        // name from the first entry.
        honorBean?.userId?.let { userId ->
            UserInfoLoader.getInstance().loadUsers(listOf(userId.toLong().toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(list: List<UserProfile3>) {
                    showUserInfo(list.getOrNull(0))
                }
            }, true)
        }
    }

    /**
     * Stops the refresh spinner after every request, whatever its id.
     */
    override fun end(requestId: Int) {
        super.end(requestId)

        // 刷新已经完成
        binding?.refreshLayout?.finishRefresh()
    }

    override fun error(t: Throwable?, requestId: Int) {
        // Member-list failures are dropped without superclass error handling; only honor and other
        // requests reach it.
        if (requestId == 327680) {
            return
        }
        super.error(t, requestId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // setIntent must come first, or initIntentArgs would read the extras of the original
        // launch intent rather than the new one.
        setIntent(intent)
        initIntentArgs()
        onDataPrepared()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only PostInfoEvent triggers a full reload; other events get just the superclass
        // handling.
        when (messageEvent) {
            is PostInfoEvent -> onDataPrepared()
            else -> {}
        }
    }

    private fun initIntentArgs() {
        personalUid = intent.getStringExtra("personalUid")
        societyNo = this.intent?.getStringExtra(EXTRA_MY_SOCIETY_NO)
        if (isViewingOthers()) {
            binding?.loginTipView?.visibility = View.GONE
            binding?.honorView?.visibility = View.GONE
            binding?.levelHintText?.visibility = View.GONE
            binding?.rankGroup?.visibility = View.GONE
            binding?.subtitleText?.text = EMPTY_VALUE
            binding?.hintView?.visibility = View.GONE
            binding?.actionGroup?.visibility = View.VISIBLE
            binding?.recordView?.visibility = View.GONE
        } else {
            binding?.nicknameText?.text = EMPTY_VALUE
            binding?.loginTipView?.visibility = View.VISIBLE
            binding?.honorView?.visibility = View.VISIBLE
            binding?.levelHintText?.visibility = View.VISIBLE
            binding?.rankGroup?.visibility = View.VISIBLE
            binding?.subtitleText?.text = EMPTY_VALUE
            binding?.hintView?.visibility = View.VISIBLE
            binding?.actionGroup?.visibility = View.GONE
            binding?.honorView?.visibility = View.VISIBLE
            binding?.recordView?.visibility = View.VISIBLE
        }
        // Uses whatever societyMembers holds at this moment, which may be null or left over until
        // the new member list arrives.
        updateCreateButton()
    }

    private fun updateCreateButton() {
        if (isViewingOthers()) {
            binding?.taskDetailView?.visibility = View.GONE
        } else {
            // On the user's own page the button shows only when the current user is listed with
            // type 0 or 1.
            binding?.taskDetailView?.visibility = if (isMemberOfSelf()) View.VISIBLE else View.GONE
        }
    }

    private fun isViewingOthers(): Boolean {
        // The comparison is by string, so the current uid is converted with toString; with no
        // current user, any non-empty uid counts as another user.
        return personalUid?.isNotEmpty() == true && personalUid != AppUtil.getCurrentUser()?.uid?.toString()
    }

    /**
     * Returns false when the uid is null or the list is null. return@forEach only ends the current
     * element's lambda, so the loop goes on, but a result once set to true never changes back.
     */
    private fun isMemberOfSelf(userId: Long? = AppUtil.getCurrentUser()?.uid): Boolean {
        var result = false
        societyMembers?.forEach {
            if (userId != null && it.userId == userId) {
                if (it.type == 0 || it.type == 1) {
                    result = true
                    return@forEach
                }
            }
        }
        return result
    }

    /**
     * Levels fall into bands of ten: 1–10 map to drawable 1, up to 41–50 mapping to drawable 5.
     * Zero, negative values and anything above 50 use drawable 0.
     */
    private fun getLevelDrawable(level: Int) = when (level) {
        in 1..10 -> R.drawable.ic_society_person_honor_level_1
        in 11..20 -> R.drawable.ic_society_person_honor_level_2
        in 21..30 -> R.drawable.ic_society_person_honor_level_3
        in 31..40 -> R.drawable.ic_society_person_honor_level_4
        in 41..50 -> R.drawable.ic_society_person_honor_level_5
        else -> R.drawable.ic_society_person_honor_level_0
    }

    /**
     * Uses the same bands as getLevelDrawable to pick an index, so the colour array needs at least
     * six entries; level 27, for example, gives index 3.
     */
    private fun getLevelColor(level: Int) = Color.parseColor(resources.getStringArray(R.array.society_person_level_color)[when (level) {
        in 1..10 -> 1
        in 11..20 -> 2
        in 21..30 -> 3
        in 31..40 -> 4
        in 41..50 -> 5
        else -> 0
    }])

    private fun showUserInfo(it: UserProfile3?) {
        // A missing profile leaves the avatar and name as they were.
        if (it == null) return
        // 头像
        val avatarView = binding?.avatarView
        GlideImageLoader.getInstance().loadImage(this, it.avatar, avatarView?.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar)
        avatarView?.loadFrame(it.avatarFrame, it.status)

        // 昵称
        binding?.nameText?.text = it.displayName
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }
    private fun onRefresh(refreshLayout: RefreshLayout) {
        onDataPrepared()
    }
    private fun onHonorClick(view: View) {
        SocietyHonorActivity.start(this, societyNo)
    }
    private fun onTaskRuleClick(view: View) {
        CommonActivity.LAUNCHER.start(this, "SocietyTaskExplanation", Bundle().apply {
            putString("title", "社团任务规则说明")
        })
    }
    private fun onHonorListClick(view: View) {
        // For another user's page, a membership lookup with code 1 runs first, and its result
        // opens the honor page for the viewer's own society.
        if (isViewingOthers()) {
            HttpUtil.getSocietyMembership(this, 1)
        } else {
            SocietyHonorActivity.start(this, societyNo)
        }
    }
    private fun onRequestSocietyClick(view: View) {
        // Code 2 makes handleMySocietyResult call routeTarget(1000) with the viewer's own society
        // number; on the user's own page this page's number is used directly.
        if (isViewingOthers()) {
            HttpUtil.getSocietyMembership(this, 2)
        } else {
            val args = Bundle().apply {
                putString(EXTRA_MY_SOCIETY_NO, societyNo)
            }
            routeTarget(1000, args)
        }
    }
    private fun onRecordClick(view: View) {
        if (!isViewingOthers()) {
            // Works only on the user's own page; the society number is appended directly to the
            // record URL.
            WebViewActivity.COMPANION.launch(this, HttpUtil.toCommonH5Url("/society/level/record/my") + "" + societyNo, "")
        }
    }
    private fun onTaskDetailClick(view: View) {
        CommonActivity2.LAUNCHER.launch(this, "SocietyTaskDetail", Bundle().apply {
            putString("title", "今日社团任务详情")
            societyNo?.let {
                putString("societyNo", it)
            }
        })
    }




    /**
     * The local societyNo shadows the field, so the field is not changed. A null or empty society
     * number shows a toast and stops. Codes 1, 2 and 3 go to the honor page, to routeTarget and to
     * a detail request, and any other code does nothing.
     */
    fun handleMySocietyResult(item: ResponseItem<MySocietyBean>?, requestCode: Int) {
        mySocietyBean = item?.data
        val societyNo = mySocietyBean?.societyInfoResult?.society?.societyNo
        if (societyNo.isNullOrEmpty()) {
            ToastHelper.showUnusualTip("您还没有社团~")
            return
        }
        when (requestCode) {
            2 -> {
                val args = Bundle().apply {
                    putString(EXTRA_MY_SOCIETY_NO, societyNo)
                }
                routeTarget(1000, args)
            }
            1 -> {
                SocietyHonorActivity.start(this, societyNo)
            }
            3 -> {
                HttpUtil.requestSocietyDetail(this, societyNo)
            }
        }
    }

    fun updateTaskList(item: ResponseItem<SocietyTaskBean>?) {
        // The adapter and its click listener are made once; later calls only swap the data through
        // setNewInstance.
        if (binding?.taskList?.adapter == null) {
            binding?.taskList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding?.taskList?.setHasFixedSize(true)
            val adapter = SocietyTaskListAdapter(R.layout.item_view_society_task, item?.data?.tasks)
            adapter.setEmptyView(createEmptyView(
                R.mipmap.empty_icon,
                ""
            ))
            adapter.setClickListener(object : ItemClickCallback<SocietyTaskBean.TaskBean> {
                override fun onItemClick(view: View?, data: SocietyTaskBean.TaskBean) {
                    // Only tasks with status 0 react to a tap; every other status is ignored.
                    if (data.status != 0) {
                        return
                    }
                    val taskType = data.taskType?: ""
                    when (taskType) {
                        "societySign" -> {
                            // 社团签到
                            HttpUtil.requestSocietyTaskSign(this@SocietyPersonalHonorActivity, 1)
                        }
                        "postAny" -> {
                            // 社团-打开社团主页
                            SocietyMainActivity.NAVIGATOR.start(this@SocietyPersonalHonorActivity, societyNo)
                        }
                        "userStars" -> {
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, true)
                        }
                        "comment" -> {
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, true)
                        }
                        "share" -> {
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, true)
                        }
                        "gamePlay",
                        "gameStart" -> {
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, true)
                        }
                        "upNickname",
                        "upAvatar" -> {
                            MinePersonSettingActivity.start(this@SocietyPersonalHonorActivity)
                        }
                        "discuss" -> {
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, true)
                        }
                        "collectGame" -> {
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, true)
                        }
                        "userIdAuthed" -> {
                            // 实名
                            RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
                        }
                        "bindWx",
                        "bindQq" -> {
                            MineAccountSettingActivity.start(this@SocietyPersonalHonorActivity)
                        }
                        "orderSuccess" -> {
                            WebViewActivity.COMPANION.launch(this@SocietyPersonalHonorActivity, HttpUtil.toCommonH5Url("/vipCenter"))
                        }
                        "gameLive",
                        "barrageInteractive",
                        "relayInteractive",
                        "giveGift",
                        "givePaidGift" -> {
                            // 有游戏在运行时回到游戏，否则打开主页或启动游戏
                            if (!taskType.equals("gameRelay", true) && !taskType.equals("barrageInteractive", true)) {
                                if (GameFloatBallManager.getInstance().isGameRunning()) {
                                    GameFloatBallManager.getInstance().clickGameFloatBall()
                                    return
                                }
                                MainActivity.start(this@SocietyPersonalHonorActivity, false, false, true)
                                return
                            }
                            // Only "barrageInteractive" gets here: it resumes a running game, or
                            // else asks GameManager to start one.
                            if (GameFloatBallManager.getInstance().isGameRunning()) {
                                GameFloatBallManager.getInstance().clickGameFloatBall()
                                return
                            }
                            GameManager.getInstance().requestStartGame(0, 262)
                        }
                        "giveFlower" -> {
                            // 赠花
                            MainActivity.start(this@SocietyPersonalHonorActivity, false, false, true)
                            // After opening the main screen for the flower task, this page closes.
                            finish()
                        }
                        "pay",
                        "order" -> {
                            WebViewActivity.COMPANION.launch(this@SocietyPersonalHonorActivity, HttpUtil.toCommonH5Url("/vipCenter"))
                        }
                        "trialArchive" -> {
                            // 存档
                            ClubArchiveActivity.start(this@SocietyPersonalHonorActivity)
                        }
                        "receiveGoldCoin",
                        "gameRelay" -> {
                            // Both task types resume or start a game through resumeGame.
                            resumeGame()
                        }
                    }
                }
            })
            binding?.taskList?.adapter = adapter
        } else {
            (binding?.taskList?.adapter as? SocietyTaskListAdapter)?.setNewInstance(item?.data?.tasks)
        }

        // Counts tasks with status 2 and shows them against the total; 3 finished out of 5 reads
        // "3/5", and a null list reads "0/0".
        var completedCount = 0
        item?.data?.tasks?.forEach {
            if (it.status == 2) {
                completedCount++
            }
        }
        SpanUtils.with(binding?.taskCountText)
            .append("")
            .append(completedCount.toString())
            .setForegroundColor(resources.getColor(R.color.colorAccent))
            .append("/${item?.data?.tasks?.size?:0}")
            .create()
    }

    /**
     * A room with a non-empty ddRid is rejoined: through the queue screen when the game runs on
     * Android, otherwise through the switch-room dialog. Only an online game with status 5
     * qualifies, and every other case falls back to starting a game.
     */
    private fun resumeGame() {
        val fbMgr = GameFloatBallManager.getInstance()
        val fbBean = fbMgr.gameFloatBean
        if (fbBean?.onlineGame?.isHasGameOnline == true && fbBean.onlineGame?.status == 5) {
            val roomRid = fbBean.onlineRoom?.ddRid
            if (!roomRid.isNullOrEmpty()) {
                if (fbMgr.isGameOnAndroid()) {
                    goToQueueStatus("2", roomRid)
                } else {
                    GameManager.getInstance().showSwitchRoomDialog(fbBean)
                }
                return
            }
        }
        GameManager.getInstance().requestStartGame(0, 262)
    }

    /**
     * Always shows the success toast, reloads the page and posts SocietyInfoEvent. Code 1 with a
     * known society also refreshes the society detail first.
     */
    fun handleSubmitResult(item: ResponseItem<JsonObject>?, requestCode: Int) {
        showToast("", R.mipmap.icon_tips_success)
        if (requestCode == 1  && !societyNo.isNullOrEmpty()) {
            HttpUtil.requestSocietyDetail(this, societyNo)
        }

        onDataPrepared()
        EventBus.getDefault().post(SocietyInfoEvent())
    }
}
