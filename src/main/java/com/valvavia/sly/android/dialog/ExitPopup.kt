/*
 * Fetches the image configured for the "app_exit" section and shows this centered popup only when
 * that image list is non-empty. requestData always asks HttpUtil with request code 1. The answer
 * arrives in updateData, or in error, where an API error is treated as an empty answer. updateData
 * stores the bean, loads its first image into the animated view, and calls showConfirmDialog only
 * when updateSectionImage reports images. beforeShow reloads the stored image each time the popup
 * is shown.
 */
package com.valvavia.sly.android.dialog

import android.os.Bundle
import android.widget.Button
import com.lxj.xpopup.interfaces.SimpleCallback
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.lxj.xpopup.XPopup

/**
 * args is read only in showConfirmDialog, for the keys "needLightSB", "disableTouchOutside" and
 * "disableOnBackPressed"; a null Bundle gives a light status bar and turns off both dismiss
 * options.
 */
class ExitPopup(
    val hostActivity: SlyActivity,
    val args: Bundle? = null,
) : BaseCenterPopupView(hostActivity), LoadingRequestListener {

    /**
     * @see [SectionImageBean]
     */
    var sectionImage: SectionImageBean? = null

    override fun getImplLayoutId(): Int = R.layout.popup_exit

    override fun getMaxWidth(): Int =
        resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)

    override fun onCreate() {
        super.onCreate()
        // All three views share one click listener, this popup, so anything handling those clicks
        // has to tell them apart by view id.
        findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)
        findViewById<Button>(R.id.btn_ok)?.setOnClickListener(this)
        findViewById<AnimViewWrapper>(R.id.anim_view)?.setOnClickListener(this)
    }

    override fun beforeShow() {
        super.beforeShow()
        // Called with no argument, so the stored bean is kept and only its first image is reloaded
        // into the view.
        updateSectionImage()
    }

    /**
     * Errors other than ApiException go to the inherited handler; an ApiException on any request
     * code other than 1 is ignored.
     */
    override fun error(e: Throwable?, requestCode: Int) {
        if (e is ApiException) {
            when (requestCode) {
                // An API error on request 1 is handled as a null response, so sectionImage becomes null and
                // the popup is not shown.
                1 -> updateData<Any>(null, requestCode)
            }
        } else {
            super.error(e, requestCode)
        }
    }

    override fun requestData(requestCode: Int) {
        // requestCode is not passed on; the request always uses code 1, which is the only code
        // that updateData and error act on.
        HttpUtil.getSectionImageDetail(this, "app_exit", 1)
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        when {
            requestCode == 1 -> {
                var sectionImage = response?.data
                // A null or non-SectionImageBean payload sets sectionImage to null, dropping any earlier
                // image.
                this.sectionImage = sectionImage as? SectionImageBean
                // Example: a bean whose images list is empty is stored, but updateSectionImage
                // returns false, so no dialog appears.
                if (updateSectionImage()) {
                    showConfirmDialog()
                }
            }
        }
    }

    /**
     * A non-null argument replaces sectionImage and null keeps it. Returns true only when sectionImage has at least one
     * image, so null or empty images gives false.
     */
    fun updateSectionImage(sectionImageBean: SectionImageBean? = null): Boolean {
        if (null != sectionImageBean) {
            sectionImage = sectionImageBean
        }
        sectionImage?.let {
            // If images is null or empty, the loader receives a null URL.
            findViewById<AnimViewWrapper>(R.id.anim_view)?.apply {
                GlideImageLoader.get().loadImage(
                    this,
                    context,
                    it.images?.firstOrNull()?.image,
                    0
                )
            }
        }
        return sectionImage?.images?.any() == true
    }

    fun showConfirmDialog(callback: SimpleCallback? = null) {
        // needLightSB defaults to true when args or the key is missing; each dismiss flag defaults
        // to false. A null callback is passed through unchanged.
        XPopup.PopupBuilder(context)
            .setPopupCallback(callback)
            .isLightStatusBar(args?.getBoolean("needLightSB", true) ?: true)
            .dismissOnTouchOutside(null != args && args.getBoolean("disableTouchOutside"))
            .dismissOnBackPressed(null != args && args.getBoolean("disableOnBackPressed"))
            .asCustom(this).show()
    }
}
