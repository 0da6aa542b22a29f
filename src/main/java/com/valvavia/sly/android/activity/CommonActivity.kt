/*
 * Hosts many unrelated screens in one activity and picks the fragment to show from a string page
 * key carried in the launching intent. Callers go through start, which packs the key and an
 * optional argument bundle. onCreate reads both before the base setup runs, and
 * showFragmentForPage maps the key to a fragment and places it in the container. The title-bar,
 * menu-button and back-press hooks all branch on the same pageKey and arguments fields.
 * onNewIntent replaces both fields and swaps the fragment, and closing may first reopen a source
 * room named in the arguments.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.util.SharedPreferenceUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.databinding.ActivityCommonBinding
import com.valvavia.sly.android.fragment.ExplainFragment
import com.valvavia.sly.android.fragment.FansManageFragment
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.community.CommunityGroupListFragment
import com.valvavia.sly.android.fragment.game.GameModExplainFragment
import com.valvavia.sly.android.fragment.game.GameModFragment
import com.valvavia.sly.android.fragment.game.GamePartySignExplainFragment
import com.valvavia.sly.android.fragment.home.AlWallDetailFragment
import com.valvavia.sly.android.fragment.im.WorldChatFragment
import com.valvavia.sly.android.fragment.mine.IntimateExplainFragment
import com.valvavia.sly.android.fragment.mine.IntimateHistoryFragment
import com.valvavia.sly.android.fragment.room.FanTeamMemberFragment
import com.valvavia.sly.android.fragment.room.RoomLiveExplainFragment
import com.valvavia.sly.android.fragment.room.RoomPartyGameDetailFragment
import com.valvavia.sly.android.fragment.room.RoomPartyGameExplanationFragment
import com.valvavia.sly.android.fragment.room.RoomRaceRecordFragment
import com.valvavia.sly.android.fragment.settings.SettingFloatBallFragment
import com.valvavia.sly.android.fragment.society.SocietyActivitiesFragment
import com.valvavia.sly.android.fragment.society.SocietyAssignPermissionFragment
import com.valvavia.sly.android.fragment.society.SocietyMadelExplainFragment
import com.valvavia.sly.android.fragment.society.SocietyRankExplainFragment
import com.valvavia.sly.android.fragment.society.SocietyTaskExplainFragment
import com.valvavia.sly.android.fragment.society.SocietyTaskFragment
import com.valvavia.sly.android.http.HttpUtil

/**
 * Every hook reads pageKey and arguments, so a page's look and behaviour is the sum of its
 * branches in showFragmentForPage, onDataCleared, onStatusReset and onBackPressed; adding a page
 * means adding its key to each switch that should treat it specially.
 */
class CommonActivity : VbBaseActivity<ActivityCommonBinding>() {

    /**
     * Only keys that appear in showFragmentForPage produce a fragment. Any other key, even one
     * declared here, logs an error and leaves the container empty.
     */
    companion object LAUNCHER {
        const val TAG = "CommonActivity"

        /**
         * Used as the intent extra name, the saved-state key and the fragment transaction tag.
         */
        const val EXTRA_PROPERTY = "property"
        const val EXTRA_ARGS = "args"

        const val COMMUNITY_SUB_GROUP_PAGE = "CommunitySubGroup"
        const val COMMUNITY_RECOMMEND_GROUP_PAGE = "CommunityRecommendGroup"
        const val GAME_PARTY_SIGN_EXPLANATION_PAGE = "GamePartySignExplanation"
        const val ROOM_RACE_RECORD_PAGE = "RoomRaceRecord"
        const val ROOM_PARTY_GAME_DETAIL_PAGE = "RoomPartyGameDetail"
        const val ROOM_PARTY_GAME_EXPLANATION_PAGE = "RoomPartyGameExplanation"
        const val EXPLANATION_PAGE = "Explanation"
        const val ACTIVITIES_PAGE = "Activities"
        const val ABOUT_LIANHU_PAGE = "AboutLianhu"
        const val ONLINE_STATUS_SETTING_PAGE = "OnlineStatusSetting"
        const val GIFT_RECORD_PAGE = "GiftRecord"
        const val SHARE_TO_KEY = "shareTo"
        const val GROUP_CHAT_SELECTOR_PAGE = "groupChatSelector"
        const val GROUP_CHAT_LIST_PAGE = "groupChatList"
        const val GROUP_CHAT_SETTING_PAGE = "groupChatSetting"
        const val GROUP_CHAT_MEMBER_PAGE = "groupChatMember"
        const val GROUP_CHAT_CREATE_PAGE = "groupChatCreate"
        const val GROUP_CHAT_APPLY_PAGE = "groupChatApply"
        const val FLOAT_BALL_SETTING_PAGE = "floatBallSetting"
        const val WORLD_CHANNEL_CHAT_PAGE = "worldChannelChat"
        const val AL_WALL_DETAIL_PAGE = "AlWallDetail"
        const val SOCIETY_RANK_EXPLANATION_PAGE = "SocietyRankExplanation"
        const val SOCIETY_TASK_PAGE = "SocietyTask"
        const val SOCIETY_TASK_EXPLANATION_PAGE = "SocietyTaskExplanation"
        const val SOCIETY_MADEL_EXPLANATION_PAGE = "SocietyMadelExplanation"
        const val SOCIETY_ASSIGN_PERMISSION_PAGE = "SocietyAssignPermission"
        const val SOCIETY_ACTIVITIES_PAGE = "SocietyActivities"
        const val INTIMATE_HISTORY_PAGE = "IntimateHistory"
        const val INTIMATE_EXPLAN_PAGE = "IntimateExplan"
        const val ROOM_LIVE_RANK_EXPLANATION_PAGE = "RoomLiveRankExplanation"
        const val FANS_GROUP_MANAGE_PAGE = "FansGroupManage"
        const val FANS_GROUP_MEMBER_PAGE = "FansGroupMember"

        const val GAME_MOD_PAGE = "GameMod"
        const val GAME_MOD_EXPLANATION_PAGE = "GameModExplanation"

        /**
         * Always launches for result when the context is an Activity. The request code is read
         * from args under "requestCode", so a null bundle or a missing entry gives 0. A
         * non-Activity context gets a plain startActivity, with no result delivered.
         */
        fun start(context: Context, key: String, args: Bundle? = null) {
            val intent = Intent(context, CommonActivity::class.java)
            intent.putExtra(EXTRA_PROPERTY, key)
            intent.putExtra(EXTRA_ARGS, args)
            if (context is Activity) {
                context.startActivityForResult(intent, args?.getInt("requestCode") ?: 0)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Null until onCreate runs, and null afterwards too if neither the intent nor the saved state
     * holds a key; a null key falls to the else branches everywhere.
     */
    private var pageKey: String? = null
    /**
     * Passed unchanged to the page's fragment factory and also read by this activity for the
     * title, gameName and source-room values.
     */
    private var arguments: Bundle? = null

    /**
     * The click listener is attached whenever tv_menu_right exists. Pages not listed in the when
     * do nothing on click, so a right icon configured in onDataCleared only acts for the four keys
     * handled here.
     */
    override fun onStatusReset() {
        findViewById<TextView>(R.id.tv_menu_right)?.let {
            // On the society task page the button shows a text label and its compound drawables
            // are cleared, so the icon set in onDataCleared does not show if this runs afterwards.
            if (pageKey == SOCIETY_TASK_PAGE) {
                it.text = "规则"
                it.setCompoundDrawables(null, null, null, null)
            }
            it.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    when (pageKey) {
                        FANS_GROUP_MANAGE_PAGE -> {
                            WebViewActivity.startWebView(
                                this@CommonActivity,
                                HttpUtil.toCommonH5Url("/rules?key=rules_fans"), it.resources.getString(
                                    R.string.fan_team_rule
                                )
                            )
                        }
                        // Opens another CommonActivity instance on the explanation page rather
                        // than swapping the fragment in place, so back returns to the task page.
                        SOCIETY_TASK_PAGE -> {
                            val bundle = Bundle().apply { putString("title", "社团任务规则说明") }
                            start(this@CommonActivity, SOCIETY_TASK_EXPLANATION_PAGE, bundle)
                        }
                        GAME_MOD_PAGE -> {
                            val bundle = Bundle().apply { putString("title", "MOD说明") }
                            start(this@CommonActivity, GAME_MOD_EXPLANATION_PAGE, bundle)
                        }
                        // Opens the search screen with "group", the only branch here that does not
                        // pass a title bundle.
                        COMMUNITY_RECOMMEND_GROUP_PAGE -> SimpleSearchActivity.start(this@CommonActivity, "group")
                    }
                }
            })
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCommonBinding {
        return ActivityCommonBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        showFragmentForPage()
    }

    fun showFragmentForPage() {
        // Both community group keys map to the same fragment class, which tells them apart only
        // through the arguments it receives.
        val fragment: VbBaseFragment<*>? = when (pageKey) {
            ROOM_RACE_RECORD_PAGE -> RoomRaceRecordFragment.newInstance(arguments)
            AL_WALL_DETAIL_PAGE -> AlWallDetailFragment.newInstance(arguments)
            FANS_GROUP_MANAGE_PAGE -> FansManageFragment.newInstance(arguments)
            // This page needs a non-null bundle. Without one the result is null and nothing is
            // shown, and a missing ownerId is read as 0 by Bundle.getLong.
            FANS_GROUP_MEMBER_PAGE -> arguments?.let { FanTeamMemberFragment.newInstance(it.getLong("ownerId"), arguments) }
            INTIMATE_HISTORY_PAGE -> IntimateHistoryFragment.newInstance(arguments)
            FLOAT_BALL_SETTING_PAGE -> SettingFloatBallFragment.newInstance(arguments)
            SOCIETY_TASK_PAGE -> SocietyTaskFragment.newInstance(arguments)
            ROOM_PARTY_GAME_EXPLANATION_PAGE -> RoomPartyGameExplanationFragment.newInstance(arguments)
            SOCIETY_RANK_EXPLANATION_PAGE -> SocietyRankExplainFragment.newInstance(arguments)
            SOCIETY_ASSIGN_PERMISSION_PAGE -> SocietyAssignPermissionFragment.newInstance(arguments)
            COMMUNITY_SUB_GROUP_PAGE -> CommunityGroupListFragment.newInstance(arguments)
            GAME_MOD_EXPLANATION_PAGE -> GameModExplainFragment.newInstance(arguments)
            INTIMATE_EXPLAN_PAGE -> IntimateExplainFragment.newInstance(arguments)
            EXPLANATION_PAGE -> ExplainFragment.newInstance(arguments)
            SOCIETY_MADEL_EXPLANATION_PAGE -> SocietyMadelExplainFragment.newInstance(arguments)
            ROOM_LIVE_RANK_EXPLANATION_PAGE -> RoomLiveExplainFragment.newInstance(arguments)
            SOCIETY_ACTIVITIES_PAGE -> SocietyActivitiesFragment.newInstance(arguments)
            SOCIETY_TASK_EXPLANATION_PAGE -> SocietyTaskExplainFragment.newInstance(arguments)
            GAME_MOD_PAGE -> GameModFragment.newInstance(arguments)
            ROOM_PARTY_GAME_DETAIL_PAGE -> RoomPartyGameDetailFragment.newInstance(arguments)
            GAME_PARTY_SIGN_EXPLANATION_PAGE -> GamePartySignExplainFragment.newInstance(arguments)
            WORLD_CHANNEL_CHAT_PAGE -> WorldChatFragment.newInstance(arguments)
            COMMUNITY_RECOMMEND_GROUP_PAGE -> CommunityGroupListFragment.newInstance(arguments)

            else -> {
                LogUtils.e(className, "processExtraData $pageKey")
                null
            }
        }

        // Uses replace with the single fixed tag, so a new page from onNewIntent removes the
        // previous fragment instead of stacking on it. commitAllowingStateLoss lets the commit go
        // through even after the state has been saved, for example when a new intent arrives while
        // the activity is stopped, at the risk of the change not being restored.
        fragment?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.fragment_container, it, EXTRA_PROPERTY)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Configures the toolbar per page. Most pages take their title from the "title" argument; the
     * world channel page uses "gameName", and the float-ball page uses a string resource. The
     * fallback shows the argument title with no divider line.
     */
    override fun onDataCleared() {
        when (pageKey) {
            // This full-screen page and the party game detail page hide the toolbar and make the
            // system bars transparent, so their fragment draws under them.
            AL_WALL_DETAIL_PAGE -> {
                findViewById<View>(R.id.toolbar)?.visibility = View.GONE
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    navigationBarDarkMode = false
                )
            }
            FANS_GROUP_MANAGE_PAGE -> initTitleBar(
                arguments?.getString("title"),
                true,
                rightIcon = R.drawable.ic_problem
            )
            FLOAT_BALL_SETTING_PAGE -> initTitleBar(
                getString(R.string.mine_setting_sort_ball),
                true,
                showLine = true
            )
            SOCIETY_TASK_PAGE -> initTitleBar(
                arguments?.getString("title"),
                true,
                rightIcon = R.drawable.ic_explanation2
            )
            ROOM_PARTY_GAME_EXPLANATION_PAGE -> setTitleBar(
                arguments?.getString("title"),
                true
            )
            EXPLANATION_PAGE -> setTitleBar(
                arguments?.getString("title"),
                true
            )
            GAME_MOD_PAGE -> initTitleBar(
                arguments?.getString("title"),
                true,
                rightIcon = R.drawable.ic_problem
            )
            ROOM_PARTY_GAME_DETAIL_PAGE -> {
                findViewById<View>(R.id.toolbar)?.visibility = View.GONE
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    false,
                    false
                )
            }
            WORLD_CHANNEL_CHAT_PAGE -> initTitleBar(
                arguments?.getString("gameName"),
                true,
                showLine = true
            )
            COMMUNITY_RECOMMEND_GROUP_PAGE -> initTitleBar(
                arguments?.getString("title"),
                true,
                showLine = false,
                rightIcon = R.mipmap.search_tab_icon
            )
            else -> initTitleBar(arguments?.getString("title"), true, showLine = false)
        }
    }

    /**
     * The wall detail page finishes directly and so skips the return-to-room step in
     * closeActivity. Every other page goes through closeActivity.
     */
    override fun onBackPressed() {

        when (pageKey) {
            AL_WALL_DETAIL_PAGE -> finish()
            else -> closeActivity()
        }
    }


    /**
     * The key and arguments must be set before super.onCreate, so that hooks run from the base
     * setup already see them. Intent extras win, and saved state is only consulted when the intent
     * lacks the value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d("savedInstanceState=$savedInstanceState, ${savedInstanceState?.getString(EXTRA_PROPERTY)}",
            "intent=${intent}, ${intent?.getStringExtra(EXTRA_PROPERTY)}")
        pageKey = intent?.getStringExtra(EXTRA_PROPERTY) ?: savedInstanceState?.getString(EXTRA_PROPERTY)
        arguments = intent?.getBundleExtra(EXTRA_ARGS) ?: savedInstanceState?.getBundle(EXTRA_ARGS)

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        // Only the page key is written to the saved state by this method.
        outState.putString(EXTRA_PROPERTY, pageKey)
    }


    /**
     * setIntent makes later getIntent calls return the new extras. Only the fragment is swapped
     * here, and this method calls none of the title-bar or menu hooks.
     */
    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)
        setIntent(intent)
        LogUtils.d("onNewIntent", "intent= ${intent?.getStringExtra(EXTRA_PROPERTY)}")
        pageKey = intent?.getStringExtra(EXTRA_PROPERTY)
        this.arguments = intent?.getBundleExtra(EXTRA_ARGS)
        showFragmentForPage()
    }

    /**
     * Before closing, reopens the source room only if all three checks pass: a non-empty room id,
     * a game id that parses to a value above 0, and a stored login token. For example, room "123"
     * with game "5" and a token opens room 123 for game 5, then this activity closes. A game id of
     * "0" or a missing token just closes. A non-numeric game id makes toLong throw.
     */
    override fun closeActivity() {
        //有来源房间时先回到该房间
        if (!TextUtils.isEmpty(arguments?.getString("DID_ROOM_ID_CURRENT")) && (arguments?.getString("GAME_ID_CURRENT")?.toLong() ?: 0L) > 0 && !SharedPreferenceUtil.getToken().isNullOrEmpty()) {
            // Re-reads both values from arguments after the check; gameId falls back to 0 only if
            // the string disappears.
            val roomId = arguments?.getString("DID_ROOM_ID_CURRENT")
            val gameId = arguments?.getString("GAME_ID_CURRENT")?.toLong() ?: 0L
            RoomDetailActivityV2.actionStart(this, roomId, gameId = gameId)
        }
        super.closeActivity()
    }

    /**
     * Exposes the current key so other code holding this activity can branch on the page.
     */
    fun getPageKey(): String? {
        return pageKey
    }


    /**
     * TextUtils.equals treats a null key as unequal, so this returns false before a key is set.
     */
    fun isRoomPartyGameDetail(): Boolean {
        return TextUtils.equals(getPageKey(), ROOM_PARTY_GAME_DETAIL_PAGE)
    }

}
