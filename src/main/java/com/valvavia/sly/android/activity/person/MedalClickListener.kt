package com.valvavia.sly.android.activity.person

import android.util.Log
import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.http.HttpUtil

class MedalClickListener(val bean: MedalBean, val activity: PersonMedalWallActivity) : ViewClickListener() {

    override fun onClick(view: View?) {
        val medalId = this.bean.id
        // A medal without an id cannot be requested, so the click is only logged.
        if (medalId == null) {
            Log.e(activity.simpleName2, "error on medalId")
            return
        }
        // 1 shl 1 gives 2, which has no medal-list bit, so the grid is not rebuilt from this
        // response. A medal without a kind is ignored.
        val kind = bean.kind ?: return
        HttpUtil.requestMedalItem(activity, medalId, kind, PersonMedalWallActivity.getTargetUserId(activity), PersonMedalWallActivity.REQUEST_MEDAL_LIST.shl(1))
    }
    // type 1=我查看自己的，勋章数量为1时  2=我查看别人的，勋章数量为1时 3=我查看自己的，勋章数量大于1时 4=我查看别人的，勋章数量大于1时
}
