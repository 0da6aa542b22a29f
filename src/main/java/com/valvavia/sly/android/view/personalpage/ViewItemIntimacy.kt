/*
 * Shows a personal-page section as a horizontal row of intimate-friend cards, with a footer card
 * for sending an invitation and an arrow that opens the full list. `loadUserData` stores the
 * page's `userId` and sends a profile request with this view as the `LoadingRequestListener`.
 * `bindFriendList` fills the cards, `inviteFriend` acts on a ship-value response, and `error`
 * swaps in a locked empty state. The stored `userId` is shared by the footer click, the arrow
 * click and `inviteFriend`. Before `loadUserData` runs, a footer tap takes the branch for having
 * no id.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.IntimateFriendBean
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.bean.ShipValueBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.SpacingDecoration
import kotlin.jvm.JvmOverloads

class ViewItemIntimacy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    /**
     * The layout is inflated with this view as its parent, so its children attach directly to this
     * ConstraintLayout.
     */
    lateinit var binding: ViewPersonalPageItemBinding

    private var userId: String? = null

    /**
     * Declared above `init`, so the lazy delegate already exists when `initView` first reads it
     * during construction.
     */
    private val mAdapter by lazy { initAdapter() }

    /**
     * Inflated with no parent. This one instance is appended, removed and re-set as the footer by
     * `initView` and `bindFriendList`.
     */
    private val mFooterView: View by lazy {
        View.inflate(context, R.layout.item_page_intimacy_empty, null)
    }

    init {
        binding = ViewPersonalPageItemBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initAdapter(): BaseQuickAdapter<IntimateFriendBean, BaseViewHolder> {
        val friendAdapter = object :
            BaseQuickAdapter<IntimateFriendBean, BaseViewHolder>(R.layout.item_page_intimacy) {
            override fun convert(holder: BaseViewHolder, item: IntimateFriendBean) {
                // Reads only the cache. `bindFriendList` sets the list inside the batch-fetch
                // callback, so the profiles were just requested. A cache miss leaves the avatar
                // null and the name empty, and a null `shipUserId` is looked up as 0.
                val user = UserProfileUtil.getInstance().getFromCache(item.shipUserId ?: 0)
                GlideImageLoader.getInstance().loadImage(
                    context,
                    user?.avatar,
                    holder.getView(R.id.iv_item_image)
                )
                holder.setText(R.id.tv_intimacy_des, item.shipName)
                    .setText(R.id.tv_item_text, user?.displayName ?: "")

                // Maps the ship value to a card background, for example 1 gives card_2, 3 gives
                // card_1 and 4 gives card_6. A null value or one outside 1 to 6 sets no image and
                // leaves whatever the view already shows.
                when (item.ship?.toInt()) {
                    1 -> {
                        holder.getView<ImageView>(R.id.iv_item_bg)
                            .setImageResource(R.drawable.ic_intimacy_card_2)
                    }
                    2 -> {
                        holder.getView<ImageView>(R.id.iv_item_bg)
                            .setImageResource(R.drawable.ic_intimacy_card_3)
                    }
                    3 -> {
                        holder.getView<ImageView>(R.id.iv_item_bg)
                            .setImageResource(R.drawable.ic_intimacy_card_1)
                    }
                    4 -> {
                        holder.getView<ImageView>(R.id.iv_item_bg)
                            .setImageResource(R.drawable.ic_intimacy_card_6)
                    }
                    5 -> {
                        holder.getView<ImageView>(R.id.iv_item_bg)
                            .setImageResource(R.drawable.ic_intimacy_card_5)
                    }
                    6 -> {
                        holder.getView<ImageView>(R.id.iv_item_bg)
                            .setImageResource(R.drawable.ic_intimacy_card_4)
                    }
                }
            }
        }
        // Only the avatar is a child-click target. Tapping it opens that user's personal page, and
        // tapping elsewhere on the card runs the item click below.
        friendAdapter.addChildClickViewIds(R.id.iv_item_image)
        friendAdapter.setOnItemChildClickListener { adapter, view, position ->
            PersonalPageActivity.start(
                context,
                friendAdapter.data[position].shipUserId?.toString()
            )
        }
        // 亲密好友item点击
        friendAdapter.setOnItemClickListener { _, _, position ->
            val url = HttpUtil.buildMainUrl("/commonh5/relationship/connected")
                .plus(
                    "?shipUserId=${friendAdapter.data[position].shipUserId}" +
                            "&userFriendshipId=${friendAdapter.data[position].id}"
                )
            // The URL comes out as the main URL plus
            // `/commonh5/relationship/connected?shipUserId=5&userFriendshipId=9` for ids 5 and 9.
            // A null id is written as `null`.
            WebViewActivity.start(ActivityUtils.getActivityByContext(context), url)
        }
        return friendAdapter
    }

    private fun initView() {
        binding.title.text = "亲密好友"
        binding.emptyText.text = "这个人很懒，最近没有发布评测~"
        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_0)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(10f)))
            // Index -1 appends the footer. Horizontal orientation keeps it at the end of the row,
            // after the friend cards.
            mAdapter.addFooterView(mFooterView, -1, LinearLayout.HORIZONTAL)
            // Lets the footer stay visible when the adapter has no data, so the invite card still
            // shows with zero friends.
            mAdapter.footerWithEmptyEnable = true
            adapter = mAdapter
        }

        mFooterView.setOnClickListener {
            // The cast requires the view to be hosted by `PersonalPageActivity`.
            val activity = ActivityUtils.getActivityByContext(context) as PersonalPageActivity
            // With no `userId` stored yet, the invite screen opens with no parameters.
            if (userId.isNullOrEmpty()) {
                InviteIntimacyActivity.start(activity)
            } else {
                // 当前用户为自己
                if (activity.isSelf) {
                    // On one's own page, the user's profile is fetched first so it can be passed
                    // to the invite screen.
                    UserProfileUtil.getInstance().fetchProfile(userId!!.toLong()) { user2 ->
                        val params = Bundle()
                        val user = AppUtil.getCurrentUser()
                        // The extras are filled only when there is no current user or the fetched
                        // user is someone else. For the current user, the Bundle stays empty.
                        if (!(user != null && user2.userid == user.uid)) {
                            params.putString("user_id", user2.userid.toString())
                            params.putString("user_avatar", user2.avatar)
                            params.putString("user_name", user2.displayName)
                        }
                        InviteIntimacyActivity.start(activity, params)
                    }
                } else {
                    // On another person's page, the ship value is requested first. `inviteFriend`
                    // handles a `ShipValueBean` response.
                    HttpUtil.requestShipValue(this, userId!!)
                }
            }
            // Runs after every footer tap, whichever branch was taken.
            MiniGameTracker.trackClick(
                view = it,
                category = "亲密关系",
                label = "个人中心-亲密好友",
                eventContent = "邀请好友"
            )
        }

        binding.rightArrow.setOnClickListener {
            val activity = ActivityUtils.getActivityByContext(context) as PersonalPageActivity
            val isSelf = activity.isSelf
            // The title becomes "我的亲密好友" on one's own page and "Ta的亲密好友" otherwise. The stored
            // `userId` is passed along, and it may be null.
            activity.routeTarget(
                6,
                Bundle().apply {
                    putString("title", "${if (isSelf) "我" else "Ta"}的亲密好友")
                    putString("userId", userId)
                    putBoolean("userSelf", isSelf)
                }
            )
        }
    }

    /**
     * Stored before the request so that later clicks and `inviteFriend` use this id. The value 3
     * is passed to the request unchanged.
     */
    fun loadUserData(userId: String?) {
        this.userId = userId
        HttpUtil.requestUserProfile(this, userId, 3)
    }

    /**
     * Used only by `error`. It hides the list and the arrow and shows the empty layout.
     */
    private fun showEmptyView() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.rightArrow.visibility = View.GONE
    }

    fun bindFriendList(response: ResponseItem<IntimateFriendsBean>?) {
        // A null `shipUserId` becomes 0L, so the list of ids has the same length as `ships`.
        val userIds = response?.data?.ships?.map { it.shipUserId ?: 0L }?.toMutableList()
        // With a null or empty friend list, the adapter keeps its previous items and footer, and
        // only the visibility below changes.
        if (!userIds.isNullOrEmpty()) {
            // An `isFull` of exactly 1 removes the invite footer. Any other value, including null,
            // puts it back.
            if (response?.data?.isFull == 1) {
                mAdapter.removeFooterView(mFooterView)
            } else {
                mAdapter.setFooterView(mFooterView)
            }

            // 批量更新用户信息
            UserProfileUtil.getInstance().fetchProfiles(userIds, version = ProfileVersion.V1, callback = { list ->
                mAdapter.setList(response?.data?.ships)
            })
        }

        // The list is shown even with no friends, so the footer card remains reachable.
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // The arrow to the full list appears only when there is at least one friend.
        if (response?.data?.ships.isNullOrEmpty()) {
            binding.rightArrow.visibility = View.GONE
        } else {
            binding.rightArrow.visibility = View.VISIBLE
        }
    }

    fun inviteFriend(response: ResponseItem<ShipValueBean>?) {
        // A missing ship value counts as -1. Any negative value shows the mutual-follow tip, while
        // 0 or more goes on to the invite.
        if ((response?.data?.ship ?: -1) < 0) {
            ToastHelper.showUnusualTip("相互关注才可发起邀请哦~")
        } else {
            val activity = ActivityUtils.getActivityByContext(context) as PersonalPageActivity
            // `userId` must have been set to a non-null number by `loadUserData`. The same rule as
            // the footer click decides which extras are passed.
            UserProfileUtil.getInstance().fetchProfile(userId!!.toLong()) { user2 ->
                val params = Bundle()
                val user = AppUtil.getCurrentUser()
                if (!(user != null && user2.userid == user.uid)) {
                    params.putString("user_id", user2.userid.toString())
                    params.putString("user_avatar", user2.avatar)
                    params.putString("user_name", user2.displayName)
                }
                InviteIntimacyActivity.start(activity, params)
            }
        }
    }

    override fun error(throwable: Throwable?, requestId: Int) {
        // Only this error code is handled. It swaps in the locked text and image, and every other
        // error leaves the view unchanged.
        if (throwable is ApiException && throwable.errorCode == 130500) {
            binding.emptyText.text = "记录未公开，无法查看哦~"
            binding.emptyImage.setImageResource(R.drawable.ic_empty_style_lock)
            showEmptyView()
        }
    }
}
