/*
 * Drives a screen where the user names a room, optionally sets a password and picks a game, then
 * submits either a create request (b.O) or a save request (b.j1). Setup reads the create flag and
 * game id from the extras that start writes. It hands three permissions to c_2 and finishes the
 * activity if not all are granted. It then calls b.Q. onRoomParamsLoaded fills the name field and
 * builds the horizontal game list with the first entry selected. A game picked elsewhere returns
 * through onActivityResult and is merged into that list by performSelectGame.
 */
package com.valvavia.sly.android.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.RoomParamAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.event.CreateRoomSuccessEvent
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.fragment.WebViewFragment
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.GameStatusManager
import f.b.a.c.g0
import f.b.a.c.l_2
import f.r.a.c_2
import f.t.a.a.e.b
import f.t.a.a.i.f_2
import kotlinx.android.synthetic.main.activity_create_room.*
import org.greenrobot.eventbus.EventBus

class CreateRoomActivity : BaseActivity(){
    /**
     * Time of the last accepted game-list click; clicks arriving within 100 ms of it are dropped.
     */
    private var lastClickTime: Long = 0
    /**
     * Filled from the GAME_ID extra, defaulting to 0; a value of 0 or less makes submit fall back
     * to GameStatusManager when no game list exists.
     */
    private var mGameId: Long = 0
    fun getGameId():Long {
        return mGameId
    }
    fun isCreateMode(): Boolean {
        return mbCreate
    }
    fun setGameId(gameid:Long) {
        mGameId = gameid
    }
    fun setCreateMode(bCreate:Boolean) {
        mbCreate = bCreate
    }
    private var mAdapter: RoomParamAdapter? = null
    /**
     * True selects b.O and the start_relay label; false selects b.j1 and the collect_save label,
     * and prefills the password from the loaded parameters.
     */
    private var mbCreate: Boolean = true

    override val layoutResId: Int
        get() = R.layout.activity_create_room

    /**
     * Only request id 0 enables loading, which matches the loadingType 0 that submit passes to
     * start.
     */
    override fun isLoadingEnable(requestId: Int): Boolean = requestId == 0

    override fun initData() {
        mGameId = intent.getLongExtra(GAME_ID, 0)
        val title = resources.getString(R.string.lable_title_create_room)
        initTitle(title, true, showBottomLine = true)
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Must follow the mGameId assignment above, because loadRoomParams passes mGameId to b.Q.
        loadRoomParams()
    }

    override fun setupViews() {
        super.setupViews()
        // A missing extra defaults to true, so a plain intent behaves as create mode.
        mbCreate = intent.getBooleanExtra(TAG_CREATE_ROOM, true)
        if(mbCreate) {
            start_relay.text = resources.getString(R.string.start_relay)
        } else {
            start_relay.text = resources.getString(R.string.collect_save)
        }
        requestStoragePermissions()
    }

    private fun loadRoomParams() {
        b.Q(this, mGameId, 1, 0)
    }

    private fun requestStoragePermissions() {
        // If any of the three is refused the activity finishes; when all are granted nothing
        // further happens.
        c_2.b(this)
            .b(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO)
            .i { allGranted: Boolean, grantedList: MutableList<String?>, deniedList: MutableList<String?> ->
                if (!allGranted) {
                    finish()
                }
            }
    }

    override fun bindListeners() {
        et_room_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Shows the clear button only while the room name has text, and hides it when the name
            // is empty.
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(et_room_name.text.toString())) {
                    iv_clean.visibility = View.GONE
                } else if (!TextUtils.isEmpty(et_room_name.text.toString())) {
                    iv_clean.visibility = View.VISIBLE
                }
            }
        })
        // Clearing the text fires afterTextChanged, which hides this button again.
        iv_clean.setOnClickListener { et_room_name.setText("") }
        tv_switch.setOnClickListener { SwitchGameActivity.start(this) }
        // Checks run in order: empty name, a name that f_2.g flags, then password length. Each
        // failure shows a toast and stops before any request.
        start_relay.setOnClickListener { it ->
            if (TextUtils.isEmpty(et_room_name.text.toString())) {
                showToast("请输入房间名称！")
                return@setOnClickListener
            }

            if( f_2.g(et_room_name.text.toString()) ){
                showToast("房间名称中不能包含\\ / : * ? \" < > | ;特殊字符")
                return@setOnClickListener
            }
            val houseName = et_room_password.text.toString()
            // The password is optional. Empty passes, "abc" is rejected because 3 < 4, and "abcd"
            // passes.
            if (!TextUtils.isEmpty(houseName) && et_room_password.text.length < 4) {
                showToast("房间密码长度不能少于4位！")
                return@setOnClickListener
            }
            // The password is sent Base64-encoded; in edit mode onRoomParamsLoaded decodes the
            // stored value with the same coder.
            val after_base64 = Base64Coder.encodeString(houseName)

            val loadingType = 0

            // Called before the request is sent; 0 is the only id that isLoadingEnable accepts.
            start(loadingType)

            //选游戏
            if (mAdapter != null
                && mAdapter?.data != null
                && mAdapter!!.data.size > 0
            ) {
                // When a non-empty list is loaded, the selected item's id is used instead of
                // mGameId. If that item or its id is null, no request is sent.
                if (isCreateMode()) {
                    mAdapter?.run {
                        getItem(getSelectedPosition())?.id?.toLong()?.let { gameId ->
                            b.O(
                                this@CreateRoomActivity,
                                gameId,
                                1,
                                et_room_name.text.toString(),
                                after_base64,
                                0
                            )
                        }
                    } ?: Unit
                } else {
                    mAdapter?.run {
                        getItem(getSelectedPosition())?.id?.toLong()?.let { gameId ->
                            b.j1(
                                this@CreateRoomActivity,
                                gameId,
                                1,
                                et_room_name.text.toString(),
                                after_base64
                            )
                        }
                    } ?: Unit
                }
                // This return means the mGameId path below runs only when no game list is loaded
                // or the list is empty.
                return@setOnClickListener
            }
            // Without a game from the intent, the online game from GameStatusManager is used. A
            // missing status or hasGameOnline false ends the click with no toast.
            if(mGameId <= 0) {
                var gameStatus = GameStatusManager.getInstanceLazy()?.gameStatusBean
                if(gameStatus == null) {
                    return@setOnClickListener
                }
                if(gameStatus.hasGameOnline == false) {
                    return@setOnClickListener
                }
                setGameId(gameStatus.gameId)
            }

            if (isCreateMode()) {
                b.O(
                    this@CreateRoomActivity,
                    getGameId(),
                    1,
                    et_room_name.text.toString(),
                    after_base64,
                    0
                )
            } else {
                b.j1(
                        this@CreateRoomActivity,
                    getGameId(),
                        1,
                        et_room_name.text.toString(),
                        after_base64
                )
            }
        }
    }

    /**
     * Posts both events and sets RESULT_OK for a caller that used startActivityForResult. It then
     * enters the room by ddRid and closes. Requires response.data.ddRid to be non-null.
     */
    fun onCreateRoomSuccess(response: ResponseItemV2<GameRoomBean.RoomInfoBean>) {
        EventBus.getDefault().post(
            CreateRoomSuccessEvent(
                WebViewFragment::class.java
            )
        )
        EventBus.getDefault().post(
            QuitRoomByAppEvent(
                RoomDetailActivity::class.java
            )
        )
        setResult(Activity.RESULT_OK)
        enterRoom("1", response.data?.ddRid!!, fromCreate = true)
        finish()
    }

    /**
     * Opens RoomDetailActivity with mGameId only when the ROOM_DD_ID extra is non-empty, then
     * always defers to the base implementation.
     */
    override fun openRoomDetail() {
        if (!TextUtils.isEmpty(intent.getStringExtra(ROOM_DD_ID))) {
            RoomDetailActivity.start(this, intent.getStringExtra(ROOM_DD_ID), gameId = mGameId)
        }
        super.openRoomDetail()
    }

    /**
     * Enters the room the same way as onCreateRoomSuccess, but posts no events and sets no result.
     */
    fun onRoomCreated(response: ResponseItemV2<GameRoomBean.RoomInfoBean>) {
        enterRoom("1", response.data?.ddRid!!, fromCreate = true)
        finish()
    }

    fun onRoomParamsLoaded(response: ResponseItemV2<RoomParamBean>) {
        // Overwrites whatever the user typed with the roomName from the response.
        et_room_name.setText(response.data?.roomName)
        mAdapter = RoomParamAdapter(
            R.layout.room_param_item_view, response.data?.games
        )
        mAdapter?.run {
            // The first game is selected by default; the submit path reads this selection.
            setSelectedPosition(0)
        }

        // The choose-game row is shown only when at least one game came back.
        if (response.data?.games != null && response.data?.games!!.size > 0) {
            ll_choose_game.visibility = View.VISIBLE
            updateSelectedGameName()
        } else {
            ll_choose_game.visibility = View.GONE
        }
        // Only edit mode decodes the stored password into the field, so it is re-encoded unchanged
        // on save.
        if (!mbCreate) {
            if (response.data?.password != null
                && !TextUtils.isEmpty(response.data?.password)
            ) {
                et_room_password.setText(Base64Coder.decodeString(response.data?.password))
            }
        }

        mAdapter?.run {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val currentTime = System.currentTimeMillis()
                    // Debounce example: an accepted click at 1000 ms means a click at 1050 is
                    // ignored (50 < 100), while one at 1100 is accepted.
                    if (currentTime - lastClickTime < 100) {
                        return
                    }

                    lastClickTime = currentTime
                    //init click state
                    mAdapter?.setSelectedPosition(position)
                    updateSelectedGameName()
                    // A full refresh redraws both the previously selected item and the newly
                    // selected one.
                    mAdapter?.notifyDataSetChanged()
                }
            })
        }

        // Attached last, so the selection and click listener are already in place when the list
        // first binds.
        recycler_view.adapter = mAdapter
    }

    private fun updateSelectedGameName() {
        // Copies the selected item's name into tv_choose_name; a negative selection leaves the
        // label unchanged.
        if (mAdapter != null && mAdapter?.getSelectedPosition()!! >= 0) {
            tv_choose_name.text = mAdapter?.data?.get(mAdapter?.getSelectedPosition()!!)?.name ?: null
        } else {
            return
        }
    }

    private fun performSelectGame(){
        g0.l("CreateRoomActivity -> performSelectGame, get SWITCH_GAME_SEARCH_ITEM")
        // The cast and the !! below require that a GameLibraryBean.DataBean is stored under this
        // key; l_2.n is then called with the same key.
        var gamebean:GameLibraryBean.DataBean? = l_2.c(SWITCH_GAME_SEARCH_ITEM) as GameLibraryBean.DataBean
        l_2.n(SWITCH_GAME_SEARCH_ITEM)
        // Copies id, logo, image and name into the adapter's own item type.
        var bean = RoomParamBean.DataBean()
        bean.id = gamebean!!.id
        bean.logo = gamebean!!.logo
        bean.image = gamebean!!.image
        bean.name = gamebean!!.name

        mAdapter?.run {
            // The merge does nothing when the adapter is null or its list is empty.
            if (data != null && data.size > 0) {
                var found = false
                // Matches by id and selects the matching index, so a match at index 2 selects 2.
                // If ids repeat, the last match wins.
                data?.forEach label@{
                    if(it.id ==bean.id) {
                        found = true
                        var index = data.indexOf(it)
                        setSelectedPosition(index)
                    }
                }
                // An unknown game is inserted at the front and selected, shifting every existing
                // item one place to the right.
                if(!found) {
                    addData(0, bean)
                    setSelectedPosition(0)
                }
                updateSelectedGameName()
                notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Only request code 4097 with RESULT_OK reaches the merge, and only if something is stored
        // under SWITCH_GAME_SEARCH_ITEM.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK){
            var gamebean = l_2.c(SWITCH_GAME_SEARCH_ITEM )
            if(gamebean != null){ // 获得选择的游戏
                performSelectGame()
            }
        }
    }

    companion object LAUNCHER {
        const val SWITCH_GAME_SEARCH_ITEM = "SWITCH_GAME_SEARCH_ITEM"
        private const val TAG_CREATE_ROOM = "TAG_CREATE_ROOM"
        private const val GAME_ID = "game_id"
        private const val ROOM_DD_ID = "ROOM_DD_ID"
        /**
         * The request code start uses when it launches in create mode.
         */
        const val REQUEST_CODE = 0x1003

        fun start(
            activity: Activity,
            gameID: Long?,
            bCreate: Boolean = true,
            roomDDId: String? = ""
        ) {
            Intent(activity, CreateRoomActivity::class.java).run {
                putExtra(GAME_ID, gameID)
                putExtra(TAG_CREATE_ROOM, bCreate)
                putExtra(ROOM_DD_ID, roomDDId)
                // Only create mode launches for a result, so only that caller can receive the
                // RESULT_OK set in onCreateRoomSuccess.
                if (bCreate) {
                    activity.startActivityForResult(this, REQUEST_CODE)
                } else {
                    activity.startActivity(this)
                }
            }
        }
    }
}
