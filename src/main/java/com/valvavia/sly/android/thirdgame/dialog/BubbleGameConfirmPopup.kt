/*
 * Builds a confirmation popup for a bubble game, with every image loaded from GameResourceUtil
 * files for gameId. confirmType chooses between two sets of title, content and OK images: value 1
 * selects one set and any other value selects the other. getPopupWidth and getPopupHeight scale
 * the popup from the screen width. The cancel button dismisses the popup, while the OK button only
 * calls onConfirmClick and does not dismiss it.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import kotlin.math.roundToInt

/**
 * gameId and confirmType are public vars but are read only in onCreate, so changing them after
 * creation does not change the images.
 */
class BubbleGameConfirmPopup(context: Context, var gameId: String, var confirmType: Int) : CenterPopupView(context) {

    // Views already looked up by id
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks in viewCache first and falls back to findViewById; only lookups that find a view are
     * stored.
     */
    fun findCachedView(viewId: Int): View? {
        var cacheView = viewCache[viewId]
        if (cacheView == null) {
            findViewById<View>(viewId)?.let {
                cacheView = it
                viewCache[viewId] = it
            }
        }
        return cacheView
    }

    /**
     * Scales 300 out of a 360 base by ScreenUtils.getAppScreenWidth(). For 720 the popup is 600 wide, and getPopupHeight
     * keeps the 300:188 ratio, giving 376.
     */
    override fun getPopupWidth(): Int {
        val h = ScreenUtils.getAppScreenWidth()
        return (h / 360f * 300f).roundToInt()
    }

    /**
     * Calls getPopupWidth again rather than storing it; a width of 600 gives 600 × 188 / 300 =
     * 376.
     */
    override fun getPopupHeight(): Int {
        val w = this.getPopupWidth()
        return (w * 188f / 300f).roundToInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bubble_game_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // The background is decoded from the file's absolute path; a null file from
        // getResourceFile becomes a null path here.
        findViewById<ViewGroup>(R.id.iv_popup_bg).apply {
            background = BitmapDrawable.createFromPath(
                GameResourceUtil.getResourceFile(gameId, "bg_tanchuang_beijing")?.absolutePath
            )
        }
        findViewById<ImageView>(R.id.iv_title).apply {
            // confirmType 1 uses a 46 by 25 title and a 163 by 35 content image; any other value
            // uses 90 by 25 and 220 by 15.
            if (confirmType == 1) {
                setViewSize(46, 25)
                setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_tanchuang_zhanqi")?.let {
                    Uri.fromFile(it)
                })
            } else {
                setViewSize(90, 25)
                setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_tanchuang_tuichuyouxi")?.let {
                    Uri.fromFile(it)
                })
            }
        }
        // Unlike the title lookup, this one is null-safe, so a layout without iv_content skips the
        // block.
        findViewById<ImageView>(R.id.iv_content)?.apply {
            if (confirmType == 1) {
                setViewSize(163, 35)
                setImageURI(GameResourceUtil.getResourceFile(gameId, "wenzi_queren_zhanqi")?.let {
                    Uri.fromFile(it)
                })
            } else {
                setViewSize(220, 15)
                setImageURI(GameResourceUtil.getResourceFile(gameId, "wenzi_queren_tuichu")?.let {
                    Uri.fromFile(it)
                })
            }
        }
        // This id comes from com.valvavia.iyoucloud.R, not the app's R.
        findViewById<ImageView>(com.valvavia.iyoucloud.R.id.iv_cancel).apply {
            setViewSize(113, 44)
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_tanchuang_zaiwanyihui")?.let {
                Uri.fromFile(it)
            })
            setOnClickListener(::onCancelClick)
        }
        findViewById<ImageView>(R.id.iv_ok)?.apply {
            setViewSize(113, 44)
            // Only the image name depends on confirmType; the 113 by 44 size is the same in both
            // cases.
            setImageURI(GameResourceUtil.getResourceFile(gameId, if (confirmType == 1) {
                "btn_tanchuang_zhanqi"
            } else {
                "btn_tanchuang_lijituichu"
            })?.let {
                Uri.fromFile(it)
            })
            setOnClickListener(::onOkClick)
        }
    }

    /**
     * Set by the caller and invoked by onOkClick; while it is null, tapping OK does nothing.
     */
    var onConfirmClick: (() -> Unit)? = null

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The popup stays open after the callback unless the callback itself closes it.
     */
    private fun onOkClick(view: View) {
        onConfirmClick?.invoke()
    }

}
