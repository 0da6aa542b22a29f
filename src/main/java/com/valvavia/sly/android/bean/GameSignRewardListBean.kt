package com.valvavia.sly.android.bean

/** One page of the rewards a game's sign-in popup has handed out. */
class GameSignRewardListBean {
    var data: MutableList<GameSignRewardBean>? = null
}
