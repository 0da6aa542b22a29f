/*
 * A picker for how a society can be joined, offering two options, mode 1 and mode 0. The current
 * choice is held only in the visibility of the two check icons: refreshJoinMode keeps exactly one
 * of them visible. onDataPrepared seeds the choice from the bean's joinMode, and tapping a row
 * switches it. A click on the content view sends "1" or "0" through HttpUtil.editSociety.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.ActivityClubJoinModeBinding
import com.valvavia.sly.android.http.HttpUtil

class ClubJoinModeActivity : VbBaseActivity<ActivityClubJoinModeBinding>() {

    /**
     * Null when the intent extra is not a SocietyInfoBean. In that case the submit click sends
     * nothing.
     */
    private var societyInfo: SocietyInfoBean? = null

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.layoutModeOne?.setOnClickListener(object : ViewClickListener() {
            override fun onClick(p0: View?) {
                // Tapping the row that is already selected returns early, so nothing is redrawn.
                if (binding?.ivModeOneSelected?.isVisible == true) {
                    return
                }
                refreshJoinMode(1)
            }
        })
        binding?.layoutModeZero?.setOnClickListener(object : ViewClickListener() {
            override fun onClick(p0: View?) {
                if (binding?.ivModeZeroSelected?.isVisible == true) {
                    return
                }
                refreshJoinMode(0)
            }
        })
    }

    companion object {

        const val EXTRA_SOCIETY_INFO = "society_info"
        const val EXTRA_RESULT_CODE = "result_code"
        const val DEFAULT_RESULT_CODE = -1

        fun createIntent(
            activity: Activity,
            societyInfo: SocietyInfoBean?,
            showEdit: Int = DEFAULT_RESULT_CODE
        ): Intent {
            val intent = Intent(activity, ClubJoinModeActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_INFO, societyInfo)
            intent.putExtra(EXTRA_RESULT_CODE, showEdit)
            return intent
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityClubJoinModeBinding {
        return ActivityClubJoinModeBinding.inflate(
            inflater,
            container,
            true
        )
    }

    /**
     * Any value other than 1 selects mode zero, including null. For example, joinMode "2" or "abc"
     * both end up showing the zero check icon.
     */
    private fun refreshJoinMode(model: Int?) {
        if (model == 1) {
            binding?.ivModeOneSelected?.isVisible = true
            binding?.ivModeZeroSelected?.isVisible = false
        } else {
            binding?.ivModeOneSelected?.isVisible = false
            binding?.ivModeZeroSelected?.isVisible = true
        }
    }

    fun finishWithResult(code: Int, content: String) {
        val intent = Intent()
        intent.putExtra("result", content)
        setResult(code, intent)
        finish()
    }

    override fun onDataPrepared() {
        val simpleInfo = intent.getSerializableExtra(EXTRA_SOCIETY_INFO)
        societyInfo = if (simpleInfo is SocietyInfoBean) {
            simpleInfo
        } else {
            null
        }
        // toIntOrNull turns a missing or non-numeric joinMode into null, which falls through to
        // mode zero.
        refreshJoinMode(societyInfo?.society?.joinMode?.toIntOrNull())
    }

    override fun onDataCleared() {
        super.onDataCleared()
        // The title and the right-hand toolbar view are set here, in onDataCleared, rather than in
        // onDataPrepared.
        setBaseActivityTitle(resources.getString(R.string.lable_club_join_mode), true, showRightView = true)
    }

    override fun onContentViewReady(contentView: View?) {
        contentView?.setOnClickListener(object : ViewClickListener() {
            override fun onClick(p0: View?) {
                // The visible check icon is the only record of the choice, so it is read back here
                // to build the value that is sent.
                val joinMode = if (binding?.ivModeOneSelected?.isVisible == true) "1" else "0"
                societyInfo?.let {
                    // DEFAULT_RESULT_CODE is passed as the last argument, and isLoadingEnable
                    // returns true only for a requestId equal to that same value, -1.
                    HttpUtil.editSociety(
                        this@ClubJoinModeActivity,
                        intent.getIntExtra(EXTRA_RESULT_CODE, -1),
                        joinMode,
                        it,
                        DEFAULT_RESULT_CODE
                    )
                }
            }
        })
    }

    override fun getDefaultLayoutId(): Int {
        return R.layout.toolbar_right_view_02
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Only requests with id -1 show the loading indicator. Every other id runs without it.
        return requestId == DEFAULT_RESULT_CODE
    }
}
