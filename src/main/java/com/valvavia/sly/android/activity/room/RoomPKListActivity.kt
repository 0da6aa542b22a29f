/*
 * Hosts the PK game list. initView sets up the toolbar with a visible right-hand menu, puts
 * RoomPKGameListFragment into the container and may show a two-page guide. applyEvent wires that
 * menu either to login or to the rank screen, depending on whether a token is stored. Whether the
 * guide shows depends on a flag in SharedPreferenceUtil, which GuideFinishListener clears once the
 * guide completes.
 */
package com.valvavia.sly.android.activity.room

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.RoomPkRankListActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.common.ActivityBinderFactory
import com.valvavia.sly.android.databinding.ActivityRoomGamePkListBinding
import com.valvavia.sly.android.fragment.room.RoomPKGameListFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.SettleTrackHelper
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.listener.ActionClickListener as DebouncedClickListener
class RoomPKListActivity : VbBaseActivity<ActivityRoomGamePkListBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RoomPKListActivity::class.java))
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityRoomGamePkListBinding.inflate(inflater, container, true)

    override fun applyEvent() {
        super.applyEvent()
        // The lookup is nullable, so a layout without tv_menu_right simply gets no listener.
        findViewById<DrawableText?>(R.id.tv_menu_right)?.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                //若未登录
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    //登录
                    oneLoginRequestToken()
                } else {
                    //到排行榜页面
                    RoomPkRankListActivity.start(this@RoomPKListActivity)
                }
                // The click is tracked on both branches, after the login or navigation call has
                // been made.
                SettleTrackHelper.trackClick(
                    this@RoomPKListActivity,
                    v,
                    title = "战争之王",
                    activityName = "排行榜"
                )
            }
        })
    }

    override fun initView() {
        super.initView()

        setUpToolbar(
            resources.getString(R.string.room_game_pk),
            isMenuRightShow = true,
            isMenuRightBlack = false
        )

        // Visibility and text are set here, after setUpToolbar has run.
        findViewById<DrawableText?>(R.id.tv_menu_right)?.run {
            visibility = View.VISIBLE
            text = this.resources.getString(R.string.room_game_pk_sort)
        }

        // commitAllowingStateLoss commits even after the activity state has been saved, accepting
        // that this transaction may be lost on restore instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, RoomPKGameListFragment.newInstance())
            .commitAllowingStateLoss()

        showGuideIfNeeded()
    }

    private fun showGuideIfNeeded() {
        // The guide appears only while the stored flag is true; GuideFinishListener turns it off
        // after the guide finishes.
        if (SharedPreferenceUtil.getRoomPkGuideNeeded()) {
            ActivityBinderFactory
                .create(this)
                .addLayout(R.layout.guide_room_pk_list_01)
                .addLayout(R.layout.guide_room_pk_list_02)
                //引导完成后，再也不显示
                .setFinishListener(GuideFinishListener())
                .show(true)
        }
    }

    override fun initData() {
        super.initData()
    }
}
