/*
 * Caches the member privilege list in shared preferences as a JSON string; the view is not used.
 */
package com.valvavia.sly.android.http

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.MemberPrivilegeBean
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.base.BaseView

class MemberPrivilegeCallback(baseView: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<MemberPrivilegeBean>>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<List<MemberPrivilegeBean>>?, baseView: BaseView?) {
        item?.data?.let {
            // An explicit list type is passed so Gson serializes the elements with their declared
            // type rather than relying only on runtime classes.
            SharedPreferenceUtil.setMemberPrivilege(
                GsonUtils.toJson(
                    it, MemberPrivilegeListType().type
                )
            )
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<MemberPrivilegeBean?> type available at
     * runtime, which a plain class literal would lose to erasure.
     */
    class MemberPrivilegeListType : TypeToken<List<MemberPrivilegeBean?>?>() {}
}
