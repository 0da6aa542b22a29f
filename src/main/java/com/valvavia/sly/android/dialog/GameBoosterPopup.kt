/*
 * Left-side drawer for picking an acceleration area and node. selectedBooster starts as the
 * booster passed in and changes only when a node row is tapped. The area list preselects the area
 * that holds it, and each area tap rebuilds the node list for that area. The close and booster
 * buttons go to the listener set by setOnMyClickListener, and the caller reads the choice back
 * through getCurrentBooster.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.AccNodeAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.AccAreaAdapter
import com.valvavia.sly.android.bean.GameBoosterBean
import com.valvavia.sly.android.util.ToastUtil

class GameBoosterPopup(
    activity: Activity,
    private val gameBoosterList: ArrayList<GameBoosterBean>,
    currentSelectedBooster: GameBoosterBean? = null
) : DrawerPopupView(activity), View.OnClickListener {

    private var clickListener: ClickListener? = null
    private var selectedBooster: GameBoosterBean? = currentSelectedBooster

    override fun onCreate() {
        super.onCreate()
        updateInfoViews()
        // gameBoosterList must not be empty, because with no match the index falls back to 0,
        // which is read below.
        val selectedAreaIndex = getSelectedAreaIndex()

        val areaRecyclerView = findViewById<RecyclerView>(R.id.area_rv)
        areaRecyclerView.layoutManager = LinearLayoutManager(areaRecyclerView.context)
        val areaAdapter = AccAreaAdapter(
            R.layout.item_zone_server_view,
            gameBoosterList,
            selectedAreaIndex
        )
        // Tapping an area leaves selectedBooster unchanged. It only swaps the node list, whose
        // preselected row is the node that matches selectedBooster, or no row when that area
        // doesn't hold it.
        areaAdapter.setOnItemClickListener { _, _, position ->
            areaAdapter.selectPosition = position
            setupNodeList(areaAdapter.data[position].nodeList)
            areaAdapter.notifyDataSetChanged()
        }
        areaRecyclerView.adapter = areaAdapter
        val nodeList = gameBoosterList[selectedAreaIndex].nodeList
        setupNodeList(nodeList)

        findViewById<TextView>(R.id.close_booster_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.booster_btn).setOnClickListener(this)
    }

    /**
     * Returns the first area whose areaId equals the selected booster's, or 0 when none matches.
     */
    private fun getSelectedAreaIndex(): Int {
        for (i in gameBoosterList.indices) {
            if (selectedBooster?.areaId == gameBoosterList[i].areaId) {
                return i
            }
        }
        return 0
    }

    /**
     * Needs setupNodeList to have run, since it casts the node list's adapter. A row must be
     * highlighted in the node list now shown. After switching to an area that lacks the current
     * node, this shows a toast and returns null, even though selectedBooster still holds the
     * earlier node.
     */
    fun getCurrentBooster(): GameBoosterBean? {
        val nodeRecyclerView = findViewById<RecyclerView>(R.id.node_rv)
        val nodeAdapter = nodeRecyclerView.adapter as AccNodeAdapter
        if (nodeAdapter.selectedPosition == -1) {
            ToastUtil.showUnusualTip("请选择游戏线路")
            return null
        }
        return selectedBooster
    }

    // 返回当前选中节点在列表中的位置，未找到时为 -1
    fun findSelectedNodeIndex(nodeList: List<GameBoosterBean>?): Int {
        // A node matches only when both areaId and nodeId equal the selected booster's. For
        // example, selected (area 3, node 7) in [(3,5),(3,7)] gives 1, and a null list gives -1.
        nodeList?.forEachIndexed { index, nodeItem ->
            if (selectedBooster?.areaId == nodeItem.areaId
                && selectedBooster?.nodeId == nodeItem.nodeId
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Reflects selectedBooster at the time of the call. Node taps don't call it, so these texts
     * change only when it is called again.
     */
    fun updateInfoViews() {
        val infoTv = findViewById<TextView>(R.id.info_tv)
        val boosterInfoTv = findViewById<TextView>(R.id.game_booster_tv)
        val closeBoosterTv = findViewById<TextView>(R.id.close_booster_tv)
        val boosterBtn = findViewById<TextView>(R.id.booster_btn)
        val messageTv = findViewById<TextView>(R.id.message_tv)
        if (selectedBooster == null) {
            infoTv.text = "游戏加速已关闭，可点击「一键加速」开启"
            boosterBtn.text = "一键加速"
            messageTv.text = "选择游戏区服和线路，点击「一键加速」可开启加速器"
            boosterInfoTv.visibility = View.GONE
            closeBoosterTv.visibility = View.GONE
        } else {
            infoTv.text = "当前节点："
            boosterBtn.text = "切换线路"
            boosterInfoTv.text = "${selectedBooster?.areaName} | ${selectedBooster?.nodeName}"
            messageTv.text = "选择游戏区服和线路，点击「切换线路」可切换加速器"
            boosterInfoTv.visibility = View.VISIBLE
            closeBoosterTv.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new adapter over a copy of the list on every call, so the previous area's row
     * selection is dropped.
     */
    fun setupNodeList(list: List<GameBoosterBean>?) {
        val nodeRecyclerView = findViewById<RecyclerView>(R.id.node_rv)
        nodeRecyclerView.layoutManager = LinearLayoutManager(nodeRecyclerView.context)
        val nodeAdapter = AccNodeAdapter(
            R.layout.item_server_detail_view, list?.toMutableList(),
            findSelectedNodeIndex(list)
        )
        nodeAdapter.setOnItemClickListener { _, _, position ->
            nodeAdapter.selectedPosition = position
            selectedBooster = nodeAdapter.data[position]
            nodeAdapter.notifyDataSetChanged()
        }
        nodeRecyclerView.adapter = nodeAdapter
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    fun showPopup() {
        val popup = XPopup.Builder(activity)
            .popupPosition(PopupPosition.Left)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .asCustom(this)
        popup.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_booster
    }

    /**
     * Clicks are forwarded without dismissing the drawer.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }
}
