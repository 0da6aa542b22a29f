/*
 * Turns a chosen user id and nickname into a JSON mention card and inserts it into the activity's
 * rich editor. Then it toggles the soft keyboard. A nickname "abc" is stored as "@abc", and the
 * uid is stored as a string.
 */
package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.bean.community.h5.CustomCardBean

class AitChooseCallback(
    private val triggerByEditor: Boolean,
    private val activity: PublishDiscussActivity
) : (Long, String) -> Unit {

    override fun invoke(uid: Long, nickname: String) {
        val content = CustomCardBean().apply {
            type = 9
            payload = GsonUtils.toJson(CustomCardBean.AitBean().apply {
                this.uid = uid.toString()
                this.nickname = "@${nickname}"
            })
            // The boolean is sent as 1 or 0 because the card field takes an Int.
            this.triggerByEditor = if (this@AitChooseCallback.triggerByEditor) 1 else 0
        }

        // prepareInsert runs before insertCustomCard. Both calls are skipped silently if binding
        // or richEditor is null.
        activity.binding?.richEditor?.prepareInsert()
        activity.binding?.richEditor?.insertCustomCard(GsonUtils.toJson(content))
        KeyboardUtils.toggleSoftInput()
    }
}
