/*
 * Loading overlay built on an inflated binding; show and hide toggle visibility and start or stop
 * the loading image's frame animation.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvavia.sly.android.databinding.LoadingGameStatusBinding
import com.valvavia.sly.android.view.VbFrameLayout

import kotlin.jvm.JvmOverloads

class SimpleGameLoadingView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : VbFrameLayout<LoadingGameStatusBinding>(context, attrs) {
  override fun initData() {
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup,
    attachToRoot: Boolean
  ): LoadingGameStatusBinding {
    return LoadingGameStatusBinding.inflate(inflater, container, attachToRoot)
  }

  fun show() {
    visibility = View.VISIBLE
    // A null anywhere in the chain reaches let as null and fails the type check, so nothing runs.
    viewBinding?.ivLoading?.drawable.let { if (it is AnimationDrawable) it.start() }

  }

  fun hide() {
    visibility = View.GONE
    viewBinding?.ivLoading?.drawable.let { if (it is AnimationDrawable) it.stop() }
  }
}
