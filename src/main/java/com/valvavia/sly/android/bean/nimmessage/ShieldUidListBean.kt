package com.valvavia.sly.android.bean.nimmessage

class ShieldUidListBean
