package com.valvavia.sly.android.listener

import android.view.View
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean

/** The clicks on the society square's recruit list: a society, or a view of a recruit row. */
interface RecruitActionListener {
    fun onSocietyClick(society: SocietyRecruitsListBean.RecruitsRows.SocietyBean?)

    fun onItemViewClick(rows: SocietyRecruitsListBean.RecruitsRows?, v: View?)

    /** The row's "more" button, told as a click on that view of the row. */
    fun onMoreClick(rows: SocietyRecruitsListBean.RecruitsRows?, v: View?) = onItemViewClick(rows, v)
}
