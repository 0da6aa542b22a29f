/*
 * Click handler that packs operatorUserId and gameLevel under the keys onRoomLoginResult reads
 * back, then requests a room login for the given room number, or resets the helper when that
 * number is null or empty.
 */
package com.valvavia.sly.android.helper

import android.os.Bundle
import android.view.View

import app.listener.ItemClickListener

import com.valvavia.sly.android.http.HttpUtil

class CreateRoomClickListener(
    val onCreateRoomNumber: String?,
    val helper: PartyGameHelper,
    val operatorUserId: String?,
    val gameLevel: Int
) : ItemClickListener<Any?>() {
    override fun onClick(view: View?, data: Any?) {
        val bundle = Bundle().apply {
            putString("operatorUserId", operatorUserId)
            putInt("gameLevel", gameLevel)
        }
        if (!onCreateRoomNumber.isNullOrEmpty()) {
            HttpUtil.requestRoomLogin(helper, onCreateRoomNumber, bundle = bundle)
        } else {
            helper.reset()
        }
    }
}
