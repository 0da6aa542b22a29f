/*
 * Shows a bottom sheet for a room owner's fan team, with the owner's avatar, name, ranking text,
 * member count and a two-tab pager of plan and member fragments. Most actions leave the popup as
 * SignPlanListBean.Tasks objects that carry only a taskType string and go to tasksClickListener.
 * Member taps go to roomClickListener with the user's id. The more button starts a remind-state
 * request, and fanTeamMenuList turns a remind flag into a menu whose choices toggle reminders or
 * open the exit confirmation. onExitResult takes the quit response.
 */
package com.valvavia.sly.android.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.listener.ItemClickCallback
import app.listener.OnItemClickListener
import app.listener.OnUserClickListener
import app.listener.OnViewClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.FanTeamInfoBean
import com.valvavia.sly.android.bean.FanTeamMemberBean
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PopupFanTeamJoinBinding
import com.valvavia.sly.android.fragment.room.FanTeamMemberFragment
import com.valvavia.sly.android.fragment.room.FanTeamPlanFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

/**
 * Bottom popup for the fan team of the room owner identified by ownerId. It passes itself to
 * HttpUtil as the LoadingRequestListener for quit, remind and remind-switch requests.
 */
class FanTeamJoinPopup(
    private val hostActivity: BaseActivity,
    private val fanTeamInfo: FanTeamInfoBean,
    private val ownerId: Long,
    private val ownerAvatar: String? = null
) : BottomPopupView(hostActivity), View.OnClickListener, LoadingRequestListener {
    /**
     * Null until onCreate binds popupImplView, so reads of it use safe calls.
     */
    private var binding: PopupFanTeamJoinBinding? = null

    /**
     * Read at event time by every forwarding closure, so it can be set before or after the popup
     * is created.
     */
    private var tasksClickListener: OnItemClickListener<SignPlanListBean.Tasks>? = null

    /**
     * Copied into the plan fragment only when mAdapter is first built, which happens in onCreate
     * through initTabs, so set it before the popup is shown.
     */
    private var fansCardChangeAction: ((String?, Int) -> Unit)? = null

    private var roomClickListener: OnUserClickListener? = null

    /**
     * Index 0 is the remind toggle and index 1 is exit, which matches the cases in
     * handleMenuAction.
     */
    private var menuItems: List<String> = emptyList()

    fun getOnFansCardChangeAction(): ((String?, Int) -> Unit)? {
        return fansCardChangeAction
    }

    fun setOnFansCardChangeAction(fansCardChangeAction: ((String?, Int) -> Unit)?) {
        this.fansCardChangeAction = fansCardChangeAction
    }

    /**
     * Binding comes first because initViews reaches ivMore through it, and initTabs forces the
     * lazy adapter and its fragments.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupFanTeamJoinBinding.bind(popupImplView)
        initTabs()
        initViews()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_fan_team_join
    }

    override fun onClick(v: View?) {

    }

    /**
     * Outside taps and back presses cannot dismiss this dialog; only a click on btn_ok sends the
     * quit request, and any other view id sends nothing.
     */
    fun showExitConfirmDialog() {
        val commonPopupCenter = CommonPopupCenter(
            hostActivity,
            "退出粉丝团",
            "退出粉丝团后，你在团内的亲密值会被清空，是否确定退出粉丝团？",
            "取消",
            "立即退出"
        )
        commonPopupCenter.setOnMyClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View?) {
                if (view?.id == R.id.btn_ok) {
                    HttpUtil.quitFanTeam(this@FanTeamJoinPopup, ownerId)
                }
            }
        })

        XPopup.Builder(hostActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(commonPopupCenter)
            .show()
    }

    /**
     * isOpen is the current state, so index 0 sends its opposite; for example, isOpen true sends 0
     * and isOpen false sends 1. Indexes other than 0 and 1 do nothing.
     */
    fun handleMenuAction(index: Int, isOpen: Boolean) {
        when (index) {
            0 -> {
                HttpUtil.switchFanTeamRemind(this, ownerId, if (!isOpen) 1 else 0)
            }
            1 -> {
                showExitConfirmDialog()
            }
        }
    }

    fun setOnMyClickListener(onClickListener: OnItemClickListener<SignPlanListBean.Tasks>) {
        tasksClickListener = onClickListener
    }

    fun setOnRoomMyClickListener(onClickListener: OnUserClickListener) {
        roomClickListener = onClickListener
    }

    fun initTabs() {
        // Both views may be absent from the layout, so each is null-checked before use.
        val tabLayout = findViewById<TabLayout>(R.id.fan_tab_layout)
        val viewPager = findViewById<ViewPager2>(R.id.fan_view_pager)
        try {
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // One shared itemView is moved to whichever tab is selected, and onTabUnselected
                // clears the old tab's custom view so that view sits on only one tab.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (itemView as TextView).text = tab?.text
                    tab?.customView = itemView
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView = null
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (viewPager != null) {
            // Setting the adapter is the first access to mAdapter, so its fragments are created
            // here. The mediator then labels position 0 plan and position 1 member.
            viewPager.setAdapter(mAdapter)
            if (tabLayout != null) {
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = mTabTexts[position]
                }.attach()
            }
        }
    }

    fun initViews() {
        GlideImageLoader.getInstance().loadImage(
            hostActivity,
            ownerAvatar,
            findViewById<ImageView>(R.id.fan_avatar),
        )

        findViewById<TextView>(R.id.fan_nick_name).text = fanTeamInfo.desc
        findViewById<TextView>(R.id.fan_rank).text = fanTeamInfo.rankingDesc
        // AppUtil formats fansCnt before it is put between the fixed label and the unit.
        findViewById<TextView>(R.id.fan_count).text =
            "团成员：${AppUtil.formatCount(fanTeamInfo.fansCnt)} 人"

        findViewById<TextView>(R.id.iv_fan_team_up).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View?) {
                // The receiver tells actions apart only by taskType; no other field of this Tasks
                // is set.
                val tasks = SignPlanListBean.Tasks()
                tasks.taskType = "givePaidGift"
                tasksClickListener?.onItemClick(view, tasks)
            }
        })
        findViewById<LinearLayout>(R.id.iv_fan_team_sort).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View?) {
                val tasks = SignPlanListBean.Tasks()
                tasks.taskType = "customOpenCharmSort"
                tasksClickListener?.onItemClick(view, tasks)
            }
        })

        // The remind state is requested first; the menu is shown from its result
        binding?.ivMore?.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View?) {
                // The remind request takes the popup as its loading listener.
                HttpUtil.getFanTeamRemind(this@FanTeamJoinPopup, ownerId)
            }
        })

        findViewById<ImageView>(R.id.iv_fan_team_help).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View?) {
                WebViewActivity.launch(
                    hostActivity,
                    HttpUtil.getWebUrl("/rules?key=rules_fans"),
                    resources.getString(R.string.fan_team_rule),
                )
            }
        })

        val rankDesView = findViewById<TextView>(R.id.fan_rank_des)
        // Ranking 0 means off the list, 1 means first, and any other value means on the list but
        // not first; for example, ranking 3 with diffValue 50 gives the "距离升榜还差 50 魅力值" line.
        if (fanTeamInfo.ranking == 0) {
            rankDesView.text = "距离上榜还差 ${fanTeamInfo.diffValue} 魅力值"
        } else if (fanTeamInfo.ranking == 1) {
            rankDesView.text = "魅力榜第一"
        } else {
            rankDesView.text = "距离升榜还差 ${fanTeamInfo.diffValue} 魅力值"
        }

    }

    /**
     * When isRemind is true the first label offers to close reminders, otherwise to open them. The
     * same flag is passed to handleMenuAction, so choosing index 0 flips the state.
     */
    fun fanTeamMenuList(isRemind: Boolean) {
        val list: List<String>
        if (isRemind) {
            list = listOf(context.getString(R.string.str_close_remind), "退出粉丝团")
        } else {
            list = listOf(context.getString(R.string.str_open_remind), "退出粉丝团")
        }
        menuItems = list
        XPopup.Builder(context)
            .hasShadowBg(false)
            .atView(binding?.ivMore)
            .offsetX(12)
            .offsetY(-10)
            .asAttachList(
                menuItems.toTypedArray(), null,
                { position, _ ->
                    handleMenuAction(position, isRemind)
                },
                R.layout.attach_room_list_view,
                R.layout.attach_room_list_item_view
            )
            .show()
    }

    /**
     * Shows this same popup, and it is destroyed when dismissed.
     */
    fun fanTeamRules() {
        XPopup.Builder(hostActivity).isLightStatusBar(false).hasBlurBg(false).isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * On success, the exit is reported as a customExitFanTeam task with a null view. A failure
     * with an empty message, or a null response, shows nothing.
     */
    fun onExitResult(response: ResponseItem<JsonObject>?) {
        if (response?.isSuccess == true) {
            val tasks = SignPlanListBean.Tasks()
            tasks.taskType = "customExitFanTeam"
            tasksClickListener?.onItemClick(null, tasks)
        } else if (!TextUtils.isEmpty(response?.message)) {
            hostActivity.showToast(response?.message)
        }
    }

    /**
     * The order of addFragments sets the pager positions, which must match mTabTexts: plan first,
     * member second.
     */
    private val mAdapter by lazy {
        val fanTeamPlanFragment = FanTeamPlanFragment.newInstance(ownerId)
        // Plan task clicks are passed through unchanged to tasksClickListener.
        fanTeamPlanFragment.setTaskClickListener(object : ItemClickCallback<SignPlanListBean.Tasks> {
            override fun onItemClick(view: View?, data: SignPlanListBean.Tasks) {
                tasksClickListener?.onItemClick(
                    view,
                    data
                )
            }
        })
        fanTeamPlanFragment.onWearChanged = fansCardChangeAction
        val fanTeamMemberFragment = FanTeamMemberFragment.newInstance(ownerId).let {
            it.setItemClickListener(object : ItemClickCallback<FanTeamMemberBean.MemberBean> {
                override fun onItemClick(view: View?, data: FanTeamMemberBean.MemberBean) {
                    // Member taps are dropped when no room listener is set or the member has no
                    // userProfile.
                    if (roomClickListener != null) {
                        val userProfile = data.userProfile
                        if (userProfile != null) {
                            roomClickListener?.onUserClick(userProfile.id)
                        }
                    }
                }
            })
            it
        }

        MyViewPager2Adapter(hostActivity).apply {
            addFragments(fanTeamPlanFragment, fanTeamMemberFragment)
        }
    }

    private val mTabTexts by lazy {
        arrayOf(resources.getString(R.string.fan_plan), resources.getString(R.string.fan_member))
    }

    /**
     * Inflated once with no parent and reused for every selected tab.
     */
    private val itemView: View by lazy {
        LayoutInflater.from(hostActivity).inflate(R.layout.tab_layout_fan_team_item, null)
    }
}
