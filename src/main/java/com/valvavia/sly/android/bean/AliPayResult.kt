package com.valvavia.sly.android.bean

/** The answer of the Alipay SDK's payV2: its resultStatus ("9000" paid), result and memo. */
class AliPayResult(rawResult: Map<String, String>?) {
    private val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    fun getResultStatus(): String? = resultStatus
}
