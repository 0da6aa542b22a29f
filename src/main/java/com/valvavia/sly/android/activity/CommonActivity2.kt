/*
 * Hosts one of several pages in a single activity, picked by a string key from the launch intent,
 * from saved state, or from a deep link's "dyaction" query parameter. The key and an argument
 * bundle are read in onCreate before the base class runs. After that the base-class hooks drive
 * the screen: onDataCleared sets backgrounds, status bar and an optional header, onStatusReset
 * wires the back button, and onDataPrepared sets the title and the fragment. onNewIntent re-reads
 * the key and arguments and rebuilds only the title and fragment. Header buttons post EventBus
 * events and hold no reference to the fragment.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.databinding.ActivityCommon2Binding
import com.valvavia.sly.android.event.PersonalityLabelSaveEvent
import com.valvavia.sly.android.event.society.SocietyRecruitPostEvent
import com.valvavia.sly.android.fragment.PersonalityLabelFragment
import com.valvavia.sly.android.fragment.community.HotPostFragment
import com.valvavia.sly.android.fragment.community.SocietyInteractShowFragment
import com.valvavia.sly.android.fragment.home.AlWallFragment
import com.valvavia.sly.android.fragment.mine.IntimateFriendFragment
import com.valvavia.sly.android.fragment.society.SocietyRecruitPostFragment
import com.valvavia.sly.android.fragment.society.SocietyTaskDetailFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.splay.android.fragment.shop.ShopSubFragment
import app.listener.ViewClickListener
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class CommonActivity2 : VbBaseActivity<ActivityCommon2Binding>() {

    /**
     * Holds the intent extra names, the page keys understood by showPageContent and onDataCleared,
     * and the launch helper.
     */
    companion object LAUNCHER {
        const val TAG = "CommonActivity2"
        const val EXTRA_PROPERTY = "property"
        const val EXTRA_ARGS = "args"

        const val KEY_HOT_POST_LIST = "HotPostList"
        const val KEY_SOCIETY_TASK_DETAIL = "SocietyTaskDetail"
        const val KEY_SOCIETY_INTERACT = "SocietyInteract"
        const val KEY_MINE_INTIMATE = "MineIntimate"
        const val KEY_INTIMATE_VALUE = "IntimateValue"

        const val KEY_H5_GAME = "H5Game"
        const val KEY_SHOP_SUB = "ShopSub"
        const val KEY_ALL_GAME = "allGame"
        const val KEY_GOOD_GAME = "GoodGame"
        const val KEY_SOCIETY_RECRUIT_POST = "SocietyRecruitPost"
        const val KEY_PERSONALITY_LABEL = "PersonalityLabel"

        /**
         * Extras are stored under EXTRA_PROPERTY and EXTRA_ARGS, the same names onCreate,
         * onNewIntent and processExtraData read back. From an Activity it starts for result with
         * the bundle's "requestCode" int: 0 when the bundle is null, and 0 from Bundle.getInt when
         * that entry is absent. Any other Context uses a plain startActivity, so no result comes
         * back.
         */
        fun launch(context: Context, key: String, bundle: Bundle? = null) {
            val intent = Intent(context, CommonActivity2::class.java)
            intent.putExtra(EXTRA_PROPERTY, key)
            intent.putExtra(EXTRA_ARGS, bundle)
            if (context is Activity) {
                context.startActivityForResult(intent, bundle?.getInt("requestCode") ?: 0)
            } else {
                context.startActivity(intent)
            }
        }

    }

    /**
     * Chooses the title, fragment and header, and is the only page state saved in
     * onSaveInstanceState; null or unknown keys give no fragment.
     */
    private var pageKey: String? = null
    /**
     * Passed unchanged to each fragment's newInstance and read for the "title" and
     * "societyInteractName" entries.
     */
    private var pageArgs: Bundle? = null

    /**
     * Picks the first non-null key in this order: the intent extra, the saved-state entry, then
     * the deep-link mapping. For example, a link with dyaction=gamelib and no extra gives
     * KEY_ALL_GAME. Any other dyaction value maps to null.
     */
    private fun processExtraData(savedInstanceState: Bundle? = null): String? {
        var property = intent?.data?.getQueryParameter("dyaction")
            ?.let { if (it == "gamelib") KEY_ALL_GAME else null }
        // Only when the link mapped to a key and no token is stored, the "need_jump_main"
        // memory-cache flag is set to false.
        if (!JsonTextUtils.isEmpty(property) && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            CacheMemoryStaticUtils.put("need_jump_main", false)
        }
        return intent?.getStringExtra(EXTRA_PROPERTY)
            ?: savedInstanceState?.getString(EXTRA_PROPERTY)
            ?: property
    }

    /**
     * attachToRoot is true, so the binding's views are added to the container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCommon2Binding {
        return ActivityCommon2Binding.inflate(inflater, container, true)
    }

    private fun showPageContent() {

        // A gamelib deep link with no stored token also calls navigateToStartPage(false).
        // Execution then carries on, so the title and the game-library redirect below still run.
        if (intent?.data?.getQueryParameter("dyaction") == "gamelib") {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                CacheMemoryStaticUtils.put("need_jump_main", false)
                navigateToStartPage(false)
            }
        }
        // Bundle.getString(key, default) returns the default only when the key is missing. With
        // pageArgs null, the SocietyInteract and fallback branches set a null title.
        binding?.tvTitle?.text = when (pageKey) {
            KEY_ALL_GAME -> "全部游戏"
            KEY_HOT_POST_LIST -> "热帖榜"
            KEY_SOCIETY_INTERACT -> pageArgs?.getString("societyInteractName", "社团互动榜列表")
            KEY_PERSONALITY_LABEL -> resources.getString(R.string.personality_label)
            else -> pageArgs?.getString("title", "")
        }

        // Each known key except KEY_ALL_GAME maps to a fragment built from pageArgs; null means no
        // transaction.
        val fragment =
            when (pageKey) {
                KEY_MINE_INTIMATE -> IntimateFriendFragment.newInstance(pageArgs)
                KEY_INTIMATE_VALUE -> com.valvavia.sly.android.fragment.mine.IntimateValueDetailFragment.newInstance(pageArgs)
                KEY_HOT_POST_LIST -> HotPostFragment.newInstance(pageArgs)
                KEY_SOCIETY_INTERACT -> SocietyInteractShowFragment.newInstance(pageArgs)
                KEY_SOCIETY_TASK_DETAIL -> SocietyTaskDetailFragment.newInstance(pageArgs)
                KEY_PERSONALITY_LABEL -> PersonalityLabelFragment.newInstance(pageArgs)
                KEY_H5_GAME -> com.valvavia.sly.android.fragment.home.YsGameFragment.newInstance(pageArgs)
                KEY_SHOP_SUB -> ShopSubFragment.newInstance(pageArgs)
                KEY_GOOD_GAME -> AlWallFragment.newInstance(pageArgs)
                KEY_SOCIETY_RECRUIT_POST -> SocietyRecruitPostFragment.newInstance(pageArgs)
                // The game list is a separate activity, so this page opens it and closes itself
                // instead of hosting a fragment.
                KEY_ALL_GAME -> {
                    GameLibraryActivity.start(this)
                    finish()
                    null
                }
                else -> {
                    // Unknown or null keys are only logged, leaving the container empty.
                    LogUtils.dTag(getLogTag(), "processExtraData $pageKey")
                    null
                }
            }

        if (fragment != null) {
            // Replace under one fixed tag, so a second call from onNewIntent swaps the fragment
            // instead of stacking it. commitAllowingStateLoss lets the commit run after state is
            // saved, but that change is lost if the activity is restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, EXTRA_PROPERTY)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Sets each page's chrome. Resource id 0 clears a background image. Headers are inflated into
     * headerContainer with attachToRoot true, so inflate returns headerContainer itself, not the
     * inflated header.
     */
    override fun onDataCleared() {
        when (pageKey) {
            KEY_SOCIETY_TASK_DETAIL -> {
                binding?.ivBg1?.setImageResource(R.drawable.ic_hot_post_detail_bg1)
                binding?.ivBg2?.setImageResource(R.drawable.ic_hot_post_detail_bg2)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
            }
            KEY_ALL_GAME,KEY_GOOD_GAME -> {
                binding?.ivBg1?.setImageResource(R.drawable.ic_hot_post_detail_bg1)
                binding?.ivBg2?.setImageResource(0)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
                // The search header belongs only to the all-games page, not to KEY_GOOD_GAME,
                // which shares the branch.
                if(pageKey == KEY_ALL_GAME) {
                    binding?.headerContainer?.let {
                        // Because inflate returns the container, this click listener is set on the
                        // whole headerContainer.
                        LayoutInflater.from(this).inflate(R.layout.search_func_header, it, true)
                            .setOnClickListener{
                                SearchActivity.launch(this)
                                MiniGameTracker.trackClick(
                                    ActivityUtils.getTopActivity(), null,
                                    "主页层", "搜索", ""
                                )
                            }
                    }
                }
            }
            KEY_SHOP_SUB -> {
                binding?.ivBg1?.setImageResource(R.drawable.ic_outfit_shop_bg1)
                binding?.ivBg2?.setImageResource(R.drawable.ic_outfit_shop_bg2)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
            }
            KEY_MINE_INTIMATE -> {
                binding?.ivBg1?.setImageResource(R.drawable.bg_mine_intimate)
                binding?.ivBg2?.setImageResource(0)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
                binding?.headerContainer?.let {
                    // view is headerContainer, so findViewById finds action_1 among the inflated
                    // children.
                    val view = LayoutInflater.from(this).inflate(R.layout.mine_intimate_header, it, true)
                    view.findViewById<View>(R.id.action_1)?.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("title", "亲密好友说明")
                        CommonActivity.start(this, "IntimateExplan", bundle)
                        MiniGameTracker.trackClick(
                            view = view.findViewById(R.id.action_1),
                            category = "亲密关系",
                            label = "个人中心-亲密好友",
                            eventContent = "说明"
                        )
                    }
                    // Passes this activity to the request; updateData below handles responses with
                    // request code 0.
                    HttpUtil.requestIntimateNewCount(this)
                }
            }
            KEY_SOCIETY_INTERACT -> {
                binding?.ivBg1?.setImageResource(R.drawable.bg_society_interact_show)
                binding?.ivBg2?.setImageResource(0)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
            }
            KEY_INTIMATE_VALUE -> {
                binding?.ivBg1?.setImageResource(R.drawable.bg_intimate_value)
                binding?.ivBg2?.setImageResource(0)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
            }
            KEY_HOT_POST_LIST -> {
                binding?.ivBg1?.setImageResource(0)
                binding?.ivBg2?.setImageResource(0)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
            }
            KEY_PERSONALITY_LABEL -> {
                binding?.tvTitle?.setTextColor(Color.WHITE)
                binding?.ivBack?.imageTintList = AppCompatResources.getColorStateList(this, R.color.white)
                // Let edge be the image's 1080 side after scaling, so edge/1080*2094 is its 2094
                // side. Taking the max keeps the short side at least the screen's short side and
                // the long side at least the screen's long side. On a 1080x2400 screen:
                // maxEdge/2094*1080 ≈ 1237.8 > 1080, so edge ≈ 1237.8, and the sizes passed are
                // 2400 and 1238.
                binding?.ivBg1?.let {
                    // Scale the 1080x2094 background so that it covers the whole screen
                    val minEdge = ViewUtils.getMinScreenSize() * 1.0
                    val maxEdge = ViewUtils.getMaxScreenSize() * 1.0
                    val edge = Math.max(minEdge, maxEdge / 2094 * 1080)
                    ViewUtils.setSize(
                        it,
                        (edge / 1080 * 2094).roundToInt(),
                        edge.roundToInt()
                    )
                    it.setImageResource(R.drawable.bg_personality_label)
                    ViewUtils.setViewGravity(it, Gravity.CENTER)
                }
                // Only ivBg1 carries this page's background.
                binding?.ivBg2?.visibility = View.GONE
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
                // The save button only posts PersonalityLabelSaveEvent through
                // PersonalityLabelSaveClickListener.
                binding?.headerContainer?.let {
                    LayoutInflater.from(this).inflate(R.layout.personality_label_header, it, true)
                        .findViewById<View>(R.id.personality_label_save)?.setOnClickListener(
                            PersonalityLabelSaveClickListener()
                        )
                }
            }
            KEY_SOCIETY_RECRUIT_POST -> {
                binding?.ivBg1?.setImageResource(R.drawable.bg_society_recruit_post)
                binding?.ivBg2?.setImageResource(0)
                setStatusBarStyle(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    isLightStatusBar2 = false
                )
                binding?.headerContainer?.let {
                    // As with the search header, the listener lands on headerContainer, so a tap
                    // anywhere in the header posts SocietyRecruitPostEvent.
                    LayoutInflater.from(this).inflate(R.layout.society_recruit_post_header, it, true).setOnClickListener(
                        RecruitPostClickListener()
                    )
                }
            }
            KEY_H5_GAME -> {
                binding?.ivBg1?.setImageResource(0)
                binding?.ivBg2?.setImageResource(0)

                // Zeroes the content's top margin when its layout params are MarginLayoutParams.
                binding?.contentLayout?.let {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams).let { layoutParams ->
                        layoutParams?.topMargin = 0
                        it.layoutParams = layoutParams
                    }
                }
                // Raises the title bar above the content so it casts a shadow.
                binding?.titleLayout?.elevation = 4f
                // Uses the single-colour overload of setStatusBarStyle with the app's own
                // transparent colour.
                setStatusBarStyle(
                    R.color.transparent,
                    isLightStatusBar2 = false
                )
            }
        }
    }

    /**
     * Key and args are set before super.onCreate, so they are ready if the base class runs the
     * page hooks during it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d(
            "savedInstanceState=$savedInstanceState, ${savedInstanceState?.getString(EXTRA_PROPERTY)}",
            "intent=$intent, ${intent?.getStringExtra(EXTRA_PROPERTY)}"
        )
        pageKey = processExtraData(savedInstanceState)
        // The intent's bundle wins over any saved-state bundle.
        pageArgs = intent?.getBundleExtra(EXTRA_ARGS) ?: savedInstanceState?.getBundle(EXTRA_ARGS)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so processExtraData, which reads intent, sees the new
        // extras and link.
        setIntent(intent)
        LogUtils.d("onNewIntent", "intent= ${intent?.getStringExtra(EXTRA_PROPERTY)}")
        // No saved state here, so the key comes from the new intent's extra or its deep link.
        pageKey = processExtraData()
        pageArgs = intent?.getBundleExtra(EXTRA_ARGS)
        // Only the title and fragment are rebuilt; backgrounds and headers set by onDataCleared
        // stay as they were.
        showPageContent()
    }

    /**
     * pageArgs is not written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_PROPERTY, pageKey)
    }

    /**
     * For request code 0, shows the action_0_new badge only if action_0 is visible and the
     * response data is a JsonObject whose "total" is above 0. For example, total 3 with action_0
     * visible gives VISIBLE. A missing total counts as 0 and gives GONE. Elvis binds tighter than
     * >, so the default 0 is what gets compared.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        if(requestCode == 0) {
            binding?.headerContainer?.let {
                val showMessage = it.findViewById<View?>(R.id.action_0)?.visibility == View.VISIBLE
                it.findViewById<View?>(R.id.action_0_new)?.visibility = if ((response?.data as? JsonObject)?.get("total")?.asInt ?:0 >0 && showMessage) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Back on the title bar follows the normal back path, so finishing and result handling are the
     * same as the system back key.
     */
    override fun onStatusReset() {
        binding?.ivBack?.setOnClickListener { onBackPressed() }
    }

    /**
     * Title and fragment are built here, not in onCreate.
     */
    override fun onDataPrepared() {
        showPageContent()
    }

    /**
     * Has no reference to the fragment; a tap only posts SocietyRecruitPostEvent to the default
     * EventBus.
     */
    class RecruitPostClickListener : ViewClickListener() {
        override fun onViewClick(view: View?) {
            EventBus.getDefault().post(SocietyRecruitPostEvent())
        }
    }

    /**
     * Likewise only posts PersonalityLabelSaveEvent to the default EventBus for whatever
     * subscribes.
     */
    class PersonalityLabelSaveClickListener : ViewClickListener() {
        override fun onViewClick(view: View?) {
            EventBus.getDefault().post(PersonalityLabelSaveEvent())
        }
    }

}
