/*
 * Holds one remaining count for redeeming goods, zero until set.
 */
package com.valvavia.sly.android.bean.outfit

class GoodsRedeemRemainBean {
    var remain: Int = 0
}
