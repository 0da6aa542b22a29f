package com.valvavia.sly.android.activity.room

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.room.RoomPkFightInfoMsgBean

/**
 * 用于 Gson 解析 RoomPkFightInfoMsgBean
 */
class RoomPkFightInfoTypeToken : TypeToken<RoomPkFightInfoMsgBean>()
