package com.valvavia.sly.android.enum_

/** Where the notice of goods given with an order leads: nowhere, or to the outfit settings that hold them. */
enum class OrderGiveJumpType {
    NONE,
    OUTFIT
}
