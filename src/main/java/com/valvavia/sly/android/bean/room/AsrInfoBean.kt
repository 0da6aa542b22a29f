package com.valvavia.sly.android.bean.room

class AsrInfoBean
