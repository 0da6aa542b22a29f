/*
 * Hosts ContactsFragment in a single container. start puts the tab index and an optional
 * followerId into the intent. onExtraDataReceived passes the whole intent extras to the fragment,
 * swaps it into the container and keeps a reference to it in contactsFragment.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.FragmentImContainerBinding
import com.valvavia.sly.android.fragment.im.ContactsFragment

class ContactsActivity : VbBaseActivity<FragmentImContainerBinding>() {
    companion object {
        fun start(activity: Activity, currentTabIndex: Int = 0, followerId: String? = null) {
            activity.startActivity(Intent(activity, ContactsActivity::class.java).apply {
                // Uses the key ContactsFragment defines, so the fragment reads the tab index from
                // these same extras.
                putExtra(ContactsFragment.tabIndexKey, currentTabIndex)
                if (followerId != null) {
                    putExtra("followerId", followerId)
                }
            })
        }
    }

    /**
     * Stays null until onExtraDataReceived has run.
     */
    var contactsFragment: ContactsFragment? = null
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): FragmentImContainerBinding {
        return FragmentImContainerBinding.inflate(inflater, container, true)
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setSimpleName("ContactsActivity")
        setupStatusBar(
            statusBarColorId = android.R.color.transparent,
            navigationBarColorId = android.R.color.transparent,
            isDarkFont = true
        )
    }

    override fun onExtraDataReceived(extraData: Bundle?) {
        super.onExtraDataReceived(extraData)
        // Builds the fragment from intent.extras, not from the extraData parameter.
        val fragment = ContactsFragment.newInstanceWithArgs(intent.extras)
        supportFragmentManager.beginTransaction().apply {
            // replace removes any fragment already in the container, so running this again swaps
            // the fragment rather than stacking a second one.
            replace(R.id.container, fragment, simpleName2)
            // Allows the commit even after the state has been saved, at the risk of this
            // transaction being lost when the state is restored.
            commitAllowingStateLoss()
        }
        contactsFragment = fragment
    }
}
