/*
 * Bottom sheet that lists Category rows under an optional title. showPopup opens it with dragging
 * off and destroys it on dismiss. Tapping a row closes the sheet and passes that Category to the
 * callback given to setOnMyClickListener.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickCallback
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameOtherVersionAdapter
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.util.LoadingRequestListener

class GameOtherVersionsPopup(
    private val hostActivity: Activity,
    private val titleStr: String? = null,
    private val list: List<Category>
) : BottomPopupView(hostActivity), View.OnClickListener, LoadingRequestListener {

    private var clickCallback: ItemClickCallback<Category>? = null

    fun showPopup() {
        XPopup.Builder(hostActivity)
            .isLightStatusBar(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_other_versions
    }

    /**
     * Caps the sheet at 504dp, converted to pixels for the screen density.
     */
    override fun getMaxHeight(): Int {
        return SizeUtils.dp2px(504f)
    }

    override fun onCreate() {
        super.onCreate()
        // A null titleStr leaves the title blank.
        findViewById<TextView>(R.id.iv_title)?.text = titleStr
        val recyclerViewGuide = findViewById<RecyclerView>(R.id.iv_recyclerView)
        recyclerViewGuide?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            recyclerView.setHasFixedSize(true)
            // The adapter gets its own copy of list, while the click handler below reads the
            // original by position; both keep the same order.
            val adapter =
                GameOtherVersionAdapter(R.layout.item_view_game_other_version, list.toMutableList())
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                clickCallback?.let {
                    dismiss()
                    it.onItemClick(null, list[position])
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }

    fun setOnMyClickListener(onClickListener: ItemClickCallback<Category>) {
        clickCallback = onClickListener
    }
}
