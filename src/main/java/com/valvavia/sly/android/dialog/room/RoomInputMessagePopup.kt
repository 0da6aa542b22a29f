/*
 * A bottom popup for typing a room chat message, with an emoji panel and, outside full-screen
 * mode, a fan-team nameplate grid. onCreate wires the views. When not full screen and an ownerId
 * is set, it requests the first page of fan cards, passing the popup itself as the
 * LoadingRequestListener; responses are fed back through updateFanCards and updateWearStatus. The
 * emoji panel and the fan-team panel are shown one at a time, each after the soft keyboard is
 * hidden and a 200 ms delay. Send taps and the join-fan-team confirmation go out through the
 * ClickListener given to setOnMyClickListener.
 */
package com.valvavia.sly.android.dialog.room

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.FanTeamCardListAdapter
import com.valvavia.sly.android.bean.FanTeamCardBean
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MainThreadUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.SoftKeyboardObserver
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.AdEventCallback
import com.valvavia.sly.android.dialog.SendActionListener
import com.valvavia.sly.android.view.ChatFacePanelView
import com.lxj.xpopup.XPopup

/**
 * ownerId is compared with the current user's uid to pick the owner or viewer layout; when null,
 * fan-card setup is skipped entirely. isFullScreen selects a translucent background, skips the
 * fan-level view and reuses a stored landscape keyboard height for the emoji panel.
 */
class RoomInputMessagePopup(
    context: Context,
    private val ownerId: Long? = null,
    private val isFullScreen: Boolean = false,
) :
    BottomPopupView(context), View.OnClickListener,
    LoadingRequestListener {

    /**
     * 1-based and only ever incremented; while it is 1, the next response rebuilds the adapter
     * instead of appending. For example, a load-more raises it to 2, and that response is
     * appended.
     */
    private var pageIndex = 1
    private var pageSize = 20
    private var recyclerView: RecyclerView? = null
    private var adapter: FanTeamCardListAdapter? = null
    private var facePanelView: ChatFacePanelView? = null
    private var inputEditText: EditText? = null
    private var faceButton: ImageView? = null
    private var fanTeamView: LinearLayout? = null
    private var myClickListener: ClickListener? = null
    var mFaceClickListener: ((String, String) -> Unit)? = null
    /**
     * Receives the worn card name (null when none is worn) and its clamped level.
     */
    var onFansCardChange: ((String?, Int) -> Unit)? = null
    /**
     * Read by initFanLevelView during onCreate, so it must be set before the popup is created; the
     * value 4 hides the fan-level container for viewers.
     */
    var mRoomType: Int = 0

    /**
     * Does nothing when ownerId is null. The owner sees only the owner label. Viewers get the
     * level container, which opens the fan-team panel on click, and the first page of cards is
     * requested.
     */
    private fun initFanLevelView() {
        this.ownerId?.let {
            val fanLevelContainer = findViewById<LinearLayout>(R.id.user_fan_level_view)
            if (isOwner()) {
                fanLevelContainer?.visibility = View.GONE
                val fanLevelOwner = findViewById<TextView>(R.id.user_fan_owner)
                fanLevelOwner?.visibility = View.VISIBLE
            } else {
                val fanLevelOwner = findViewById<TextView>(R.id.user_fan_owner)
                fanLevelOwner?.visibility = View.GONE
                fanLevelContainer?.visibility = if (mRoomType == 4) View.GONE else View.VISIBLE
                fanLevelContainer?.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        showFanTeamPanel()
                    }
                })
                // These two views are assigned only here, so for owners and in full-screen mode
                // they stay null and the ?. calls elsewhere do nothing.
                recyclerView = findViewById<RecyclerView>(R.id.fan_nameplate_list)
                fanTeamView = findViewById<LinearLayout>(R.id.fan_team_view)
                // 加载数据
                loadFanCards()
            }
        }
    }

    /**
     * 切换到表情面板
     */
    private fun switchToFacePanel() {
        // 隐藏粉丝团区域
        fanTeamView?.visibility = View.GONE
        // 切换到键盘图标
        faceButton?.setImageResource(R.drawable.ic_input_keyboard)
        // 收起键盘
        KeyboardUtils.hideSoftInput(this)
        // 延迟显示表情面板
        MainThreadUtils.postDelayed({
            // The delay lets the keyboard collapse before the panel takes its place.
            facePanelView?.visibility = View.VISIBLE
        }, 200L)
    }

    /**
     * 切换到粉丝团面板
     */
    private fun showFanTeamPanel() {
        // 隐藏表情面板
        facePanelView?.visibility = View.GONE
        // 切换到表情图标
        if (fanTeamView?.visibility == View.GONE) {
            faceButton?.setImageResource(R.drawable.ic_input_emoji)
            // 收起键盘，延迟显示粉丝团面板
            KeyboardUtils.hideSoftInput(this)
            MainThreadUtils.postDelayed({
                fanTeamView?.visibility = View.VISIBLE
            }, 200L)
        }
    }

    private fun loadFanCards() {
        if (this.ownerId != null) {
            HttpUtil.getFansCardList(this, this.ownerId, pageIndex, pageSize)
        }
    }

    /**
     * Page 1 builds a new two-column grid and adapter. Later pages append their rows and finish
     * the load-more state.
     */
    fun updateFanCards(item: ResponseItem<FanTeamCardBean>?) {
        if (pageIndex == 1) {
            recyclerView?.layoutManager = GridLayoutManager(this.context, 2)
            adapter = FanTeamCardListAdapter(
                R.layout.item_view_room_nameplate_send,
                item?.data?.fansCards?.rows
            )
            // This closure keeps the first page's item, so totalRows always comes from that first
            // response. Example with total 45 and pageSize 20: after two pages size is 40, which
            // is below 45, so page 3 is requested; at 45 loading ends.
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                val size = adapter?.data?.size ?: 0
                val total = item?.data?.fansCards?.totalRows ?: 0
                if (size >= total) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    pageIndex++
                    loadFanCards()
                }
            }
            adapter?.setOnItemClickListener { _, _, position ->
                val namePlateBean: FanTeamCardBean.NamePlateBean? = this.adapter?.data?.getOrNull(position) as? FanTeamCardBean.NamePlateBean
                namePlateBean?.let {
                    onNameplateSelected(it)
                }
            }
            recyclerView?.adapter = adapter

            // 初始化粉丝等级信息（带背景色）
            updateFanLevel(item?.data?.currentUser)
        } else {
            item?.data?.fansCards?.rows?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * The clamped level is used as the drawable level of both the name background and the level
     * icon, and it is also passed to onFansCardChange. A null bean shows "未佩戴" and uses level
     * input 0.
     */
    fun updateFanLevel(namePlateBean: FanTeamCardBean.NamePlateBean?) {

        findViewById<ViewGroup>(R.id.user_fan_level)?.let { viewGroup ->
            val fanTeamLevel = AppUtil.clampMaxCount(namePlateBean?.level ?: 0)
            val fanTeamNameTv = viewGroup.findViewById<TextView>(R.id.user_fan_team_name)
            fanTeamNameTv.text = namePlateBean?.fansCard ?: "未佩戴"
            fanTeamNameTv.background.level = fanTeamLevel
            onFansCardChange?.invoke(namePlateBean?.fansCard, fanTeamLevel)
            val fanTeamLevelIv = viewGroup.findViewById<ImageView>(R.id.user_fan_team_level)
            fanTeamLevelIv.setImageLevel(fanTeamLevel)
        }
    }

    /**
     * The ownerId parameter shadows the property and identifies whose card was worn. On success,
     * the matching card is marked worn and every other card unworn, and the header is refreshed.
     * On failure, a toast appears only for a non-empty message.
     */
    fun updateWearStatus(item: ResponseItem<JsonObject>?, ownerId: Long) {
        if (item?.isSuccess == true) {
            // 更新本地列表状态
            adapter?.data?.forEach { item1 ->
                val namePlateBean: FanTeamCardBean.NamePlateBean? = item1 as? FanTeamCardBean.NamePlateBean
                if (namePlateBean?.ownerId == ownerId) {
                    namePlateBean.isWear = 1
                    updateFanLevel(namePlateBean)
                } else {
                    namePlateBean?.isWear = 0
                }
            }
            // A full refresh is used because several items' wear flags may have changed.
            adapter?.notifyDataSetChanged()
        } else {
            // 请求失败提示错误信息
            if (!TextUtils.isEmpty(item?.message)) {
                ToastHelper.showUnusualTip(item?.message)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (isFullScreen) {
            this.findViewById<View>(R.id.ll_input).setBackgroundColor(Color.parseColor("#66000000"))
        } else {
            this.findViewById<View>(R.id.ll_input).setBackgroundColor(Color.parseColor("#2B2D33"))
            initFanLevelView()
        }
        val send_message_tv = findViewById<TextView>(R.id.send_message_tv)
        inputEditText = findViewById<EditText>(R.id.input_message_et)
        inputEditText?.setOnEditorActionListener(SendActionListener(send_message_tv))
        send_message_tv?.setOnClickListener(this)
        facePanelView = this.findViewById<ChatFacePanelView>(R.id.face_panel_view)
        // Face taps are forwarded to mFaceClickListener. Visibility changes show or hide the face
        // button, and the input's right padding switches between 32 and 15 dp to match.
        this.facePanelView?.mFacePaneViewContact = (object : AdEventCallback {
            override fun onEvent(faceName: String, faceUrl: String) {
                mFaceClickListener?.invoke(faceName, faceUrl)
            }

            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) {
                    faceButton?.visibility = View.VISIBLE
                    inputEditText?.setPadding(
                        SizeUtils.dp2px(15f), SizeUtils.dp2px(8f), SizeUtils.dp2px(32f), SizeUtils.dp2px(8f)
                    )
                } else {
                    faceButton?.visibility = View.GONE
                    inputEditText?.setPadding(
                        SizeUtils.dp2px(15f), SizeUtils.dp2px(8f), SizeUtils.dp2px(15f), SizeUtils.dp2px(8f)
                    )
                }
            }

            override fun isVisible(): Boolean {
                return isFullScreen
            }
        })

        // 表情按钮点击事件
        this.faceButton = findViewById(R.id.face_btn)
        // Toggles between the emoji panel and the keyboard, based on whether the panel is
        // currently visible.
        faceButton?.setOnClickListener {
            if (facePanelView?.visibility == View.VISIBLE) {
                // 当前显示的是表情面板，切换到键盘
                showKeyboard()
            } else {
                // 当前显示的是键盘，切换到表情面板
                switchToFacePanel()
            }
        }

        if (isFullScreen) {
           // A stored height of 0 means no landscape keyboard has been measured yet, so the
           // layout's default panel height is kept.
           if (SharedPreferenceUtil.getKeyboardLandscapeHeight() > 0) {
               facePanelView?.layoutParams?.height = SharedPreferenceUtil.getKeyboardLandscapeHeight()
               facePanelView?.requestLayout()
           }
        }

        initSoftKeyboardListener()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        myClickListener = onClickListener
    }

    private fun initSoftKeyboardListener() {
        // The observer is attached only when the popup has an activity.
        activity?.let {
            SoftKeyboardObserver.attachListener(it, object : SoftKeyboardObserver.SoftKeyboardChangeListener {
                // Showing the keyboard closes both panels and resets the emoji icon. In full
                // screen, the first measured height is stored once and applied to the emoji panel
                // so it matches the keyboard.
                override fun onKeyboardShown(keyboardHeight: Int) {
                    fanTeamView?.visibility = View.GONE
                    facePanelView?.visibility = View.GONE
                    faceButton?.setImageResource(R.drawable.ic_input_emoji)
                    inputEditText?.requestFocus()
                    if (isFullScreen) {
                        if (SharedPreferenceUtil.getKeyboardLandscapeHeight() == 0) {
                            SharedPreferenceUtil.setKeyboardLandscapeHeight(keyboardHeight)
                            facePanelView?.layoutParams?.height = keyboardHeight
                            facePanelView?.requestLayout()
                        }
                    }
                }

                override fun onKeyboardHidden(keyboardHeight: Int) {
                    inputEditText?.clearFocus()
                }
            })
        }
    }

    /**
     * The text is cleared before dismissing, so the next show starts with an empty input.
     */
    fun clearAndDismiss() {
        findViewById<EditText>(R.id.input_message_et)?.setText("")
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.room_input_message_view
    }

    /**
     * Only the send view registers this popup as its click listener; the tap goes to
     * myClickListener.
     */
    override fun onClick(v: View?) {
        myClickListener?.onClick(v)
    }

    /**
     * trim(' ') strips only space characters at both ends; tabs and newlines are kept.
     */
    fun getSendMessage(): String {
        return this.findViewById<EditText>(R.id.input_message_et)?.getText().toString().trim(' ')
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(this)
    }

    /**
     * A fan with an unworn card triggers a wear request. An already-worn card does nothing. A
     * non-fan gets the join dialog only for the current room's card; cards of other rooms are
     * ignored.
     */
    private fun onNameplateSelected(namePlateBean: FanTeamCardBean.NamePlateBean) {
        if (namePlateBean.isFans == 1) {
            // 已加入粉丝团，执行佩戴逻辑
            if (namePlateBean.isWear == 0) {
                // 发送请求
                HttpUtil.wearFansCard(this, namePlateBean.ownerId, 1)
            }
        } else {
            // 未加入粉丝团，提示加入
            if (namePlateBean.isCurrentRoom == 1) {
                showFansJoinDialog()
            }
        }
    }

    /**
     * The default argument reads the current user's uid at each call.
     */
    private fun isOwner(currentUserId: Long? = AppUtil.getCurrentUser()?.uid): Boolean {
        return this.ownerId == currentUserId
    }

    /**
     * Does nothing without an activity. The dialog cannot be closed by back press or an outside
     * touch.
     */
    private fun showFansJoinDialog() {
        val activity = activity ?: return
        val dialog = CommonPopupCenter(activity, "温馨提示", "需加入当前主播的粉丝团才可佩戴该徽章哦~", "取消", "加入粉丝团")
        dialog.setOnMyClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // On confirm, fanTeamView is handed to myClickListener as the clicked view and
                // this popup is closed. If no listener is set, confirming leaves both open.
                if (v?.id == R.id.btn_ok && myClickListener != null) {
                    myClickListener?.onClick(fanTeamView)
                    dismiss()
                }
            }
        })
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }
}
