package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.activity.GBMultiChooseGameAct

internal class HeaderGameClickListener(
    private val adapter: RecruitGameAdapter,
    private val view: View,
    private val fragment: SocietyRecruitPostFragment
) :
    ViewClickListener() {
    override fun onViewClick(v: View?) {
        // Seeds "multi_choose_game" from the current games only when CacheMemoryStaticUtils.get returns null for it, so
        // an existing value is not overwritten.
        if (CacheMemoryStaticUtils.get<Any>("multi_choose_game") == null) {
            CacheMemoryStaticUtils.put("multi_choose_game", adapter.data)
        }
        GBMultiChooseGameAct.start(view.context, Bundle().apply {
            // Uses the fragment's limit so the picker cannot exceed the header rule.
            this.putInt("MAX_CHOOSE_GAME", fragment.maxGameCount)
            this.putBoolean("needPlayed", false)
        })
    }
}
