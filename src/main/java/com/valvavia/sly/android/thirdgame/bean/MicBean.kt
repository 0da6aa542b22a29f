package com.valvavia.sly.android.thirdgame.bean

/** A seat of a Sud game room's mic row. */
class MicBean : BaseMicBean()
