package com.valvavia.sly.android.bean

class RbGamUser
