/*
 * Hosts a guard ranking for a target user, passing that user id from the intent to a
 * GuardRankFragment. The fragment is added into fragment_container once the data is prepared. The
 * header is laid out over a transparent status bar, shifted down by the status bar height. Its
 * right action opens the guard rank reward rules as a web page.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityGuardRankBinding
import com.valvavia.sly.android.fragment.GuardRankFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil

class GuardRankActivity : ViewBindingBaseActivity<ActivityGuardRankBinding>() {

    companion object {
        const val EXTRA_TARGET_USER_ID = "TARGET_USER_ID"

        fun start(context: Context, targetUserId: String? = null) {
            val starter = Intent(context, GuardRankActivity::class.java)
            starter.putExtra(EXTRA_TARGET_USER_ID, targetUserId)
            context.startActivity(starter)
        }
    }

    private var targetUserId: String? = null

    override fun onStatusReset() {
        binding.headerBarView.run {
            setOnBackClickListener { onBackPressed() }
            // Opens the common H5 rules page selected by the rules_guard_rank_reward key, with an
            // empty title argument.
            setOnRightClickListener{
                WebViewActivity.startWebView(
                    this@GuardRankActivity,
                    HttpUtil.toCommonH5Url("/rules?key=rules_guard_rank_reward"),
                    ""
                )
            }
        }
    }

    override fun onDataPrepared() {
        targetUserId = intent.getStringExtra(EXTRA_TARGET_USER_ID)
        targetUserId?.let {
            // The target is compared with the current user's uid as a string. All three branches,
            // including a missing target, currently pass the same empty title.
            if (it != AppUtil.getCurrentUser()?.uid?.toString()) {
                binding.headerBarView.setTexts("")
            } else {
                binding.headerBarView.setTexts("")
            }
        } ?: binding.headerBarView.setTexts("")
        val guardianRankFragment = GuardRankFragment.newInstance(targetUserId)
        // commitNow adds the fragment synchronously, and the AllowingStateLoss variant still
        // commits after the activity state has been saved.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .add(R.id.fragment_container, guardianRankFragment)
            .commitNowAllowingStateLoss()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setupStatusBar(R.color.transparent, dark = false, hidesBar = false)
        binding.headerBarView.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // The status bar is transparent, so this margin keeps the header below it while the
            // content draws underneath.
            params.topMargin = ImmersionBar.getStatusBarHeight(this)
            it.layoutParams = params
            it.setTexts(rightText = "").hideExtraView().useDarkStyle().setBarColor(0)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityGuardRankBinding.inflate(inflater, container, true)
}
