package com.valvavia.sly.android.fragment.home

import com.blankj.utilcode.util.i1_2

/**
 * Each call re-evaluates i1_2.b(1f); nothing is cached here.
 */
internal val DpSizeLambda = { i1_2.b(1f) }
