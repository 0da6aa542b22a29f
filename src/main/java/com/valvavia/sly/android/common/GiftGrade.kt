/*
 * Maps each gift grade to an Int from 1 to 6, with the DOUBLE_HIT_ grades taking 4 to 6.
 */
package com.valvavia.sly.android.common

//礼物等级
enum class GiftGrade(val value: Int) {
    NUM_LOW(1),
    NUM_MIDDLE(2),
    NUM_HIGH(3),
    DOUBLE_HIT_NUM_LOW(4),
    DOUBLE_HIT_NUM_MIDDLE(5),
    DOUBLE_HIT_NUM_HIGH(6);
}
