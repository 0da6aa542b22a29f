package com.valvavia.sly.android.bean.society

data class SocietyMadelWallBean(
    var medalRecords: MutableList<Medal>? = null
) {
    var medalTypes: List<MedalType>? = null

    class MedalType {
        var name: String? = null
        var medals: List<Medal>? = null
    }
}
