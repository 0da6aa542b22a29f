/*
 * Shows the party-game sign-in popup. It has two layouts chosen by type: 0 for signing in, any
 * other value for already signed. The caller must set mActivitySignListBean and
 * mActivitySignSuccess before showing the popup, because onCreate reads them once to fill up to
 * seven day cells, the sign count and the reward. The sizes come from ViewUtils.minSize in a fixed
 * chain: getPopupWidth feeds getPopupHeight, and that feeds the title's top margin. Clicks on the
 * sign and close buttons go to the click handling this class inherits from BaseCenterPopupView,
 * and the rule link opens the explanation page.
 */
package com.valvavia.sly.android.dialog.game

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ActivitySignListBean
import com.valvavia.sly.android.bean.SignSuccess
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlin.math.roundToInt

/**
 * 派对游戏签到弹窗
 */
class GamePartySignPopup(

    val hostActivity: Activity,

    val type: Int /*0-签到，1-已签到*/

) : BaseCenterPopupView(hostActivity) {

    private var signCountView: TextView? = null
    private var signValueView: TextView? = null
    /**
     * Holds the seven day cells in display order, so index i of signsList fills cell i.
     */
    private var dayViews: List<ConstraintLayout?>? = null
    var mActivitySignListBean: ActivitySignListBean? = null
    var mActivitySignSuccess: SignSuccess? = null

    /**
     * 显示签到浮层
     */
    fun showWithCallback(callback: XPopupCallback? = null): GamePartySignPopup {
        // When type is 0 the popup ignores outside touches and the back key, so it can only be
        // closed through its own buttons.
        XPopup.Builder(hostActivity)
            .dismissOnTouchOutside(type != 0)
            .dismissOnBackPressed(type != 0)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
        return this
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(android.R.id.text1)?.let {
            /*标题*/
            with(ViewUtils) {
                // The margin scales with the popup's height. For example, if minSize is 1080 and
                // type is 0, the width is 900, the height is round(900 × 1.3466667) = 1212, and
                // the margin is round(1212 × 0.21938775) = 266.
                it.updateMargins(topMargin = (popupHeight * when (type) {
                    0 -> 0.21938775f
                    else -> 0.3243243f
                }).roundToInt())
            }
        }

        findViewById<View>(R.id.popup_game_party_sign)?.let {
            it.setBackgroundResource(R.drawable.bg_popup_game_party_sign_xyg)
        }
        findViewById<View>(R.id.popup_game_party_signed)?.let {
            it.setBackgroundResource(R.drawable.bg_popup_game_party_signed_xyg)
        }

        signCountView = findViewById(R.id.game_party_sign_count)
        signValueView = findViewById(R.id.game_party_sign_value)

        dayViews = listOf(
            findViewById(R.id.game_party_sign_day_1),
            findViewById(R.id.game_party_sign_day_2),
            findViewById(R.id.game_party_sign_day_3),
            findViewById(R.id.game_party_sign_day_4),
            findViewById(R.id.game_party_sign_day_5),
            findViewById(R.id.game_party_sign_day_6),
            findViewById(R.id.game_party_sign_day_7)
        )
        // signCount counts the signed entries. flag picks the "today" cell: it is 0 before any
        // unsigned entry is seen, becomes 1 on the first unsigned entry, and becomes 2 once a
        // today cell has been marked, so later unsigned entries are not marked.
        var signCount = 0
        var flag = 0 /*1-首个未签到，2-结束*/
        // Entries past the seventh have no cell, so getOrNull returns null and they only add to
        // signCount. With [signed, signed, unsigned, unsigned] and no date matching today, the
        // third cell shows "今天" and is selected.
        mActivitySignListBean?.signsList?.forEachIndexed { index, it ->
            val dayView = dayViews?.getOrNull(index)
            // An entry whose signDate equals today is also labelled "今天", even when it is already
            // signed, and that ends the search.
            val isToday = TextUtils.equals(it?.signDate, mActivitySignListBean?.today)
            val signed = it?.isSign == 1
            if (flag == 0) {
                if (!signed) flag = 1
            }
            dayView?.run {
                findViewById<TextView>(R.id.game_party_sign_day_title)?.text =
                    if (isToday || flag == 1) "今天" else "第${it?.signDay}天"
            }
            dayView?.run {
                findViewById<ImageView?>(R.id.game_party_sign_award_icon)?.run {
                    GlideImageLoader.getInstance().loadImage(context, it?.awardImg, this@run)
                }
            }
            // The seventh cell never gets an award value text.
            if (dayView?.id != R.id.game_party_sign_day_7) {
                dayView?.findViewById<TextView>(R.id.game_party_sign_award_value)?.text =
                    "+${it?.awardText ?: 0}"
            }

            // The activated icon and the activated state both track isSign == 1, so the layout can
            // style signed days.
            dayView?.findViewById<ImageView>(R.id.game_party_sign_activated)?.isVisible = signed
            dayView?.isActivated = signed

            if (isToday || flag == 1) dayView?.isSelected = true

            if (signed) signCount++

            if (isToday) it?.awardText

            if (isToday || flag == 1) flag = 2
        }
        // The already-signed layout shows the day count from the sign result. The sign-in layout
        // shows the local count of signed entries.
        signCountView?.text = when (type) {
            1 -> "${mActivitySignSuccess?.signDay}"
            else -> "$signCount"
        }
        // Shows 0 when there is no sign result or no reward.
        signValueView?.text = (mActivitySignSuccess?.reward ?: 0).toString()

        findViewById<View?>(R.id.game_party_sign)?.setOnClickListener(this)
        findViewById<View?>(R.id.game_party_sign_rule)?.setOnClickListener(RuleClickListener())
        findViewById<View?>(android.R.id.closeButton)?.setOnClickListener(this)
    }

    /**
     * type also picks the layout, so it must match the sizes and the title margin below.
     */
    override fun getImplLayoutId(): Int {
        return when (type) {
            0 -> R.layout.popup_game_party_sign
            else -> R.layout.popup_game_party_signed
        }
    }

    override fun getMaxWidth(): Int {
        return popupWidth
    }

    override fun getPopupHeight(): Int {
        return when (type) {
            // Height is a fixed multiple of the width: 900 gives 1212 for type 0 and round(900 ×
            // 1.092251) = 983 otherwise.
            0 -> (popupWidth * 1.3466667f).roundToInt()
            else -> (popupWidth * 1.0922510f).roundToInt()
        }
    }

    override fun getPopupWidth(): Int {
        return when (type) {
            0 -> (ViewUtils.minSize * 0.8333333f).roundToInt()
            else -> (ViewUtils.minSize * 0.75277776f).roundToInt()
        }
    }

}
