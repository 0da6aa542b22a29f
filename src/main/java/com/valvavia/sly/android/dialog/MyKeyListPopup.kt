/*
 * Shows a centered list of key configurations and lets the user pick one, open one's settings, or
 * press add or close. onCreate copies the caller's list and appends built-in entries. It then
 * wires adapter callbacks and highlights the row whose configId matches the constructor argument.
 * Selection and settings clicks go to KeyItemListener; add and close clicks go to ClickListener. A
 * settings click, add or close also dismisses the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyKeyListAdapter
import com.valvavia.sly.android.sdk.bean.VbBean
import com.lxj.xpopup.XPopup

/**
 * data is copied in onCreate before the built-in entries are appended, so the caller's list is
 * never changed. configId chooses the row that starts highlighted, and supportHandle decides
 * whether the second built-in entry is added.
 */
class MyKeyListPopup(
    context: Context,
    val data: MutableList<VbBean>,
    val configId: Long? = null,
    val supportHandle: Boolean = false
) : CenterPopupView(
    context
), View.OnClickListener {

    private var itemClickListener: KeyItemListener? = null
    private var myClickListener: ClickListener? = null

    /**
     * Shared by add_key_tv and close_img. Either one forwards the view to myClickListener, if one
     * is set, and then dismisses, so the popup closes even when no listener was registered.
     */
    override fun onClick(v: View?) {
        myClickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.add_key_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_img).setOnClickListener(this)

        // Built-in entries: keyboard/mouse always, handle only when supported
        val newData = data.toMutableList()
        // Built-in entries carry negative configIds (-1 keyboard/mouse, -2 handle). For example,
        // configId -1 preselects the keyboard/mouse row. configId -2 with supportHandle false
        // matches no row, so the preselect loop sets no position.
        newData.add(
            VbBean(
                configId = -1,
                type = 1,
                name = resources.getString(R.string.app_keyboard_mouse)
            )
        )
        if (supportHandle) {
            newData.add(
                VbBean(
                    configId = -2,
                    type = 2,
                    name = resources.getString(R.string.app_handle)
                )
            )
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = MyKeyListAdapter(R.layout.item_my_key_view, newData)
        adapter.addChildClickViewIds(R.id.item_set_fl)
        // Tapping the row that is already highlighted does nothing. Tapping any other row moves
        // lastPosition, redraws every row so the old highlight clears, and reports the bean.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.lastPosition != position) {
                adapter.lastPosition = position
                adapter.notifyDataSetChanged()
                val vbBean: VbBean = adapter.data[position] as VbBean
                itemClickListener?.onItemSelected(vbBean)
            }
        }
        // Fires only for item_set_fl, the id registered just above. It reports the bean and then
        // closes the popup, unlike a plain row tap.
        adapter.setOnItemChildClickListener { _, _, position ->
            val vbBean: VbBean = adapter.data[position] as VbBean
            itemClickListener?.onItemChildClicked(vbBean)
            dismiss()
        }
        // Preselect the entry matching the current config
        configId?.apply {
            val configId: Long = this
            // The loop does not break on a match, so if several entries share the configId, the
            // last one stays highlighted. It runs before the adapter is attached, so the highlight
            // is already set when the list first draws.
            for ((index: Int, item: Any) in adapter.data.withIndex()) {
                if ((item as VbBean).configId == configId) {
                    adapter.lastPosition = index
                    adapter.notifyDataSetChanged()
                }
            }
        }
        recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_my_key_list;
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_my_key_list_width)
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_my_key_list_height)
    }

    /**
     * Both listeners are optional. Until one is set, row taps still move the highlight and button
     * taps still dismiss, but nothing is reported.
     */
    fun setOnItemClickListener(onItemClickListener: KeyItemListener) {
        this.itemClickListener = onItemClickListener
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.myClickListener = onClickListener
    }

    /**
     * Touching outside the popup and pressing back are both disabled. The popup closes only
     * through the add or close button or a row's settings view.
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

    interface KeyItemListener {
        fun onItemSelected(vbBean: VbBean)
        fun onItemChildClicked(vbBean: VbBean)
    }
}
