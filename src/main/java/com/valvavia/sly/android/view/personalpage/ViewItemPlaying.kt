/*
 * Shows a "playing now" card for a user, listing the society they joined and either the room they
 * are in or the game they are playing. loadUserSociety sends the request with this view as
 * listener. showPlayingList turns a response into typed GameRoomSocietyBean entries: type 1 for a
 * society, 2 for a room and 3 for a game. Item taps branch on that type. A type-1 tap saves the
 * society number in societyNo and fires a second request. openSociety then takes that request's
 * response and compares the saved number against the viewer's own society to choose a screen.
 * Types 2 and 3 need the view to be hosted in PersonalPageActivity.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.GameRoomSocietyBean
import com.valvavia.sly.android.bean.UserSocietyAndGame
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.SpacingDecoration

/**
 * Description: 正在玩的工会、房间、游戏列表
 */
class ViewItemPlaying @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LoadingRequestListener,
    ConstraintLayout((context), attrs, defStyleAttr) {

    /**
     * Created lazily on first access, which is the adapter assignment in initView; the click
     * listener is attached once, when it is created.
     */
    private val mAdapter: BaseQuickAdapter<GameRoomSocietyBean, BaseViewHolder> by lazy { initAdapter() }

    /**
     * Shared state between the type-1 click handler, which writes it before requesting, and
     * openSociety, which reads it; empty until a society entry is tapped.
     */
    private var societyNo: String = ""

    /**
     * Declared before the init block so initView can use it; inflating with this as parent
     * attaches the layout directly to this view.
     */
    val binding = ViewPersonalPageItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    fun initView() {
        with(binding) {
            title.text = "正在玩"

            with(recyclerView) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(12f)))
                adapter = mAdapter
            }
        }
    }

    /**
     * errorCode 140510 hides the whole card; other errors change nothing.
     */
    override fun error(e: Throwable?, requestCode: Int) {

        if (e is ApiException) {
            if (e.errorCode == 140510) {
                visibility= View.GONE
            }
        }
    }

    /**
     * Goes to SocietyMainActivity only when the response says a society exists and its societyNo
     * equals the tapped one; otherwise it opens the detail page. For example, a viewer in society
     * "A" who taps "B" gets B's detail page, and a null item does the same.
     */
    fun openSociety(item: ResponseItem<MySocietyBean>?) {
        val activity = ActivityUtils.getActivityByContext(context) as PersonalPageActivity

        if (item?.data?.existSociety == true && item.data?.societyInfoResult?.society?.societyNo == societyNo) {
            SocietyMainActivity.NAVIGATOR.navigate(
                activity,
                societyNo
            )
        } else {
            SocietyDetailActivity.start(activity, societyNo)
        }
    }

    fun showPlayingList(item: ResponseItem<UserSocietyAndGame>?) {
        val data = item?.data
        val gameResult = data?.otherGameOnlineResult
        val roomResult = data?.otherGameRoomResult
        val societyResult = data?.otherSocietyResult


        // When all three parts are missing the card is hidden and the adapter keeps whatever list
        // it had before.
        if (gameResult == null && roomResult == null && societyResult == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        // The society comes first, then at most one room or game entry, so the list holds zero to
        // two items.
        val mList = mutableListOf<GameRoomSocietyBean>()

        if (societyResult != null) {
            mList.add(
                GameRoomSocietyBean(
                    1,
                    societyResult.societyNo,
                    societyResult.name,
                    societyResult.showAvatar
                )
            )
        }

        if (roomResult != null) {
            // Rooms in mode 32 are titled with the room name and ddRid, e.g. "Lobby" and "1001"
            // give "Lobby-1001".
            if (roomResult.roomMode == 32) {
                val title = roomResult.roomName + "-" + roomResult.ddRid
                mList.add(
                    GameRoomSocietyBean(
                        2,
                        roomResult.ddRid,
                        title,
                        roomResult.gameSrc
                    )
                )
            } else {
                // Other room modes prefix the game name when a game is known, e.g. "Chess-Lobby",
                // while keeping type 2 with ddRid as target and gameSrc as image.
                if (gameResult != null) {
                    val title = gameResult.gameName + "-" + roomResult.roomName
                    mList.add(
                        GameRoomSocietyBean(
                            2,
                            roomResult.ddRid,
                            title,
                            roomResult.gameSrc
                        )
                    )
                } else {
                    // With no game info the title is just the room name.
                    mList.add(
                        GameRoomSocietyBean(
                            2,
                            roomResult.ddRid,
                            roomResult.roomName,
                            roomResult.gameSrc
                        )
                    )
                }
            }
        } else {
            // A game entry appears only when there is no room; its numeric id is stored as a
            // string and parsed back on click.
            if (gameResult != null) {
                mList.add(
                    GameRoomSocietyBean(
                        3,
                        gameResult.gameId.toString(),
                        gameResult.gameName,
                        gameResult.gameLogo
                    )
                )
            }
        }
        // Replaces the adapter's contents with the freshly built list.
        mAdapter.setList(mList)
    }

    fun loadUserSociety(uid: String?) {
        // The uid is passed through as given, nullable.
        HttpUtil.requestUserSocietyAndGame(this, uid)
    }

    private fun initAdapter(): BaseQuickAdapter<GameRoomSocietyBean, BaseViewHolder> =
        object : BaseQuickAdapter<GameRoomSocietyBean, BaseViewHolder>(R.layout.item_page_playing) {
            override fun convert(holder: BaseViewHolder, item: GameRoomSocietyBean) {
                // Each row gets the entry's image, then content text, then type-specific
                // background, title and icon.
                GlideImageLoader.getInstance().loadImage(context, item.image, holder.getView(R.id.iv_item_image))
                holder.getView<TextView>(R.id.tv_item_text).isSelected = true
                holder.setText(R.id.tv_item_text, item.content)
                when (item.type) {
                    1 -> {
                        holder.itemView.setBackgroundResource(R.drawable.ic_page_playing_bg_1)
                        holder.getView<TextView>(R.id.tv_item_title).apply {
                            text = "已加入社团"
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playing_society, 0, 0, 0)
                        }
                    }
                    2 -> {
                        holder.itemView.setBackgroundResource(R.drawable.ic_page_playing_bg_2)
                        holder.getView<TextView>(R.id.tv_item_title).apply {
                            text = "正在房间"
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playing_room, 0, 0, 0)
                        }
                    }
                    3 -> {
                        holder.itemView.setBackgroundResource(R.drawable.ic_page_playing_bg_3)
                        holder.getView<TextView>(R.id.tv_item_title).apply {
                            text = "正在游戏"
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playing_game, 0, 0, 0)
                        }
                    }
                }
            }
        }.apply {
            // data is the adapter's current list, so position indexes the entries built in
            // showPlayingList.
            setOnItemClickListener { _, _, position ->
                when (data[position].type) {
                    1 -> {
                        // Saved before the request so openSociety can compare it with the society
                        // in the response.
                        this@ViewItemPlaying.societyNo = data[position].targetId
                        HttpUtil.requestGameRoomSociety(this@ViewItemPlaying)
                    }
                    2 -> {
                        val activity =
                            ActivityUtils.getActivityByContext(this@ViewItemPlaying.context) as? PersonalPageActivity
                                ?: return@setOnItemClickListener
                        activity.joinRoom(
                            "2",
                            data[position].targetId
                        )
                        // The click is tracked after joinRoom, using the room id as the tracked
                        // target.
                        MiniGameTracker.trackClick(
                            ActivityUtils.getTopActivity(),
                            null,
                            "房间位置",
                            "个人主页-正在玩",
                            data[position].targetId
                        )
                    }
                    3 -> {
                        val activity =
                            ActivityUtils.getActivityByContext(this@ViewItemPlaying.context) as? PersonalPageActivity
                                ?: return@setOnItemClickListener
                        GameDetailActivity.start(
                            activity,
                            data[position].targetId.toLongOrNull()
                        )
                    }
                }
            }
        }
}
