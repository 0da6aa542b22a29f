/*
 * Bottom sheet that shows a game's name and its levels in a two-column grid, then hands the tapped
 * level to onLevelSelected and closes. The popup library inflates the layout from getImplLayoutId
 * and then calls onCreate, which runs initView and then bindListeners. Both reach their views
 * through lazy lookups, so neither may run before that inflation. gameLevels is given to the
 * adapter only in initView, so assigning the field later does not change what is shown.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SelectGameLevelAdapter
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.view.SpacingDecoration

@SuppressLint("ViewConstructor")
class SelectGameLevelPopup(
	context: Context, //游戏名
	var gameName: String, //游戏关卡列表
	var gameLevels: List<PartyGameLevelBean>, //点击返回的信息
	var onLevelSelected: (levelInfo: PartyGameLevelBean) -> Unit
) : BottomPopupView(context) {

	/**
	 * Resolved on first access through findViewById, so the first use must come after the layout
	 * is inflated.
	 */
	private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
	private val tvGameName by lazy { findViewById<TextView>(R.id.tv_game_name) }
	private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

	private val mAdapter by lazy { SelectGameLevelAdapter() }


	private fun onBackClick(view: View) {
		dismiss()
	}


	private fun onLevelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// The position comes from the adapter's click, so getItem returns the bean drawn in that
		// row; the callback runs before the sheet closes.
		onLevelSelected(mAdapter.getItem(position))
		dismiss()
	}

	fun initView() {
		tvGameName.text = gameName

		// Two columns: level 0 goes on the left and level 1 on the right, and the list wraps every
		// two items.
		recyclerView.layoutManager = GridLayoutManager(context, 2)
		recyclerView.addItemDecoration(
			SpacingDecoration(
				SizeUtils.dp2px(12f), SizeUtils.dp2px(12f), false
			)
		)
		mAdapter.setList(gameLevels)
		recyclerView.adapter = mAdapter
	}

	fun bindListeners() {
		ivBack.setOnClickListener { view -> onBackClick(view) }
		mAdapter.setOnItemClickListener { adapter, view, position ->
			onLevelItemClick(adapter, view, position)
		}
	}

	override fun getImplLayoutId(): Int {
		return R.layout.popup_select_game_level
	}

	/**
	 * Caps the sheet at 560dp; a longer level list has to scroll inside the grid.
	 */
	override fun getMaxHeight(): Int {
		return SizeUtils.dp2px(560f)
	}

	override fun onCreate() {
		super.onCreate()
		initView()
		bindListeners()
	}
}
