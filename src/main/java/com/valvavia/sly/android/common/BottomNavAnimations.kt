/*
 * Holds the five bottom-navigation Lottie animations in tab order and builds a LottieDrawable for
 * any one of them. The composition is read synchronously from the app's assets, using the
 * animation's value as the asset name. The navigation view is set as the drawable's callback so
 * that it redraws as frames change.
 */
package com.valvavia.sly.android.common

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavAnimations {

    val animations =
        arrayListOf<LottieAnimation>(
            LottieAnimation.HOME,
            LottieAnimation.ROOM,
            LottieAnimation.MESSAGE,
            LottieAnimation.COMMUNITY,
            LottieAnimation.MY
        )

    fun createDrawable(
        animation: LottieAnimation,
        bottomNavigationView: BottomNavigationView
    ): LottieDrawable {
        val drawable = LottieDrawable()
        // fromAssetSync blocks the calling thread until the asset is parsed, so a call on the main
        // thread waits for the file read.
        LottieCompositionFactory.fromAssetSync(
            bottomNavigationView.context.applicationContext,
            animation.value
        ).run {
            drawable.setCallback(bottomNavigationView)
            drawable.setComposition(value)
        }
        return drawable
    }

    /**
     * Both getters return the same mutable list, so a change made through one is seen through the
     * other and in the animations field.
     */
    fun getCachedAnimations() = animations

    @JvmName("animationList")
    fun getAnimations() = animations
}
