package com.valvavia.sly.android.bean.community.post

data class CmntDraftListBean(
    var game_id: String = ""
)
