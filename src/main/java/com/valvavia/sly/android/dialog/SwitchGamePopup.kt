/*
 * Centered list dialog for picking a game category, with selectGameId passed to the adapter along
 * with gameList. The close icon dismisses the dialog. Tapping a row reports that row's Category to
 * the listener set through setOnSwitchGameClickListener and then dismisses. showPopup turns off
 * outside-touch and back dismissal, so only close or a selection ends it. Two dimension resources
 * cap the height and width.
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
import com.valvavia.sly.android.adapter.SwitchGameAdapter
import com.valvavia.sly.android.bean.Category
import com.lxj.xpopup.XPopup

/**
 * @Description 切换游戏分类弹窗
 */
class SwitchGamePopup(
    context: Context,
    private val gameList: List<Category>?,
    private val selectGameId: Int
) : CenterPopupView(context) {

    private var categoryListener: CategorySelectListener? = null

    override fun onCreate() {
        super.onCreate()
        val imgClose: ImageView = findViewById(R.id.close_img)
        imgClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })
        val rvGameList: RecyclerView = findViewById(R.id.recycler_view)
        with(rvGameList) {
            layoutManager = LinearLayoutManager(this@SwitchGamePopup.context)
            // The list is handed over as a mutable list. A null gameList stays null.
            val adapter = SwitchGameAdapter(
                R.layout.item_switch_game_view,
                gameList as MutableList<Category>?,
                selectGameId
            ).apply {
                // Reads the Category from the adapter's own data at the tapped position. If no
                // listener is set, the tap still dismisses.
                setOnItemClickListener { _, _, position ->
                    categoryListener?.onCategorySelected(data[position])
                    dismiss()
                }
            }
            setAdapter(adapter)
        }
    }

    fun setOnSwitchGameClickListener(onSwitchGameClickListener: CategorySelectListener) {
        this.categoryListener = onSwitchGameClickListener
    }

    fun showPopup() {
        val builder = XPopup.Builder(context)
        builder.dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_game
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.switch_game_popup_height)
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.switch_game_popup_width)
    }

    /**
     * Implemented by callers to receive the chosen category. It is called once per tapped row,
     * just before the dialog closes.
     */
    interface CategorySelectListener {
        /**
         * 切换游戏分类后的回调
         * @param selectedCategory 选中的游戏分类
         */
        fun onCategorySelected(selectedCategory: Category)
    }
}
