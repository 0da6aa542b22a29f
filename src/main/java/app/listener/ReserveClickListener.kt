package app.listener

import com.valvavia.sly.android.bean.NewGameReserveBean

/** A tap on a game to reserve: on the item, or on its reserve button. */
interface ReserveClickListener {
    fun onItemClick(dataBean: NewGameReserveBean.ReserveBean) {}
    fun onReserveClick(dataBean: NewGameReserveBean.ReserveBean) {}
}
