/*
 * Shows one owner's fan-team plan and lets the user wear or remove its badge. newInstance puts the
 * owner id in the arguments, onCreate reads it back, and initView asks HttpUtil for the plan. The
 * reply arrives in onPlanResponse, which fills in the avatar, level text, badge and task list. The
 * wear button sends the opposite of wearState, and onWearResponse commits that value only on
 * success, then calls onWearChanged. Task clicks go on to the listener set by
 * setTaskClickListener, but only for tasks whose status is 0.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.FanTeamPlanListAdapter
import com.valvavia.sly.android.bean.FanTeamPlanBean
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentFanTeamPlanBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil
import app.listener.ItemClickCallback
import app.listener.ViewClickListener

class FanTeamPlanFragment : VbBaseFragment<FragmentFanTeamPlanBinding>() {

    companion object {
        const val OWNER_ID_KEY = "owner_id"

        fun newInstance(ownerId: Long): FanTeamPlanFragment {
            return FanTeamPlanFragment().apply {
                arguments = Bundle().apply { putLong(OWNER_ID_KEY, ownerId) }
            }
        }
    }

    /**
     * Read in onCreate. It is 0 when the arguments carry no id, and that value is still sent as is
     * to both requests.
     */
    private var ownerId = 0L
    /**
     * The button label, the toast and onWearChanged treat 1 as worn and any other value as not
     * worn.
     */
    private var wearState = 0
    /**
     * The value sent by the last button press, kept so onWearResponse knows which state the server
     * accepted.
     */
    private var requestedWearState = 0

    /**
     * The last bound plan. onWearResponse reads its card text and level, so this stays null until
     * a plan reply arrives.
     */
    private var plan: FanTeamPlanBean? = null

    /**
     * Receives the card text and raw plan level when the badge becomes worn, or null and 0 when it
     * is removed.
     */
    var onWearChanged: ((String?, Int) -> Unit)? = null
    private var taskClickListener: ItemClickCallback<SignPlanListBean.Tasks>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentFanTeamPlanBinding.inflate(inflater, container, attachToParent)

    override fun initView() {
        HttpUtil.requestFanTeamPlan(this, ownerId)
    }

    override fun initData() {
        super.initData()
        binding?.bWear?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Requests the opposite of the current state. wearState itself only takes the
                // requested value in onWearResponse after a successful reply.
                requestedWearState = if (wearState == 1) 0 else 1
                HttpUtil.requestFanTeamBadgeWear(this@FanTeamPlanFragment, ownerId, requestedWearState)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ownerId = arguments?.getLong(OWNER_ID_KEY) ?: 0
    }

    fun setTaskClickListener(taskClickListener: ItemClickCallback<SignPlanListBean.Tasks>) {
        this.taskClickListener = taskClickListener
    }

    private fun updateWearButton() {
        binding?.bWear?.text = if (wearState == 1) "取消佩戴" else "佩戴徽章"
    }

    fun onPlanResponse(item: ResponseItem<FanTeamPlanBean>?) {
        item?.data?.let { bindPlan(it) }
    }

    private fun bindPlan(data: FanTeamPlanBean) {
        plan = data
        // Avatar loading is skipped when there is no top activity.
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let {
            GlideImageLoader.instance.load(it, data.userProfile?.avatar, binding?.ivAvatar)
        }

        // The clamped level drives both the choice of progress text and the drawable levels. A
        // value of 20 picks the fixed text instead of the diffValue text.
        val level = AppUtil.clampMaxCount(data.level)
        if (level == 20) {
            binding?.tvLevelProgress?.text = "已达到最高等级"
        } else {
            binding?.tvLevelProgress?.text = "升级还需 ${data.diffValue} 亲密值"
        }

        // The server's isWear overrides any local state, so a refresh after a wear request shows
        // what the server reports.
        wearState = data.isWear
        updateWearButton()

        binding?.badgeLayout?.tvBadgeLevel?.text = data.fansCard
        // Passed to setLevel and setImageLevel so that level-aware drawables can show the state
        // for the clamped level.
        binding?.badgeLayout?.tvBadgeLevel?.background?.level = level
        binding?.badgeLayout?.ivBadgeLevel?.setImageLevel(level)
        val existingAdapter = binding?.rvTasks?.adapter
        // The adapter and its click filter are built once. Later plans only swap the task list, so
        // the listener wiring is not repeated.
        if (existingAdapter == null) {
            binding?.rvTasks?.layoutManager = LinearLayoutManager(context)
            binding?.rvTasks?.setHasFixedSize(true)
            binding?.rvTasks?.adapter = FanTeamPlanListAdapter(R.layout.item_view_fan_team_plan, data.tasks).apply {
                setItemClickListener(object : ItemClickCallback<SignPlanListBean.Tasks> {
                    override fun onItemClick(view: View?, data: SignPlanListBean.Tasks) {
                        // Tasks with any other status are ignored here.
                        if (data.status == 0) {
                            taskClickListener?.onItemClick(view, data)
                        }
                    }
                })
            }
        } else {
            (existingAdapter as? FanTeamPlanListAdapter)?.setNewInstance(data.tasks)
        }
    }

    fun onWearResponse(item: ResponseItem<JsonObject>?) {
        // A null item counts as a failure. On failure wearState keeps its old value, and a toast
        // appears only when the message is non-empty.
        if (item?.isSuccess == true) {
            // The new state is the last requested value, not read from the reply.
            wearState = requestedWearState
            showMessageWithIcon(if (wearState == 1) "已佩戴粉丝团徽章" else "已取消徽章佩戴", 0)
            updateWearButton()
            if (wearState == 1) {
                // Uses the raw plan level, not the clamped level shown on the badge. It is 0 if no
                // plan has been bound yet.
                onWearChanged?.invoke(plan?.fansCard, plan?.level ?: 0)
            } else {
                onWearChanged?.invoke(null, 0)
            }
        } else if (!TextUtils.isEmpty(item?.message)) {
            ToastUtil.showUnusualTip(item?.message)
        }
    }
}
