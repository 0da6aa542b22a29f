/*
 * Supplies a new, empty mutable Int-to-Int map each time it is invoked.
 */
package com.valvavia.sly.android.sdk.view

// 创建空的远端玩家映射表
internal object RemotePlayersFactory : () -> MutableMap<Int, Int> {
    override fun invoke(): MutableMap<Int, Int> = mutableMapOf<Int, Int>()
}
