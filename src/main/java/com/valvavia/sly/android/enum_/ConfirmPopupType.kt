/*
 * Names the kinds of confirmation popup as five plain constants.
 */
package com.valvavia.sly.android.enum_

enum class ConfirmPopupType {
    QUIT,
    STAND_UP,
    ESCAPE,
    INVITE_SIT_DOWN,
    TIP;
}
