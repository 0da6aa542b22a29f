/*
 * Configures and cleans up the game tip popup. bindButtons sets the cancel and OK texts and looks
 * from the request code and from whether the tip has a tutorial. onDismiss clears the
 * show_game_tips flag that GameStartClickListener sets. With request code 280 the buttons get a
 * different pair of texts.
 */
package com.valvavia.sly.android.common

import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.event.MousePointerGuideEvent
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus

class GameTipPopupCallback(private val requestCode:Int,
                           private val tip: GameStartTipBean?) : SimpleCallback() {


    /**
     * Both lookups use safe calls, so a null popup or a layout without the button leaves that
     * button untouched.
     */
    override fun bindButtons(view: BasePopupView?) {
        view?.findViewById<Button>(R.id.btn_cancel)?.apply {
            this.text = if (requestCode == 280)
                "我知道了"
            else "取消"
            // Without a tutorial the OK button is hidden further down, and cancel is restyled with
            // the sign button background and white text. A null tip counts as having no tutorial.
            if (TextUtils.isEmpty(tip?.gameTutorial)) {
                this.setBackgroundResource(R.drawable.bg_button_sign_shape)
                this.setTextColor(this.context.resources.getColor(R.color.white))
            }
        }
        view?.findViewById<Button>(R.id.btn_ok)?.apply {
            // OK is visible only when gameTutorial is non-empty, which is the opposite of the
            // cancel restyle condition above.
            this.visibility = if (!TextUtils.isEmpty(tip?.gameTutorial)) View.VISIBLE else View.GONE
            this.text = if (requestCode == 280)
                "查看教程"
             else "启动游戏"

        }
    }


    /**
     * Both branches call CacheMemoryStaticUtils.remove("show_game_tips"); 280 additionally hands a new
     * MousePointerGuideEvent to EventBus.
     */
    override fun onDismiss(view: BasePopupView?) {
        when(requestCode){
            280 -> {
                CacheMemoryStaticUtils.remove("show_game_tips")
                EventBus.getDefault().post(MousePointerGuideEvent())
            }
            else ->{
                CacheMemoryStaticUtils.remove("show_game_tips")
            }
        }
    }
}
