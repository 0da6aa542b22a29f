/*
 * Centre popup that shows the wheel toolbar introduction picture. getImplLayoutId supplies the
 * layout, and onCreate puts an animated WebP drawable into its image view. showPopup presents this
 * same instance through an XPopup builder with status and navigation bars turned off.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.webp.WebPDrawable
import com.lxj.xpopup.XPopup

/**
 * 轮盘的工具栏介绍弹框
 *
 */
class WheelToolbarInfoPopup (context: Context): CenterPopupView(context) {


  override fun onCreate() {
    super.onCreate()
    (findViewById<ImageView>(R.id.wheel_toolbar_img)).run{
      setImageDrawable(WebPDrawable.fromResource(this@WheelToolbarInfoPopup.context, R.drawable.wheel_toolbar_bg))
    }

  }


  fun showPopup(){
    XPopup.Builder(context)
      .hasStatusBar(false)
      .hasNavigationBar(false)
      .asCustom(this).show()
  }

  override fun getImplLayoutId(): Int {
    return R.layout.popup_wheel_toolbar_info
  }


}
