/*
 * Shows the task list of one society, whose number comes from the "societyNo" argument, and routes
 * each tapped task to the screen or action that completes it. Loading runs in two stages.
 * requestData fetches the society's member list, and MemberListCallback passes it back to
 * updateData, which stores it and then requests the tasks. showTasks then fills the list. The
 * stored members decide, through isManager, whether a footer linking to the task details page is
 * added when the list is first built. Pull-to-refresh only reloads the tasks, while a successful
 * sign-in reloads members and tasks.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseView
import app.base.HttpRequester
import org.greenrobot.eventbus.EventBus
import app.listener.ItemClickCallback
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineAccountSettingActivity
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.society.ClubArchiveActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.SocietyTaskListAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.FragmentRecyclerViewBinding
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.event.SocietyInfoEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Relies on the VbBaseFragment lifecycle: initListener sets the society number before initView
 * starts the member request.
 */
class SocietyTaskFragment : VbBaseFragment<FragmentRecyclerViewBinding>() {
    /**
     * Filled only by the member-list response (request code 327680). It stays null if that request
     * fails or returns no list.
     */
    private var members: List<SocietyMember>? = null
    /**
     * Null when the fragment was created without arguments. Then no society filter is sent for
     * members, and no task request is made at all.
     */
    private var mSocietyNo: String? = null

    companion object {
        /**
         * The bundle is attached only when given, so a fragment built without one has null
         * arguments and a null society number.
         */
        fun newInstance(bundle: Bundle? = null): SocietyTaskFragment {
            val fragment = SocietyTaskFragment()
            if (bundle != null) fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        super.initData()
        // Refresh skips the member request, so the manager footer is not recomputed on
        // pull-to-refresh.
        binding?.refreshLayout?.setOnRefreshListener { loadMyData() }
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        // Stops the refresh spinner after any request ends, so a swipe never leaves it spinning
        // whether the load succeeded or not.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initListener() {
        super.initListener()
        setTag("SocietyTaskFragment")
        // Must run before initView's requestData, which reads this value.
        mSocietyNo = arguments?.getString("societyNo")
        Log.i(logTag, "mSocietyNo= $mSocietyNo")
    }

    // Member types 0 and 1 are allowed to see the task details footer
    fun isManager(uid: Long? = AppUtil.getCurrentUser()?.uid): Boolean {
        // Example: members holding userId 42 with type 1 gives true for uid 42. The same entry
        // with type 2 gives false. A null uid, or members not yet loaded, always gives false.
        val member = members
        if (member != null) {
            return member.any {
                uid != null && (it.userId == uid) && (it.type == 0 || it.type == 1)
            }
        }
        return false
    }

    private fun loadMyData() {
        // Runs the base class's request bookkeeping for code 0 before the task call, which is made
        // only when a society number is set.
        super.requestData(0)
        mSocietyNo?.let {
            HttpUtil.requestSocietyTasks(this, it)
        }
    }

    fun showTasks(response: ResponseItem<SocietyTaskBean>?) {
        super.updateData(response, 0)

        // The base update has already run at this point. A host that is not a BaseActivity gets no
        // list, because the empty view and the click routing both need it.
        val activity = activity as? BaseActivity ?: return
        val adapter = binding?.recyclerView?.adapter
        // The layout manager, divider, adapter, click routing and footer are set up only once, on
        // the first response. Later responses only swap the data.
        if (adapter == null) {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding?.recyclerView?.addItemDecoration(RecycleViewDivider.createForPage(context))
            binding?.recyclerView?.setHasFixedSize(true)
            binding?.recyclerView?.let { recyclerView ->
                val adapter = SocietyTaskListAdapter(R.layout.item_view_society_task2, response?.data?.tasks)
                adapter.setEmptyView(activity.createEmptyView(R.mipmap.empty_icon, "暂无数据"))
                adapter.setClickListener(object : ItemClickCallback<SocietyTaskBean.TaskBean> {
                    override fun onItemClick(view: View?, data: SocietyTaskBean.TaskBean) {
                        // Only tasks with status 0 react to taps. Tasks with any other status do
                        // nothing.
                        if (data.status == 0) {
                            // A null task type becomes an empty string, which matches no branch,
                            // so the tap is ignored.
                            when (val taskType = data.taskType ?: "") {
                                in arrayOf("order", "orderSuccess", "pay") -> {
                                    WebViewActivity.launch(activity, HttpUtil.toCommonH5Url("/vipCenter"))
                                }
                                "share" -> {
                                    MainActivity.start(activity, false, true)
                                }
                                "userIdAuthed" -> {
                                    RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
                                }
                                "collectGame" -> {
                                    MainActivity.start(activity, false, true)
                                }
                                "gameStart" -> {
                                    MainActivity.start(activity, false, true)
                                }
                                "comment", "discuss" -> {
                                    MainActivity.start(activity, false, true)
                                }
                                "giveFlower" -> {
                                    MainActivity.start(activity, isOpenRelayRoom = true)
                                    // Closes the current activity after opening the main screen
                                    // with the relay room, unlike the other branches, which leave
                                    // it open.
                                    activity.finish()
                                }
                                "userStars" -> {
                                    MainActivity.start(activity, false, true)
                                }
                                "gameLive", "giveGift", "givePaidGift", "relayInteractive", "barrageInteractive" -> {
                                    // Within this branch the check only sends "barrageInteractive"
                                    // to the else path, since "gameRelay" never reaches here. For
                                    // example, "giveGift" resumes a running game or else opens the
                                    // relay room. "barrageInteractive" resumes a running game or
                                    // else starts the authorize pre-check.
                                    if (!taskType.equals("gameRelay", true) && !taskType.equals("barrageInteractive", true)) {
                                        if (GameFloatBallManager.getInstance().isGameRunning()) {
                                            GameFloatBallManager.getInstance().clickGameFloatBall()
                                        } else {
                                            MainActivity.start(activity, false, isOpenRelayRoom = true)
                                        }
                                    } else {
                                        if (GameFloatBallManager.getInstance().isGameRunning()) {
                                            GameFloatBallManager.getInstance().clickGameFloatBall()
                                        } else {
                                            GameManager.getInstance().requestAuthorizePreCheck(requestCode = 262)
                                        }
                                    }
                                }
                                "gameRelay" -> {
                                    openOnlineGame(activity)
                                }
                                "receiveGoldCoin" -> {
                                    openOnlineGame(activity)
                                }
                                "upAvatar", "upNickname" -> MinePersonSettingActivity.start(activity)
                                "bindQq", "bindWx" -> {
                                    MineAccountSettingActivity.start(activity)
                                }
                                "postAny" -> SocietyMainActivity.start(activity, mSocietyNo)

                                "trialArchive" -> ClubArchiveActivity.start(activity)

                                "gamePlay" -> {
                                    MainActivity.start(activity, false, true)
                                }
                                "societySign" -> {
                                    // Request code 1 is what onSignInSuccess checks to decide
                                    // whether to reload members and tasks.
                                    HttpUtil.requestSocietyTaskSign(this@SocietyTaskFragment, 1)
                                }
                            }
                        }
                    }
                })
                // Evaluated only while the adapter is first built, using whatever members were
                // loaded before this response. Role changes show up only when the list is rebuilt.
                if (isManager()) {
                    val footerView = LayoutInflater.from(context).inflate(R.layout.item_view_society_task_footer, null)
                    footerView.findViewById<View>(R.id.footer)?.setOnClickListener(this::onFooterClick)
                    adapter.setFooterView(footerView)
                } else {
                    adapter.removeAllFooterView()
                }
                recyclerView.setAdapter(adapter)
            }
        } else {
            // Existing adapters keep their footer state. Only the task data is replaced, and a
            // null task list goes straight to the adapter.
            val adapter = binding?.recyclerView?.adapter as? SocietyTaskListAdapter
            adapter?.setNewInstance(response?.data?.tasks)
        }
    }

    private fun onFooterClick(view: View?) {
        val bundle = Bundle().apply {
            putString("title", "今日社团任务详情")
            mSocietyNo?.let {
                putString("societyNo", it)
            }
        }
        // Opens the generic container activity on the "SocietyTaskDetail" page with a title. The
        // society number is passed only when it is known.
        CommonActivity2.LAUNCHER.launch(ActivityUtils.getTopActivity(), "SocietyTaskDetail", bundle)
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        val url = HttpUtil.toApiUrl("/japi/social/society/member/list")
        // Holds at most two entries, the society number when present plus the fixed manager flag.
        // They are copied into a HashMap because the signer takes that type.
        val params = ArrayMap<String, String>(2)
        mSocietyNo?.let {
            params.put("societyNo", it)
        }
        params["manager"] = "1"
        val allParams = HashMap<String, String>()
        allParams.putAll(params)
        Log.i("requestData", "onSuccess begin " + List::class.java)
        // The signer is told whether a login token is stored, so signing differs for signed-in and
        // anonymous users. The callback's request code 327680 is what updateData watches for.
        HttpRequester.request<Any>(url,
            RequestSigner.sign(allParams, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            MemberListCallback(this, 327680, url))
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // Both success and failure of the member request end here. A failure delivers a null
        // response, so members becomes null, isManager returns false and the tasks still load.
        if (requestCode == 327680) {
            members = response?.data as? MutableList<SocietyMember>
            loadMyData()
        }
    }

    fun onSignInSuccess(response: ResponseItem<JsonObject>?, requestCode: Int) {
        showMessageWithIcon("签到成功", R.mipmap.icon_tips_success)
        // A sign-in with request code 1 and a known society re-runs the whole chain: members
        // first, then tasks, so task statuses and the footer reflect the sign-in.
        if (requestCode == 1) {
            if (!TextUtils.isEmpty(mSocietyNo)) {
                requestData(0)
            }
        }
        // Posted for every sign-in success regardless of request code, so other screens listening
        // for society info can update.
        EventBus.getDefault().post(SocietyInfoEvent())
    }

    override fun initView() {
        // Starts the two-stage load. Tasks are requested only after the member response arrives.
        requestData(0)
    }

    private fun openOnlineGame(activity: BaseActivity? = null) {
        val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
        val onlineGame = gameFloatBean?.onlineGame
        // The saved online room is used only when an online game exists and its status equals 5.
        // Every other case, including no saved state, starts the authorize pre-check with request
        // code 262.
        if (
                gameFloatBean != null &&
                onlineGame?.isHasGameOnline == true &&
                onlineGame.status != null &&
                onlineGame?.status == 5
        ) {
            // Without a room id there is nothing to rejoin, so the flow falls back to the
            // authorize pre-check.
            if (TextUtils.isEmpty(gameFloatBean.onlineRoom?.ddRid)) {
                GameManager.getInstance().requestAuthorizePreCheck(requestCode = 262)
            } else {
                if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                    if (activity != null) {
                        activity.goToQueueStatus("2", gameFloatBean.onlineRoom?.ddRid)
                    }
                } else {
                    GameManager.getInstance().connectOnlineRoom(gameFloatBean)
                }
            }

        } else {
            GameManager.getInstance().requestAuthorizePreCheck(requestCode = 262)
        }
    }

    /**
     * The target and url are kept for the failure path, which uses the target directly instead of
     * the view passed in by the base class.
     */
    class MemberListCallback constructor(
        private val target: BaseView,
        private val requestCode: Int,
        private val url: String) : JsonResponseCallback<ResponseItem<List<SocietyMember>>>(target, requestCode) {
        override fun onSuccess(response: ResponseItem<List<SocietyMember>>?, baseView: BaseView?) {
            Log.i("requestData", "onSuccess after " + List::class.java.toString())
            // Branches are tried in order and only the first matching type is notified. The order
            // decides which method a view that fits several types receives.
            when (baseView) {
                is VbBaseActivity<*> -> baseView.updateData(response, requestCode)
                is BaseSearchFragment<*> -> baseView.updateSearchRecommendation2(response, requestCode)
                is InsertSocietyCardPopup -> baseView.showRecommendations(response)
                is HotSocietyView -> baseView.onMySocietyLoaded(response, requestCode)
                is SocietyPostBase -> baseView.updateMemberLevels(response, requestCode)
                is VbBaseFragment<*> -> baseView.updateData(response, requestCode)
                is SocietyChatFragment -> baseView.updateMemberLevels(response, requestCode)
                is RecommendHotSocietyView -> baseView.onMySocietyLoaded(response, requestCode)
                is LoadingRequestListener -> baseView.updateData(response, requestCode)
            }
        }

        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)

            Log.i("requestData", "onFailure ${t?.message}, url=$url")
            // Failures are reported as null responses with the same request code, and only to the
            // four listed view types. Any other target gets only the base class's failure
            // handling.
            val baseView: BaseView = target
            when (baseView) {
                is VbBaseActivity<*> -> baseView.updateData<Any>(null, requestCode)
                is BaseSearchFragment<*> -> baseView.updateSearchRecommendation2<Any>(null, requestCode)
                is VbBaseFragment<*> -> baseView.updateData<Any>(null, requestCode)
                is LoadingRequestListener -> baseView.updateData<Any>(null, requestCode)
            }
        }
    }
}
