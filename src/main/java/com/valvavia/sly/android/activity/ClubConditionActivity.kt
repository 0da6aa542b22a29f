package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubConditionBinding
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.util.ToastUtil

//申请条件
class ClubConditionActivity : VbBaseActivity<ActivityClubConditionBinding>() {


    companion object {

        private const val SOCIETY_INFO_KEY = "society_info"
        private const val RESULT_CODE_KEY = "result_code"

        private const val DEFAULT_REQUEST_ID = -1

        //applyCondition(字符串):
//    {
//        "type":1,  //0不限制，1有限制
//        "memberLimit":1, //会员限制
//        "growthLevel":5  //成长等级  加入俱乐部最低成长等级要求。
//    }

        /**
         * @param activity Activity
         * @param data SocietyInfoBean
         * @param resultCode Int
         * @return Intent
         */
        fun createIntent(activity: Activity, data: SocietyInfoBean?, resultCode: Int = -1): Intent {
            return Intent(activity, ClubConditionActivity::class.java).apply {
                // The same keys are read back in initData and in the save handler.
                putExtra(SOCIETY_INFO_KEY, data)
                putExtra(RESULT_CODE_KEY, resultCode)
            }
        }
    }


    private var mSocietyInfo: SocietyInfoBean? = null

    /**
     * The views are the only copy of the condition: the save handler reads back
     * ivNoLimit/ivLimited visibility and the isSelected flags set here. The "type" key must be
     * present, and any value other than 1 is shown as unrestricted.
     */
    private fun updateConditionViews(conditionResult: JsonObject) {//设置页面控件状态
        val typeEntry = conditionResult["type"]
        if (typeEntry.asInt == 1) {//1有限制
            binding?.ivLimited?.isSelected = true
            binding?.ivLimited?.visibility = View.VISIBLE
            binding?.llLimitOptions?.visibility = View.VISIBLE
            binding?.ivNoLimit?.visibility = View.GONE
            // Only the presence of "memberLimit" matters here; its value is ignored.
            if (conditionResult.has("memberLimit")) {
                binding?.iv10?.isSelected = true
                binding?.iv10?.setImageResource(R.drawable.icon_cs_selected)
            } else {
                binding?.iv10?.isSelected = false
                binding?.iv10?.setImageResource(R.drawable.icon_cd_normal)
            }
            if (conditionResult.has("growthLevel")) {
                binding?.ivGrowthLevel?.isSelected = true
                binding?.ivGrowthLevel?.setImageResource(R.drawable.icon_cs_selected)
                binding?.tvGrowthLevel?.text = conditionResult["growthLevel"].asInt.toString()
            } else {
                binding?.ivGrowthLevel?.isSelected = false
                binding?.ivGrowthLevel?.setImageResource(R.drawable.icon_cd_normal)
                // With no "growthLevel" the text falls back to 5, so it always holds a number that
                // later toInt calls can parse.
                binding?.tvGrowthLevel?.text = "5"
            }
        } else {//0不限制
            binding?.ivNoLimit?.isSelected = true
            binding?.ivNoLimit?.visibility = View.VISIBLE
            binding?.ivLimited?.visibility = View.GONE
            binding?.llLimitOptions?.visibility = View.GONE
        }
    }


    override fun initData() {
        initToolbar("申请条件", true, showRightView = true)
        // The SocietyInfoBean extra must be present. It is read back through getSerializableExtra,
        // so it has to go in as a Serializable.
        mSocietyInfo = intent.getSerializableExtra(SOCIETY_INFO_KEY) as SocietyInfoBean
        mSocietyInfo?.let {
            val conditionResult =
                JsonParser.parseString(it.society.applyCondition).asJsonObject
            updateConditionViews(conditionResult)
        }

    }

    override fun bindRightView(rightView: View?) {
        rightView?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {

                val conditionResult = JsonObject()
                mSocietyInfo?.let {
                    // Which mode icon is visible decides "type". "memberLimit" and "growthLevel"
                    // are sent only in limited mode and only when their icon is selected.
                    if (binding?.ivNoLimit?.visibility == View.VISIBLE) {
                        conditionResult.addProperty("type", 0)
                    } else if (binding?.ivLimited?.visibility == View.VISIBLE) {
                        conditionResult.addProperty("type", 1)
                        //memberLimit
                        if (binding?.iv10?.isSelected == true) {
                            conditionResult.addProperty("memberLimit", 1)
                        }
                        if (binding?.ivGrowthLevel?.isSelected == true) {
                            //growthLevel
                            conditionResult.addProperty(
                                "growthLevel",
                                binding?.tvGrowthLevel?.text?.toString()?.toInt() ?: 5
                            )
                        }
                    }

                    // The result code taken from the launching intent is passed through.
                    // DEFAULT_REQUEST_ID makes isLoadingEnable show loading for this request.
                    ApiUrls.updateApplyCondition(
                        this@ClubConditionActivity,
                        intent.getIntExtra(
                            RESULT_CODE_KEY,
                            DEFAULT_REQUEST_ID
                        ),
                        conditionResult.toString(), it, DEFAULT_REQUEST_ID
                    )

                }
            }
        })
    }

    override fun bindListeners() {
        binding?.llNoLimit?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {
                if (binding?.ivNoLimit?.visibility == View.VISIBLE) {
                    return
                }
                val conditionResult = JsonObject()
                conditionResult.addProperty("type", 0)
                updateConditionViews(conditionResult)
            }
        })
        binding?.llLimited?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {
                // A click on the mode that is already shown is ignored, so the current options are
                // not reset.
                if (binding?.ivLimited?.visibility == View.VISIBLE) {
                    return
                }
                // Entering limited mode selects both options, with the level reset to 5.
                val conditionResult = JsonObject()
                conditionResult.addProperty("type", 1)
                conditionResult.addProperty("memberLimit", 1)
                conditionResult.addProperty("growthLevel", 5)
                updateConditionViews(conditionResult)

            }
        })
        binding?.llMemberLimit?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {
                // This builds the next state with memberLimit flipped and growthLevel kept as it
                // is.
                val conditionResult = JsonObject()
                conditionResult.addProperty("type", 1)
                if (binding?.iv10?.isSelected != true) {
                    conditionResult.addProperty("memberLimit", 1)
                }
                if (binding?.ivGrowthLevel?.isSelected == true) {
                    conditionResult.addProperty(
                        "growthLevel",
                        binding?.tvGrowthLevel?.text?.toString()?.toInt() ?: 5
                    )
                }
                // If neither option would be left selected, the page switches to no limit rather
                // than showing limited mode with nothing chosen.
                if (conditionResult.has("memberLimit") || conditionResult.has("growthLevel")) {
                    updateConditionViews(conditionResult)
                } else {
                    //两个都不选择,俱乐部不限制
                    binding?.llNoLimit?.callOnClick()
                }
            }
        })

        binding?.llGrowthLevel?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {
                val conditionResult = JsonObject()
                conditionResult.addProperty("type", 1)
                if (binding?.iv10?.isSelected == true) {
                    conditionResult.addProperty("memberLimit", 1)
                }
                if (binding?.ivGrowthLevel?.isSelected != true) {
                    conditionResult.addProperty(
                        "growthLevel",
                        binding?.tvGrowthLevel?.text?.toString()?.toInt() ?: 5
                    )
                }
                if (conditionResult.has("memberLimit") || conditionResult.has("growthLevel")) {
                    updateConditionViews(conditionResult)
                } else {
                    //两个都不选择,俱乐部不限制
                    binding?.llNoLimit?.callOnClick()
                }
            }
        })


        binding?.tvLevelMinus?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {
                binding?.tvGrowthLevel?.text?.let {
                    // The level is kept in 1..10, and the text is parsed as an integer, so it must
                    // hold only digits.
                    if (it.toString().toInt() == 1) {
                        ToastUtil.show("成长等级最小设置成一级")
                        return
                    }
                    val conditionResult = JsonObject()
                    conditionResult.addProperty("type", 1)
                    if (binding?.iv10?.isSelected == true) {
                        conditionResult.addProperty("memberLimit", 1)
                    }
                    // "growthLevel" is always added here, so changing the level also selects the
                    // growth level option. For example, text "5" becomes 4.
                    conditionResult.addProperty("growthLevel", it.toString().toInt() - 1)

                    updateConditionViews(conditionResult)
                }
            }
        })
        binding?.tvLevelPlus?.setOnClickListener(object : ActionClickListener {
            override fun onActionClick(v: View?) {
                binding?.tvGrowthLevel?.text?.let {
                    // For example, text "9" becomes 10. A further click only shows the toast.
                    if (it.toString().toInt() == 10) {
                        ToastUtil.show("成长等级最大设置成十级")
                        return
                    }

                    val conditionResult = JsonObject()
                    conditionResult.addProperty("type", 1)
                    if (binding?.iv10?.isSelected == true) {
                        conditionResult.addProperty("memberLimit", 1)
                    }
                    conditionResult.addProperty("growthLevel", it.toString().toInt() + 1)

                    updateConditionViews(conditionResult)
                }
            }
        })

    }

    override fun getToolbarLayoutId() = R.layout.toolbar_right_view_02
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = ActivityClubConditionBinding.inflate(inflater, container, true)

    //以 type 为结果码返回 value 并关闭页面
    fun finishWithResult(type: Int, value: String) {
        // Here the result code is the type, not RESULT_OK, and the value travels under "result".
        setResult(type, Intent().putExtra("result", value))
        finish()
    }

    /**
     * Only requests tagged DEFAULT_REQUEST_ID show the loading state.
     */
    override fun isLoadingEnable(requestId: Int) = requestId == DEFAULT_REQUEST_ID

}
