/*
 * Copies member flags from a map keyed by user id onto the matching users and skips ids the map
 * lacks. It refreshes the whole adapter only if at least one flag changed.
 */
package com.valvavia.sly.android.adapter.society

import com.valvavia.sly.android.bean.community.group.User

internal class MemberFlagsUpdater(private val users: List<User>,private val adapter: SocietyPostAdapter) : (Map<Long, Int>) -> Unit {
    override fun invoke(flags: Map<Long, Int>) {
        var updated = false
        users.forEach {
            val memberFlag =
                flags[it.id] ?: return@forEach
            if (it.memberFlag != memberFlag) {
                it.memberFlag = memberFlag
                updated = true
            }
        }

        if (updated) {
            adapter.notifyDataSetChanged()
        }
    }
}
