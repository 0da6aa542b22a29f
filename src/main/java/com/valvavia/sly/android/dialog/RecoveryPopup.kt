/*
 * Deprecated centered dialog where the user picks players from a horizontal list of GameControl
 * items and confirms with their user ids. onCreate shows or hides the title, message and both
 * buttons depending on whether their text is empty, and binds GameControlAdapter with isMultiple
 * and roomModel. Tapping ok collects the userId of each selected item, joins them with commas and
 * passes the string to OnRecoveryControlListener.onConfirm before dismissing. With nothing
 * selected it shows a toast and stays open. Cancel only dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameControlAdapter
import com.valvavia.sly.android.bean.GameControl

import com.valvavia.sly.android.util.ToastUtil

@Deprecated("use RoomControlSwitchPopup")
class RecoveryPopup(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val cancelText: String?,
    private val okText: String?,
    private val gameControls: List<GameControl>?,
    private val isMultiple: Boolean = true,
    private val roomModel: Int? = null
) : CenterPopupView(context) {

    /**
     * Set through setOnRecoveryGameControlListener; when it is null, confirming still dismisses
     * but reports nothing.
     */
    private var listener: OnRecoveryControlListener? = null

    interface OnRecoveryControlListener {
        // 确认触发游戏恢复操作
        fun onConfirm(userIds: String)
    }

    fun setOnRecoveryGameControlListener(onClickListener: OnRecoveryControlListener) {
        this.listener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_recovery_view
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onCreate() {
        super.onCreate()

        val titleTv = findViewById<TextView>(com.valvavia.iyoucloud.R.id.title_tv)
        val messageTv = findViewById<TextView>(com.valvavia.iyoucloud.R.id.message_tv)
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        val okTv = findViewById<TextView>(R.id.ok_tv)
        val recyclerView = findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)

        if (TextUtils.isEmpty(title)) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
        }

        if (TextUtils.isEmpty(message)) {
            messageTv.visibility = View.GONE
        } else {
            messageTv.visibility = View.VISIBLE
            messageTv.text = message
        }

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 只有一个时默认选中
        if ((gameControls != null) && (gameControls.size == 1)) {
            gameControls[0].isSelected = true
        }

        val gameControlAdapter = GameControlAdapter(R.layout.recovery_gp_item_view, gameControls?.toMutableList(), isMultiple, roomModel)
        gameControlAdapter. setOnItemClickListener { _, _, position ->
            if (gameControlAdapter.data.size == 1 && isMultiple){
                return@setOnItemClickListener
            }
            gameControlAdapter.selectPosition(position)
        }
        recyclerView.adapter = gameControlAdapter

        if (TextUtils.isEmpty(cancelText)) {
            cancelTv.visibility = View.GONE
        } else {
            cancelTv.visibility = View.VISIBLE
            cancelTv.text = cancelText
        }

        if (TextUtils.isEmpty(okText)) {
            okTv.visibility = View.GONE
        } else {
            okTv.visibility = View.VISIBLE
            okTv.text = okText
        }

        cancelTv.setOnClickListener { dismiss() }
        okTv.setOnClickListener {
            // Reads the adapter's data, not gameControls, so selections made by taps count. For
            // example, selected userIds 12 and 34 in adapter order give "12,34".
            val selectedList = ArrayList<Long>()
            for (gameControl in gameControlAdapter.data) {
                if (gameControl.isSelected) {
                    selectedList.add(gameControl.userId)
                }
            }
            // Happens when the list has several items and none has been selected, or when the list
            // is empty.
            if (selectedList.size == 0) {
                ToastUtil.show("请最少选中一个玩家")
                return@setOnClickListener
            }

            listener?.onConfirm(TextUtils.join(",", selectedList))
            dismiss()
        }
    }
}
