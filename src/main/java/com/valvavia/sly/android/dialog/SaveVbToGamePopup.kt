/*
 * Shows a centered popup that lists game categories so the user can pick one, then reports the OK
 * or cancel tap to a caller-supplied listener. Tapping a row stores its position in the adapter's
 * lastPosition and redraws the list. OK is refused with a tip while lastPosition is -1; any other
 * click goes to the listener and then closes the popup. The caller reads the choice through
 * getSelectGame, which needs the adapter that onCreate builds.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SaveVbToGameAdapter
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup

class SaveVbToGamePopup(context: Context, private val gameList: List<Category>?) :
    CenterPopupView(context), View.OnClickListener {

    private var adapter: SaveVbToGameAdapter? = null

    private var clickListener: ClickListener? = null
    override fun onClick(v: View?) {
        // Only OK is guarded. Cancel always passes through, and -1 is the value this check treats
        // as no row picked.
        if (v?.id == R.id.btn_ok && adapter?.lastPosition == -1) {
            ToastHelper.showUnusualTip("请选择保存按键的游戏")
            return
        }
        // The listener receives the clicked view, so it tells OK from cancel by id. It runs before
        // dismiss, so it can still call getSelectGame.
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<View>(R.id.btn_ok).setOnClickListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The cast reuses the given list as a mutable list, and a null list is passed on as null.
        adapter = SaveVbToGameAdapter(R.layout.item_switch_game_view, gameList as MutableList<Category>?)
        adapter?.setOnItemClickListener { adapter, view, position ->
            this.adapter?.lastPosition = position
            // Rebinds every row, not just the tapped one, so both the old and the new choice can
            // redraw.
            this.adapter?.notifyDataSetChanged()
        }
        recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_save_vb_to_game
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.save_vb_to_game_popup_height)
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.save_vb_to_game_popup_width)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }

    fun showPopup() {
        // Back and outside taps are disabled, so only the two buttons can close the popup.
        XPopup.PopupBuilder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    fun getSelectGame(): Category? {
        // Returns null before onCreate because the adapter is still null. Reached from the OK
        // path, lastPosition is already a row index, because onClick stops OK at -1.
        return adapter?.data?.get(adapter?.lastPosition?:0)
    }

}
