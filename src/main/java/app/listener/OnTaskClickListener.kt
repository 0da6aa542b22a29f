package app.listener

import com.valvavia.sly.android.bean.SignPlanListBean

/** Told which sign-in task was clicked. */
interface OnTaskClickListener {
    fun invoke(dataBean: SignPlanListBean.Tasks, taskName: String?)
}
