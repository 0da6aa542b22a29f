/*
 * A dialog that lists game save files and lets the user pick one to load. The list is built once
 * in onCreate from the list given to the constructor; tapping an item's load area reports that
 * file's id and use value to the GameFileSelectListener and closes the dialog, while the close
 * icon reports onClose instead. The listener must be set before the user taps, or the choice is
 * dropped.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ArchiveAdapterOld
import com.valvavia.sly.android.sdk.bean.GameFileBean
import com.lxj.xpopup.XPopup

class ChangeGameFilePopup(context: Context, private val gameLoadData: List<GameFileBean>?) :
    CenterPopupView(context) {

    /**
     * Callbacks for the caller: onFileSelected for a chosen entry, onClose when the close icon is
     * tapped.
     */
    interface GameFileSelectListener {

        fun onFileSelected(id: Long, use: Int)

        fun onClose()
    }

    private var selectListener: GameFileSelectListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_change_game_file
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.change_game_file_popup_width)
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.change_game_file_popup_height)
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.close_img).setOnClickListener(object : ViewClickListener(){
            override fun onViewClick(view: View?) {
                selectListener?.onClose()
                dismiss()
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The list is copied into a mutable list for the adapter; a null list reaches the adapter
        // as null.
        val adapter = ArchiveAdapterOld(R.layout.gl_item_view, gameLoadData?.toMutableList())
        // Child clicks are reported only for the ids registered here, so the load area is
        // registered before the listener is attached.
        adapter.addChildClickViewIds(R.id.gl_load_layout)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.gl_load_layout) {
                // Reads the entry from the adapter's own data at the clicked position.
                selectListener?.onFileSelected(adapter.data[position].id, adapter.data[position].use)
                dismiss()
            }
        }
        recyclerView.adapter = adapter
    }

    fun setOnChangeGameFileClickListener(onClickListener: GameFileSelectListener) {
        selectListener = onClickListener
    }

    /**
     * Hides status and navigation bars and ignores back press and outside touches, so only the
     * close icon or a selection closes the dialog.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}
