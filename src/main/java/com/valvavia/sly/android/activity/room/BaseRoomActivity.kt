package com.valvavia.sly.android.activity.room

import com.valvavia.sly.android.activity.BaseStartGameActivity

/**
 * Base of the room screens; the members its callers use are added as those callers come into
 * the build.
 */
abstract class BaseRoomActivity : BaseStartGameActivity()
