package com.valvavia.sly.android.bean.society

class SocietyArchiveList
