package com.valvavia.sly.android.bean

data class ActivitySignListBean(
    var signsList: List<Sign?> = emptyList(),
    var today: String = ""
) {
    /** One day of the sign-in run: its date and day number, whether it is signed, its award and batch. */
    data class Sign(
        var signDate: String? = null,
        var signDay: Int = 0,
        var isSign: Int = 0,
        var awardImg: String? = null,
        var awardText: String? = null,
        var batchNo: String? = null
    )
}
