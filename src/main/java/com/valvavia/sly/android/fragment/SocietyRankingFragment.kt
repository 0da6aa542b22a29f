/*
 * Shows a weekly or monthly society leaderboard, picked by an argument string, in a
 * pull-to-refresh list, with a separate card for the user's own society. initView reads the
 * argument and calls loadRanking, which asks ApiUrls for ranking type "1" or "2". updateData takes
 * the response, builds a new list adapter and passes the user's own entry to bindRanking for the
 * card. Tapping a row stores the tapped society number in a static memory cache and requests the
 * user's own society. onSocietyInfoLoaded compares the two numbers and opens either the team
 * message screen or the society detail screen, while the requesting flag blocks a second lookup
 * until then.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyRanking
import com.valvavia.sly.android.bean.society.SocietyRankingBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VerticalRecyclerView
import com.valvavia.sly.android.view.widget.DrawableText
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
class SocietyRankingFragment : BaseFragment() {
    companion object {
        const val ARG_KEY = "key"
        /**
         * The key given to newInstance must equal WEEKLY or MONTHLY: loadRanking only logs any
         * other value and sends nothing, and the row labels treat every non-weekly key as monthly.
         */
        const val WEEKLY = "周榜"
        const val MONTHLY = "月榜"
        const val TAG = "SocietyRanking"

        /**
         * The key goes into the arguments bundle, so it is still there when Android re-creates the
         * fragment, and initView reads it from there.
         */
        fun newInstance(key: String): SocietyRankingFragment {
            val fragment = SocietyRankingFragment()
            val args = Bundle()
            args.putString(ARG_KEY, key)
            fragment.arguments = args
            return fragment
        }
    }

    private var rankType: String? = null
    /**
     * Replaced on every updateData; the own-society card's click handler reads whatever the latest
     * response held.
     */
    private var rankingBean: SocietyRankingBean? = null
    override fun getLayoutId(): Int = R.layout.fragment_society_ranking

    /**
     * The layout manager is set before loadRanking, so the list is ready when the first response
     * (request id 0) arrives.
     */
    override fun initView() {
        findView<VerticalRecyclerView>(R.id.society_list)?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        rankType = arguments?.getString(ARG_KEY)
        loadRanking()
    }

    override fun initListener() {
        val swip = findView<SmartRefreshLayout>(R.id.swipeRefreshLayout)

        swip?.run {
            // Pull-to-refresh reloads with request id 1; end stops the refresh animation whatever
            // id finishes.
            setOnRefreshListener { loadRanking(1) }
        }

        val container =
            findView<ConstraintLayout>(R.id.society_ranking_container)
        container?.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(view: View?) {
                val bean = rankingBean
                val container = bean?.mySocietyRanking
                val societyNo = container?.societyNo
                // Without a society number in the last response there is nothing to open;
                // bindRanking also hides this card in that case.
                if (TextUtils.isEmpty(societyNo)) {
                    return
                }
                TeamMessageActivity.start(activity as BaseActivity, societyNo!!)
            }
        })

    }

    /**
     * True from a row tap until onSocietyInfoLoaded runs, so repeated taps send only one
     * own-society request.
     */
    private var requesting = false
    /**
     * Each call builds a fresh adapter from the response list rather than updating the old one; a
     * null response gives an empty list and hides the card.
     */
    fun updateData(httpResp: ResponseItemV2<SocietyRankingBean>?, requestId: Int = 0) {
        rankingBean = httpResp?.data
        val recyclerView = findView<VerticalRecyclerView>(R.id.society_list)
        recyclerView?.run {
            val o = object : StBaseAdapter<SocietyRanking, BaseViewHolder>(
                R.layout.item_view_society_ranking,
                rankingBean?.societyRankingList
            ) {
                override fun convert(helper: BaseViewHolder, item: SocietyRanking) {
                    helper.getViewOrNull<DrawableText>(R.id.society_ranking)?.run {
                        // The rank comes from the item's index in the adapter data plus one, so
                        // the fifth row shows "05" and the twelfth "12", while the first three get
                        // medal backgrounds instead of text.
                        val i = data.indexOf(item) + 1
                        // Text and background are reset first because rows are recycled; otherwise
                        // a row reused after a top-three row would keep its medal.
                        text = ""
                        setBackgroundResource(0)
                        when (i) {
                            1 -> setBackgroundResource(R.drawable.ic_society_ranking1)
                            2 -> setBackgroundResource(R.drawable.ic_society_ranking2)
                            3 -> setBackgroundResource(R.drawable.ic_society_ranking3)
                            else -> text = if (i < 10) {
                                "0$i"
                            } else {
                                "$i"
                            }
                        }
                    }
                    ImageLoader.getInstance().load(
                        context,
                        item.showAvatar,
                        helper.getViewOrNull<ImageView>(com.valvavia.iyoucloud.R.id.society_ic)
                    )

                    val cv = helper.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.user_society)
                    cv?.run {
                        // A missing level becomes -1, which finds no shadow colour and hides the
                        // level icon below.
                        val level = item.level?.toInt() ?: -1
                        visibility = View.VISIBLE
                        val upn = findViewById<TextView>(com.valvavia.iyoucloud.R.id.user_society_nameplate)
                        upn?.run {
                            visibility = if (item.nameplate.isNullOrEmpty()) View.GONE else
                                View.VISIBLE
                            val array =
                                resources.getStringArray(R.array.ic_society_level_shadow_color)
                            // Shadow colour per society level; out-of-range levels get no shadow
                            val shadowColor = array.getOrNull(level)
                            // A missing array entry or an unparsable colour string ends in the
                            // catch and gives null.
                            val color = try {
                                Color.parseColor(shadowColor)
                            } catch (e: Exception) {
                                null
                            }
                            if (color != null) {
                                setShadowLayer(1f, 0f, 0.5f, color)
                            } else {
                                // The shadow is cleared explicitly so a recycled row does not keep
                                // the previous society's shadow.
                                setShadowLayer(0f, 0f, 0f, 0)
                            }
                            setText(item.nameplate)
                            // The background drawable's level is set to the society level, letting
                            // a level-aware drawable change its look.
                            background?.setLevel(level)
                        }
                        val usl = findViewById<ImageView>(com.valvavia.iyoucloud.R.id.user_society_level)
                        usl?.run {
                            setImageLevel(level)
                            visibility = if (level < 0) View.GONE else View.VISIBLE
                        }
                    }
                    helper.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.society_name)?.run {
                        text = item.name
                        // This reads the nameplate visibility set just above, so it must stay
                        // after that block; with a nameplate the name is limited to 7 ems,
                        // otherwise 10.
                        val existNameplate =
                            helper.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.user_society_nameplate)?.visibility == View.VISIBLE
                        maxEms = if (existNameplate) 7 else 10
                    }
                    helper.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.society_member)?.run {
                        text = getString(
                            R.string.society_member_count,
                            item.memberCount,
                            item.memberLimit
                        )
                    }
                    helper.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.society_header)?.run {
                        text = getString(R.string.society_header, item.userProfile?.displayName)
                    }
                    helper.getViewOrNull<TextView>(com.valvavia.iyoucloud.R.id.society_intro)?.run {
                        // The prefix is 周 for the weekly board and 月 for anything else; a missing
                        // active value shows 0.
                        text = "${if (TextUtils.equals(WEEKLY,
                                rankType
                            )
                        ) "周" else "月"}活跃：${item.activeVal ?: 0}"
                    }
                }

            }
            o.setOnItemClickListener(object : StBaseAdapter.DebouncedItemClickListener() {
                override fun onDebouncedClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    activity?.run {
                        // With no stored token the user is sent to login and no request is made.
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            (this as? BaseActivity)?.toLogin()
                        } else if (!requesting) {
                            // The position is taken from the adapter's data list.
                            val item = o.data[position] as SocietyRanking
                            // Remember the tapped society until the user's own society is loaded
                            CacheMemoryStaticUtils.put("ranking_societyNo", item.societyNo)
                            // Set before the request; onSocietyInfoLoaded clears it, and
                            // setRequesting lets other code reset it.
                            requesting = true
                            ApiUrls.getMySociety(this@SocietyRankingFragment)
                        }
                    }
                }
            })

            (activity as? BaseActivity)?.createEmptyView(R.mipmap.empty_icon, "暂无数据")?.run {
                o.setEmptyView(this)
            }

            val space = Space(this@SocietyRankingFragment.context)
            // The footer adds 84 dp of blank space after the last row and is added before the
            // adapter is attached.
            space.minimumHeight = SizeUtils.dp2px(84f)
            o.addFooterView(space)
            adapter = o
        }
        bindRanking(rankingBean?.mySocietyRanking)
    }

    fun isRequesting() = requesting

    fun setRequesting(h: Boolean) {
        this.requesting = h
    }

    private fun bindRanking(mySocietyRanking: SocietyRanking?) {
        // A null entry or a blank society number hides the card and skips all binding.
        if (mySocietyRanking?.societyNo.isNullOrEmpty()) {
            findView<ConstraintLayout>(R.id.society_ranking_container)?.visibility = View.GONE
            return
        }
        val container =
            findView<ConstraintLayout>(R.id.society_ranking_container) ?: return
        container.visibility = View.VISIBLE

        val sort = mySocietyRanking?.sort ?: -1
        val ranking = findView<DrawableText>(R.id.society_ranking_sort)!!
        // Ranks outside 1..50, and a missing rank (which becomes -1), show 暂未上榜; 7 shows "07", 23
        // shows "23".
        ranking.text =
            if (1 > sort || 50 < sort) "暂未上榜" else if (sort < 10) "0${sort}" else "$sort"

        ImageLoader.getInstance().load(
            container.context,
            mySocietyRanking?.showAvatar,
            findView<RoundedImageView>(R.id.society_ic)
        )

        container.findViewById<ViewGroup>(com.valvavia.iyoucloud.R.id.user_society)?.run {
            val level = mySocietyRanking?.level ?: -1
            visibility = View.VISIBLE
            findViewById<TextView>(com.valvavia.iyoucloud.R.id.user_society_nameplate)?.run {
                visibility =
                    if (mySocietyRanking?.nameplate.isNullOrEmpty()) View.GONE else View.VISIBLE
                val array = resources.getStringArray(R.array.ic_society_level_shadow_color)
                // Same level-to-colour lookup as the list rows; with no colour the shadow is left
                // as it was.
                val shadowColor = array.getOrNull(level)
                val color = try {
                    Color.parseColor(shadowColor)
                } catch (e: Exception) {
                    null
                }
                if (color != null) {
                    setShadowLayer(1f, 0f, 0.5f, color)
                }
                text = mySocietyRanking?.nameplate
                background?.setLevel(level)
            }
            findViewById<ImageView>(com.valvavia.iyoucloud.R.id.user_society_level)?.run {
                setImageLevel(level)
                visibility = if (level < 0) View.GONE else View.VISIBLE
            }
        }


        val societyName = findView<TextView>(R.id.society_name)
        societyName?.run {
            text = mySocietyRanking?.name
            val existNameplate = !mySocietyRanking?.nameplate.isNullOrEmpty()
            // The name limit here is 6 ems with a nameplate and 10 without, and it is judged from
            // the data rather than from view visibility.
            maxEms = if (existNameplate) 6 else 10
        }

        findView<DrawableText>(R.id.society_member)!!.run {
            text = getString(
                R.string.society_member_count,
                mySocietyRanking?.memberCount,
                mySocietyRanking?.memberLimit
            )
        }

        findView<TextView>(R.id.society_header)!!.run {
            text = getString(
                R.string.society_header,
                mySocietyRanking?.userProfile?.displayName
            )
        }

        findView<TextView>(R.id.society_intro)!!.run {
            // Same 周/月 prefix rule as the rows, with 0 when the active value is missing.
            text = "${if (TextUtils.equals(WEEKLY,
                    rankType
                )
            ) "周" else "月"}活跃：${mySocietyRanking?.activeVal ?: 0}"
        }

    }

    fun onSocietyInfoLoaded(
        httpResp: ResponseItem<MySocietyBean>?,
        requestId: Int = 0
    ) {
        // Cleared first, so a tap is accepted again whichever screen opens.
        requesting = false
        val societyNo = CacheMemoryStaticUtils.get("ranking_societyNo") as String?
        val mySociety = httpResp?.data?.societyInfoResult?.society?.societyNo
        // The team message screen opens only when the user's own society number is non-empty and
        // equals the tapped one; in that case the cached number is kept.
        if (!TextUtils.isEmpty(mySociety) && TextUtils.equals(mySociety, societyNo)) {
            TeamMessageActivity.start(activity as BaseActivity, mySociety!!)
        } else {
            (activity as? BaseActivity)?.run {
                // When the user has no society or a different one, the detail screen opens for the
                // tapped society, and the cache entry is then removed.
                SocietyDetailActivity.start(this, societyNo)
            }

            CacheMemoryStaticUtils.remove("ranking_societyNo")
        }
    }

    /**
     * Runs for every finished request, including the first load, and stops any refresh animation
     * in progress.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        findView<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.finishRefresh()
    }

    /**
     * The request id is passed through unchanged, so the first load (0) and a refresh (1) stay
     * distinguishable.
     */
    fun loadRanking(requestId: Int = 0) {
        when (rankType) {
            WEEKLY -> ApiUrls.getSocietyRanking(this, "1", requestId)
            MONTHLY -> ApiUrls.getSocietyRanking(this, "2", requestId)
            else -> Log.e(TAG, "error on $rankType")
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // The loading indicator decision belongs to the host activity; without a BaseActivity host
        // it is always off.
        return (activity as? BaseActivity)?.isLoadingEnable(requestId) ?: false
    }

    /**
     * Maps view ids to views found under the fragment root; it is created on first lookup and
     * emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps views from a destroyed hierarchy from being returned after the view
        // is re-created.
        clearViewCache()
    }

    // Looks up views by id and keeps them until the view is destroyed
    private fun <T : View?> findView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null, from an id that wasn't found, counts as a miss, so that id is searched
        // again on every call.
        var child = viewCache?.get(id)
        if (child == null) {
            // Before the view exists or after it is destroyed, lookups return null and nothing is
            // cached.
            val root = view ?: return null
            child = root.findViewById(id)
            viewCache?.put(id, child)
        }
        return child as? T
    }

}
