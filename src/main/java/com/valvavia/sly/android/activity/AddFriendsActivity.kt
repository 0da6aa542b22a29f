/*
 * Friend-finding screen with a vertical friend list and a dark search box. The box's input cannot
 * take focus, so a tap opens SearchFriendsActivity instead of the keyboard.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.noober.background.view.BLEditText
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityAddFriendsBinding

class AddFriendsActivity : VbBaseActivity<ActivityAddFriendsBinding>() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ActivityAddFriendsBinding {
        return ActivityAddFriendsBinding.inflate(inflater, container, true)
    }
    /**
     * Making the input non-focusable stops taps from raising the keyboard. onStatusReset then
     * attaches the click that opens the search screen.
     */
    override fun onDataCleared() {
        super.onDataCleared()
        binding?.friendListView?.setTitle("玩友")
        binding?.friendListView?.setHorizontal(false)
        binding?.searchUserView?.darkMode = true
        binding?.searchUserView?.findViewById<BLEditText>(R.id.et_input)?.let {
            it.isFocusable = false
        }
    }

    override fun onDataPrepared() {
        super.onDataPrepared()
        this.initTitleBar(getString(R.string.lable_add_friends), true, showRightIcon = false)
    }

    /**
     * Sets darkMode again and wires the input's tap to open SearchFriendsActivity.
     */
    override fun onStatusReset() {
        binding?.searchUserView?.let {
            it.darkMode = true
            //打开查询
            it.findViewById<BLEditText>(R.id.et_input)?.setOnClickListener {
                SearchFriendsActivity.start(this)
            }
        }
    }
}
