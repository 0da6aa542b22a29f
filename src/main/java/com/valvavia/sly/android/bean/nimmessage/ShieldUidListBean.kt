package com.valvavia.sly.android.bean.nimmessage

class ShieldUidListBean {
    var shieldUidList: List<String>? = null
}
