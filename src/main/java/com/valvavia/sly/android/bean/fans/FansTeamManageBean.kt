/*
 * Pairs the joined fans-group page with the MyFansGroup data.
 */
package com.valvavia.sly.android.bean.fans

data class FansTeamManageBean(
    val joinedFansGroup: JoinedFansGroup,
    val myFansGroup: MyFansGroup
)
