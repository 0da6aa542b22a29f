/*
 * Shows a game's guides as a two-level list of groups, each with its own nested list. initView
 * sets up the RecyclerView and calls loadGuides, which passes this fragment and the game id to
 * HttpUtil.getGameGuides. bindGuides takes a guide response and builds the group list. When a
 * cached start tip exists, a local tip group goes first. It then installs a GameGuideGroupAdapter
 * whose row clicks run toggleExpand. Instances should come from createFragment so that the game id
 * argument is present.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameGuideGroupAdapter
import com.valvavia.sly.android.bean.GameGuideBean
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.databinding.FragmentGameGuideBinding
import com.valvavia.sly.android.dialog.GameToolPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class GameGuideFragment : VbBaseFragment<FragmentGameGuideBinding>() {
    var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    var gameToolPopup: GameToolPopup? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentGameGuideBinding = FragmentGameGuideBinding.inflate(
        inflater,
        container,
        attachToParent

    )


    /**
     * If arguments is null, no request is made; if the key is missing, getLong returns 0 and that
     * id is sent.
     */
    fun loadGuides() {
        arguments?.let {
            val gameId: Long = it.getLong(ARG_GAME_ID)
            HttpUtil.getGameGuides(this, gameId)
        }
    }

    /**
     * Server entries arrive flat and in order: type 1 opens a group and type 2 joins the latest
     * group, e.g. types [1,2,2,1,2] give two groups with two and one children. Type 2 entries seen
     * while pos is -1 are dropped, and other types are skipped. A null item or null data leaves
     * only the tip group, or no groups so the empty view shows.
     */
    fun bindGuides(item: ResponseItem<List<GameGuideBean>>?) {
        try {
            val guides: ArrayList<GameGuideBean> = ArrayList()
            val startTip = CacheMemoryStaticUtils.get("game_start_tip") as GameStartTipBean?
            // index of the last group entry; child entries are attached to it
            var pos = -1;
            // The tip group goes in at index 0 only when tip or tutorial text is non-empty, so pos
            // becomes 0 and server groups follow it.
            if (startTip != null && (!TextUtils.isEmpty(startTip.tip) || !TextUtils.isEmpty(startTip.gameTutorial))) {
                guides.add(GameGuideBean(0, "系统提示", 1))
                pos++;
                if (guides[0].childData == null) {
                    guides[0].childData = ArrayList<GameGuideBean>()
                }
                if (!TextUtils.isEmpty(startTip.tip)) {
                    // Local child entries use ids -1 and -2 with types 257 and 258.
                    guides[pos].childData?.add(
                        GameGuideBean(
                            -1,
                            "温馨提示",
                            257
                        )
                    )
                }
                if (!TextUtils.isEmpty(startTip.gameTutorial)) {
                    guides[pos].childData?.add(
                        GameGuideBean(
                            -2,
                            "游戏教程",
                            258
                        )
                    )
                }
            }
            item?.data?.let {
                for (bean in it) {
                    if (bean.type == 1) {
                        guides.add(bean)
                        pos++
                    } else if (bean.type == 2 && pos > -1) {
                        if (guides[pos].childData == null) {
                            guides[pos].childData = ArrayList<GameGuideBean>()
                        }
                        guides[pos].childData?.add(bean)
                    }
                }
            }

            // mOnItemClickListener is read here, so it must be set before bindGuides runs to reach
            // the adapter.
            val adapter = GameGuideGroupAdapter(R.layout.item_game_guide_group, guides, mOnItemClickListener)
            adapter.setOnItemClickListener { adapter, view, position -> toggleExpand(adapter, view, position) }
            val emptyView: View = LayoutInflater.from(context).inflate(R.layout.empty_view_v4, null)
            (emptyView.findViewById<View>(R.id.empty_message) as TextView).text = "该游戏暂无攻略"
            adapter.setEmptyView(emptyView)
            binding?.recyclerView?.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val ARG_GAME_ID = "game_id"
        fun createFragment(gameId: Long): GameGuideFragment {
            val fragment = GameGuideFragment()
            val data = Bundle()
            data.putLong(ARG_GAME_ID, gameId)
            fragment.arguments = data
            return fragment
        }

         /**
          * Expanded state is read from the row's nested list visibility, not from the data; each
          * click flips that visibility and swaps the arrow icon.
          */
         fun toggleExpand(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            val expandImg = view.findViewById<ImageView>(R.id.expand_img)
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE)
                expandImg.setImageResource(R.drawable.gm_arrow_down)
            } else {
                recyclerView.setVisibility(View.VISIBLE)
                expandImg.setImageResource(R.drawable.gm_arrow_up)
            }
        }
    }

    override fun initView() {
        // The layout manager is set before loadGuides, so the adapter installed later by
        // bindGuides has one.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setHasFixedSize(true)
            loadGuides()

    }
}
