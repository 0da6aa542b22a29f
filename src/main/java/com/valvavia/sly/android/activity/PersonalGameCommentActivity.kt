/*
 * Shows the game reviews of one user by hosting PersonCommentFragment in a fragment container.
 * start puts the optional user id under EXTRA_TARGET_USER_ID. onDataPrepared reads it back and
 * creates the fragment with that id and false, then attaches it synchronously. onStatusReset wires
 * the header's back button, and onDataCleared sets the header title.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityFragmentContainerBinding
import com.valvavia.sly.android.fragment.PersonCommentFragment

class PersonalGameCommentActivity : ViewBindingBaseActivity<ActivityFragmentContainerBinding>() {

    companion object {
        const val EXTRA_TARGET_USER_ID = "TARGET_USER_ID"

        /**
         * A null targetUserId is stored as a null extra and reaches the fragment as null.
         */
        fun start(context: Context, targetUserId: String? = null) {
            context.startActivity(
                Intent(context, PersonalGameCommentActivity::class.java).also {
                    it.putExtra(EXTRA_TARGET_USER_ID, targetUserId)
                })
        }
    }

    override fun onDataPrepared() {
        val userId = intent.getStringExtra(EXTRA_TARGET_USER_ID)
        val fragment = PersonCommentFragment.newInstance(
            userId,
            false
        )
        // commitNowAllowingStateLoss runs the add immediately and does not throw if the activity
        // state was already saved.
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
        // The header back button behaves like the system back action.
        binding.headerBarView.setOnBackClickListener { onBackPressed() }
    }

    override fun onDataCleared() {
        binding.headerBarView.setTexts("游戏测评")
    }
}
