/*
 * Each call returns a new list holding a single string entry.
 */
package com.valvavia.sly.android.fragment.home

internal val RequestRecommendLambda = {
    listOf(
        ""
    )
}
