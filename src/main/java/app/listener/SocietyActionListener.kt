package app.listener

import android.view.View
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean

/** The clicks on a society recruiting post; each implementer overrides the ones it handles. */
interface SocietyActionListener {
    fun onViewClick(v: View?) {}
    fun onSocietyClick(bean: SocietyRecruitsListBean.RecruitsRows.SocietyBean?) {}
    fun onApplyClick(bean: SocietyRecruitsListBean.RecruitsRows.SocietyBean?) {}
    fun onMoreClick(rows: SocietyRecruitsListBean.RecruitsRows?, view: View?) {}
}
