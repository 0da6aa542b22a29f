/*
 * Shows a centred popup whose image comes from the bean's image, and forwards a click on the image
 * or the close button to an optional listener before dismissing. Back presses and outside touches
 * don't close it. When the bean targets "societySquare", it starts a society request with itself
 * as the listener, and updateSocietyBean keeps the returned data. For game-scene beans, a
 * memory-cache flag is set in onCreate and removed in onDismiss, so the flag is present only while
 * such a popup is open.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

open class AdImagePopup(context: Context, private val adImageBean: ScenePushBean) : CenterPopupView(context), View.OnClickListener, LoadingRequestListener {

    private var onMyClickListener: ClickListener? = null

    /**
     * Null until updateSocietyBean gets an item with data; a null item or null data sets it back
     * to null.
     */
    var mMySocietyBean: MySocietyBean? = null

    override fun getImplLayoutId() = R.layout.popup_ad_image

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_ad_image_width)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.item_close).setOnClickListener(this)
        val adImageView = findViewById<ImageView>(R.id.item_img)
        GlideImageLoader.getInstance().loadImage(adImageView.context, adImageBean.image, adImageView)
        adImageView.setOnClickListener(this)
        // Only beans whose targetValue equals "societySquare" make this request.
        if (adImageBean.targetValue == "societySquare") HttpUtil.getMySociety(this)
        if (adImageBean.isGameScene) {
            CacheMemoryUtils.getInstance().put("game_scene_is_show", true)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (adImageBean.isGameScene) {
            CacheMemoryUtils.getInstance().remove("game_scene_is_show")
        }
    }

    /**
     * The image and the close button both land here, and the listener tells them apart by v. The
     * popup dismisses either way, even when no listener is set.
     */
    override fun onClick(v: View?) {
        onMyClickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        onMyClickListener = onClickListener
    }


    fun showPopup() {
        XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show()
    }

    /**
     * Stores only the data part of the response and drops the rest.
     */
    fun updateSocietyBean(item: ResponseItem<MySocietyBean>?) {
        this.mMySocietyBean = item?.data
    }
}
