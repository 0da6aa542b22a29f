/*
 * Shows the current user's avatar next to another user's avatar, above a three-column grid of six
 * invite cards; tapping a card's invite view opens InviteFriendshipPopup for that user. The target
 * user's id comes in as a Long extra set by start, and it is read again both when the profile is
 * fetched and when a card is tapped. Each card is a Pair: the first value is the type passed to
 * the popup, and the second is the drawable shown. mFriendshipData feeds the lazily built adapter,
 * which onStatusReset wires for clicks and initData attaches to the list.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityInviteConcludeFriendshipBinding
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.InviteFriendshipPopup
import com.valvavia.sly.android.util.AppUtil

import kotlin.Pair

class InviteConcludeFriendshipActivity : VbBaseActivity<ActivityInviteConcludeFriendshipBinding>() {
    companion object {
        /**
         * Key for the target user's id; every reader falls back to 0L when the extra is absent.
         */
        const val EXTRA_SHIP_USER_ID = "ship_user_id_key"

        fun start(context: Context, shipUserId: Long){
            context.startActivity(
                Intent(context, InviteConcludeFriendshipActivity::class.java)
                    .putExtra(EXTRA_SHIP_USER_ID, shipUserId)
            )
        }
    }


    /**
     * Array order is display order: with three columns, the first three pairs fill the top row and
     * the rest fill the second.
     */
    private val mFriendshipData: Array<Pair<Int, Int>> by lazy {
        arrayOf(
            Pair(2, R.drawable.ic_cp_invite),
            Pair(4, R.drawable.ic_bestie_invite),
            Pair(1, R.drawable.ic_friend_invite),
            Pair(6, R.drawable.ic_shitu_invite),
            Pair(3, R.drawable.ic_brother_invite),
            Pair(5, R.drawable.ic_confidant_invite)
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivityInviteConcludeFriendshipBinding {
        return ActivityInviteConcludeFriendshipBinding.inflate(
            inflater,
            container,
            true,
        )
    }

    override fun onStatusReset() {
        binding?.back?.setOnClickListener {
            onBackClick(it)
        }
        // Only taps on the invite_tv child reach the listener, so taps elsewhere on a card do
        // nothing. Reading mFriendshipAdapter here builds it lazily, and initData later sets that
        // same instance on the list.
        mFriendshipAdapter.addChildClickViewIds(R.id.invite_tv)
        mFriendshipAdapter.setOnItemChildClickListener { adapter, view, position ->
            onFriendshipItemClick(adapter, view, position)
        }
    }

    override fun initData() {
        GlideImageLoader.getInstance().loadImage(this@InviteConcludeFriendshipActivity, AppUtil.getCurrentUser()?.avatar, binding?.myAvatar)
        // The callback can receive a null profile; then the avatar loads from null and the name
        // part of the two-line text is empty.
        UserProfileUtil.getInstance().fetchProfile(intent.getLongExtra(EXTRA_SHIP_USER_ID, 0L), callback = {
            GlideImageLoader.getInstance().loadImage(this@InviteConcludeFriendshipActivity, it?.getAvatar(), binding?.friendAvatar)
            binding?.inviteText?.text = "邀请 ${it?.getDisplayName().orEmpty()}\n缔结亲密关系"
        })

        binding?.friendshipList?.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@InviteConcludeFriendshipActivity, 3)
            adapter = mFriendshipAdapter
        }
    }

    override fun onDataCleared() {
        initStatusBar(R.color.transparent, statusBarDarkFont = false)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onFriendshipItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        apply{

            // For position 2 this reads data[2], which is Pair(1, ic_friend_invite), so 1 is
            // passed to the popup as the type.
            InviteFriendshipPopup(this@InviteConcludeFriendshipActivity, intent.getLongExtra(EXTRA_SHIP_USER_ID, 0L), mFriendshipAdapter.data[position].first).showPopup()
        }
    }

    private val mFriendshipAdapter: BaseQuickAdapter<Pair<Int, Int>, BaseViewHolder> by lazy {
        initFriendshipAdapter()
    }

    private fun initFriendshipAdapter(): BaseQuickAdapter<Pair<Int, Int>, BaseViewHolder> {
        // The adapter works on a new mutable copy of mFriendshipData, so changes to the adapter's
        // data leave the array unchanged.
        return object : BaseQuickAdapter<Pair<Int, Int>, BaseViewHolder>(
            R.layout.item_invite_friendship_view,
            mFriendshipData.toMutableList()
        ) {

            override fun convert(
                holder: BaseViewHolder,
                item: Pair<Int, Int>
            ) {
                // Only the card image is bound per item; invite_tv keeps whatever its layout
                // defines.
                holder.setImageResource(R.id.invite_img, item.second)

            }


        }
    }
}
