package com.valvavia.sly.android.activity

/**
 * Base of the screens that start a game or enter a room; the members its callers use are added
 * as those callers come into the build.
 */
abstract class BaseStartGameActivity : BaseActivity()
