/*
 * Passes a face name and face URL unchanged to the activity's sendRoomText.
 */
package com.valvavia.sly.android.activity.room

class SendRoomTextCallback(private val activity: BaseRoomActivity) : (String, String) -> Unit {
    override fun invoke(faceName: String, faceUrl: String) {
        activity.sendRoomText(faceName, faceUrl)
    }

}
