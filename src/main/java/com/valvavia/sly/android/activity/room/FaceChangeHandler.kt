/*
 * Adapts a two-string callback by passing the face name and image URL unchanged to
 * PkRoomActivity.onFaceSelected.
 */
package com.valvavia.sly.android.activity.room

/**
 * 表情点击，携带表情名称和图片链接
 */
class FaceChangeHandler(private val activity: PkRoomActivity) : Function2<String, String, Unit> {
    override fun invoke(faceName: String, faceUrl: String) {
        activity.onFaceSelected(faceName, faceUrl)
    }
}
