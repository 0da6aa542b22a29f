/*
 * Edits two room-mode toggles and a list of up to five chosen games, which are kept in
 * CacheMemoryStaticUtils under the keys "multi_choose_room_mode" and "multi_choose_game" so that
 * the choices outlive the popup. onCreate binds the views, wires the listeners and builds the
 * adapter over selectedGames, then calls restoreSettings to load earlier choices from the cache.
 * Reset, item removal and refreshGameList change selectedGames and the add placeholder's
 * visibility. confirmSelection writes both keys back to the cache, posts a refresh event and
 * closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GBMultiChooseGameAct
import com.valvavia.sly.android.adapter.room.GBCfgChooseAdapter
import com.valvavia.sly.android.bean.GameLibraryBean.DataBean
import com.valvavia.sly.android.databinding.PopupGroupBlackMainCfgBinding
import com.valvavia.sly.android.event.RefreshUIEvent
import com.valvavia.sly.android.fragment.RelayRoomFragment
import com.valvavia.sly.android.util.LoadingRequestListener
import org.greenrobot.eventbus.EventBus

/**
 * 房间模式与游戏多选配置弹窗
 */
class GroupBlackConfigPopup(context: Context) : BottomPopupView(context), LoadingRequestListener, View.OnClickListener {

    private var binding: PopupGroupBlackMainCfgBinding? = null
    /**
     * The adapter displays this list. refreshGameList replaces it with the cached list object and
     * hands that object to the adapter through setNewInstance.
     */
    private var selectedGames = ArrayList<DataBean>()
    private var adapter: GBCfgChooseAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_group_black_main_cfg
    }

    override fun onCreate() {
        super.onCreate()

        // Every later step reads views through binding, so the bind must come first.
        binding = PopupGroupBlackMainCfgBinding.bind(popupImplView)

        binding?.closeImg?.setOnClickListener(this)

        binding?.relayModeTv?.setOnClickListener { toggleRoomMode2(it) }
        binding?.helpModeTv?.setOnClickListener { toggleRoomMode4(it) }

        // Tapping the empty placeholder opens GBMultiChooseGameAct, where the games are chosen.
        binding?.ivGameEmpty?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                GBMultiChooseGameAct.start(context)
            }

        })
        //重置
        binding?.btnReset?.setOnClickListener { resetSelection(it) }

        binding?.recyclerView?.run {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // The adapter is also stored in the field so that reset, removal and refresh can
            // notify it. Taps on an item's iv_close are routed to onGameItemRemoved.
            adapter = GBCfgChooseAdapter(R.layout.item_gb_cfg_choose, selectedGames).also {
                it.addChildClickViewIds(R.id.iv_close)
                it.setOnItemChildClickListener { adapter, view, position ->
                    onGameItemRemoved(it, this, adapter, view, position)
                }

            }.also { this@GroupBlackConfigPopup.adapter = it }
        }

        binding?.btnOk?.setOnClickListener { confirmSelection(it) }
        // This runs last so the adapter already exists when refreshGameList hands it the cached
        // list.
        restoreSettings()
    }

    private fun toggleRoomMode2(view: View) {
        // The "!= true" check treats a null binding or view as unselected, so the first tap
        // selects.
        binding?.relayModeTv?.isSelected = binding?.relayModeTv?.isSelected != true
    }

    private fun toggleRoomMode4(view: View) {
        binding?.helpModeTv?.isSelected = binding?.helpModeTv?.isSelected != true
    }


    private fun resetSelection(view: View) {

        binding?.relayModeTv?.isSelected = false
        binding?.helpModeTv?.isSelected = false

        selectedGames.clear()
        adapter?.notifyDataSetChanged()

        // Only the games key is cleared here. The room-mode key stays in the cache until
        // confirmSelection rewrites it.
        CacheMemoryStaticUtils.remove("multi_choose_game")
        binding?.rlInsertPictureEmpty?.visibility = View.VISIBLE
    }

    private fun onGameItemRemoved(adapter: GBCfgChooseAdapter, recyclerView: RecyclerView, tAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is the adapter position. The list is shared with the adapter, so the notify
        // call must follow the removal.
        selectedGames.removeAt(position)
        adapter?.notifyDataSetChanged()

        (recyclerView.context as BaseActivity).runOnUiThread {
            showEmptyView(recyclerView)
        }
    }

    /**
     * 图片容量未达到 5 则显示加号
     */
    private fun showEmptyView(recyclerView: RecyclerView) {
        // The limit of 5 matches the 1..5 range that confirmSelection accepts.
        if (selectedGames.size < 5) {
            (recyclerView.context as BaseActivity).findViewById<RelativeLayout>(R.id.rl_insert_picture_empty).visibility = View.VISIBLE
        }
    }

    private fun confirmSelection(view: View) {
        // If both modes are selected this gives "2,4", if only help mode is selected ",4", and if
        // neither is selected "", which removes the cached key.
        var roomModes = ""
        if (binding?.relayModeTv?.isSelected == true) roomModes += "2"
        if (binding?.helpModeTv?.isSelected == true) roomModes += ",4"

        if (TextUtils.isEmpty(roomModes)) {
            CacheMemoryStaticUtils.remove("multi_choose_room_mode")
        } else {
            CacheMemoryStaticUtils.put("multi_choose_room_mode", roomModes)
        }

        // Only a selection of 1 to 5 games goes to CacheMemoryStaticUtils.put. Zero games, or more than 5, go to CacheMemoryStaticUtils.remove
        // instead.
        if (selectedGames.size in 1..5) {
            CacheMemoryStaticUtils.put("multi_choose_game", selectedGames)
        } else {
            CacheMemoryStaticUtils.remove("multi_choose_game")
        }

        // 通知 RelayRoomFragment 刷新
        EventBus.getDefault().post(RefreshUIEvent(RelayRoomFragment::class.java, 4370))
        dismiss()
    }

    private fun restoreSettings() {
        // Modes are restored by substring checks, so "2,4" selects both views and ",4" selects
        // only helpModeTv.
        val roomModes = CacheMemoryStaticUtils.get("multi_choose_room_mode") as String?
        val games = CacheMemoryStaticUtils.get("multi_choose_game") as ArrayList<*>?

        if (!TextUtils.isEmpty(roomModes)) {
            binding?.relayModeTv?.isSelected = roomModes!!.contains("2")
            binding?.helpModeTv?.isSelected = roomModes!!.contains("4")
        }
        if (games != null) refreshGameList()
    }


    fun refreshGameList() {
        // Precondition: "multi_choose_game" must be in the cache, or the !! throws.
        // restoreSettings checks for it before calling this method.
        selectedGames = (CacheMemoryStaticUtils.get("multi_choose_game") as ArrayList<DataBean>?)!!
        if (selectedGames.size == 0) binding?.rlInsertPictureEmpty?.visibility = View.VISIBLE
        adapter?.setNewInstance(selectedGames)
        adapter?.notifyDataSetChanged()
        // With 5 or more games the placeholder is hidden. With 1 to 4 games its visibility is left
        // as it was.
        if (selectedGames.size >= 5) binding?.rlInsertPictureEmpty?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        dismiss()
    }

}
