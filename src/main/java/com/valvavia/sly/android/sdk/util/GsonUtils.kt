package com.valvavia.sly.android.sdk.util

/** The sdk's GsonUtils is utilcode's (same members, same use): one class under both names. */
typealias GsonUtils = com.blankj.utilcode.util.GsonUtils
