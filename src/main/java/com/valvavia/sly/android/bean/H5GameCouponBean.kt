package com.valvavia.sly.android.bean

class H5GameCouponBean
