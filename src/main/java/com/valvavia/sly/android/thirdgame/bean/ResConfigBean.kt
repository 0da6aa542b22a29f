/*
 * Serializable holder for the two text colours of a user card, both stored as strings.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

class ResConfigBean : Serializable {
    /**用户名片文字颜色*/
    var userCardTextColor: String = ""

    /**用户名片Tip文字颜色*/
    var userCardTipTextColor: String = ""
}
