/*
 * Shows one user's recent posts by hosting CommunityRecommendFragment in a fragment container.
 * start stores the optional user id under EXTRA_TARGET_USER_ID. onDataPrepared reads it and builds
 * the fragment with the value 2 and that user id, then attaches it synchronously. onStatusReset
 * wires the header's back button, and onDataCleared sets the title and hides the header's extra
 * view.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityFragmentContainerBinding
import com.valvavia.sly.android.fragment.community.CommunityRecommendFragment

class PersonalPostListActivity : ViewBindingBaseActivity<ActivityFragmentContainerBinding>() {

    companion object {
        const val EXTRA_TARGET_USER_ID = "TARGET_USER_ID"

        /**
         * A null targetUserId is put as a null extra and passed to the fragment unchanged.
         */
        fun start(context: Context, targetUserId: String? = null) {
            context.startActivity(
                Intent(context, PersonalPostListActivity::class.java).also {
                    it.putExtra(EXTRA_TARGET_USER_ID, targetUserId)
                })
        }
    }

    override fun onDataPrepared() {
        val userId = intent.getStringExtra(EXTRA_TARGET_USER_ID)
        val fragment = CommunityRecommendFragment.newInstance(
            2,
            userId = userId
        )
        // commitNowAllowingStateLoss adds the fragment at once and tolerates an already-saved
        // instance state.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.fragment_container, fragment)
            .commitNowAllowingStateLoss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityFragmentContainerBinding =
        ActivityFragmentContainerBinding.inflate(inflater, container, true)

    override fun onStatusReset() {
        // The header back button delegates to onBackPressed.
        binding.headerBarView.setOnBackClickListener { onBackPressed() }
    }

    override fun onDataCleared() {
        // setTexts returns the header, so the extra view is hidden right after the title is set.
        binding.headerBarView.setTexts("最近动态").hideExtraView()
    }
}
