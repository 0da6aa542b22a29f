package com.valvavia.sly.android.util

import androidx.annotation.IntDef

/** The state of a party game invitation, kept as "inviteGameStatus" in its message's local extension: 1 open, 0 used up or expired. */
@IntDef(0, 1)
@Retention(AnnotationRetention.SOURCE)
annotation class InviteGameStatus
