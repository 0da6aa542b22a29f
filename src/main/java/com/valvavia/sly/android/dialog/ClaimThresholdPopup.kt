/*
 * A bottom popup that lets the user pick one of four claim conditions, coded as `method` 0 to 3,
 * and reports the choice when the back icon is tapped. `onCreate` fills in the follow-owner and
 * fan-club labels and checks the radio button that matches the `method` passed in. It then keeps
 * `method` in step with the radio group. Condition 3 also shows a text field, and that field must
 * be non-empty before the popup will close. The owner's name comes from the cached profile, with a
 * local remark taking precedence; if no profile is cached, a load is requested and the lookup runs
 * again.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.ToastUtil
import app.listener.EntityListCallback
import app.listener.ViewClickListener
import com.lxj.xpopup.XPopup

/**
 * 领取条件选择弹窗
 */

class ClaimThresholdPopup(context: Context,
                          private val ownerId: Long,
                          private val fansCard: String?,
                          private var method: Int,
                          private var dmContent: String?) : BottomPopupView(context) {

    /**
     * Stays null until `setOnClaimConditionListener` is called; while it is null, the back tap
     * only dismisses the popup.
     */
    private var claimConditionListener: OnClaimConditionListener? = null

    interface OnClaimConditionListener {
        /**
         * `conditionType` is the 0–3 `method` code and `claimName` is the label of the matching
         * radio button. `dmContent` is filled from the text field for every condition, not only
         * condition 3.
         */
        fun onSelectedClaimCondition(conditionType: Int, claimName: String, dmContent: String? = null)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_claim_threshold
    }



    /**
     * Maps `method` back to the radio button whose label is reported. Any value other than 1–3
     * falls to `ct_rb_01`, matching the `else` branch in `onCreate`.
     */
    private fun getCheckRadioButtonName(): String {
        return when (method) {
            1 -> findViewById<RadioButton>(R.id.ct_rb_02).text.toString()
            2 -> findViewById<RadioButton>(R.id.ct_rb_03).text.toString()
            3 -> findViewById<RadioButton>(R.id.ct_rb_04).text.toString()
            else -> findViewById<RadioButton>(R.id.ct_rb_01).text.toString()
        }
    }

    override fun onCreate() {
        super.onCreate()

        loadOwnerName(ownerId)
        // A null `fansCard` is inserted by the string template as the text "null".
        findViewById<RadioButton>(R.id.ct_rb_03).text = "加入粉丝团：$fansCard"
        // The initial check runs before the change listener is attached below, so it neither
        // resets `method` nor hides the text field.
        when (method) {
            1 -> findViewById<RadioButton>(R.id.ct_rb_02).isChecked = true
            2 -> findViewById<RadioButton>(R.id.ct_rb_03).isChecked = true
            3 -> {
                findViewById<RadioButton>(R.id.ct_rb_04).isChecked = true
                // The saved `dmContent` is filled in only when the popup opens on condition 3.
                findViewById<EditText>(R.id.ct_dm_et).visibility = View.VISIBLE
                findViewById<EditText>(R.id.ct_dm_et).setText(dmContent)
            }
            else -> findViewById<RadioButton>(R.id.ct_rb_01).isChecked = true
        }

        findViewById<RadioGroup>(R.id.ct_rg).setOnCheckedChangeListener { _, checkedId ->
            findViewById<EditText>(R.id.ct_dm_et).visibility = View.GONE
            when (checkedId) {
                R.id.ct_rb_01 -> method = 0
                R.id.ct_rb_02 -> method = 1
                R.id.ct_rb_03 -> method = 2
                R.id.ct_rb_04 -> {
                    method = 3
                    findViewById<EditText>(R.id.ct_dm_et).visibility = View.VISIBLE
                }
            }
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The empty check applies only to condition 3; every other condition closes at
                // once.
                if (method == 3 && TextUtils.isEmpty(findViewById<EditText>(R.id.ct_dm_et).getText())) {
                    ToastUtil.showUnusualTip("请输入弹幕内容")

                } else {
                    if (claimConditionListener != null) {
                        claimConditionListener?.onSelectedClaimCondition(method, getCheckRadioButtonName(), findViewById<EditText>(R.id.ct_dm_et).getText().toString())
                    }
                    dismiss()
                }
            }
        })

    }

    /**
     * Builds the "follow owner" label from the cached profile. A non-empty remark replaces
     * `displayName`, for example remark "Ann" over display name "A123".
     */
    fun loadOwnerName(userId: Long) {
        val infoLoader = UserInfoLoader.getInstance()
        val currentUser: UserProfile3? = infoLoader.getCachedProfile(userId)
        if (currentUser != null) {
            var nickname = currentUser.displayName

            val rdm = RemarkDBManager.getInstance()
            val remarkDBInfo = rdm?.findByUserId(currentUser.userid)
            if (!remarkDBInfo?.remark.isNullOrEmpty()) {
                nickname = remarkDBInfo?.remark!!
            }
            findViewById<RadioButton>(R.id.ct_rb_02).text = "关注主播：$nickname"
        } else {
            // On a cache miss, this requests the profile and calls itself again once the load
            // reports back, so the label is filled from the cache at that point.
            infoLoader.loadUsers(mutableListOf(userId.toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    loadOwnerName(userId)
                }}
            )
        }
    }


    fun setOnClaimConditionListener(onClaimConditionListener: OnClaimConditionListener) {
        this.claimConditionListener = onClaimConditionListener
    }


    /**
     * Back press and outside touch are both disabled, so the back icon, which also validates the
     * input, is the way to close the popup.
     */
    fun showPopup() {
        XPopup.PopupBuilder(context).
                hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromRight)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasBlurBg(false)
                .enableDrag(true)
                .moveUpToKeyboard(false)
                .asCustom(this).show()
    }
}
