/*
 * Shows a ranked list of societies in a pull-to-refresh list, plus a separate row for the user's
 * own society and a countdown that ticks from the server's current time. initView reads the key
 * argument and then requests data. Each response reaches updateData, which stores the bean, builds
 * a new list adapter, fills the own-society row and restarts the countdown. Tapping a row checks
 * for a login token, caches the tapped society number in memory and requests the user's own
 * society. onSocietyInfoLoaded then compares that number with the user's society to choose which
 * page to open. The `requesting` flag and the "ranking_societyNo" cache entry carry state between
 * the tap and that callback.
 */
package com.valvavia.sly.android.fragment.society

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyRanking
import com.valvavia.sly.android.bean.society.SocietyRankingBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentSocietyRankingBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.DrawableText

import kotlin.math.max

import com.scwang.smart.refresh.layout.api.RefreshLayout

class SocietyRankingFragment : VbBaseFragment<FragmentSocietyRankingBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSocietyRankingBinding {
        return FragmentSocietyRankingBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Holds the last response. updateData replaces it on every call, even with null, and the
     * own-society click reads its society number.
     */
    private var rankingBean: SocietyRankingBean? = null
    /**
     * Read from the fragment arguments in initView. requestData branches on it, and the countdown
     * and the intro text read it too.
     */
    private var rankingKey: String? = null
    /**
     * Set true when a row tap starts the my-society request and reset in onSocietyInfoLoaded.
     * While it is true, further taps do nothing, so only one lookup runs at a time.
     */
    var requesting = false

    // Refreshes the countdown once a second, starting from the server time of the last response
    private val mQueryHandler by lazy {
        // Handler() with no Looper binds to the looper of the thread that first touches this lazy
        // value. The first touch comes from updateData or onDestroyView.
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                when (msg.what) {
                    // Each message of kind 2 carries a time in milliseconds. The code formats the
                    // clamped remaining time and then posts the same kind again one second later
                    // with time + 1000. Starting at 1000000, the ticks carry 1000000, 1001000,
                    // 1002000 and so on until the messages are removed.
                    2 -> (msg.obj as? Long)?.let { time ->
                        binding?.rankingCountdown?.text = AppUtil.formatCountdown(max(0L, AppUtil.getRankPeriodEndTime(time, if (TextUtils.equals("", rankingKey)) 1 else 2)))
                        sendMessageDelayed(obtainMessage(2).apply {
                            obj = time + 1000
                        }, 1000)
                    }
                }
            }
        }
    }

    override fun initData() {
        // Pull-to-refresh calls requestData(1). The spinner is stopped in end() when the request
        // finishes.
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        binding?.mineRanking?.root?.setOnClickListener { onMySocietyClick(it) }
    }

    private fun onRefresh(it: RefreshLayout) {
        requestData(1)
    }

    private fun onMySocietyClick(view: View) {
        // The tap does nothing when there is no response yet, when the user has no society row, or
        // when its number is empty.
        rankingBean?.mySocietyRanking?.societyNo?.takeIf { it.isNotEmpty() }?.let {
            SocietyMainActivity.start(activity as BaseActivity, it)
        }
    }

    override fun end(requestId: Int) {
        // finishRefresh runs for every request id, so the spinner also stops after the first load
        // or a failed request.
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the once-a-second loop. Without this call, the handler would keep posting to
        // itself after the view is gone.
        mQueryHandler.removeCallbacksAndMessages(null)
    }

    // Opens the clicked society: the main page if it is the user's own society, else its detail page
    fun onSocietyInfoLoaded(item: ResponseItem<MySocietyBean>?, i: Int = 0) {
        requesting = false
        val oldNo = CacheMemoryStaticUtils.get("ranking_societyNo") as String?
        val societyNo = item?.data?.societyInfoResult?.society?.societyNo
        // The two numbers must match and be non-empty. An empty or null society number for the
        // user always leads to the detail page of the tapped society.
        if (!societyNo.isNullOrEmpty() && TextUtils.equals(societyNo, oldNo)) {
            SocietyMainActivity.start(activity as? BaseActivity, societyNo)
        } else {
            val activity = activity as? BaseActivity
            if (activity != null) {
                SocietyDetailActivity.start(activity, oldNo)
            }
            CacheMemoryStaticUtils.remove("ranking_societyNo")
        }
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // If the data is not a SocietyRankingBean, the field becomes null. The list then gets a
        // null data list and shows the empty view, and the own-society row is hidden.
        rankingBean = response?.data as? SocietyRankingBean

        binding?.rankingList?.let { rankingList ->
            val rankAdapter = object :
                StBaseAdapter<SocietyRanking, BaseViewHolder>(
                    R.layout.item_view_society_ranking,
                    rankingBean?.societyRankingList
                ) {
                override fun convert(holder: BaseViewHolder, item: SocietyRanking) {
                    // The rank is the item's position found by equality lookup in the adapter
                    // data. Positions 0 to 2 get the medal backgrounds, and every other row has
                    // its background reset to transparent because rows are recycled.
                    val indexOf = data.indexOf(item)
                    val root = holder.itemView
                    when (indexOf) {
                        0 -> root.setBackgroundResource(R.mipmap.room_rank_user_item_no1)
                        1 -> root.setBackgroundResource(R.mipmap.room_rank_user_item_no2)
                        2 -> root.setBackgroundResource(R.mipmap.room_rank_user_item_no3)
                        else -> root.setBackgroundColor(Color.TRANSPARENT)
                    }
                    holder.getViewOrNull<DrawableText>(R.id.society_ranking)?.let {
                        it.text = (indexOf + 1).toString()
                        it.setBackgroundResource(0)
                        it.setTextColor(if (indexOf in 0..2) ContextCompat.getColor(it.context, R.color.color_959AA5) else ContextCompat.getColor(it.context, R.color.color_959AA5))
                    }

                    GlideImageLoader.getInstance().loadImage(context, item.showAvatar, holder.getViewOrNull<ImageView>(R.id.society_ic))

                    val userSocietyView: View? = holder.getViewOrNull(R.id.user_society)
                    val level = item.level
                    userSocietyView?.let { root ->
                        root.visibility = View.VISIBLE

                        root.findViewById<TextView>(R.id.user_society_nameplate)?.let {
                            it.setVisibility(if (TextUtils.isEmpty(item.nameplate)) View.GONE else View.VISIBLE)
                            // The level indexes the shadow-colour string array. getOrNull yields
                            // null for a negative or too-large level. Any parse failure also
                            // yields null, and the shadow is then cleared so a recycled row does
                            // not keep an old shadow.
                            val shadowColor = it.resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                            val color = try {
                                Color.parseColor(shadowColor)
                            } catch (ignore: Exception) {
                                null
                            }
                            if (color != null) {
                                it.setShadowLayer(1f, 0f, .5f, color)
                            } else {
                                it.setShadowLayer(0f, 0f, 0f, 0)
                            }
                            it.text = item.nameplate
                            // The nameplate background and the level image (next block) both use
                            // drawable levels, so one integer picks the matching variant in each.
                            it.background?.level = level
                        }
                        root.findViewById<ImageView>(R.id.user_society_level)?.let {
                            it.setImageLevel(level)
                            // A negative level hides the level image.
                            it.visibility = if (level >= 0) View.VISIBLE else View.GONE
                        }
                    }
                    holder.getViewOrNull<TextView>(R.id.society_name)?.let {
                        it.text = item.name
                        // This reads the visibility that the nameplate block above has just set,
                        // so the name gets fewer ems whenever a nameplate is shown.
                        val hasNameplate = holder.getViewOrNull<View>(R.id.user_society_nameplate)?.visibility == View.VISIBLE
                        it.maxEms = if (hasNameplate) 7 else 10
                    }
                    holder.getViewOrNull<TextView>(R.id.society_member)?.let {
                        it.text = getString(R.string.society_member_count, item.memberCount, item.memberLimit)
                    }
                    val ownerName = RemarkDBManager.getInstance()?.run { getRemarkOrDefault(item.userProfile?.id, item.userProfile?.displayName) }
                    holder.getViewOrNull<TextView>(R.id.society_header)?.let {
                        it.text = getString(R.string.society_header, ownerName)
                    }
                    holder.getViewOrNull<TextView>(R.id.society_intro)?.let { view ->
                        view.text = (if (TextUtils.equals("", rankingKey)) "" else "") + "" + (item.activeVal ?: 0).toString()
                    }
                    holder.getViewOrNull<View>(android.R.id.text1)?.let { view ->
                        view.visibility = if (item.categories.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    holder.getViewOrNull<RecyclerView>(R.id.society_play_tag)?.let { tagList ->
                        tagList.setHasFixedSize(true)
                        // The tag row must not scroll. Tags that do not fit are cut off by the
                        // count computed below instead.
                        tagList.layoutManager = object : LinearLayoutManager(tagList.context, RecyclerView.HORIZONTAL, false) {
                            override fun canScrollHorizontally(): Boolean = false
                        }
                        // Show at most five tags that fit into the row; the rest is marked by a trailing "..."
                        val categoryCount = item.categories?.size ?: 0
                        var widthSum = 0
                        var lastIndex = categoryCount
                        // Each tag counts as its length capped at 5. Counting stops at the first
                        // index where the running sum reaches 16, and lastIndex keeps that index.
                        // If the sum never reaches 16, lastIndex stays at the tag count.
                        item.categories?.forEachIndexed { index, s ->
                            if (lastIndex == categoryCount) {
                                widthSum += minOf(5, s.length)
                                if (widthSum >= 16) {
                                    lastIndex = index
                                }
                            }
                        }
                        // Worked example with lengths 4, 6, 3, 5, 2: the sums are 4, 9, 12, 17, so
                        // lastIndex is 3. Because lastIndex >= 3 and 17 > 15, take(2) shows two
                        // tags. With six tags of length 1, the sum is 6 and no rule fires, so
                        // min(5, 6) shows five tags.
                        val labels = item.categories?.take(
                            minOf(5, if (lastIndex >= 4 && widthSum > 12 || lastIndex >= 3 && widthSum > 15) lastIndex - 1 else lastIndex)
                        )?.toMutableList()

                        val tagAdapter = TagAdapter(R.layout.item_view_society_play_tag, labels, R.drawable.shape_society_play_tag, ContextCompat.getColor(tagList.context, R.color.color_888888))
                        // The "..." footer appears only when fewer tags are shown than the item
                        // has. A null list yields no labels and no footer.
                        if (tagAdapter.data.size < (item.categories?.size ?: 0)) {
                            val footerView = TextView(tagList.context)
                            footerView.minWidth = SizeUtils.dp2px(16f)
                            footerView.text = "  ..."
                            footerView.setTextColor(footerView.resources.getColor(R.color.color_888888))
                            tagAdapter.setFooterView(footerView)
                        }
                        tagList.adapter = tagAdapter
                    }
                }
            }

            rankAdapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val activity = activity
                    if (activity != null) {
                        // Without a saved token the tap only shows the login dialog and caches
                        // nothing.
                        if (SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                            ((activity as? BaseActivity)?.showLoginDialog())
                        } else if (!requesting) {
                            // This stores the tapped society number for onSocietyInfoLoaded, which
                            // reads it back when the my-society result comes in.
                            CacheMemoryStaticUtils.put("ranking_societyNo", rankAdapter.data[position].societyNo)
                            requesting = true
                            HttpUtil.requestMySociety(this@SocietyRankingFragment)
                        }
                    }
                }
            })

            (activity as? BaseActivity)?.createEmptyView(R.mipmap.empty_icon, "")?.let {
                rankAdapter.setEmptyView(it)
            }
            val footer = Space(context)
            footer.minimumHeight = SizeUtils.dp2px(84f)
            // Adds 84dp of blank space after the last row. It is added on every response because
            // the adapter is rebuilt each time.
            rankAdapter.addFooterView(footer)

            rankingList.adapter = rankAdapter
        }

        updateMySocietyRanking(rankingBean?.mySocietyRanking)
        // Removing pending ticks first keeps a single loop running. Without this, each refresh
        // would start another loop that advances the label in parallel.
        mQueryHandler.removeMessages(2)
        mQueryHandler.sendMessage(mQueryHandler.obtainMessage(2).apply {
            // A missing server time starts the countdown from 0.
            obj = rankingBean?.currentTime ?: 0L
        })
    }

    private fun updateMySocietyRanking(ranking: SocietyRanking?) {
        val mineView = binding?.mineRanking?.root
        // The row is hidden when there is no own-society entry, when its number is null or empty,
        // or when the view is gone.
        if (ranking == null || ranking.societyNo.isNullOrEmpty() || null == mineView) {
            mineView?.visibility = View.GONE
            return
        }
        mineView.visibility = View.VISIBLE
        // A missing sort value becomes -1. Only ranks 1 to 50 show their number.
        val rank = ranking.sort ?: -1
        binding?.mineRanking?.societyRanking?.let {
            // The text size is set to 16 on every call and lowered to 14 for out-of-range ranks.
            // Because of this, a later in-range rank does not keep the smaller size.
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.text = if (rank in 1..50) {
                rank.toString()
            } else {
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                ""
            }
        }

        GlideImageLoader.getInstance().loadImage(mineView.context, ranking.showAvatar, binding?.mineRanking?.societyIcon)

        mineView.findViewById<ViewGroup>(R.id.user_society)?.let { root ->
            val level = ranking.level
            root.visibility = View.VISIBLE

            root.findViewById<TextView>(R.id.user_society_nameplate)?.let {
                it.setVisibility(if (TextUtils.isEmpty(ranking.nameplate)) View.GONE else View.VISIBLE)
                // Same level-indexed shadow lookup as the list rows. Here an unparsable colour
                // leaves the previous shadow in place.
                val shadowColor = it.resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                val color = try {
                    Color.parseColor(shadowColor)
                } catch (ignore: Exception) {
                    null
                }
                if (color != null) {
                    it.setShadowLayer(1f, 0f, .5f, color)
                }
                it.text = ranking.nameplate
                it.background?.level = level
            }
            root.findViewById<ImageView>(R.id.user_society_level)?.let {
                it.setImageLevel(level)
                it.visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }
        binding?.mineRanking?.societyName?.let {
            it.text = ranking.name
            val hasNameplate = !TextUtils.isEmpty(ranking.nameplate)
            // Unlike the list rows, this checks the nameplate text directly instead of the view's
            // visibility, and it allows 6 ems instead of 7.
            it.maxEms = if (hasNameplate) 6 else 10
        }
        binding?.mineRanking?.societyMember?.text = getString(R.string.society_member_count, ranking.memberCount, ranking.memberLimit)
        val nickname = ranking.userProfile?.displayName
        binding?.mineRanking?.societyHeader?.text = getString(R.string.society_header, nickname)
        binding?.mineRanking?.societyIntro?.let {
            it.text = (if (TextUtils.equals("", rankingKey)) "" else "") + "" + (ranking.activeVal ?: 0).toString()
        }

        mineView.findViewById<View>(android.R.id.text1)?.let { view ->
            view.visibility = if (ranking.categories.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        mineView.findViewById<RecyclerView>(R.id.society_play_tag)?.let { tagList ->
            tagList.setHasFixedSize(true)
            tagList.layoutManager = object : LinearLayoutManager(tagList.context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }

            // Show at most five tags that fit into the row; the rest is marked by a trailing "..."
            val categoryCount = ranking.categories?.size ?: 0
            var widthSum = 0
            var lastIndex = categoryCount
            // This uses the same capped-length sum as the list rows, but counting stops at the
            // first index where the sum exceeds 8.
            ranking.categories?.forEachIndexed { index, s ->
                if (lastIndex == categoryCount) {
                    widthSum += minOf(5, s.length)
                    if (widthSum > 8) {
                        lastIndex = index
                    }
                }
            }
            // Lengths 4, 6, 3 give sums 4 and then 9 at index 1, so lastIndex is 1 and one tag is
            // shown with a "..." footer. Five tags of length 1 never exceed 8, so lastIndex stays
            // 5, and lastIndex >= 4 makes it take four tags.
            val labels = ranking.categories?.take(
                minOf(5, if (lastIndex >= 4 || lastIndex > 2 && widthSum > 12) lastIndex - 1 else lastIndex)
            )?.toMutableList()

            val tagAdapter = TagAdapter(R.layout.item_view_society_play_tag, labels, R.drawable.shape_society_play_tag, ContextCompat.getColor(tagList.context, R.color.color_888888))
            if (tagAdapter.data.size < (ranking.categories?.size ?: 0)) {
                val footerView = TextView(tagList.context)
                footerView.minWidth = SizeUtils.dp2px(16f)
                footerView.text = "  ..."
                footerView.setTextColor(footerView.resources.getColor(R.color.color_888888))
                tagAdapter.setFooterView(footerView)
            }
            tagList.adapter = tagAdapter
        }
    }

    override fun initView() {
        binding?.rankingList?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        // The key must be read before requestData below, because requestData chooses the request
        // from it.
        rankingKey = arguments?.getString(ARG_KEY)
        binding?.rankingTitle?.text = "本" + (if (TextUtils.equals("", rankingKey)) "" else "") + ""
        requestData()
    }

    override fun requestData(requestCode: Int) {
        // Any key that matches neither branch only logs an error. No request is made, so end()
        // never runs and a pull-to-refresh is not finished by this call.
        when (rankingKey) {
            "" -> HttpUtil.requestSocietyRanking(this, "1", requestCode)
            "" -> HttpUtil.requestSocietyRanking(this, "2", requestCode)
            else -> Log.e(TAG, "error on $rankingKey, requestCode=$requestCode")
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Without a BaseActivity host, the loading indicator is disabled for every request.
        return (activity as? BaseActivity)?.isLoadingEnable(requestId) ?: false
    }

    companion object {
        const val TAG = "SocietyRanking"

        const val EMPTY_SUFFIX = ""

        const val EMPTY_PREFIX = ""

        const val ARG_KEY = "key"

        /**
         * Stores the key in the arguments bundle, which the framework restores when the fragment
         * is recreated. initView reads it back under ARG_KEY.
         */
        fun newInstance(key: String): SocietyRankingFragment {
            val ret = SocietyRankingFragment()
            val b = Bundle()
            b.putString(ARG_KEY, key)
            ret.arguments = b
            return ret
        }
    }
}
