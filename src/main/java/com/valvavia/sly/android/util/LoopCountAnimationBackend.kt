/*
 * Wraps a Fresco animation backend and delegates every call except the loop count, which is the
 * fixed value passed to the constructor.
 */
package com.valvavia.sly.android.util

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

/**
 * 配置动画循环次数
 */
class LoopCountAnimationBackend(animationBackend: AnimationBackend?,mLoopCount:Int) :
    AnimationBackendDelegate<AnimationBackend?>(animationBackend) {
    val repeatCount = mLoopCount
    override fun getLoopCount(): Int {
        return repeatCount
    }
}
