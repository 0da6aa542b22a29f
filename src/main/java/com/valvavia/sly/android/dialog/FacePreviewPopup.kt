/*
 * Shows a small popup with a face image, fixed in size and not focusable, just above a given view.
 * showFacePreview loads the image into the inflated layout's image view. computeLocation then
 * turns the anchor's position in its window into a top-left offset. That offset centres the popup
 * horizontally over the anchor and puts its bottom edge at the anchor's top.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.helper.ChatFaceHelper

class FacePreviewPopup(context: Context) : PopupWindow(context) {

  // 弹窗尺寸
  private val popupWidth = SizeUtils.dp2px(104f)
  private val popupHeight = SizeUtils.dp2px(108f)

  init {
    // 初始化
    setContentView(View.inflate(context, R.layout.popup_face_preview, null))
    width = popupWidth
    height = popupHeight
    isFocusable = false
    isOutsideTouchable = true
    isClippingEnabled = true
    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))

  }

  // 计算弹窗位置：水平居中于 anchorView 上方
  fun computeLocation(anchorView: View): IntArray {
    val location = IntArray(2)
    anchorView.getLocationInWindow(location)

    // Centring example: with the anchor at x=200 px, measured width 60 and popupWidth 208 px, x =
    // 200 - (208 - 60) / 2 = 126. Integer division truncates odd differences.
    var x = location[0] - ((popupWidth - anchorView.measuredWidth) / 2)
    var y = location[1] - popupHeight

    return intArrayOf(x, y)
  }

  // 显示表情预览弹窗
  fun showFacePreview(anchorView: View, faceUrl: String) {
    // 加载表情图片
    val imageView: ImageView = contentView.findViewById(R.id.iv_image_face)
    ChatFaceHelper.loadFace(contentView.context, faceUrl, imageView)
    // 获取弹窗位置
    val location = computeLocation(anchorView)

    // START|TOP gravity makes the offsets count from the window's top-left corner, the same origin
    // that getLocationInWindow uses.
    showAtLocation(anchorView, Gravity.START or Gravity.TOP, location[0], location[1])
  }
}
