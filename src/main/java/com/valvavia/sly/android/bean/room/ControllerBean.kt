package com.valvavia.sly.android.bean.room

/** A race seat given to a user: the seat number (from 1) and the user on it. */
class ControllerBean(var seat: Int = 0, var userId: Long = 0L)
