/*
 * A static screen with a back button and a title bar that loads no data. start opens it with no
 * extras, and the back button and title are set up in the onStatusReset and onDataCleared
 * overrides.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityIndexScanningErrorBinding

class IndexScanningErrorActivity : VbBaseActivity<ActivityIndexScanningErrorBinding>() {

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.btnBack?.setOnClickListener { onBackClick(it) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ActivityIndexScanningErrorBinding {
        return ActivityIndexScanningErrorBinding.inflate(
            inflater,
            viewGroup,
            true
        )
    }

    /**
     * Left empty because this screen reads nothing from the intent.
     */
    override fun onDataPrepared() {
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(resources.getString(R.string.index_scanning_success_title), true)
    }

    companion object {
        /**
         * Returns the companion object itself, so callers can write launcher.start(activity).
         */
        val launcher get() = this

        fun start(activity: Activity) {
            val intent = Intent(activity, IndexScanningErrorActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
