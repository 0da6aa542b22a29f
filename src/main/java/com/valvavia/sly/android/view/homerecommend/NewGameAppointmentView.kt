/*
 * Shows a horizontal row of new games that can be reserved, with a title button that opens the
 * full reserve list. initData shows the placeholder, wires the title and sends the first list
 * request. bindReserves then either fills the row or hides the view. Each reserve button checks
 * for a stored token: without one it shows a login popup, and with one it sends a reserve request
 * for that game's id. refresh asks for the list again and shows the booked-success popup.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.IndexNewGameReserveActivity
import com.valvavia.sly.android.adapter.HomeNewGameReserveAdapter
import com.valvavia.sly.android.bean.NewGameReserveBean
import com.valvavia.sly.android.databinding.NewGameAppointmentViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ReserveClickListener
import app.listener.ViewClickListener

class NewGameAppointmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<NewGameAppointmentViewBinding>(context, attrs){


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean): NewGameAppointmentViewBinding{
        return NewGameAppointmentViewBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * An empty list does not return early, unlike MemberAreaView. It skips the adapter setup and
     * falls through to the size check, which hides the view.
     */
    fun bindReserves(gameBeans: ResponseItem<NewGameReserveBean>?) {
        if (gameBeans != null) {
            val newGameReserveBean = gameBeans.data
            if (newGameReserveBean != null) {
                val reserveBeans: List<NewGameReserveBean.ReserveBean>? = newGameReserveBean.rows
                if (!reserveBeans.isNullOrEmpty()) {
                    removePlaceHolder()
                    with(viewBinding?.recyclerView) {
                        this?.apply {
                            setHasFixedSize(true)
                            isNestedScrollingEnabled = false
                            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            // 1.create data + adapter
                            val adapter = HomeNewGameReserveAdapter(R.layout.item_new_game_reserve_view, reserveBeans)
                            // 2.bind event
                            adapter.setOnItemClickListener { adapter, view, position ->
                                onReserveItemClick(adapter, view, position)
                            }
                            // This runs for the reserve button inside an item, separate from the
                            // whole-item click. The click report below is sent in every case, even
                            // when only the login popup was shown.
                            adapter.setOnMyClickListener(object : ReserveClickListener {
                                override fun onReserveClick(dataBean: NewGameReserveBean.ReserveBean) {
                                    // 先判断是否登录。
                                    if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                                        // If the top activity is neither of these types, nothing
                                        // is shown and no request is sent.
                                        ActivityUtils.getTopActivity()?.let { top ->
                                            when(top) {
                                                is BaseStartGameActivity -> {
                                                    top.showLoginPopup()
                                                }
                                                is BaseActivity -> {
                                                    top.showLoginPopup()
                                                }
                                            }
                                        }
                                    } else {
                                        // Reached only when the token is non-empty.
                                        HttpUtil.requestReserve(this@NewGameAppointmentView, dataBean.id)
                                    }

                                    // 点击统计
                                    AppUtil.reportDsspClick(
                                        ActivityUtils.getTopActivity(),
                                        "game_reserve_" + this@NewGameAppointmentView.viewBinding?.moreTv?.text,
                                         dataBean.id.toString(),
                                        this@NewGameAppointmentView.statisticsCategory
                                    )
                                }

                            })
                            this.adapter = adapter
                        }
                    }

                }
            }
        }

        // A null response, null data or null rows count as 0 and hide the view. For example, 6
        // rows make it VISIBLE.
        val size = gameBeans?.data?.rows?.size ?: 0
        if (size <= 0) {
            this@NewGameAppointmentView.visibility = View.GONE
        } else {
            this@NewGameAppointmentView.visibility = View.VISIBLE
        }
    }

    /**
     * The top activity must be a BaseActivity, because the cast has no type check. With no top
     * activity, only the request is sent.
     */
    fun refresh() {
        requestReserves()
        ActivityUtils.getTopActivity()?.let {
            (it as BaseActivity).showBookedSuccessPopup()
        }
    }

    /**
     * The position indexes the HomeNewGameReserveAdapter's data. Unlike the reserve button, this
     * click sends no report.
     */
    private fun onReserveItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ActivityUtils.getTopActivity()?.let {
            val gameId = (adapter as HomeNewGameReserveAdapter).data[position].id
            GameDetailActivity.start(it, gameId)
        }
    }

    /**
     * Unlike MemberAreaView, this view requests its own data as soon as initData runs.
     */
    override fun initData() {
        showPlaceHolder()
        viewBinding?.moreTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                ActivityUtils.getTopActivity()?.let {
                    // The report label is "game_reserve_" followed by the title, e.g.
                    // "game_reserve_More".
                    IndexNewGameReserveActivity.start(it)
                    AppUtil.reportDsspEvent(
                        this@NewGameAppointmentView.statisticsCategory,
                        "game_reserve_" + this@NewGameAppointmentView.viewBinding?.moreTv?.text, "")
                }

            }

        })
        requestReserves()
    }

    /**
     * initData and refresh both come through here, with the same fixed arguments 1 and 6 each
     * time.
     */
    fun requestReserves() {
        HttpUtil.requestNewGameReserves(this, 1, 6)
    }

    /**
     * This text also forms part of the "game_reserve_" labels.
     */
    fun setTitle(string: String?) {
        viewBinding?.moreTv?.text = string
    }

}
