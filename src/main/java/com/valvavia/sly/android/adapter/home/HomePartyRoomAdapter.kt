/*
 * Binds each party room of the home list into a card: the game name picks one of five colour
 * themes, which sets the background image, text colour, frame shapes and either a live animation
 * or a static logo depending on status. Below the room name and the mike count, a nested
 * horizontal RecyclerView shows up to three overlapping avatars of the users on the mike. Those
 * avatars arrive through a profile lookup callback. The uid list is stored in the nested view's
 * tag before the request, so a callback for a row that has since been rebound to other uids is
 * ignored. One lazily built item decoration is shared by every nested list.
 */
package com.valvavia.sly.android.adapter.home

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.home.HomePartyRoomListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.util.AnimUtil

/**
 * Each room's itemType selects the layout registered in init. The incoming list is copied into a
 * mutable list, and a null list is passed on as null.
 */
class HomePartyRoomAdapter(data: List<HomePartyRoomListBean.HomePartyRoomBean>?) :
    BaseMultiItemQuickAdapter<HomePartyRoomListBean.HomePartyRoomBean, BaseViewHolder>(data?.toMutableList()),
    LoadMoreModule {
    init {
        // Both item types inflate the same layout, so a row's look depends on its data, not on
        // which type it has.
        addItemType(0, R.layout.item_view_home_party_room_list)
        addItemType(1, R.layout.item_view_home_party_room_list)
    }

    val tag: String = "HomePartyRoomAdapter"

    // Overlaps mike avatars: every item except the first is shifted left
    private val itemDecoration by lazy {
        // Computed once on first use, so every nested list receives this same decoration instance,
        // which lets convert remove it by reference before adding it again.
        val itemSpacing = -SizeUtils.dp2px(2f)
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // A view being removed can report NO_POSITION, which is not 0, so it also gets the
                // negative left offset.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(itemSpacing, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Each branch below sets the background, logo or animation, text colour and both frame shapes,
     * because holders are recycled and would otherwise keep the previous room's theme.
     */
    override fun convert(
        holder: BaseViewHolder,
        dataBean: HomePartyRoomListBean.HomePartyRoomBean
    ) {
        holder.getViewOrNull<TextView>(R.id.tv_game_name)?.setText(dataBean.gameName)
        val livingImage = holder.getViewOrNull<LottieAnimationView>(R.id.party_room_living)
        // Colour theme and background are chosen by the game name
        when {
            // Branches are tried in order and the first match wins, so a name containing titles
            // from two groups takes the earlier theme. A null gameName fails every contains check
            // and can reach a theme only through the chat_friend code test or the final else.
            dataBean.gameName?.contains("拆雷鸭") == true ||
                    dataBean.gameName?.contains("兔子人") == true ||
                    dataBean.gameName?.contains("巨击大乱斗") == true -> {
                // Status 2 plays the theme's live animation in the Lottie view; any other status
                // shows a static logo in that same view.
                if (dataBean.status == 2) {
                    AnimUtil.playLivingAnimation(livingImage, R.raw.home_party_room_living_purple)
                } else {
                    livingImage?.setImageResource(R.drawable.home_party_room_game_logo_purple)
                }
                // The group test above guarantees that one of these three titles matches, so the
                // background is always replaced here.
                if (dataBean.gameName?.contains("拆雷鸭") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_chaileiya)
                } else if (dataBean.gameName?.contains("兔子人") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_tuziren)
                } else if (dataBean.gameName?.contains("巨击大乱斗") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_jujidaluandou)
                }
                holder.getViewOrNull<TextView>(R.id.tv_game_name)?.setTextColor(Color.parseColor("#A251FF"))
                holder.getViewOrNull<FrameLayout>(R.id.fl_main)?.setBackgroundResource(R.drawable.shape_black_8_gradiant_cly)
                holder.getViewOrNull<LinearLayout>(R.id.ll_living_main)?.setBackgroundResource(R.drawable.shape_r10_cly)
            }
            dataBean.gameName?.contains("飞行棋") == true ||
                    dataBean.gameName?.contains("骗子酒吧") == true ||
                    dataBean.gameName?.contains("你画我猜") == true ||
                    dataBean.gameName?.contains("基佬大乱斗") == true ||
                    dataBean.gameName?.contains("火柴人战斗") == true -> {
                if (dataBean.status == 2) {
                    AnimUtil.playLivingAnimation(livingImage, R.raw.home_party_room_living_oringe)
                } else {
                    livingImage?.setImageResource(R.drawable.home_party_room_game_logo_oringe)
                }
                // As in the first group, one of these five titles must match, so iv_background is
                // always set.
                if (dataBean.gameName?.contains("飞行棋") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_feixingqi)
                } else if (dataBean.gameName?.contains("骗子酒吧") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_pianzijiuba)
                } else if (dataBean.gameName?.contains("你画我猜") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_nihuawocai)
                } else if (dataBean.gameName?.contains("基佬大乱斗") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_jilaodaluandou)
                } else if (dataBean.gameName?.contains("火柴人战斗") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_huochairenzhandou)
                }
                holder.getViewOrNull<TextView>(R.id.tv_game_name)?.setTextColor(Color.parseColor("#FB9C00"))
                holder.getViewOrNull<FrameLayout>(R.id.fl_main)?.setBackgroundResource(R.drawable.shape_black_8_gradiant_fxq)
                holder.getViewOrNull<LinearLayout>(R.id.ll_living_main)?.setBackgroundResource(R.drawable.shape_r10_fxq)
            }
            // The gameCode test lets rooms with code chat_friend into this theme even with a null
            // or unlisted name. Such rooms fall to the last else below and get the chat
            // background.
            dataBean.gameName?.contains("台球") == true ||
                    dataBean.gameName?.contains("卧底画家") == true ||
                    dataBean.gameName?.contains("双人成行") == true ||
                    dataBean.gameName?.contains("胡闹厨房") == true ||
                    dataBean.gameCode == "chat_friend" -> {
                if (dataBean.gameName?.contains("台球") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_taiqiu)
                } else if (dataBean.gameName?.contains("卧底画家") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_wodihuajia)
                } else if (dataBean.gameName?.contains("双人成行") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_shuangrenchengxing)
                } else if (dataBean.gameName?.contains("胡闹厨房") == true) {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_hunaochufang)
                } else {
                    holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_liaotianjiaoyou)
                }
                if (dataBean.status == 2) {
                    AnimUtil.playLivingAnimation(livingImage, R.raw.home_party_room_living_light_red)
                } else {
                    livingImage?.setImageResource(R.drawable.home_party_room_game_logo_light_red)
                }
                holder.getViewOrNull<TextView>(R.id.tv_game_name)?.setTextColor(Color.parseColor("#FD7686"))
                holder.getViewOrNull<FrameLayout>(R.id.fl_main)?.setBackgroundResource(R.drawable.shape_black_8_gradiant_taiqiu)
                holder.getViewOrNull<LinearLayout>(R.id.ll_living_main)?.setBackgroundResource(R.drawable.shape_r10_taiqiu)
            }
            dataBean.gameName?.contains("小心鲨手") == true -> {
                if (dataBean.status == 2) {
                    AnimUtil.playLivingAnimation(livingImage, R.raw.home_party_room_living_blue)
                } else {
                    livingImage?.setImageResource(R.drawable.home_party_room_game_logo_blue)
                }
                holder.getViewOrNull<TextView>(R.id.tv_game_name)?.setTextColor(Color.parseColor("#21C0DB"))
                holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_xiaoxinshashou)
                holder.getViewOrNull<FrameLayout>(R.id.fl_main)?.setBackgroundResource(R.drawable.shape_black_8_gradiant_xxss)
                holder.getViewOrNull<LinearLayout>(R.id.ll_living_main)?.setBackgroundResource(R.drawable.shape_r10_xxss)
            }
            else -> {
                // Any name outside the listed titles, including null when the code is not
                // chat_friend, gets the green theme and the generic background.
                holder.getViewOrNull<ImageView>(R.id.iv_background)?.setImageResource(R.drawable.home_party_room_bg_other)
                if (dataBean.status == 2) {
                    AnimUtil.playLivingAnimation(livingImage, R.raw.home_party_room_living_green)
                } else {
                    livingImage?.setImageResource(R.drawable.home_party_room_game_logo_green)
                }
                holder.getViewOrNull<TextView>(R.id.tv_game_name)?.setTextColor(Color.parseColor("#19D480"))
                holder.getViewOrNull<FrameLayout>(R.id.fl_main)?.setBackgroundResource(R.drawable.shape_black_8_gradiant_other)
                holder.getViewOrNull<LinearLayout>(R.id.ll_living_main)?.setBackgroundResource(R.drawable.shape_r10_other)
            }
        }
        holder.getViewOrNull<TextView>(R.id.tv_username2)?.setText(dataBean.roomName)
        if (dataBean.itemType == 0) {
            holder.getViewOrNull<TextView>(R.id.tv_game_mode)?.visibility =
                View.GONE
        } else {
            holder.getViewOrNull<TextView>(R.id.tv_game_mode)?.visibility =
                View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_game_mode)
                ?.setText(dataBean.partyModeName)
        }
        // The count is the full mikeUids size, not the three avatars shown. For example, 5 uids
        // with mikeTotal 8 read "5" and "/8", and a null list reads "0".
        holder.getViewOrNull<TextView>(R.id.tv_mike_count)
            ?.setText("${dataBean.mikeUids?.size ?: 0}")
        holder.getViewOrNull<TextView>(R.id.tv_mike_total)
            ?.setText("/${dataBean.mikeTotal}")
        val mikeRecyclerView = holder.getViewOrNull<RecyclerView>(R.id.mike_recycler_view)
        mikeRecyclerView?.apply {
            // Fixed size and the layout manager are reset on every bind, and a new
            // LinearLayoutManager replaces whatever the recycled view had.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Removing first keeps a rebound view from stacking the shared decoration twice, which
            // would double the 2 dp overlap.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            // With no one on the mike the list is hidden, but its previous adapter is left in
            // place.
            if (dataBean.mikeUids.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Show avatars of at most the first three users on the mike
                val firstThree = dataBean.mikeUids!!.let {
                    // take already stops at the list size. For example, 5 uids give the first 3,
                    // and 2 uids give both.
                    it.take(minOf(it.size, 3))
                }.toList()
                // The tag marks which uids this view currently waits for, and each bind overwrites
                // it.
                mikeRecyclerView.tag = firstThree
                UserProfileUtil.getInstance().fetchProfiles(firstThree.toMutableList(), version = ProfileVersion.V1) {
                    // The comparison uses list equality, so a result is dropped only when the view
                    // has since been bound to a different uid list.
                    if (mikeRecyclerView.tag != firstThree) return@fetchProfiles
                    // Each returned profile becomes one avatar item holding its avatar string, in
                    // the order the profiles are delivered.
                    val mikeData = it.map {
                        MikeAvatarItem().apply {
                            itemDes = it.avatar
                        }
                    }
                    // A new adapter is built on every accepted callback, and it replaces the
                    // previous avatars completely.
                    mikeRecyclerView.adapter = object :
                        StBaseAdapter<StBaseAdapter.AdapterItem, BaseViewHolder>(
                            R.layout.item_view_mike_count_v2,
                            mikeData
                        ) {
                        override fun convert(
                            holder: BaseViewHolder,
                            item: StBaseAdapter.AdapterItem
                        ) {
                            holder.getViewOrNull<ImageView>(R.id.icon)?.let {
                                // A numeric value is a local drawable id, anything else an image url
                                if (TextUtils.isDigitsOnly(item.itemDes)) {
                                    // toIntOrNull returns null for a digit string beyond Int
                                    // range, and then the icon is left untouched.
                                    item.itemDes.toIntOrNull()?.let { iconId ->
                                        it.setImageResource(iconId)
                                    }
                                } else {
                                    GlideImageLoader.getInstance()
                                        .load(it.context, item.itemDes, it, R.drawable.place_holder_avatar)
                                }
                            }
                            (holder.getView<ImageView>(R.id.icon)
                                .layoutParams as RecyclerView.LayoutParams).apply {
                                // The cast needs the icon to be the item's root view, since only a
                                // direct RecyclerView child carries RecyclerView.LayoutParams.
                                // Every avatar but the first is pulled 8 dp left, on top of the
                                // decoration's 2 dp, and the first is reset to 0 because recycled
                                // views keep their old margin.
                                if (holder.bindingAdapterPosition != 0) {
                                    marginStart = SizeUtils.dp2px(-8f)
                                } else {
                                    marginStart = 0
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
