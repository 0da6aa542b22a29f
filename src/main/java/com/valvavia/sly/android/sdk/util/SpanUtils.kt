package com.valvavia.sly.android.sdk.util

/** The sdk's SpanUtils is utilcode's (same members, same use): one class under both names. */
typealias SpanUtils = com.blankj.utilcode.util.SpanUtils
