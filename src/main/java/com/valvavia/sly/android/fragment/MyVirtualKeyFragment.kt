/*
 * Lists one game's virtual key layouts inside a GameToolPopup, so the user can pick the active
 * layout or add one. The game id, the active config id and handle support arrive as arguments from
 * newInstance. initView requests the key list and the recommendations for that game, and
 * showKeyList and showRecommendation fill the views from those responses. Every choice goes to the
 * popup's click listener.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyKeyListAdapter
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.databinding.FragmentMyVirtualKeyBinding
import com.valvavia.sly.android.dialog.GameToolPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.MiniGameTracker

class MyVirtualKeyFragment : VbBaseFragment<FragmentMyVirtualKeyBinding>() {
    /**
     * The owner must set this; while it is null, selections, additions and the more label have no
     * effect.
     */
    var toolPopup: GameToolPopup? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) =
        FragmentMyVirtualKeyBinding.inflate(
            inflater,
            container,
            attachToParent
        )

    /**
     * Null data leaves the list unchanged. Two rows that did not come from the server are
     * appended: id -1 (type 1, keyboard and mouse) every time, and id -2 (type 2, handle) only
     * when ARG_SUPPORT_HANDLE is true. A server list of 3 therefore becomes 4 or 5 rows.
     */
    fun showKeyList(body: ResponseItem<List<VbBean>?>?) {
        val dataList = body?.data
        if (dataList != null) {
            val mutableList: MutableList<VbBean> = dataList.toMutableList()
            mutableList.add(
                VbBean(
                    -1,
                    type = 1,
                    name = resources.getString(R.string.app_keyboard_mouse)
                )
            )
            if (arguments?.getBoolean(ARG_SUPPORT_HANDLE) == true) {
                mutableList.add(
                    VbBean(
                        -2,
                        type = 2,
                        name = resources.getString(R.string.app_handle)
                    )
                )
            }
            val adapter = MyKeyListAdapter(R.layout.item_my_key_view, mutableList)
            adapter.addChildClickViewIds(R.id.item_set_fl)
            // Tapping the row that is already selected does not notify the listener again, but the
            // tracking click is sent on every tap.
            adapter.setOnItemClickListener { _, _, position ->
                if (adapter.lastPosition != position) {
                    adapter.lastPosition = position
                    adapter.notifyDataSetChanged()
                    val item = adapter.data[position]
                    toolPopup?.mOnGameToolClickListener?.onVbSelected(item)
                }
                MiniGameTracker.trackClick(
                    activity,
                    null,
                    "按键分享",
                    "按键",
                    ""
                )
            }
            // item_set_fl is the only registered child view; a tap on it adds that row's layout
            // and closes the popup.
            adapter.setOnItemChildClickListener { _, _, position ->
                val item = adapter.data[position]
                toolPopup?.mOnGameToolClickListener?.onVbAdded(item)
                toolPopup?.dismiss()
            }
            binding?.rvGames?.adapter = adapter
            // getLong returns 0 when the key is absent, so with no active id any bean whose
            // configId is 0 gets highlighted. If several beans match, the last one wins.
            arguments?.getLong(ARG_CONFIG_ID)?.let { activeId ->
                mutableList.forEachIndexed { index, bean ->
                    if (bean.configId == activeId) {
                        adapter.lastPosition = index
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun showRecommendation(body: ResponseItem<List<RecommendShareVk>?>?) {
        // This is the only place the label changes visibility; nothing hides it again.
        if (!body?.data.isNullOrEmpty()) {
            binding?.labelMore?.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        binding?.rvGames?.layoutManager =
            LinearLayoutManager(context)
        binding?.rvGames?.setHasFixedSize(true)
        // If no game id was stored, getLong returns 0 and both requests are sent for game 0.
        arguments?.getLong(ARG_GAME_ID)?.let { gameId ->
            HttpUtil.requestSelectVk(this, gameId)
            HttpUtil.requestVirtualKeyList(this, gameId)
        }
    }

    override fun initData() {
        binding?.labelMore?.setOnClickListener {
            val gameId = arguments?.getLong(ARG_GAME_ID)
            if (gameId != null) {
                toolPopup?.mOnGameToolClickListener?.onGameSelected(gameId)
                toolPopup?.dismiss()
            }
        }
    }

    companion object {
        const val ARG_GAME_ID = "game_id"
        const val ARG_CONFIG_ID = "config_id"
        const val ARG_SUPPORT_HANDLE = "support_handle"
        /**
         * A null activeId leaves ARG_CONFIG_ID unset, and showKeyList then reads it as 0.
         */
        fun newInstance(gameId: Long, activeId: Long?, supportHandle: Boolean) =
            MyVirtualKeyFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_GAME_ID, gameId)
                    activeId?.let {
                        putLong(ARG_CONFIG_ID, it)
                    }
                    putBoolean(ARG_SUPPORT_HANDLE, supportHandle)
                }
            }
    }
}
