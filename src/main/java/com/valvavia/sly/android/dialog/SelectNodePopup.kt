/*
 * Centered dialog for picking one game server node from nodelist, with OK and Cancel buttons. When
 * it is created, a background thread pings every node with status 1 and a non-empty pingIp, writes
 * each positive delay into that node's bean, and redraws the list on the UI thread. Tapping a node
 * toggles its bCheck flag and clears the others. OK reads those same bean objects to find the
 * chosen id. Back press and outside touches do not close the dialog.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SelectNodeAdapter
import com.valvavia.sly.android.bean.NodeBean
import com.valvavia.sly.android.util.PingUtil
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import java.util.concurrent.Executors

class SelectNodePopup(
	context: Context,
	private val nodelist: MutableList<NodeBean>
) : BaseCenterPopupView(context, false), View.OnClickListener {

	private var onMyClickListener: ClickListener? = null

	override fun getImplLayoutId(): Int {
		return R.layout.dialog_select_node
	}

	override fun getMaxWidth(): Int {
		return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
	}

	private fun onNodeItemClick(
		nodeAdapter: SelectNodeAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
	) {
		// Rows whose status is not 1 ignore taps. For example, if A is checked and B is tapped, A
		// is cleared and B is checked; tapping B again leaves nothing checked.
		if (view.id == R.id.ll_select_node_main && nodeAdapter.data[position].status == 1) {
			if (!nodeAdapter.data[position].bCheck) {
				for (nodeBean in nodeAdapter.data) {
					nodeBean.bCheck = false
				}
				nodeAdapter.data[position].bCheck = true
			} else {
				nodeAdapter.data[position].bCheck = false
			}
			// A full refresh is used because up to two rows change at once.
			nodeAdapter.notifyDataSetChanged()
		}
	}

	private fun pingAllNodes() {
		for (nodeForGameBean in nodelist) {
			if (nodeForGameBean.status == 1 && !TextUtils.isEmpty(nodeForGameBean.pingIp)) {
				// Each eligible node gets its own PingUtil, and its result comes back through the
				// callback.
				PingUtil(
					{ pingDelay ->
						onPingResult(
							nodeForGameBean,
							pingDelay
						)
					}, 1
				).ping(nodeForGameBean.pingIp, false)
			}
		}
	}

	private fun onPingResult(nodeForGameBean: NodeBean, pingDelay: Double) {
		// A delay of zero or less is ignored, so the node keeps its earlier pingDelay and no
		// redraw happens.
		if (pingDelay > 0) {
			// The value is truncated, so 35.8 becomes 35.
			nodeForGameBean.pingDelay = pingDelay.toInt()
			(context as Activity).runOnUiThread {
				refreshNodeList()
			}
		}
	}

	private fun refreshNodeList() {
		val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
		// If the list has no adapter yet, nothing is redrawn, but the delay is already stored in
		// the bean and appears once the adapter binds.
		recyclerView?.let {
			val adapter = it.adapter
			adapter?.notifyDataSetChanged()
		}
	}

	override fun onCreate() {
		super.onCreate()

		// Pinging starts before the adapter is attached, so early results depend on the null-safe
		// refresh above.
		startPinging()

		findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
		findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)

		val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
		recyclerView.layoutManager = LinearLayoutManager(context)
		val nodeAdapter = SelectNodeAdapter(R.layout.item_select_node, nodelist)
		nodeAdapter.addChildClickViewIds(R.id.ll_select_node_main)
		nodeAdapter.setOnItemChildClickListener { adapter, view, position ->
			onNodeItemClick(nodeAdapter, adapter, view, position)
		}
		recyclerView.adapter = nodeAdapter
	}

	private fun startPinging() {
		// An empty node list skips creating a thread.
		if (nodelist.size <= 0) return
		val executor = Executors.newSingleThreadExecutor()
		executor.execute {
			pingAllNodes()
		}
		// shutdown lets the one submitted pass finish, and the thread ends after it.
		executor.shutdown()
	}

	/**
	 * OK with nothing checked shows a toast and returns without notifying or dismissing. Otherwise
	 * the checked id is passed to CacheMemoryStaticUtils.put, then any button notifies the listener and closes.
	 */
	override fun onClick(v: View?) {
		if (v != null) {
			if (v.id == R.id.btn_ok) {
				var id = 0L
				var checkStatus = false
				// If several beans were checked, the last one would win, but the toggle logic
				// keeps at most one checked.
				for (nodeBean in nodelist) {
					if (nodeBean.bCheck) {
						checkStatus = true
						id = nodeBean.id
					}
				}
				if (!checkStatus) {
					ToastHelper.showUnusualTip("请选择游戏区服")
					return
				}
				// The chosen id is stored under this key in the in-memory cache for later readers.
				CacheMemoryStaticUtils.put("game_start_select_node_id", id)
			}
		}
		// Cancel also reaches the listener, which tells the buttons apart by view id.
		onMyClickListener?.onClick(v)
		dismiss()
	}

	fun setOnMyClickListener(onClickListener: ClickListener) {
		onMyClickListener = onClickListener
	}

	fun showPopup() {
		XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(this)
			.show()
	}
}
