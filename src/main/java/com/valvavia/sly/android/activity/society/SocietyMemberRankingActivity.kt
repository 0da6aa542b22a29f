/*
 * Shows a society's member ranking list and, in a separate row, the current user's own rank. The
 * society number arrives as an intent extra and is read in onDataPrepared. It drives the ranking
 * request, which the refresh listener also re-sends. onRankingLoaded fills each entry's profile
 * from the user cache, binds the self row and shows the list at once. It then fetches any uncached
 * profiles and redraws the list when they arrive, while end stops the pull-to-refresh indicator
 * once a request finishes.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.EntityListCallback
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyMemberRankingAdapter
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyMemberRankingBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

//协会成员等级-排行榜
class SocietyMemberRankingActivity : VbBaseActivity<ActivitySocietyMemberRankingBinding>() {

    companion object {
        const val EXTRA_SOCIETY_NO = "societyNo"

        /**
         * societyNo may be null; the extra is then null and loadMemberRanking sends nothing.
         */
        fun start(activity: Activity,societyNo: String?){
            val intent = Intent(activity, SocietyMemberRankingActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO,societyNo)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays null until onDataPrepared reads the extra.
     */
    private var societyNo: String? = null

    private val mAdapter by lazy {
        SocietyMemberRankingAdapter(R.layout.item_society_member_ranking, null)
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // A pull re-sends the ranking request for the same society.
        binding?.refreshLayout?.setOnRefreshListener {
            loadMemberRanking()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyMemberRankingBinding {
        return ActivitySocietyMemberRankingBinding.inflate(inflater, container, true)
    }

    fun loadMemberRanking(){
        // Without a society number there is nothing to ask for, so no request goes out.
        val no = societyNo ?: return
        HttpUtil.getSocietyMemberRanking(this,no)
    }

    /**
     * rank is 1-based; a null bean hides the whole self row instead of binding it.
     */
    fun bindSelfRank(bean: SocietyMemberLevelBean?, rank: Int){
        if (bean != null){
            binding?.myRanking?.apply {
                root.visibility = View.VISIBLE
                GlideImageLoader.getInstance().loadImage(this@SocietyMemberRankingActivity,
                    bean.userProfile?.avatar,this.ivAvatar)
                // The name comes from RemarkDBManager, keyed by user id with displayName as the
                // default; if the manager instance is null the nickname shown is null.
                val nickName = RemarkDBManager.getInstance()?.getRemarkOrDefault(bean.userProfile?.id,
                    bean.userProfile?.displayName)

                this.tvNickname.text = nickName
                this.tvActiveValue.text = "活跃值：${bean.totalActiveVal}"
                // Pads single-digit ranks to two characters: rank 7 shows "07", rank 12 shows
                // "12". A non-null bean always comes with a rank of at least 1.
                this.tvRank.text = if (rank < 10) "0${rank}" else rank.toString()
                this.personLevel.root.setLevel(bean.level ?: 0,
                    bean.levelName ?: "")
            }
        } else {
            binding?.myRanking?.root?.visibility = View.GONE
        }
    }

    fun onRankingLoaded(item: ResponseItem<List<SocietyMemberLevelBean>>?){
        // A null response or null data leaves the current list and self row unchanged.
        item ?: return
        val b = item.data ?: return

        // IDs whose profile is not yet cached; they are fetched in one batch below.
        val unCacheIds = mutableListOf<String>()
        //先赋值userProfile，如果没有，则加载一次
        b.forEach {
            // Entries without a userId get no profile and are not fetched.
            val bean = it.userId
            if (bean != null) {
                val loaderProfile =
                    UserInfoLoader.getInstance().getCachedProfile(bean.toLong())
                if (loaderProfile != null){
                    val profile = UserProfile()
                    profile.id = loaderProfile.userid
                    profile.avatar = loaderProfile.avatar
                    profile.displayName = loaderProfile.displayName
                    it.userProfile = profile
                } else unCacheIds.add(bean.toString())
            }
        }

        //绑定自己的排名
        val currentUserIndex = b.indexOfFirst {
            it.userId == AppUtil.getCurrentUser()?.uid
        }
        val currentRank = b.getOrNull(currentUserIndex)

        bindSelfRank(currentRank,currentUserIndex + 1)

        // The list is shown before missing profiles arrive, so those rows first draw without a
        // profile.
        mAdapter.setList(b)

        if (unCacheIds.size > 0) {
            UserInfoLoader.getInstance()
                .loadUsers(unCacheIds, object : EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserProfile3>) {
                        result.forEach {
                            // Each loaded profile is matched back to its entry by user id; a
                            // profile with no matching entry is dropped.
                            val loaderProfile = b.find { f ->
                                f.userId == it.userid
                            }
                            val profile = UserProfile()
                            profile.id = it.userid
                            profile.avatar = it.avatar
                            profile.displayName = it.displayName
                            loaderProfile?.userProfile = profile

                        }
                        // The whole list is redrawn because matched rows may be anywhere.
                        // bindSelfRank is not called again, so the self row keeps the profile it
                        // had.
                        mAdapter.notifyDataSetChanged()
                    }
                })
        }
    }

    override fun onDataPrepared() {
        // This must run before loadMemberRanking, which returns early while societyNo is null.
        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO)

        loadMemberRanking()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(resources.getString(R.string.society_member_ranking), true, showDivider = true)

        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            // A one-column grid lays items out as a single vertical list.
            layoutManager = GridLayoutManager(this@SocietyMemberRankingActivity, 1)
            adapter = mAdapter
        }
    }

    /**
     * Runs for each finished request, and the indicator stops whatever request id ended.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }
}
