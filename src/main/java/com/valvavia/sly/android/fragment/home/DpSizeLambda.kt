package com.valvavia.sly.android.fragment.home

import com.blankj.utilcode.util.SizeUtils

/**
 * Each call re-evaluates SizeUtils.dp2px(1f); nothing is cached here.
 */
internal val DpSizeLambda = { SizeUtils.dp2px(1f) }
