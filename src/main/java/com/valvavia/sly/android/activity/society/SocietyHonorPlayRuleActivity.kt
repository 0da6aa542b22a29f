/*
 * Shows a rule text passed in through the intent on a screen titled with the society honor play
 * rule string. The start helper stores the text under EXTRA_MESSAGE_TEXT, onDataPrepared copies it
 * into the rule view, and onDataCleared sets up the title bar after the base class has run.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.databinding.ActivitySocietyHonorPlayRuleBinding

/**
 * 社团荣誉玩法规则
 *
 */
class SocietyHonorPlayRuleActivity : VbBaseActivity<ActivitySocietyHonorPlayRuleBinding>() {

    companion object {
        const val EXTRA_MESSAGE_TEXT = "messageText"


        fun start(activity: Activity, messageText: String?) {
            val intent = Intent(activity, SocietyHonorPlayRuleActivity::class.java)
            intent.putExtra(EXTRA_MESSAGE_TEXT, messageText)
            activity.startActivity(intent)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyHonorPlayRuleBinding {
        return ActivitySocietyHonorPlayRuleBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        val messageText = intent.getStringExtra(EXTRA_MESSAGE_TEXT)
        // If the extra is missing, the text view is set to null.
        binding?.ruleText?.text = messageText
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(
            title = resources.getString(R.string.society_honor_play_rule),
            true, showBottomLine = true
        )
    }

}
