/*
 * Shows and edits a society's join condition, held as a JSON object whose "type" is 0 for no
 * condition or 1 for a condition with optional "memberLimit" and "growthLevel" keys. The starting
 * JSON is parsed from the SocietyInfoBean extra and drawn by applyCondition, the single method
 * that updates the option views. The views themselves hold the state: each click handler rebuilds
 * a JSON object from the current check states and level text plus its own change, then hands it
 * back to applyCondition. A click on the content view builds the JSON once more and sends it with
 * HttpUtil.editSociety.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.listener.ViewClickListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubConditionBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.ToastUtil

class ClubConditionActivity : VbBaseActivity<ActivityClubConditionBinding>() {

    companion object {
        const val EXTRA_SOCIETY_INFO = "society_info"
        const val EXTRA_RESULT_CODE = "result_code"
        const val NO_REQUEST_ID = -1

        /**
         * The request id is stored under EXTRA_RESULT_CODE and read back only when the condition
         * is submitted; omitting it stores NO_REQUEST_ID (-1).
         */
        fun createIntent(activity: Activity, bean: SocietyInfoBean?, requestId: Int = NO_REQUEST_ID): Intent {
            return Intent(activity, ClubConditionActivity::class.java).apply {
                putExtra(EXTRA_SOCIETY_INFO, bean)
                putExtra(EXTRA_RESULT_CODE, requestId)
            }
        }
    }

    private var societyInfo: SocietyInfoBean? = null

    override fun getDefaultLayoutId(): Int = R.layout.toolbar_right_view_02

    /**
     * Passing true attaches the inflated layout directly to the given container.
     */
    override fun inflateBinding(
                                 inflater: LayoutInflater,
                                 container: ViewGroup
    ): ActivityClubConditionBinding =
        ActivityClubConditionBinding.inflate(inflater, container, true)

    override fun onDataPrepared() {
        setupToolbar(resources.getString(R.string.lable_club_condition), true, showRightView = true)
        // The safe cast yields null when the extra is missing or of another type; nothing is then
        // drawn, and submitting does nothing.
        societyInfo = intent.getSerializableExtra(EXTRA_SOCIETY_INFO) as? SocietyInfoBean
        societyInfo?.let { bean ->
            val applyCondition = JsonParser.parseString(bean.society.applyCondition).asJsonObject
            applyCondition(applyCondition)
        }
    }

    fun finishWithResult(resultCode: Int, value: String) {
        // The value goes back to the caller under the "result" key.
        setResult(resultCode, Intent().putExtra("result", value))
        finish()
    }

    override fun onStatusReset() {
        binding?.noConditionItem?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // A visible check marks the active option, so clicking it again changes nothing.
                if (binding?.noConditionCheck?.isVisible == true) {
                    // Already the current option
                    return
                }
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", 0)
                applyCondition(jsonObject)
            }
        })
        binding?.conditionItem?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (binding?.conditionCheck?.isVisible == true) {
                    // Already the current option
                    return
                }
                // Switching to the conditional option starts from both limits on, with growth
                // level 5.
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", 1)
                jsonObject.addProperty("memberLimit", 1)
                jsonObject.addProperty("growthLevel", 5)
                applyCondition(jsonObject)
            }
        })
        binding?.memberLimitItem?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Flips only the member limit. For example, with member limit on and growth level
                // off, neither key is added, so the no-condition option is chosen instead. With
                // member limit off and growth level on at "7", the result is
                // {"type":1,"memberLimit":1,"growthLevel":7}.
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", 1)
                // Toggle the member limit, keep the growth level as it is
                if (binding?.memberLimitCheck?.isSelected != true) {
                    jsonObject.addProperty("memberLimit", 1)
                }
                if (binding?.growthLevelCheck?.isSelected == true) {
                    // The current text is kept as the level, falling back to 5 only when the text
                    // is null.
                    jsonObject.addProperty("growthLevel", binding?.growthLevelText?.text?.toString()?.toInt()?:5)
                }
                // Turning off the last remaining limit falls back to type 0 through the
                // no-condition item's own handler.
                if (!jsonObject.has("memberLimit") && !jsonObject.has("growthLevel")) {
                    binding?.noConditionItem?.callOnClick()
                } else {
                    applyCondition(jsonObject)
                }
            }

        })
        binding?.growthLevelItem?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Mirrors the member-limit handler, flipping the growth level while keeping the
                // member limit as it is.
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", 1)
                if (binding?.memberLimitCheck?.isSelected == true) {
                    jsonObject.addProperty("memberLimit", 1)
                }
                // Toggle the growth level, keep the member limit as it is
                if (binding?.growthLevelCheck?.isSelected != true) {
                    jsonObject.addProperty("growthLevel", binding?.growthLevelText?.text?.toString()?.toInt()?:5)
                }
                if (!jsonObject.has("memberLimit") && !jsonObject.has("growthLevel")) {
                    binding?.noConditionItem?.callOnClick()
                } else {
                    applyCondition(jsonObject)
                }
            }

        })
        binding?.growthLevelMinus?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // The level is taken from the text on screen. A null text leaves the click without
                // effect.
                val level = binding?.growthLevelText?.text?.toString()?.toInt() ?: return
                // The level is kept in the range 1 to 10: at 1 the minus button only shows a tip.
                if (level == 1) {
                    ToastUtil.showUnusualTip("成长等级最小设置成一级")
                    return
                }
                // The growth level is always written here, so pressing minus also selects the
                // growth level check. For example, "3" becomes growthLevel 2.
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", 1)
                if (binding?.memberLimitCheck?.isSelected == true) {
                    jsonObject.addProperty("memberLimit", 1)
                }
                jsonObject.addProperty("growthLevel", level - 1)
                applyCondition(jsonObject)
            }

        })
        binding?.growthLevelPlus?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val level = binding?.growthLevelText?.text?.toString()?.toInt() ?: return
                // Upper bound of the 1 to 10 range. For example, "9" becomes 10, and a further
                // press only shows the tip.
                if (level == 10) {
                    ToastUtil.showUnusualTip("成长等级最大设置成十级")
                    return
                }
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", 1)
                if (binding?.memberLimitCheck?.isSelected == true) {
                    jsonObject.addProperty("memberLimit", 1)
                }
                jsonObject.addProperty("growthLevel", level + 1)
                applyCondition(jsonObject)
            }

        })
    }

    override fun onContentViewReady(contentView: View?) {
        contentView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Without a bean there is nothing to edit, and the non-null assertion below
                // depends on this return.
                if (societyInfo == null) return
                val applyCondition = JsonObject()
                // The option whose check is visible decides the type. If neither check is visible,
                // the JSON goes out with no "type" at all.
                if (binding?.noConditionCheck?.isVisible == true) {
                    applyCondition.addProperty("type", 0)
                } else if (binding?.conditionCheck?.isVisible == true) {
                    applyCondition.addProperty("type", 1)
                    if (binding?.memberLimitCheck?.isSelected == true) {
                        applyCondition.addProperty("memberLimit", 1)
                    }
                    if (binding?.growthLevelCheck?.isSelected == true) {
                        applyCondition.addProperty("growthLevel", binding?.growthLevelText?.text?.toString()
                            ?.toInt() ?: 5)
                    }
                }
                // Passes the caller's request id read back from the intent, the serialized
                // condition, the bean, and NO_REQUEST_ID as the last argument.
                HttpUtil.editSociety(this@ClubConditionActivity, intent.getIntExtra(
                    EXTRA_RESULT_CODE,
                    NO_REQUEST_ID
                ),applyCondition.toString(), societyInfo!!, NO_REQUEST_ID)
            }
        })
    }


    private fun applyCondition(jsonObject: JsonObject?) {
        jsonObject?.let {
            // Only 1 selects the conditional layout; every other type value takes the no-condition
            // branch.
            when(jsonObject["type"].asInt) {
                1 -> {
                    binding?.conditionCheck?.isSelected = true
                    binding?.conditionCheck?.isVisible = true
                    binding?.conditionLayout?.isVisible = true

                    binding?.noConditionCheck?.isVisible = false
                    // Each limit's check state and icon follow only whether its key is present.
                    // The value of "memberLimit" is never read.
                    if (it.has("memberLimit")) {
                        binding?.memberLimitCheck?.isSelected = true
                        binding?.memberLimitCheck?.setImageResource(R.drawable.icon_cs_selected)
                    } else {
                        binding?.memberLimitCheck?.isSelected = false
                        binding?.memberLimitCheck?.setImageResource(R.drawable.icon_cd_normal)
                    }
                    if (it.has("growthLevel")) {
                        binding?.growthLevelCheck?.isSelected = true
                        binding?.growthLevelCheck?.setImageResource(R.drawable.icon_cs_selected)
                        binding?.growthLevelText?.text = it["growthLevel"].asInt.toString()
                    } else {
                        binding?.growthLevelCheck?.isSelected = false
                        binding?.growthLevelCheck?.setImageResource(R.drawable.icon_cd_normal)
                        // When no growth level is set, the text resets to 5, so the next time the
                        // level is turned on it starts from 5.
                        binding?.growthLevelText?.text = 5.toString()
                    }
                }
                else -> {
                    // This branch hides the conditional layout but leaves the member-limit and
                    // growth-level check states as they were.
                    binding?.noConditionCheck?.isSelected = true
                    binding?.noConditionCheck?.isVisible = true

                    binding?.conditionCheck?.isVisible = false
                    binding?.conditionLayout?.isVisible = false
                }
            }
        }
    }
    /**
     * A loading indicator is enabled only for requests made with NO_REQUEST_ID, that is -1.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == NO_REQUEST_ID
    }

}
