package com.valvavia.sly.android.thirdgame.dialog

/**
 * 描述：游戏选择变化回调
 */
interface GameSelectionListener {

    /**
     * 当前游戏选择
     * @param gameId 游戏id
     */
    fun onGameSelected(gameId : Long)

    fun onRefresh()

    /**
     * 游戏id
     * @param gameId 游戏id
     * @param isRefresh 是否发生刷新（true 刷新/false 加载）
     */
    fun onGameUpdated(gameId : Long, isRefresh : Boolean)


    /**
     * Counterpart of onRefresh; onGameUpdated's isRefresh is false for a load.
     */
    fun onLoadMore()
}
