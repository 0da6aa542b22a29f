/*
 * Shows a two-seat mic panel for a two-player game, with the first seat on the left, the rest on
 * the right and a versus image between them. initRoom stores the room, game and minimum ready
 * count before loadMicList runs, and initMicViews reads mGameId for the versus image. Each
 * updateMicList pass applies the list, raises callbacks for list changes, offline players and
 * readiness, then redraws. Seat clicks are turned into profile, leave or take actions depending on
 * game state.
 */
package com.valvavia.sly.android.thirdgame.view.gobang

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.databinding.ViewRoomGameGoBangMicBinding
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.bean.GameStatus
import com.valvavia.sly.android.thirdgame.bean.MicBean
import com.valvavia.sly.android.thirdgame.sud.SudGameViewModel
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicItemView
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicModuleView
import com.valvavia.sly.android.thirdgame.view.basemic.MicModuleView
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.util.ToastUtil

class RoomGameGoBangMicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MicModuleView<BaseMicItemView>(context, attrs, defStyleAttr), FollowedListListener {

    /**
     * Assigned once in init, so it is always set before any other member reads it.
     */
    private lateinit var binding: ViewRoomGameGoBangMicBinding
    var roomGameMicCallback: BaseMicModuleView.RoomMicCallback? = null
    private var initialized = false
    private var minReadyCount = 0 //开始游戏准备的最小人数
    /**
     * Holds views by id until clearViewCache empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var gameViewModel: SudGameViewModel? = null

    init {
        binding = ViewRoomGameGoBangMicBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initMicViews(mikeList: List<MikeListBean.MikeBean>) {
        // Returns at once if either side already has seat views, so repeat calls add no
        // duplicates.
        if (binding.leftMicLayout.childCount > 0 || binding.rightMicLayout.childCount > 0) return

        // With more than two entries, it shows a toast and builds no seats and no versus image.
        if (mikeList.size > 2) {
            ToastUtil.showToast("麦位数据错误，最大人数不得超过2人～")
            return
        }
        for (index in mikeList.indices) {
            val bean = MicBean()
            bean.micIndex = index
            mMicBeanList.add(bean)
            if (index == 0) {
                val itemView =GoBangLeftMicItemView(context)
                // Each listener captures its own loop index, so a click always reports the seat it
                // was built for.
                itemView.setOnClickListener {
                    onMicClicked(index)
                }
                binding.leftMicLayout.addView(itemView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                mMicViews.add(itemView)
            }else {
                val itemView = GoBangRightMicItemView(context)
                itemView.setOnClickListener {
                    onMicClicked(index)
                }
                binding.rightMicLayout.addView(itemView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                mMicViews.add(itemView)
            }

        }


        binding.vsImage.apply {
          setViewSize(98,98)
            // If no resource file is found, the let yields null and the image is set from a null
            // URI.
            setImageURI(
                GameResourceUtil.getResourceFile(mGameId.toString(), "bg_game_vs")?.let { Uri.fromFile(it) }
            )
        }
        refreshViews()
    }

    override fun updateMicList(mikeList: List<MikeListBean.MikeBean>) {
        if (mikeList.isEmpty()) return

        applyMikeList(mikeList)

        roomGameMicCallback?.onMikeListChanged()

        notifyOfflineUsers()

        checkAllReady()

        refreshViews()

        // The loaded callback fires only on the first non-empty update; later updates skip it.
        if (!initialized) {
            roomGameMicCallback?.onMikeListLoaded()
            initialized = true
        }
    }

    fun checkAllReady() {
        // Readiness is not reported while the game is running.
        if (gameViewModel?.isGameStarted() == true) {
            return
        }

        var readyCount = 0
        var userCount = 0
        for (bean in mMicBeanList) {
            if (bean.hasUser()) {
                userCount++
            }
            if (bean.gameStatus == GameStatus.READY) {
                readyCount++
            }
        }
        // With minReadyCount 2 and one seated player who is ready, readyCount 1 equals userCount
        // 1, but 1 < 2, so false is reported.
        if (readyCount == userCount && readyCount >= minReadyCount) {
            roomGameMicCallback?.onAllReadyChanged(true)
        } else {
            roomGameMicCallback?.onAllReadyChanged(false)
        }
    }

    fun notifyOfflineUsers() {
        for (bean in mMicBeanList) {
            // This runs on every update, so a seat that stays offline is reported again each time.
            if (bean.isOffline) {
                roomGameMicCallback?.onPlayerOffline(bean.nickName)
            }
        }
    }


    fun initRoom(roomId: String, gameId: Long, minReadyCount: Int) {
        mRoomId = roomId
        mGameId = gameId
        this.minReadyCount = minReadyCount
        loadMicList()
    }

    fun onMicClicked(index: Int) {
        // A null view model gives null, not false, so it does not block the click.
        if (gameViewModel?.isGameLoaded() == false) {
            ToastUtil.showToast("游戏正在加载中，请稍后")
            return
        }

        val bean = getMicBean(index)
        //有用户信息，展示用户信息
        if (bean != null && bean.hasUser()) {
            roomGameMicCallback?.onAvatarClick(bean.userId)
            return
        }
        // 已在麦上，再次点击相当于下麦操作
        if (roomGameMicCallback?.canStandUp() == true) {
            leaveMic(index)
            return
        }
        // 未在游戏中且游戏进行中，无法加入
        if (!isInGame() && gameViewModel?.isGameStarted() == true) {
            ToastUtil.showToast("游戏进行中，无法加入哦~")
            return
        }
        // 已在游戏中且麦位已满，不响应
        if (isInGame() && isFull()) {
            return
        }
        // Reached only when the game is running and the user is in the game, so the click does
        // nothing.
        if (isInGame() && gameViewModel?.isGameStarted() == true) {
            return
        }
        takeMic(index, false)
    }

    override fun onGameReset() {
        roomGameMicCallback?.onGameReset()
    }

    override fun onReadyChanged(ready: Boolean) {
        roomGameMicCallback?.onReadyChanged(ready)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedViewById(id: Int): View? {
        // The elvis result is discarded; the line only fills the cache, and null is returned when
        // the id is neither cached nor found.
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
        return viewCache[id]
    }

    fun setGameViewModel(value: SudGameViewModel) {
        this.gameViewModel = value
    }

    /**
     * The public property already generates a JVM setter with this name and signature, so this
     * function gets another JVM name to avoid the clash.
     */
    @JvmName("bindRoomGameMicCallback")
    fun setRoomGameMicCallback(callback: BaseMicModuleView.RoomMicCallback?) {
        roomGameMicCallback = callback
    }

    /**
     * Without a view model, this returns false.
     */
    fun isGamePlaying(): Boolean = gameViewModel?.isGameStarted() == true

    /** Every seated player is ready, and enough of them to start (as [checkAllReady] reports). */
    fun isAllReady(): Boolean {
        val userCount = mMicBeanList.count { it.hasUser() }
        val readyCount = mMicBeanList.count { it.gameStatus == GameStatus.READY }
        return readyCount == userCount && readyCount >= minReadyCount
    }
}
